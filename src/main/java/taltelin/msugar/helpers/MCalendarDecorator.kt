/*
 * Marks calendar days found in dates with the drawable resource doneWorkout; the calendar view
 * asks shouldDecorate for each day and applies decorate to those that match.
 */
package taltelin.msugar.helpers

import android.content.Context
import androidx.core.content.ContextCompat
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.DayViewDecorator
import com.prolificinteractive.materialcalendarview.DayViewFacade

class MCalendarDecorator(private val context: Context, private val doneWorkout: Int, val dates: List<CalendarDay>) : DayViewDecorator {

    override fun shouldDecorate(day: CalendarDay): Boolean {
        // A linear search over the list.
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        val drawable = ContextCompat.getDrawable(context, doneWorkout)!!
        view.setBackgroundDrawable(drawable)
    }
}
