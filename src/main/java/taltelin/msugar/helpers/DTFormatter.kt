/*
 * Formats a Calendar as locale-aware medium date text, with or without the year and optionally
 * with short time. Any exception during formatting yields "".
 */
package taltelin.msugar.helpers

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

class DTFormatter {
    companion object{
        private fun getMediumDateInstanceWithoutYears(): DateFormat {
            val sdf = DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()) as SimpleDateFormat
            // Strips the year field along with neighbouring separators or quoted literals from the
            // locale pattern, for example "MMM d, y" becomes "MMM d". The cast to SimpleDateFormat
            // throws if the locale's instance is another type, and callers turn that into "".
            sdf.applyPattern(sdf.toPattern().replace("([^\\p{Alpha}']|('[\\p{Alpha}]+'))*y+([^\\p{Alpha}']|('[\\p{Alpha}]+'))*".toRegex(), ""))
            return sdf
        }
        fun getDM(date: Calendar): String {
            return try {
                getMediumDateInstanceWithoutYears().format(date.time)
            } catch (nf: Exception) {
                ""
            }
        }

        fun getDMY(date: Calendar): String {
            return try {
                DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(date.time)
            } catch (nf: Exception) {
                ""
            }
        }
        fun getDMT(date: Calendar): String {
            return try {
                val dTDF = getMediumDateInstanceWithoutYears()
                val tTDF = DateFormat.getTimeInstance(DateFormat.SHORT, Locale.getDefault())
                // For example, this gives "MMM d" text joined to the short time by ", ".
                dTDF.format(date.time) + ", " + tTDF.format(date.time)
            } catch (nf: Exception) {
                ""
            }
        }
    }
}
