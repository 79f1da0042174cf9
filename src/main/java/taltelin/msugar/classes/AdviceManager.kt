package taltelin.msugar.classes

import android.app.Activity
import android.content.Context
import taltelin.msugar.helpers.DateFormatter

/**
 * Advices are unlocked one a day: adviceOpen is how many are open (advice 0 .. adviceOpen-1), from
 * 1 up to 30 or the number of advice texts. A newly unlocked advice sets the "new" flag, which the
 * advice screen shows and clears.
 */
class AdviceManager(val context: Context) {

    /**
     * The default of 1 keeps the first advice open before openAdvice has stored anything.
     */
    val adviceOpen: Int
        get() = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt(KEY_OPEN, 1)

    companion object {
        private const val KEY_OPEN = "adviceOpen"
        private const val KEY_DATE = "adviceOpenDate"
        private const val KEY_NEW = "hasNewAdvice"
        private const val MAX_ADVICE = 30

        /**
         * Called on each start of the main screen. The first call only records the day; on each
         * later day one more advice is opened and marked new.
         */
        fun openAdvice(activity: Activity) {
            val sp = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            // Only equality with the stored string matters, so the date format just has to stay
            // the same between runs.
            val today = DateFormatter.getDateLine(DateFormatter.getCalendar(""), "-")
            val lastDate = sp.getString(KEY_DATE, "") ?: ""
            // At most one advice opens per calendar day, however many times the screen starts.
            if (lastDate == today) return
            val open = sp.getInt(KEY_OPEN, 1)
            val ed = sp.edit().putString(KEY_DATE, today)
            // An empty lastDate means the first run, where only the date is stored. Skipped days
            // still open just one. Example: open 30 with 40 texts stays 30.
            if (lastDate != "" && open < minOf(MAX_ADVICE, AdviceData.getCount(activity))) {
                ed.putInt(KEY_OPEN, open + 1)
                ed.putBoolean(KEY_NEW, true)
            }
            ed.apply()
        }

        fun hasNewAdvice(context: Context): Boolean =
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean(KEY_NEW, false)

        fun setHasNewAdvice(context: Context, hasNew: Boolean) {
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean(KEY_NEW, hasNew).apply()
        }
    }
}
