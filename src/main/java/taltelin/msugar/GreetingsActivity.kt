/*
 * Runs a four-page onboarding pager and keeps the furthest page reached in shared preferences, so
 * a restarted activity resumes there. While the activity is open it marks the greetings flow as
 * active. Each page change switches between a step counter and, on the last page, an HTML
 * agreement text with clickable links. The Next button either fake-drags the pager one page
 * forward or, on the last page, records agreement, clears the in-flow flag, saves the user and
 * opens settings configuration. Pages read and write the shared `user` through this activity.
 */
package taltelin.msugar

import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityGreetingsBinding
import taltelin.msugar.helpers.DepthPageTransformer
import taltelin.msugar.helpers.Utils

class GreetingsActivity : AppCompatActivity() {
    override fun attachBaseContext(base: Context) {
        // The base context is wrapped before any resources are resolved, so every string this
        // activity loads follows the locale that LocaleHelper applies.
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    var animator: ValueAnimator? = null
    lateinit var greetData: GreetData
    lateinit var user: User
    private lateinit var binding: ActivityGreetingsBinding
    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before content is set, so these flags come before
        // setContentView; the layout then draws under a transparent status bar.
        @Suppress("DEPRECATION") window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityGreetingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        PDBHelper.update(this)
        setIsInGreetingsFlow(this, true)
        // `user` is lateinit and pages read it in their onViewCreated, so it has to be assigned
        // before the adapter is attached.
        user = User(this)
        greetData = GreetData(supportFragmentManager)
        binding.agPager.adapter = greetData
        // A stored value of 2, for example, opens the third page and shows step "3"; a stored
        // value of 3 (count - 1) shows the agreement text instead.
        val pos = sliderPosition
        if (pos > 0) binding.agPager.currentItem = pos
        binding.agPager.setPageTransformer(true, DepthPageTransformer())
        // The page listener is added only after currentItem is set, so it does not fire for the
        // restored page; this block sets the initial state by hand.
        if (pos == greetData.count - 1) {
            binding.agStep.visibility = View.GONE
            setAgreementView()
        } else {
            binding.agAgrem.visibility = View.INVISIBLE
            binding.agStep.visibility = View.VISIBLE
            // Page indices start at 0, so one is added for the displayed step number.
            binding.agStep.text = String.format(getString(R.string.agStep), pos + 1)
        }
        binding.agPager.addOnPageChangeListener(object :
            ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int, positionOffset: Float, positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                if (position < greetData.count - 1) {
                    binding.agAgrem.visibility = View.INVISIBLE
                    binding.agStep.visibility = View.VISIBLE
                    binding.agStep.text = String.format(
                        getString(R.string.agStep), position + 1
                    )
                } else {
                    binding.agStep.visibility = View.GONE
                    setAgreementView()
                }
                // This is called on every selection, but setSliderPosition stores the value only
                // when it is higher than the saved one.
                setSliderPosition(position)
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
        binding.agNext.setOnClickListener { next() }
    }

    fun next() {
        // With currentItem 2 the check is 3 < 4 and the pager animates; with currentItem 3 it is 4
        // < 4, which is false, so the flow completes.
        if (binding.agPager.currentItem + 1 < greetData.count) {
            animatePagerTransition()
        } else {
            // The flags are written and the user is saved before settings starts, and the activity
            // then finishes so Back does not return to it.
            setAgreedWithPolicy(this)
            setIsInGreetingsFlow(this, false)
            user.save()
            SettingsSugarActivity.StartConfiguration(this)
            finish()
        }
    }

    fun setAgreementView() {
        binding.agAgrem.visibility = View.VISIBLE
        val spanned = Utils.fromHtml(getString(R.string.agAgreement))
        binding.agAgrem.text = spanned
        // Without LinkMovementMethod the links inside the spanned agreement text would show but
        // not respond to taps.
        binding.agAgrem.movementMethod = LinkMovementMethod.getInstance()
    }

    /**
     * `fm!!` throws if no manager is passed. POSITION_NONE makes the pager rebuild each page
     * whenever the data set is reported as changed.
     */
    inner class GreetData(fm: FragmentManager?) : FragmentStatePagerAdapter(fm!!,
        BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        override fun getCount(): Int {
            return 4
        }

        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> GreetingsFragment1()
                1 -> GreetingsFragment2()
                2 -> GreetingsFragment3()
                else -> GreetingsFragment4()
            }
        }

        override fun getItemPosition(`object`: Any): Int {
            return POSITION_NONE
        }
    }

    /**
     * Reads the same key that setSliderPosition writes; it defaults to 0, the first page.
     */
    private val sliderPosition: Int
        get() = getSharedPreferences(PREFS_NAME, 0)
            .getInt("greetsetSliderPosition", 0)

    // Only remembers the furthest page reached
    fun setSliderPosition(position: Int) {
        // If 2 is stored and the user swipes back to page 1, nothing is written, so the next
        // launch still opens page 2.
        val pos = getSharedPreferences(PREFS_NAME, 0)
            .getInt("greetsetSliderPosition", 0)
        if (position > pos) getSharedPreferences(
            PREFS_NAME, 0
        ).edit().putInt("greetsetSliderPosition", position).apply()
    }

    override fun onBackPressed() {
        // The user is saved, but the in-flow flag is left set and agreement is not recorded.
        user.save()
        MainActivity.start(this)
        finish()
    }

    // Moves the pager one page forward by fake-dragging it across its width
    private fun animatePagerTransition() {
        // The animated value goes from 0 to the pager width, and each update drags by the negative
        // step. For a width of 1080 the drags add up to -1080, which is one full page forward.
        animator = ValueAnimator.ofInt(0, binding.agPager.width)
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {
                try {
                    binding.agPager.endFakeDrag()
                } catch (ignored: Exception) {
                }
            }

            override fun onAnimationEnd(animation: Animator) {
                try {
                    binding.agPager.endFakeDrag()
                } catch (ignored: Exception) {
                }
            }

            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationStart(animation: Animator) {}
        })
        animator!!.interpolator = AccelerateInterpolator()
        animator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // This holds per-animator state, so each new animator starts counting from 0 again.
            private var oldDragPosition = 0
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val dragPosition = animation.animatedValue as Int
                val dragOffset = dragPosition - oldDragPosition
                oldDragPosition = dragPosition
                try {
                    binding.agPager.fakeDragBy(-1f * dragOffset)
                } catch (ignored: java.lang.Exception) {
                }
            }
        })
        animator!!.duration = 500
        // A new drag is started only when none is in progress and beginFakeDrag succeeds;
        // otherwise the animator is never started.
        if (!binding.agPager.isFakeDragging) {
            if (binding.agPager.beginFakeDrag()) animator?.start()
        }
    }

    override fun onStop() {
        super.onStop()
        if (animator != null) {
            // Cancel runs the listeners first, so endFakeDrag settles the pager before they are
            // removed.
            animator!!.cancel()
            animator!!.removeAllListeners()
        }
    }

    companion object {
        private const val PREFS_NAME = "mypref"
        /**
         * Reads the flag and clears it, so only the first call returns true; every later call
         * returns false.
         */
        fun needShowGreetings(activity: Activity): Boolean {
            val need = activity.getSharedPreferences(
                PREFS_NAME, 0
            ).getBoolean("needShowGreetingsNew", true)
            if (need) activity.getSharedPreferences(PREFS_NAME, 0).edit()
                .putBoolean("needShowGreetingsNew", false).apply()
            return need
        }

        fun isInGreetingsFlow(context: Context): Boolean {
            // Defaults to false when the flag has never been written.
            return context.getSharedPreferences(PREFS_NAME, 0)
                    .getBoolean("isInGreetingsFlow", false)
        }

        fun setAgreedWithPolicy(context: Context) {
            context.getSharedPreferences(PREFS_NAME, 0)
                    .edit().putBoolean("agreedWithPolicy", true).apply()
        }

        fun setIsInGreetingsFlow(context: Context, isSo: Boolean) {
            context.getSharedPreferences(PREFS_NAME, 0)
                    .edit().putBoolean("isInGreetingsFlow", isSo).apply()
        }

        fun start(activity: Activity) {
            val myIntent = Intent(activity, GreetingsActivity::class.java)
            activity.startActivity(myIntent)
            // A custom enter and exit animation pair replaces the default activity transition.
            activity.overridePendingTransition(R.anim.from_right_new, R.anim.left_out_new)
        }
    }
}
