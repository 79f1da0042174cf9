/*
 * View, text and activity helpers: dp conversion, margins driven by window insets, HTML parsing
 * chosen by API level, open and close transition animations, strikethrough text, and two repeating
 * view animations. The shine sweep runs in a loop on a caller-supplied coroutine scope. The pulse
 * keeps its animator in a view tag, so stopPulseAnimation must be called on the same view that
 * started it.
 */
package taltelin.msugar.helpers

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.ValueAnimator
import android.app.Activity
import android.content.res.Resources
import android.os.Build
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.util.Log
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updateLayoutParams

import com.google.android.material.button.MaterialButton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

import taltelin.msugar.R

object MUtils3 {
    fun getDp(dp: Int): Int {
        val res = dp * Resources.getSystem().displayMetrics.density
        return res.toInt()
    }

    enum class InsetEdge { TOP, BOTTOM }
    fun View.applyInsetMargin(
        edge: InsetEdge,
        extra: Int = 0,
        types: Int = WindowInsetsCompat.Type.systemBars()
    ) {
        // The layout params are checked when this is called, not when insets arrive, so a view
        // without margin params throws before any listener is installed.
        val lp = layoutParams as? ViewGroup.MarginLayoutParams
            ?: throw IllegalArgumentException("View must have ViewGroup.MarginLayoutParams")
        ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
            val inset = insets.getInsets(types)
            val px = getDp(extra)
            // The margin is set to the inset plus the extra dp rather than added to the old
            // margin, so repeated inset dispatches do not pile up. For example, a 63 px top inset
            // with extra 8 at density 2.0 gives 63 + 16 = 79.
            val value = when (edge) {
                InsetEdge.TOP -> inset.top + px
                InsetEdge.BOTTOM -> inset.bottom + px
            }
            v.updateLayoutParams<ViewGroup.MarginLayoutParams> {
                when (edge) {
                    InsetEdge.TOP -> topMargin = value
                    InsetEdge.BOTTOM -> bottomMargin = value
                }
            }
            // The insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
    /**
     * API 24 and later parse in legacy mode, and older versions use the one-argument form. A null
     * result fails the !! assertion.
     */
    fun getHtml(text: String) = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
        android.text.Html.fromHtml(text, android.text.Html.FROM_HTML_MODE_LEGACY)!! else
        @Suppress("DEPRECATION") android.text.Html.fromHtml(text)!!

    /**
     * Without a distinct JVM name, this wrapper and the Activity.overrideClose extension would
     * compile to the same static signature overrideClose(Activity).
     */
    @JvmName("overrideCloseOf")
    fun overrideClose(activity: Activity) = activity.overrideClose()

    @JvmName("overrideOpenOf")
    fun overrideOpen(activity: Activity) = activity.overrideOpen()

    fun Activity.overrideClose() {
        // On API levels below 34 this does nothing.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_CLOSE,
                R.anim.from_left_new,
                R.anim.right_out_new,
            )
        }
    }

    fun Activity.overrideOpen() {
        // API 34 and later register the open transition on the activity; older levels fall back to
        // overridePendingTransition.
        if (Build.VERSION.SDK_INT >= 34) {
            overrideActivityTransition(
                Activity.OVERRIDE_TRANSITION_OPEN,
                R.anim.from_right_new,
                R.anim.left_out_new
            );
        } else {
            @Suppress("DEPRECATION") overridePendingTransition(
                R.anim.from_right_new, R.anim.left_out_new
            )
        }
    }

    fun setStrikeOutSpan(mystring: String): SpannableString {
        val spannableString = SpannableString(mystring)
        spannableString.setSpan(StrikethroughSpan(), 0, mystring.length, 0)
        return spannableString
    }

    fun MaterialButton.startAutoShine(
        intervalMs: Long = 4000,
        shineDurationMs: Long = 1100,
        scope: CoroutineScope,
    ) = with(this) {

        val shine = ContextCompat.getDrawable(context, R.drawable.button_blink)!!
        // The shine drawable becomes the button's foreground, and its bounds are moved on each
        // animation frame.
        foreground = shine

        // The function returns the Job from this launch, and the loop ends when that Job or its
        // scope is cancelled.
        scope.launch {
            while (isActive) {
                val anim = ObjectAnimator.ofFloat(0f, 1f).apply {
                    duration = shineDurationMs
                    addUpdateListener {
                        val v = it.animatedValue as Float
                        val w = (width * 0.5f).toInt()
                        // The band is half the width and slides from fully off the left edge to
                        // fully off the right. With width 200 and w 100, the start is -100 at v=0,
                        // 50 at v=0.5 and 200 at v=1.
                        val start = (-w + (w + width) * v).toInt()
                        shine.setBounds(start, 0, start + w, height)
                        invalidate()
                    }
                }
                anim.start()
                // The delay is counted from the start of each sweep, so a new sweep begins every
                // intervalMs. If shineDurationMs is longer than intervalMs, sweeps overlap.
                delay(intervalMs)

            }
        }
    }

    fun View.startPulseAnimation(scale: Float = 1.05f, duration: Long = 1200) {
        // The keyframes 1, scale, 1 peak halfway through each cycle and end at the resting size,
        // so RESTART repeats without a visible jump.
        val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 1f, scale, 1f)
        val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 1f, scale, 1f)

        val animator = ObjectAnimator.ofPropertyValuesHolder(this, scaleX, scaleY)
        animator.duration = duration
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.repeatMode = ObjectAnimator.RESTART
        animator.start()

        // The tag holds the running animator so stopPulseAnimation can find and cancel it later.
        setTag(R.id.pulse_animator_tag, animator)
        Log.d("PulseAnimation", "start")
    }

    fun View.stopPulseAnimation() {
        val animator = getTag(R.id.pulse_animator_tag) as? ValueAnimator
        animator?.cancel()
        // Clearing the tag means a second stop call finds nothing and only logs.
        setTag(R.id.pulse_animator_tag, null)
        Log.d("PulseAnimation", "stop")
    }
}
