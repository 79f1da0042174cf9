/*
 * Shows a sequence of info pages in a ViewPager2 that the user cannot swipe, moving forward as a
 * ValueAnimator fills the current step of a step progress bar, or on taps forwarded from the
 * adapter. Each page selection stops the running animator, marks the new step and starts a fresh
 * animator whose end moves to the next page, so the chain runs on by itself until the last page. A
 * touch-down pauses the animator and arms a one-second long-press runnable. The touch-up either
 * resumes after a hold, or turns the page according to which half of the screen was tapped. The
 * FAQ panel pauses and resumes that same animator, and finish calls show on the Ads instance
 * before closing.
 */
package taltelin.msugar

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.MotionEvent
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.LinearInterpolator
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewpager2.widget.ViewPager2
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.Ads
import taltelin.msugar.classes.info.MInfo
import taltelin.msugar.classes.info.MInfoAdapter
import taltelin.msugar.databinding.ActivityFaqViewerBinding
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen

class FaqViewerActivity : AppCompatActivity() {
    private lateinit var mInfo: MInfo
    private lateinit var binding: ActivityFaqViewerBinding

    lateinit var ads: Ads
    private val longPressHandler = Handler(Looper.getMainLooper())
    /**
     * Set by longPressedRunnable once a press has lasted 1000 ms, then read and cleared on
     * ACTION_UP to tell a hold apart from a tap.
     */
    private var isLongPressHandlerActivated = false
    /**
     * Null between stopAnimator and the next animate call, which turns every ?.pause() and
     * ?.resume() into a no-op.
     */
    private var drawProgressAnimator: ValueAnimator? = null

    private var longPressedRunnable: Runnable = Runnable {
        this.isLongPressHandlerActivated = true
    }

    /**
     * Returns false on the first page so the caller can resume the animator it paused on
     * touch-down.
     */
    private fun previousPage(pager: ViewPager2, smoothScroll: Boolean = true): Boolean {
        val before = pager
        if (before.currentItem - 1 >= 0) {
            pager.setCurrentItem(before.currentItem - 1, smoothScroll)
            return true
        }
        return false
    }

    fun nextPage(pager: ViewPager2, smoothScroll: Boolean = true): Boolean {
        val before = pager
        // A null adapter counts as zero items, so this returns false; with 5 items and currentItem
        // 4, 5 < 5 fails and the page stays put.
        if (before.currentItem + 1 < (before.adapter?.itemCount ?: 0)) {
            pager.setCurrentItem(before.currentItem + 1, smoothScroll)
            return true
        }
        return false
    }

    fun animate() {
        // The values 0 to 100 are the fill of the current step only, and the duration comes from
        // mInfo.animateTime in milliseconds.
        drawProgressAnimator = ValueAnimator.ofInt(0, 100)
        drawProgressAnimator!!.apply {
            interpolator = LinearInterpolator()
            duration = mInfo.animateTime.toLong()
            addUpdateListener {
                binding.aivProgress.setCurrentStepProgressValue(it.animatedValue as Int)
            }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    super.onAnimationEnd(animation)
                    // Cleared before nextPage so the stopAnimator in onPageSelected finds nothing
                    // left to cancel. On the last page nextPage returns false, so no new animator
                    // starts and the step stays full.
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
        ads.show()
        super.finish()
        overrideClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Lets content draw behind the status bar; the insets listener below pushes the progress
        // bar back down.
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityFaqViewerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        supportActionBar?.hide()
        // Falls back to info id 1 when the intent carries no INFO_ID extra.
        mInfo = MInfo(this, intent.extras?.getInt(INFO_ID) ?: 1)
        binding.aivVP.adapter = MInfoAdapter(this, mInfo, object : MInfoAdapter.OnTouchListener {
            override fun listen(evemt: MotionEvent) = onTouchMe(evemt)
        })
        // With swiping off, pages change only through onTouchMe and the animator's end.
        binding.aivVP.isUserInputEnabled = false
        binding.aivClose.setOnClickListener { finish() }
        if (mInfo.isLocked) {
            binding.aivPremium.visibility = View.VISIBLE
            binding.aivFaq.visibility = View.GONE
        }
        binding.aivProgress.apply {
            // The progress bar gets one step per page.
            setStepsTotal(mInfo.getSize())
        }
        binding.aivFaq.setOnClickListener {
            binding.aivFaqP.visibility = View.VISIBLE
            drawProgressAnimator?.pause()
        }
        binding.aivFaqOk.setOnClickListener {
            binding.aivFaqP.visibility = View.GONE
            drawProgressAnimator?.resume()
        }
        binding.aivVP.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Stopping first keeps the previous animator's end listener from firing nextPage a
                // second time.
                stopAnimator()
                // The pager position is zero-based and the step status is one-based, so position 0
                // marks step 1.
                binding.aivProgress.setCurrentStepStatus(position + 1)
                animate()
            }
        })
        ads = Ads(this)
        // Back goes through finish so the ad call and the close transition still apply.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.aivProgress)) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            val params = v.layoutParams as ConstraintLayout.LayoutParams
            // The top margin is the system-bar inset plus 36 dp, which keeps the bar below the
            // status bar.
            params.topMargin = inset.top + MUtils2.dpToPx(36)
            v.layoutParams = params
            insets
        }
    }


    override fun onDestroy() {
        super.onDestroy()
        // stopAnimator drops the listeners, so a cancel here cannot page the destroyed pager.
        stopAnimator()
    }

    // Tap on the right half goes forward, on the left half goes back; holding pauses the progress.
    fun onTouchMe(event: MotionEvent): Unit {
        val metric = DisplayMetrics()
        // Only widthPixels is used: on a 1080 px wide screen, x = 541 goes forward and x = 540
        // goes back.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) display?.getRealMetrics(metric)
        else windowManager.defaultDisplay.getMetrics(metric)
        if (event.action == MotionEvent.ACTION_UP) {
            val x = event.x.toInt()
            // Removes a pending runnable so a short tap does not set the hold flag later.
            longPressHandler.removeCallbacks(this.longPressedRunnable)
            if (this.isLongPressHandlerActivated) {
                this.isLongPressHandlerActivated = false
                drawProgressAnimator?.resume()
            } else {
                if (x > metric.widthPixels / 2) {
                    // At the last page nothing changes, so the animator paused on touch-down is
                    // resumed rather than left stuck.
                    if (!nextPage(binding.aivVP)) {
                        drawProgressAnimator?.resume()
                    }
                } else {
                    if (!previousPage(binding.aivVP)) {
                        drawProgressAnimator?.resume()
                    }
                }
            }
        }
        if (event.action == MotionEvent.ACTION_DOWN) {
            drawProgressAnimator?.pause()
            // A press held longer than one second counts as a hold.
            this.longPressHandler.postDelayed(this.longPressedRunnable, 1000L)
        }

    }

    fun stopAnimator() {
        // Listeners go first because cancel also triggers onAnimationEnd, which would otherwise
        // advance the page.
        drawProgressAnimator?.removeAllListeners()
        drawProgressAnimator?.cancel()
        drawProgressAnimator = null
    }

    companion object {
        const val INFO_ID = "INFO_ID"
        /**
         * Passes the info id as an extra and applies the open transition after starting.
         */
        fun start(activity: Activity, infoId: Int) {
            val intent = Intent(activity, FaqViewerActivity::class.java)
            intent.putExtra(INFO_ID, infoId)
            activity.startActivity(intent)
            activity.overrideOpen()
        }
    }
}
