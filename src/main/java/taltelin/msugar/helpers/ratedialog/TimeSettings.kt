package taltelin.msugar.helpers.ratedialog

import android.content.Context
import taltelin.msugar.helpers.Utils

/**
 * Storage of the rate prompt state in "mypref". Show mode 0: never shown, 1: shown once,
 * 2: never again (rated, or "never" chosen). The Context may be null, as it comes from a
 * WeakReference: then nothing is stored and nothing is shown.
 */
object TimeSettings {
    private const val KEY_MODE = "rateShowMode"
    private const val KEY_TIME = "rateLastShowTime"
    /** Days after the first prompt before the prompt is shown once more. */
    private const val DAYS_BETWEEN = 3

    fun setShowMode(context: Context?, mode: Int) {
        // With a null context the safe-call chain stops at once and nothing is written.
        context?.getSharedPreferences("mypref", Context.MODE_PRIVATE)?.edit()?.putInt(KEY_MODE, mode)?.apply()
    }

    private fun getShowMode(context: Context): Int =
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt(KEY_MODE, 0)

    fun saveLastShowTime(context: Context?) {
        if (context != null) Utils.setTimaPassedFromStart(context, KEY_TIME)
    }

    /**
     * True when the prompt was never shown, or was shown once at least DAYS_BETWEEN days ago.
     */
    fun needShowPreRateDialog(context: Context?): Boolean {
        if (context == null) return false
        return when (getShowMode(context)) {
            0 -> true
            // Counts from the time saved under KEY_TIME by saveLastShowTime: shown on day 0, the
            // prompt is due again from day 3, then mode 2 stops it for good.
            1 -> Utils.timaPassedFromStart(context, KEY_TIME, Utils.TimaPassedFromStart.days) >= DAYS_BETWEEN
            else -> false
        }
    }

    /**
     * Mode 2 also covers "never", so this is true for a user who declined as well.
     */
    fun isRatedBefore(context: Context): Boolean = getShowMode(context) == 2
}
