/*
 * Plays a sequence of info pages like timed slides, with a step progress bar above the ViewPager2.
 * Each selected page restarts a linear 0–100 animator that runs for mInfo.animateTime, and when it
 * ends the pager moves to the next page. Touches forwarded by the adapter pause the animator on
 * press. On release, a press held for a second just resumes, and a short tap pages by screen half.
 * An ad is shown when the screen is closed by finish or back.
 */
package taltelin.msugar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator

import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2

import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.Ads
import taltelin.msugar.classes.info.MInfo
import taltelin.msugar.classes.info.MInfoAdapter
import taltelin.msugar.databinding.ActivityInfoViewerBinding

class InfoViewer : AppCompatActivity() {
    companion object {
        const val INFO_ID = "INFO_ID"
        /**
         * Passes the page set id as an extra and slides the new screen in from the right.
         */
        fun start(activity: Activity, infoId: Int) {
            val i = Intent(activity, InfoViewer::class.java)
            i.putExtra(INFO_ID, infoId)
            activity.startActivity(i)
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
    private lateinit var binding: ActivityInfoViewerBinding
    lateinit var mInfo: MInfo
    lateinit var ads: Ads
    val longPressHandler = Handler(Looper.getMainLooper())
    /**
     * Posted with a 1000 ms delay on ACTION_DOWN, so the flag only becomes true if the finger
     * stays down that long.
     */
    var longPressedRunnable = Runnable { isLongPressHandlerActivated = true }
    var isLongPressHandlerActivated = false
    private var drawProgressAnimator: ValueAnimator? = null
    /**
     * Drives the current step's progress from 0 to 100. At the end, listeners are cleared before
     * nextPage. On the last page nextPage returns false, so no new animator starts and the bar
     * stays full.
     */
    fun animate() {
        drawProgressAnimator = ValueAnimator.ofInt(0, 100).apply {
            interpolator = LinearInterpolator()
            duration = mInfo.animateTime
            addUpdateListener {
                binding.aivProgress.setCurrentStepProgressValue(it.animatedValue as Int)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    stopAnimator()
                    nextPage(binding.aivVP)
                }
            })
            start()
        }
    }
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }
    override fun finish() {
        super.finish()
        // Back and finish show an ad and play the reverse slide.
        ads.show()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onBackPressed() {
        super.onBackPressed()
        ads.show()
        overridePendingTransition(R.anim.from_left_new, R.anim.right_out_new)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The window flags and the action bar overlay feature are set before super.onCreate and
        // setContentView, since window features must be requested before content exists.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityInfoViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Falls back to 1 only when the intent has no extras at all. If extras exist without the
        // key, Bundle.getInt yields 0.
        mInfo = MInfo(this, intent.extras?.getInt(INFO_ID) ?: 1)
        binding.aivVP.adapter = MInfoAdapter(this, mInfo, object : MInfoAdapter.OnTouchListener {
            override fun listen(evemt: MotionEvent) {
                onTouchMe(evemt)
            }
        })
        // Swiping is off, so pages change only through taps or the finished animator.
        binding.aivVP.isUserInputEnabled = false
        binding.aivClose.setOnClickListener {
            finish()
        }
        if (mInfo.isLocked) {
            binding.aivPremium.visibility = View.VISIBLE
            binding.aivFaq.visibility = View.GONE
        }
        // Gives the bar one step per info page.
        binding.aivProgress.setStepsTotal(mInfo.getSize())

        binding.aivFaq.setOnClickListener {
            binding.aivFaqP.visibility = View.VISIBLE
            // Holds the timer while the FAQ panel covers the page; the OK button resumes it.
            drawProgressAnimator?.pause()
        }
        binding.aivFaqOk.setOnClickListener {
            binding.aivFaqP.visibility = View.GONE
            drawProgressAnimator?.resume()
        }
        binding.aivVP.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                stopAnimator()
                // Progress steps are 1-based, so page 0 marks step 1.
                binding.aivProgress.setCurrentStepStatus(position + 1)
                animate()
            }
        })
        ads = Ads(this)
    }

    /**
     * Listeners are removed before cancel because ValueAnimator.cancel also fires onAnimationEnd,
     * which would otherwise advance the page. Clearing the field makes later pause and resume
     * calls no-ops.
     */
    fun stopAnimator() {
        drawProgressAnimator?.removeAllListeners()
        drawProgressAnimator?.cancel()
        drawProgressAnimator = null
    }
    override fun onDestroy() {
        super.onDestroy()
        stopAnimator()
    }

    // Tap on the right half goes forward, on the left half goes back; a long press only pauses.
    fun onTouchMe(event: MotionEvent) {
        val displayMetrics = DisplayMetrics()
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.R) {
            display?.getRealMetrics(displayMetrics)
        }
        else {
            windowManager.defaultDisplay.getMetrics(displayMetrics)
        }
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            val y = event.y.toInt()
            // A release before 1000 ms cancels the pending runnable and leaves the flag false, so
            // it counts as a tap.
            longPressHandler.removeCallbacks(longPressedRunnable)
            if (isLongPressHandlerActivated) {
                isLongPressHandlerActivated = false
                drawProgressAnimator?.resume()
            }
            else {
                if (x > displayMetrics.widthPixels / 2) {
                    // With 3 pages on page 2, nextPage returns false and the paused timer resumes
                    // instead of moving.
                    if (!nextPage(binding.aivVP)) drawProgressAnimator?.resume()
                } else {
                    if (!previousPage(binding.aivVP)) drawProgressAnimator?.resume()
                }
            }
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            // Every press pauses first. Release then decides between resume and paging.
            drawProgressAnimator?.pause()
            longPressHandler.postDelayed(longPressedRunnable, 1000)
        }
    }
    /**
     * Advances only while currentItem + 1 is below itemCount, for example from page 1 to 2 of 3. A
     * missing adapter counts as 0 items, so the result is false.
     */
    fun nextPage(pager: ViewPager2, smoothScroll: Boolean = true): Boolean =
            if (pager.currentItem + 1 < (pager.adapter?.itemCount ?: 0)) {
                pager.setCurrentItem(pager.currentItem + 1, smoothScroll)
                true
            }
            else {
                false
            }
    /**
     * Goes back unless already on page 0. The resulting page selection restarts that page's timer.
     */
    fun previousPage(pager: ViewPager2, smoothScroll: Boolean = true): Boolean =
            if (pager.currentItem - 1 >= 0) {
                pager.setCurrentItem(pager.currentItem - 1, smoothScroll)
                true
            }
            else {
                false
            }
}
