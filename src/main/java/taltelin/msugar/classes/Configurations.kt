package taltelin.msugar.classes

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * The list and statistics filters and the chart options, kept in "mypref" (filters) and the
 * default preferences (chart settings).
 */
object Configurations {
    /**
     * Filters share "mypref" with other app state. The chart options below are read from the
     * default preferences instead.
     */
    private fun prefs(context: Context) = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)

    /** Selected tag ids, space separated. */
    @JvmStatic fun getFilterTags(context: Context): String = prefs(context).getString("filterTags", "") ?: ""
    /**
     * The value is stored as given; reading it back gives "" when nothing was stored.
     */
    @JvmStatic fun setFilterTags(context: Context, tags: String) = prefs(context).edit().putString("filterTags", tags).apply()

    /** 0 any of the tags, 1 all of them. */
    @JvmStatic fun getFilterTagsType(context: Context): Int = prefs(context).getInt("filterTagsType", 0)
    @JvmStatic fun setFilterTagsType(context: Context, type: Int) = prefs(context).edit().putInt("filterTagsType", type).apply()

    /** 0 all, 1 week, 2 month, 3..6 the last 7/14/30/90 days, 7 the dates of getFilterPeriodCal. */
    @JvmStatic fun getFilterPeriod(context: Context): Int = prefs(context).getInt("filterPeriod", 0)
    @JvmStatic fun setFilterPeriod(context: Context, period: Int) = prefs(context).edit().putInt("filterPeriod", period).apply()

    /**
     * Returns [from, to]; each is "" until setFilterPeriodCal has stored it.
     */
    @JvmStatic fun getFilterPeriodCal(context: Context): Array<String> =
        arrayOf(prefs(context).getString("filterPeriodFrom", "") ?: "", prefs(context).getString("filterPeriodTo", "") ?: "")
    /**
     * Both ends go in one edit, so they are always stored together.
     */
    @JvmStatic fun setFilterPeriodCal(context: Context, from: String, to: String) =
        prefs(context).edit().putString("filterPeriodFrom", from).putString("filterPeriodTo", to).apply()

    /**
     * Defaults to 3, while the list period defaults to 0.
     */
    @JvmStatic fun getFilterPeriodStats(context: Context): Int = prefs(context).getInt("filterPeriodStats", 3)
    @JvmStatic fun setFilterPeriodStats(context: Context, period: Int) = prefs(context).edit().putInt("filterPeriodStats", period).apply()

    @JvmStatic fun setHbcType(context: Context, type: Int) = prefs(context).edit().putInt("hbcType", type).apply()

    /**
     * Defaults to true when the setting was never saved; the two flags below default to false.
     */
    @JvmStatic fun chartsOptimisation(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("chartsOptimisation", true)
    @JvmStatic fun chartsShowValuesT(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("chartsShowValues", false)
    @JvmStatic fun showEmptyValues(context: Context): Boolean =
        PreferenceManager.getDefaultSharedPreferences(context).getBoolean("chartsShowEmptyValues", false)
}
