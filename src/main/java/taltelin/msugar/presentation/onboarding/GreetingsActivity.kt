/*
 * Runs a fixed onboarding sequence on a ViewPager2 that the user cannot swipe, moving one page per
 * Next tap or back press through an animated fake drag. next() sets the Next button's visibility
 * for the page being entered, asks for notification permission at one page, and calls
 * setPhaseOnStep, which maps the page index to a phase and progress value drawn by setPhase and
 * logs an analytics step. Past the last page it saves the user, logs a final step and hands over
 * to GreetingsEndActivity. The animator field is shared by animatePagerTransition and onStop so
 * that a running transition can be cancelled when the screen stops.
 */
package taltelin.msugar.presentation.onboarding

import android.Manifest
import android.animation.Animator
import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.view.animation.AccelerateInterpolator
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.google.firebase.analytics.FirebaseAnalytics
import taltelin.msugar.R
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.money.MoneyShower
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.databinding.ActivityGreetingsBinding
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.MUtils3.applyInsetMargin
import taltelin.msugar.helpers.MUtils3.overrideClose

class GreetingsActivity : AppCompatActivity() {
    /**
     * Created on first access and saved only when next() runs past the last page.
     */
    val user: User by lazy { User(this) }
    private val analytics: FirebaseAnalytics by lazy { FirebaseAnalytics.getInstance(this) }

    private lateinit var binding: ActivityGreetingsBinding
    private val obManager: ObManager by lazy { ObManager(this) }
    /**
     * Passes the context returned by LocaleHelper.onAttach to super, so this activity's resources
     * come from that context.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // These window settings come before super.onCreate and setContentView because
        // supportRequestWindowFeature must run before content is set; together they let the layout
        // draw under a transparent status bar.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY)
        this.window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        super.onCreate(savedInstanceState)
        binding = ActivityGreetingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        MoneyShower(this).conditionToShowCompleted()
        PDBHelper.update(this)
        setPager()
        binding.agNext.setOnClickListener { next() }
        // Back press is routed to next(), so it advances the flow instead of closing the screen.
        onBackPressedDispatcher.addCallback(this) { next() }
        // Because content draws behind the system bars, the progress label is pushed down by the
        // top inset and the Next button up by the bottom inset plus 16.
        binding.agProgressName.applyInsetMargin(MUtils3.InsetEdge.TOP)
        binding.agNext.applyInsetMargin(MUtils3.InsetEdge.BOTTOM, 16)
        // Shows the first page's state: phase 1, one third of its progress, and the Next button
        // hidden.
        setPhase(1, 1)
    }

    private var animator: ValueAnimator? = null
    /**
     * Slides the pager forward by one page width. The animator counts from 0 to the width, and
     * each update drags by the difference from the previous value. For example, values 0, 120 and
     * 300 give fakeDragBy(-120) and then fakeDragBy(-180). The drag is negative, so content moves
     * left toward the next page.
     */
    private fun animatePagerTransition() {
        animator = ValueAnimator.ofInt(0, binding.agPager.width)
        animator!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationRepeat(animation: Animator) {}
            // Ending the fake drag lets the pager settle on the nearest page, whether the
            // animation finished or was cancelled.
            override fun onAnimationEnd(animation: Animator) {
                try {
                    binding.agPager.endFakeDrag()
                } catch (ignored: Exception) {
                }
            }

            override fun onAnimationCancel(animation: Animator) {
                try {
                    binding.agPager.endFakeDrag()
                } catch (ignored: Exception) {
                }
            }

            override fun onAnimationStart(animation: Animator) {}
        })
        animator!!.interpolator = AccelerateInterpolator()
        animator!!.addUpdateListener(object : ValueAnimator.AnimatorUpdateListener {
            // Belongs to this listener instance, so each call starts counting from 0 again.
            private var oldDragPosition = 0
            override fun onAnimationUpdate(animation: ValueAnimator) {
                val dragPosition = animation.animatedValue as Int
                val dragOffset = dragPosition - oldDragPosition
                oldDragPosition = dragPosition
                try {
                    binding.agPager.fakeDragBy(dragOffset * -1f)
                } catch (ignored: Exception) {
                }
            }
        })
        animator!!.duration = 500
        // Starts only when no fake drag is running and a new one could begin. Otherwise the
        // animator is built but never started.
        if (!binding.agPager.isFakeDragging) {
            if (binding.agPager.beginFakeDrag()) {
                animator?.start()
            }
        }
    }

    /**
     * Every close of this activity, including the one at the end of next(), goes through
     * overrideClose().
     */
    override fun finish() {
        super.finish()
        overrideClose()
    }

    override fun onStop() {
        super.onStop()
        // Cancel runs the listeners first, so endFakeDrag settles the pager before they are
        // removed.
        animator?.cancel()
        animator?.removeAllListeners()
    }

    /**
     * Works from the current index: with currentItem 14, newPosition is 15 and the flow ends. The
     * button is hidden when entering pages 1, 2, 4, 6 and 8. At newPosition 12 the permission
     * request runs and the button keeps its previous visibility.
     */
    fun next() {
        val newPosition = binding.agPager.currentItem + 1
        if (newPosition < 15) {
            animatePagerTransition()
            if (newPosition == 0 || newPosition == 1 || newPosition == 2 || newPosition == 4 || newPosition == 6 || newPosition == 8)
                binding.agNext.visibility = View.INVISIBLE
            else if (newPosition == 12) requestNotifPermissions()
            else binding.agNext.visibility = View.VISIBLE
            // currentItem is read right after the drag begins, so it is the index of the page
            // being left. Moving from page 0 therefore shows phase 1 at step 2.
            setPhaseOnStep(binding.agPager.currentItem)
        } else {
            user.save()
            FALogEvent.logOnboardingStep(
                analytics,
                binding.agPager.currentItem + 1,
                FALogEvent.StepName.info4
            )
            GreetingsEndActivity.start(this)
            finish()
        }
    }


    /**
     * Page changes come only from fake drags, because user swiping is turned off.
     */
    fun setPager() {
        binding.agPager.adapter = GreetingsAdapter(supportFragmentManager, lifecycle)
        binding.agPager.setPageTransformer(GreetAdapterTransformer())
        binding.agPager.isUserInputEnabled = false
    }

    /**
     * Phases 1, 3 and 5 show a named section with progress as step out of 3, 5 and 4. For example,
     * phase 3 step 2 gives 2*100/5 = 40, and phase 1 step 1 gives 33.33, truncated to 33. Phases 2
     * and 4 show an empty label with 0 progress. Any other phase hides both views.
     */
    private fun setPhase(phase: Int, step: Int) {
        binding.agProgressName.visibility = View.VISIBLE
        binding.agProgress.visibility = View.VISIBLE
        if (phase == 1) {
            binding.agNext.visibility = View.INVISIBLE
            binding.agProgressName.text = getString(R.string.obPhase1)
            binding.agProgress.setProgress(1, (step * 100f / 3).toInt())
        } else if (phase == 2) {
            binding.agProgressName.text = ""
            binding.agProgress.setProgress(2, 0)
        } else if (phase == 3) {
            binding.agProgressName.text = getString(R.string.obPhase2)
            binding.agProgress.setProgress(3, (step * 100f / 5).toInt())
        } else if (phase == 4) {
            binding.agProgressName.text = ""
            binding.agProgress.setProgress(4, 0)
        } else if (phase == 5) {
            binding.agProgressName.text = getString(R.string.obPhase3)
            binding.agProgress.setProgress(5, (step * 100f / 4).toInt())
        } else {
            binding.agProgressName.visibility = View.INVISIBLE
            binding.agProgress.visibility = View.INVISIBLE

        }

    }

    /**
     * Each branch sets the progress and logs currentItem + 1 with a step name. Step 12 and above
     * fall to the else branch, which hides the progress views.
     */
    fun setPhaseOnStep(step: Int) {
        when (step) {
            0 -> {
                setPhase(1, 2)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.goals
                )
            }
            1 -> {
                setPhase(1, 3)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.journey
                )
            }
            2 -> {
                setPhase(2, 0)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.problems
                )
            }
            3 -> {
                setPhase(3, 1)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.info1
                )
            }
            4 -> {
                setPhase(3, 2)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.gender
                )
            }
            5 -> {
                setPhase(3, 3)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.age
                )
            }
            6 -> {
                setPhase(3, 4)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.units
                )
            }
            7 -> {
                setPhase(3, 5)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.sugar
                )
            }
            8 -> {
                setPhase(4, 0)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.meascnt
                )
            }
            9 -> {
                setPhase(5, 1)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.info2
                )
            }
            10 -> {
                setPhase(5, 2)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.insulin
                )
            }
            11 -> {
                setPhase(5, 3)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.notif
                )
            }
            12 -> {
                setPhase(5, 4)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.he
                )
            }
            else -> {
                setPhase(6, 1)
                FALogEvent.logOnboardingStep(
                    analytics,
                    binding.agPager.currentItem + 1,
                    FALogEvent.StepName.info3
                )
            }
        }
    }


    /**
     * Registered as a property initializer so registration happens while the activity is being
     * constructed, before it starts. The result is ignored, so the flow continues whether or not
     * permission is granted.
     */
    private val notificationPermission =   registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> }
fun requestNotifPermissions() {
    Log.d("sosmeob", "requst notif")
        // The runtime notification permission exists only from Android 13 on, and the request is
        // made only while notifications are disabled.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        if (NotificationManagerCompat.from(this).areNotificationsEnabled() == false)
            notificationPermission.launch(Manifest.permission.POST_NOTIFICATIONS)
    }
}
    companion object {
        /**
         * Starts this screen from the given activity with a plain explicit intent and no extra
         * flags.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, GreetingsActivity::class.java)
            activity.startActivity(intent)
        }
    }
}
