/*
 * Computes the absolute difference between two Calendars in whole hours, minutes, days or seconds.
 */
package taltelin.msugar.helpers

import java.util.Calendar

object DateFormatter2 {

        enum class TimediffParams { HOUR, MINUTES, DAYS, SECONDS }

    fun getTimeDiffBetweenDates(c1: Calendar, c2: Calendar, diff: TimediffParams): Int {
            val time2mills =
                c1.timeInMillis
            val curr2 = c2.timeInMillis
            // The difference is absolute, so argument order does not matter, and integer division
            // truncates it: 90 minutes gives 1 for HOUR.
            var diffSec = Math.abs(((time2mills - curr2) / 1000).toInt())
            if (diff == TimediffParams.HOUR) diffSec /= 60 * 60 else { //Часы
                // SECONDS falls through every branch and returns the seconds unchanged.
                if (diff == TimediffParams.MINUTES) diffSec /= 60 else { //Минуты
                    if (diff == TimediffParams.DAYS) {//дни
                        diffSec /= 60 * 60 * 24
                    }
                }
            }
            return diffSec
        }
}
