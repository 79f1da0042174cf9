package taltelin.msugar.helpers.ih

import java.text.DateFormat
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * Recognises the dates an imported file may hold: the app's own export formats (the
 * dateFormatValues patterns, the locale's medium date, the database's yyyy-MM-dd), each alone or
 * followed by a 24-hour "HH:mm" or 12-hour "hh:mm aa" time, plus the short US date that a
 * spreadsheet cell formatted as a date gives ("1/15/23").
 */
class MDateValidator {
    /**
     * Tried in order and the first full match wins, so the order decides ambiguous dates.
     */
    private val formats: List<DateFormat>

    init {
        // "yy" reads a four-digit year literally and a two-digit year within the current century
        // window, so each pattern covers both.
        val dates = listOf("yyyy-MM-dd", "dd.MM.yy", "MM/dd/yy", "dd MMM yy")
        // Only full-length matches count, so "HH:mm" cannot take the first part of "10:30:15" or
        // of "3:15 PM".
        val times = listOf("HH:mm:ss", "HH:mm", "hh:mm aa", "h:mm aa")
        // distinct() drops the second US entry when the default locale is US, so no format is
        // tried twice.
        val locales = listOf(Locale.getDefault(), Locale.US).distinct()
        val list = ArrayList<DateFormat>()
        for (locale in locales) {
            // The locale's medium and short dates are what the export writes with the default
            // date format setting (and what a date-formatted spreadsheet cell shows).
            val localeDates = listOf(DateFormat.MEDIUM, DateFormat.SHORT)
                .mapNotNull { (DateFormat.getDateInstance(it, locale) as? SimpleDateFormat)?.toPattern() }
            // The fixed patterns come before the locale's own: "01/02/23" is read as MM/dd/yy
            // (January 2) even where the short date puts the day first.
            for (d in dates + localeDates) {
                for (t in times) list.add(SimpleDateFormat("$d $t", locale))
                list.add(SimpleDateFormat(d, locale))
            }
        }
        // Non-lenient parsing rejects out-of-range fields such as month 13 or day 32 instead of
        // rolling them over.
        for (f in list) f.isLenient = false
        formats = list
    }

    /**
     * The first format that reads the whole text wins; null when none does.
     */
    fun parse(s: String): Date? {
        val text = s.trim()
        // A blank string returns null without trying any format.
        if (text.isEmpty()) return null
        for (f in formats) {
            // A fresh ParsePosition for each format, so every attempt starts at index 0.
            val position = ParsePosition(0)
            val date = f.parse(text, position)
            // A format that stops early (a date pattern before a time) is not a match.
            if (date != null && position.index == text.length) return date
        }
        return null
    }

    /**
     * Seconds and milliseconds are cleared, as in the records the app writes itself.
     */
    fun getCalendar(d: Date): Calendar {
        // Uses the default time zone, as the parsers do.
        val calendar = Calendar.getInstance()
        calendar.time = d
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)
        return calendar
    }
}
