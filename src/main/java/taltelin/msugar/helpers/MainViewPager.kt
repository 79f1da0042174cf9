package taltelin.msugar.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.viewpager.widget.ViewPager

/**
 * The main screen's pager. Swiping between the pages works as in a plain ViewPager; a touch event
 * that ViewPager rejects with IllegalArgumentException (a pointer index lost during a multi-touch
 * gesture) is dropped instead of crashing the activity.
 */
class MainViewPager(context: Context, attrs: AttributeSet?) : ViewPager(context, attrs) {

    /**
     * For creating the pager in code, without layout attributes.
     */
    constructor(context: Context) : this(context, null)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False reports the event as not handled, so only this one event is lost.
            false
        }
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            // False leaves the gesture with the child view instead of the pager.
            false
        }
    }
}
