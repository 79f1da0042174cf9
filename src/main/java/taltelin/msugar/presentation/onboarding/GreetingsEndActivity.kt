/*
 * Runs the final onboarding screen: a ten-second count from 0 to 100 percent that swaps feature
 * captions as it goes, then a ready state showing goal texts from ObManager and a button to
 * finish. onResume starts the count or shows the ready state depending on a flag that is set when
 * the count reaches 100, and onPause and onDestroy cancel the animator and stop the pulse. Back
 * and the button both go through next, which logs completion and closes.
 */
package taltelin.msugar.presentation.onboarding

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View

import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity

import taltelin.msugar.R
import taltelin.msugar.classes.LocaleHelper
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.databinding.ActivityGreetingsEndBinding
import taltelin.msugar.helpers.MUtils3
import taltelin.msugar.helpers.MUtils3.InsetEdge
import taltelin.msugar.helpers.MUtils3.applyInsetMargin
import taltelin.msugar.helpers.MUtils3.overrideClose
import taltelin.msugar.helpers.MUtils3.overrideOpen
import taltelin.msugar.helpers.MUtils3.startPulseAnimation
import taltelin.msugar.helpers.MUtils3.stopPulseAnimation

class GreetingsEndActivity : AppCompatActivity() {
    companion object {
        /**
         * Starts the screen from any activity and applies the shared opening transition right
         * after.
         */
        fun start(activity: Activity) {
            val intent = Intent(activity, GreetingsEndActivity::class.java)
            activity.startActivity(intent)
            activity.overrideOpen()
        }
    }

    private val obManager by lazy {ObManager(this)}
    private val valueAnimator: ValueAnimator = ValueAnimator.ofInt(0, 100)
    private lateinit var binding: ActivityGreetingsEndBinding
    /**
     * Set only when the ready state is shown; it picks the branch in onResume.
     */
    private var wasProgressInited = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleHelper.onAttach(base))
    }

    /**
     * The closing transition runs on every finish, so back and the button both get it through
     * next.
     */
    override fun finish() {
        super.finish()
        overrideClose()
    }

    private fun setPlanPrepare() {
        binding.obEndNext.visibility = View.GONE
        binding.obEndNextLayer.visibility = View.GONE
        binding.obEndPrepare.visibility = View.VISIBLE
        binding.obEndReady.visibility = View.GONE
        binding.obEndImg.startPulseAnimation(duration = 3500L)
        valueAnimator.addUpdateListener { updatedAnimation ->
            val p = "${updatedAnimation.animatedValue}%"
            binding.obEndProgressNumber.text = p
            binding.obEndCountdown.setProgress(updatedAnimation.animatedValue as Int)
            // Value 0 sets the first caption, then 15, 35, 55, 70 and 85 advance it; the same
            // value also drives the percent label and the countdown ring.
            when (updatedAnimation.animatedValue as Int) {
                15 -> binding.obEndGoals.text = getString(R.string.obEnd1Feature2)
                35 -> binding.obEndGoals.text = getString(R.string.obEnd1Feature3)
                55 -> binding.obEndGoals.text = getString(R.string.obEnd1Feature4)
                70 -> binding.obEndGoals.text = getString(R.string.obEnd1Feature5)
                85 -> binding.obEndGoals.text = getString(R.string.obEnd1Feature6)
                0 -> binding.obEndGoals.text = getString(R.string.obEnd1Feature1)
            }
            // Reaching 100 switches to the ready state from inside the listener, setting the flag
            // so later resumes skip the count.
            if (updatedAnimation.animatedValue == 100) setPlanReady()
        }
        // After onPause has cancelled it, starting again runs from 0, so an interrupted count
        // restarts rather than continues.
        valueAnimator.start()
    }

    private fun setPlanReady() {
        wasProgressInited = true
        binding.obEndImg.stopPulseAnimation()
        binding.obEndNext.visibility = View.VISIBLE
        binding.obEndNextLayer.visibility = View.VISIBLE
        binding.obEndPrepare.visibility = View.GONE
        binding.obEndReady.visibility = View.VISIBLE
        // Goal texts are read from ObManager each time the ready state is shown, including later
        // resumes.
        binding.obEndProsL13.text = obManager.goalsText
        binding.obEndProsL23.text = obManager.additionalGoalsText
    }

    fun next() {
        FALogEvent.logEventObCompleted(this)
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityGreetingsEndBinding.inflate(layoutInflater)
        setContentView(binding.root)
        obManager.setShowedGreetings()
        // 10000 ms across 0 to 100 is about one percent every 100 ms.
        valueAnimator.duration = 10000
        binding.obEndCountdown.setModeWithData(false, 0, 100)
        // Back does not return to the pager; it completes onboarding like the button.
        onBackPressedDispatcher.addCallback(this) {
            next()
        }
        binding.obEndNext.setOnClickListener { next() }
        binding.obEndNext.applyInsetMargin(InsetEdge.BOTTOM, 16)
    }

    override fun onDestroy() {
        super.onDestroy()
        valueAnimator.removeAllListeners()
        valueAnimator.cancel()
        binding.obEndImg.stopPulseAnimation()
    }

    override fun onPause() {
        super.onPause()
        valueAnimator.removeAllListeners()
        valueAnimator.cancel()
        binding.obEndImg.stopPulseAnimation()
    }

    override fun onResume() {
        super.onResume()
        if (!wasProgressInited) {
            setPlanPrepare()
        } else {
            setPlanReady()
        }
    }
}
