/*
 * Gives pager pages a depth effect: the page at or left of center moves with the normal scroll,
 * the page to its right is held in place under it while fading and shrinking, and pages more than
 * one width away are hidden.
 */
package taltelin.msugar.presentation.onboarding

import android.view.View

import androidx.viewpager2.widget.ViewPager2

import kotlin.math.abs

class GreetAdapterTransformer : ViewPager2.PageTransformer {

    companion object {
        private const val MIN_SCALE = 0.75f
    }

    override fun transformPage(
        view: View,
        position: Float
    ) {
        val pageWidth = view.width

        when {
            position < -1 -> { // [-Infinity,-1)
                view.alpha = 0f
            }
            position <= 0 -> { // [-1,0]
                view.alpha = 1f
                view.translationX = 0f
                view.scaleX = 1f
                view.scaleY = 1f
            }
            position <= 1 -> { // (0,1]
                view.alpha = 1 - position
                // Offsetting by minus the page's own scroll offset cancels the slide, so the
                // incoming page stays pinned behind instead of moving in from the right.
                view.translationX = pageWidth * -position
                // At position 0.5 scale is 0.75 + 0.25 * 0.5 = 0.875 and alpha 0.5; at 1 the page
                // is three-quarter size and invisible.
                val scaleFactor = (MIN_SCALE +
                        (1 - MIN_SCALE) * (1 - abs(position)))
                view.scaleX = scaleFactor
                view.scaleY = scaleFactor
            }
            else -> { // (1,+Infinity]
                view.alpha = 0f
            }
        }
    }
}
