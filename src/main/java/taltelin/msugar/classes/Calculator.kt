/*
 * Computes insulin figures for the active user from the local SQLite records and user settings,
 * and renders them as display text. Construction reads today's short and long insulin totals, the
 * latest sugar reading, the preferences and the user's four time-of-day coefficients. It then
 * computes active insulin and closes the database, so the queries the instance needs run inside
 * init. Later calls such as getInsulinHe, getInsulinText and moreToEat work only on the loaded
 * fields and the current hour. The companion functions take an open database from the caller and
 * sum a day's doses for the active user.
 */
package taltelin.msugar.classes

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.text.SpannableStringBuilder
import android.text.style.TextAppearanceSpan
import java.util.Calendar
import java.util.Locale
import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.DateFormatter2

/**
 * deltaShort and deltaLong are subtracted from today's stored totals, so with 10 short units
 * recorded and deltaShort 2, insulinShort starts at 8.
 */
class Calculator(private val context: Context, deltaShort: Float, deltaLong: Float) {
    var insulinShort = 0.0f
    var insulinLong = 0.0f
    var sugarBefore = 0.0f
    var sugarBeforeDate: String? = null
    var heGramm = 0.0f
    var nightInsulinCoeff = 0.0f
    var morningInsulinCoeff = 0.0f
    var dayInsulinCoeff = 0.0f
    var eveningInsulinCoeff = 0.0f
    private val sqlDB: SQLiteDatabase
    /**
     * Daily insulin limit taken from the user; 0 makes getInsulinText ask for it instead of
     * comparing totals.
     */
    var calendarInsulin = 0f
    var insulinType: Int
    /**
     * Percent of a dose's effect lost per hour; init overwrites it from preferences, with a
     * default of 20.
     */
    var activeInsulinRate = 20
    var user: User
    /**
     * Filled by calculateActiveInsulin; these keep their initial values when activeInsulinUse is
     * false.
     */
    var activeInsulinFormulaResult: String = ""
    var activeInsulinResult = 0.0
    var activeInsulinUse = true

    /**
     * Owns the connection behind sqlDB; close() releases both.
     */
    private val helper: PDBHelper = PDBHelper(context)

    init {
        // Every read below must come before the close() on the last line of init, which closes
        // this connection.
        sqlDB = helper.readableDatabase
        user = User(context, sqlDB)
        insulinShort = getShortInsulinToday(context, sqlDB) - deltaShort
        insulinLong = getLongInsulinToday(context, sqlDB) - deltaLong
        // Reading this getter also sets sugarBeforeDate as a side effect.
        sugarBefore = sugarBeforeData
        // Preference defaults are 10 for heGramm, a rate of 20, and active insulin switched on.
        heGramm = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("heGramm", 10f)
        activeInsulinRate = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("activeInsulinRate", 20)
        activeInsulinUse = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("activeInsulinUse", true)
        // The user's rate4 feeds the night slot, and rate1 to rate3 feed morning, day and evening,
        // matching the hour ranges in insulinCoeffNow.
        nightInsulinCoeff = user.rate4
        morningInsulinCoeff = user.rate1
        dayInsulinCoeff = user.rate2
        eveningInsulinCoeff = user.rate3
        calendarInsulin = user.calendarInsulin
        insulinType = user.insulinType
        calculateActiveInsulin()
        close()
    }

    /**
     * Returns the newest record for the active user with a positive sugar value and stores its
     * mdate in sugarBeforeDate; with no such record it returns 0 and leaves sugarBeforeDate as it
     * was.
     */
    private val sugarBeforeData: Float
        get() {
            var expectedSugar = 0f
            val curFooAll = sqlDB.rawQuery(
                "select sugar, mdate from trecord where sugar > 0 AND user = "
                        + User.getActiveUser(context)
                        + " order by mdate desc limit 1", null
            )
            if (curFooAll.count > 0) {
                curFooAll.moveToFirst()
                expectedSugar = curFooAll.getFloat(curFooAll.getColumnIndex("sugar"))
                sugarBeforeDate = curFooAll.getString(curFooAll.getColumnIndex("mdate"))
            }
            curFooAll.close()
            return expectedSugar
        }

    /**
     * Sums the still-active part of each short and long dose recorded within the last
     * activeInsulinTimeMinutes and builds a readable formula for it. Each dose loses
     * activeInsulinRate percent per hour, linearly: a 4-unit dose taken 1.5 hours ago at 20%
     * counts as (1 - 1.5 × 0.2) × 4 = 2.8 units. The window length makes the factor reach 0
     * exactly at the window's edge.
     */
    fun calculateActiveInsulin() {
        if (activeInsulinUse) {
            val activeMinutes = activeInsulinTimeMinutes
            val afterString: String
            var content = ""
            var activeSum = 0f
            val now = DateFormatter.getCalendar("")
            // The window runs from now minus activeMinutes up to now, compared as strings built by
            // DateFormatter.getDateLine; a record counts when its short plus long insulin is
            // positive.
            val curFooAll = sqlDB.rawQuery(
                "select mdate, (insulin_short + insulin) as res " +
                        "from trecord where user = "
                        + User.getActiveUser(context) + " AND " +
                        "(insulin_short + insulin > 0) AND mdate between '"
                        + DateFormatter.getDateLine(DateFormatter.getCalendar("").apply { add(Calendar.MINUTE, -activeMinutes) }, "--") + "' AND '"
                        + DateFormatter.getDateLine(now, "--") + "'"
                        + " order by mdate desc ", null
            )
            if (curFooAll.count > 0) {
                curFooAll.moveToFirst()
                while (!curFooAll.isAfterLast) {
                    val calendar = DateFormatter.getCalendar(curFooAll.getString(curFooAll.getColumnIndex("mdate")))
                    // Elapsed minutes converted to fractional hours, e.g. 90 minutes becomes 1.5.
                    val diffsHous = DateFormatter2.getTimeDiffBetweenDates(now, calendar, DateFormatter2.TimediffParams.MINUTES).toFloat() / 60
                    val insulin = curFooAll.getFloat(curFooAll.getColumnIndex("res"))
                    // Terms after the first are joined with " +" and a newline, giving one line
                    // per dose.
                    if (content != "") content += " +\n"
                        content += "(100% - " + Converter.getFloatValue0(diffsHous) + " " + context.getString(R.string.timeHours) + " x " + activeInsulinRate + "%)" + " x " + Converter.getFloatValue(insulin) + " " + context.getString(R.string.insulinUnits)
                        // each dose loses activeInsulinRate percent of its effect per hour
                        activeSum += (1.0f - diffsHous * activeInsulinRate / 100) * insulin
                    curFooAll.moveToNext()
                }
            }
            curFooAll.close()
            // With no doses in the window, the text reports that the window length has passed, and
            // activeInsulinResult becomes 0.
            if (content == "") {
                afterString = String.format(
                    context.getString(R.string.activeInsulinFormulaResultPassed),
                    DateFormatter.getTimeFull(context, activeMinutes)
                )
            } else {
                // The formula lines end with the rounded sum, e.g. "= 2.8" followed by the unit
                // label.
                afterString = content + "\n" +
                        "= " + Converter.getDoubleValue(activeSum) + " " + context.getString(R.string.insulinUnits)
            }
            activeInsulinFormulaResult = afterString
            activeInsulinResult = Converter.getDoubleValue(activeSum)
        }
    }

    /**
     * Closes the shared connection and its helper; init calls it, so a constructed instance holds
     * no open database.
     */
    fun close() {
        sqlDB.close()
        helper.close()
    }

    // minutes until a dose is fully used up, -1 when the rate is not set
    val activeInsulinTimeMinutes: Int
        get() {
            // 6000 is 100 percent times 60 minutes, so at rate 20 a dose lasts 6000 / 20 = 300
            // minutes, the point where its factor in calculateActiveInsulin reaches 0.
            if(activeInsulinRate > 0) return 6000 / activeInsulinRate
            return -1
        }

    /**
     * Picks the coefficient by the current hour: 0–6 night, 7–12 morning, 13–18 day, 19–23
     * evening. The bounds are inclusive, so 12:59 still uses the morning value.
     */
    val insulinCoeffNow: Float
        get() {
            val calendar = DateFormatter.getCalendar("")
            val hour = calendar[Calendar.HOUR_OF_DAY]
            if (hour <= 6) return nightInsulinCoeff
            else if (hour <= 12) return morningInsulinCoeff
            else if (hour <= 18) return dayInsulinCoeff
            else return eveningInsulinCoeff
        }

    /**
     * Insulin for he units at the current coefficient, e.g. 3 × 1.5 = 4.5.
     */
    fun getInsulinHe(he: Double): Double {
        return he * Converter.getDoubleValue(insulinCoeffNow)
    }

    /**
     * With no coefficient for the current hour it returns a prompt to enter one. Otherwise it
     * shows "coefficient x he = insulin" with one decimal, writing a result that rounds to 0.0 as
     * plain 0.
     */
    fun getInsulinHeFormula(he: Double, insulinHe: Double): String {
        return if (insulinCoeffNow == 0f) String.format(
            "%s\n(%s)",
            context.getString(R.string.ra2InsulinInsert1No),
            context.getString(R.string.clickToEnter)
        )
        else run {
            // Locale.US keeps the decimal separator a dot, so the "0.0" comparison below works
            // whatever the device locale.
            var sinsulinHE = String.format(Locale.US, "%.1f", insulinHe)
            if (sinsulinHE == "0.0") {
                sinsulinHE = "0"
            }
            String.format(
                Locale.US, "%.1f x %.1f %s = %s %s",
                Converter.getDoubleValue(insulinCoeffNow),
                he,
                context.getString(R.string.listHe), sinsulinHE, context.getString(R.string.insulinUnits)
            )
        }
    }

    /**
     * Compares today's total (shortNow and longNow plus the loaded insulinShort and insulinLong)
     * with calendarInsulin and picks a message: limit not set, exceeded, reached exactly, or under
     * it. With a limit of 40, a total of 42 shows "+2.0" and 40 shows "40.0". A total of 0 shows
     * the limit itself, and 30 shows "30.0", the short/long breakdown when a stored amount is
     * positive, and "10.0" remaining. The numbers get ListTitleBlack spans.
     */
    fun getInsulinText(shortNow: Float, longNow: Float): SpannableStringBuilder {
        if (calendarInsulin == 0f) {
            val sb = SpannableStringBuilder()
            sb.append(context.getString(R.string.calendarInsulinNo))
            sb.append(" (")
            sb.append(context.getString(R.string.clickToEnter))
            sb.append(")")
            return sb
        } else {
            val insulinTotal = longNow + shortNow + insulinLong + insulinShort
            if (insulinTotal > calendarInsulin) {
                val sb = SpannableStringBuilder()
                sb.append(context.getString(R.string.getInsulinText1n))
                sb.append(" (").append(
                    String.format(
                        Locale.US,
                        "%.1f", calendarInsulin
                    )
                ).append(" ").append(context.getString(R.string.insulinUnits))
                    .append("): ")
                // The span starts after the label, so only the excess amount is styled.
                val startTitle = sb.length
                sb.append("+").append(
                    String.format(
                        Locale.US,
                        "%.1f", Math.abs(
                            calendarInsulin - (insulinTotal)
                        )
                    )
                ).append(" ").append(
                    context.getString(R.string.insulinUnits)
                )
                sb.setSpan(
                    TextAppearanceSpan(context, R.style.ListTitleBlack),
                    startTitle,
                    sb.length,
                    0
                )
                return sb
            }
            else if (insulinTotal == calendarInsulin) {
                val sb = SpannableStringBuilder()
                sb.append(context.getString(R.string.getInsulinText2n))
                sb.append(" ")
                val startTitle = sb.length
                sb.append(
                        String.format(
                            Locale.US,
                            "%.1f", calendarInsulin
                        )
                )
                .append(" ")
                .append(context.getString(R.string.insulinUnits))
                sb.setSpan(
                    TextAppearanceSpan(context, R.style.ListTitleBlack),
                    startTitle,
                    sb.length,
                    0
                )
                return sb
            }
            else {
                // Nothing taken yet today, so the full limit is shown as available.
                if (insulinTotal == 0f) {
                    val sb = SpannableStringBuilder()
                    sb.append(context.getString(R.string.getInsulinText3n))
                    sb.append(" ")
                    val startTitle = sb.length
                    sb.append(
                        String.format(
                            Locale.US,
                            "%.1f", calendarInsulin
                        )
                    )
                        .append(" ")
                        .append(context.getString(R.string.insulinUnits))
                    sb.setSpan(
                        TextAppearanceSpan(context, R.style.ListTitleBlack),
                        startTitle,
                        sb.length,
                        0
                    )
                    return sb
                }
                val sb = SpannableStringBuilder()
                sb.append(context.getString(R.string.getInsulinText41))
                sb.append(": ")
                val startTitle = sb.length
                sb.append(
                    String.format(
                        Locale.US,
                        "%.1f", insulinTotal
                    )
                )
                    .append(" ")
                    .append(context.getString(R.string.insulinUnits))
                sb.setSpan(
                    TextAppearanceSpan(context, R.style.ListTitleBlack),
                    startTitle,
                    sb.length,
                    0
                )
                // The breakdown lists only the non-zero parts, with a comma only when both appear.
                if (insulinLong > 0 || insulinShort > 0) {
                    sb.append("\n(")
                    if (insulinLong != 0f) {
                        sb.append(context.getString(R.string.insulinLong)).append(": ")
                        val startTitleL = sb.length
                        sb.append(
                            String.format(
                                Locale.US,
                                "%.1f", insulinLong
                            )
                        )
                            .append(" ")
                            .append(context.getString(R.string.insulinUnits))
                        sb.setSpan(
                            TextAppearanceSpan(context, R.style.ListTitleBlack),
                            startTitleL,
                            sb.length,
                            0
                        )
                    }
                    if (insulinShort != 0f) {
                        if (insulinLong != 0f) {
                            sb.append(", ")
                        }
                        sb.append(context.getString(R.string.insulinShort)).append(": ")
                        val startTitleS = sb.length
                        sb.append(
                            String.format(
                                Locale.US,
                                "%.1f", insulinShort
                            )
                        )
                            .append(" ")
                            .append(context.getString(R.string.insulinUnits))
                        sb.setSpan(
                            TextAppearanceSpan(context, R.style.ListTitleBlack),
                            startTitleS,
                            sb.length,
                            0
                        )
                    }
                    sb.append(")")
                }
                sb.append("\n")
                sb.append(context.getString(R.string.getInsulinText42))
                sb.append(": ")
                val startTitle1 = sb.length
                // The remaining amount is positive here because the total is below the limit in
                // this branch.
                sb.append(String.format(Locale.US, "%.1f", calendarInsulin - insulinTotal))
                    .append(" ")
                    .append(context.getString(R.string.insulinUnits))
                sb.setSpan(
                    TextAppearanceSpan(context, R.style.ListTitleBlack),
                    startTitle1,
                    sb.length,
                    0
                )
                return sb
            }
        }
    }

    /**
     * Appends how many he units cover insulinMore at the current coefficient, using its absolute
     * value: insulinMore -3 at coefficient 1.5 gives 2.0. With no positive coefficient it returns
     * only the moreToEat text, without the formula.
     */
    fun moreToEat(totalFormula: String, insulinMore: Float): String {
        return if (insulinCoeffNow > 0)
            "$totalFormula\n${context.getString(R.string.moreToEat)} ${String.format(Locale.US, context.getString(
                R.string.moreToEat1
            ), Math.abs(insulinMore) / insulinCoeffNow, context.getString(R.string.listHe))}"
            else
                context.getString(R.string.moreToEat)
    }

    /**
     * Persists both settings for later instances; this object's activeInsulinRate and
     * activeInsulinUse stay as loaded in init.
     */
    fun setActiveInsulin(isInUse: Boolean, value: Int) {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            .edit().putInt("activeInsulinRate", value).apply()
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            .edit().putBoolean("activeInsulinUse", isInUse).apply()
    }

    /**
     * Stores any float preference under the given key in the same "mypref" file, e.g. the heGramm
     * value read in init.
     */
    fun setSettinsFloatData(key: String, value: Float) {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            .edit().putFloat(key, value).apply()
    }

    companion object {
        /**
         * Returns [short, long] insulin sums for the active user on the calendar's date, counting
         * null columns as 0. The caller owns sqlDB and must keep it open. An aggregate without
         * GROUP BY returns one row even when nothing matches, so the count check passes in that
         * case too.
         */
        fun getInsulinToday(context: Context?, sqlDB: SQLiteDatabase, calendar: Calendar?): FloatArray {
            val result = floatArrayOf(0f, 0f)
            val curFooAll = sqlDB.rawQuery(
                "select sum(case when insulin_short is null then 0 else insulin_short end) as she, " +
                        "sum(case when insulin is null then 0 else insulin end) as lng from trecord where user = "
                        + User.getActiveUser(context!!)
                        + " AND strftime('%Y-%m-%d', mdate) = '" + DateFormatter.getDateLine(calendar, "-") + "'", null
            )
            if (curFooAll.count > 0) {
                curFooAll.moveToFirst()
                result[0] = curFooAll.getFloat(curFooAll.getColumnIndex("she"))
                result[1] = curFooAll.getFloat(curFooAll.getColumnIndex("lng"))
            }
            curFooAll.close()
            return result
        }

        /**
         * Same short-insulin sum as getInsulinToday, but fixed to the current date.
         */
        fun getShortInsulinToday(context: Context?, sqlDB: SQLiteDatabase): Float {
            var result = 0f
            val curFooAll = sqlDB.rawQuery(
                "select sum(case when insulin_short is null then 0 else insulin_short end) as she from trecord where user = "
                + User.getActiveUser(context!!)
                + " AND strftime('%Y-%m-%d', mdate) = '" + DateFormatter.getDateLine(DateFormatter.getCalendar(""), "-") + "'", null
            )
            if (curFooAll.count > 0) {
                curFooAll.moveToFirst()
                result += curFooAll.getFloat(curFooAll.getColumnIndex("she"))
            }
            curFooAll.close()
            return result
        }

        /**
         * Sums the insulin column for the current date; SQLite's sum skips null values, so no case
         * expression is needed here.
         */
        fun getLongInsulinToday(context: Context?, sqlDB: SQLiteDatabase): Float {
            var result = 0f
            val curFooAll = sqlDB.rawQuery(
                "select sum(" + "insulin) as she from trecord where user = "
                + User.getActiveUser(context!!) + " AND strftime('%Y-%m-%d', mdate) = '" + DateFormatter.getDateLine(DateFormatter.getCalendar(""), "-") + "'", null
            )
            if (curFooAll.count > 0) {
                curFooAll.moveToFirst()
                result += curFooAll.getFloat(curFooAll.getColumnIndex("she"))
            }
            curFooAll.close()
            return result
        }
    }
}
