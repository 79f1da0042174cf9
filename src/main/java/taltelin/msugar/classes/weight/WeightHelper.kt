/*
 * Gathers one user's weight and body measurements from the trecord table and derives BMI, body
 * fat, goal progress and per-period weight statistics from them. Construction finds today's
 * measurement record id and runs setData, which fills the public fields in a fixed order; the get
 * methods then read those fields. getPeriodData depends on selectedChip and writes
 * periodDataWeight and periodDataDates. addWeight and DialogWeightData both save today's values
 * through measureid and store the resulting id back.
 */
package taltelin.msugar.classes.weight

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import java.util.Calendar
import kotlin.math.abs
import taltelin.msugar.R
import taltelin.msugar.classes.MRecord
import taltelin.msugar.classes.user.User
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter

class WeightHelper (val context: Context, val sqlDB: SQLiteDatabase, val user: User) {
    /**
     * Passed to MRecord when saving today's values; it stays -1 until getLastMeasureId finds a
     * record or a save sets it.
     */
    var measureid: Int = -1
    var mdate: String = ""
    /**
     * Newest weight minus the one before it, set in setWeight.
     */
    var delta: Float = 0.0f
    var currentWeight = 0f
    var hips = 0
    var waist = 0
    var hasEnoughData: Boolean = false
    var age: Int = 0
    var progressText: String = ""
    var selectedChip: Int = 0 // 0 - week; 1 - month; 2 - three months; 3 - three years
    var periodDataWeight = mutableListOf(0f, 0f, 0f, 0f) //min, avg, max, first weight of the period
    var periodDataDates: String = ""
    var startingWeight: Float = 0f //user.targetWeightStart
    /**
     * Height captured once in the constructor; later changes to user.height leave it as it was.
     */
    var savedHeight: Int


    init {
        // setData runs before savedHeight is captured, so the snapshot is the height loaded with
        // the user.
        getLastMeasureId()
        setData()
        savedHeight = user.height
    }

    /**
     * A weight for today goes into the record held by measureid and updates measureid from it. For
     * any other date, the record already on that date is reused; when there is none, a new record
     * gets that date, and measureid is left unchanged.
     */
    fun addWeight(weight: Float, mdate: String) {
        val calendar = DateFormatter.getCalendar(mdate)
        if (DateFormatter.isToday(calendar)) {
            val mr = MRecord(context, measureid)
            mr.weight = weight
            mr.save()
            measureid = mr.getLastId()
        } else {
            val mrId = MRecord.getIdForDate(sqlDB, user.user, DateFormatter.getDateLine(calendar, "-"))
            val r = MRecord(context, mrId)
            if (mrId == -1) r.mdate = calendar
            r.weight = weight
            r.save()
        }
    }

    fun getBmi(): Float {
        // Height is in centimetres: weight 80 at height 180 gives 80 / 1.8 / 1.8 ≈ 24.7. The
        // result is 0 when height or weight is missing.
        return if (user.height > 0 && currentWeight > 0f) currentWeight / (user.height / 100f) / (user.height / 100f) else 0f
    }

    // Body fat percentage from waist, hips, neck and height
    fun getFat(): Float {
        // Returns 0 until setData has found every measurement.
        if (!hasEnoughData) return 0f
        // user.sex chooses the inputs: true uses waist minus neck, false uses waist plus hips
        // minus neck, each together with height on a log10 scale.
        return if (user.sex) (495 / (1.0324 - 0.19077 * Math.log10((waist - user.neck).toDouble()) + 0.15456 * Math.log10(user.height.toDouble())) - 450).toFloat()
        else (495 / (1.29579 - 0.35004 * Math.log10((waist + hips - user.neck).toDouble()) + 0.22100 * Math.log10(user.height.toDouble())) - 450).toFloat()
    }

    /**
     * Maps the fat percentage onto a gauge of five bands, each as wide as its norm entry. For
     * true, the bands are 0-6, 6-14, 14-18, 18-25 and 25-29 with widths 3, 8, 4, 7 and 3, summing
     * to 25. The three inner bands advance one unit per percent and the outer two are compressed.
     * So 10 gives 3 + 4 = 7, 3 gives 1.5, and 29 or more gives 24.5.
     */
    fun getFatView(): Float {
        val value = getFat()
        if(value <= 0) return 0f
        if (user.sex) {
            val norm = floatArrayOf(3f, 8f, 4f, 7f, 3f)
            val sum = norm.sum()
            return when {
                value <= 0f -> 0.5f
                value >= 29 -> sum - 0.5f
                0f <= value && value <= 6 -> value / 6f * norm[0]  //0-6
                6 <= value && value <= 14 -> norm[0] + (value - 6) //6-14
                14 <= value && value <= 18 -> norm[0] + norm[1] + (value - 14) //14-18
                18 <= value && value <= 25 -> norm[0] + norm[1] + norm[2] + (value - 18) //18-25
                25 <= value && value <= 29 -> norm[0] + norm[1] + norm[2] + norm[3] + (value - 25) / 4f * norm[4] //25-29
                else -> 0.5f
            }
        } else {
            // For false, the bands are 0-14, 14-21, 21-25, 25-32 and 32-36, with widths summing to
            // 24. So 28 gives 3 + 7 + 4 + 3 = 17, and 36 or more gives 23.5.
            val norm = floatArrayOf(3f, 7f, 4f, 7f, 3f)
            val sum = norm.sum()
            return when {
                value <= 0 -> 0.5f
                value >= 36 -> sum - 0.5f
                0 <= value && value <= 14 -> value / 14f * norm[0]  //0-14
                14 <= value && value <= 21 -> norm[0] + (value - 14f) //14-21
                21 <= value && value <= 25 -> norm[0] + norm[1] + (value - 21) //21-25
                25 <= value && value <= 32 -> norm[0] + norm[1] + norm[2] + (value - 25) //25-32
                32 <= value && value <= 36 -> norm[0] + norm[1] + norm[2] + norm[3] + (value - 32) / 4f * norm[4] //32-36
                else -> 0.5f
            }
        }
    }

    fun getLastMeasureId() {
        if (measureid == -1) {
            // Finds the highest record id dated today or later. max() returns a row even with no
            // match; that NULL keeps measureid at -1, so a new record is made.
            val lastDate = DateFormatter.getCalendar("")
            lastDate[Calendar.HOUR_OF_DAY] = 0
            lastDate[Calendar.MINUTE] = 0
            val mrCursor = sqlDB.rawQuery(
                "select max(_id) as iid from trecord where strftime('%Y-%m-%d', mdate) >= '" + DateFormatter.getDateLine(
                    lastDate, "-"
                ) + "' AND user = " + user.user,
                null
            )
            if (mrCursor.count > 0) {
                mrCursor.moveToFirst()
                if (!mrCursor.isNull(mrCursor.getColumnIndex("iid"))) measureid = mrCursor.getInt(mrCursor.getColumnIndex("iid"))
            }
            mrCursor.close()
        }
    }

    fun getPeriodData() {
        var cal = DateFormatter.getCalendar("")
        // selectedChip sets how far back the window reaches (7, 30 or 90 days, or three years) and
        // sets the default label. Any other value leaves the window starting today and keeps the
        // previous label.
        when (selectedChip) {
            0 -> {
                periodDataDates = context.getString(R.string.ww4Chip1)
                cal.add(Calendar.DAY_OF_MONTH, -7)
            }
            1 -> {
                periodDataDates = context.getString(R.string.ww4Chip2)
                cal.add(Calendar.DAY_OF_MONTH, -30)
            }
            2 -> {
                periodDataDates = context.getString(R.string.ww4Chip3)
                cal.add(Calendar.DAY_OF_MONTH, -90)
            }
            3 -> {
                periodDataDates = context.getString(R.string.ww4Chip4)
                cal.add(Calendar.YEAR, -3)
            }
        }

        // The minimum, average and maximum of positive weights in the window fill slots 0, 1 and
        // 2.
        var mrCursor: Cursor = sqlDB.rawQuery(
            "select max(weight) as maxw, min(weight) as minw, avg(weight) as avgw  from trecord where weight > 0 AND strftime('%Y-%m-%d', mdate) >= '" + DateFormatter.getDateLine(cal, "-") + "' AND user = " + user.user,
            null
        )
        if (mrCursor.count > 0) {
            mrCursor.moveToFirst()
            periodDataWeight[0] = mrCursor.getFloat(mrCursor.getColumnIndex("minw"))
            periodDataWeight[1] = mrCursor.getFloat(mrCursor.getColumnIndex("avgw"))
            periodDataWeight[2] = mrCursor.getFloat(mrCursor.getColumnIndex("maxw"))
        }
        mrCursor.close()

        // The earliest weight in the window fills slot 3 and replaces the label with the span from
        // its date to today. With no weight in the window, slot 3 keeps its previous value and the
        // label stays the chip text.
        mrCursor = sqlDB.rawQuery(
            "select weight, mdate from trecord where weight > 0 AND strftime('%Y-%m-%d', mdate) >= '" + DateFormatter.getDateLine(cal, "-") + "' AND user = " + user.user
                    + " order by mdate asc limit 1",
            null
        )
        if (mrCursor != null && mrCursor.count > 0) {
            mrCursor.moveToFirst()
            val start = DateFormatter.getCalendar(mrCursor.getString(mrCursor.getColumnIndex("mdate")))
            cal = DateFormatter.getCalendar("")
            periodDataDates = DateFormatter.formatDate(context, start) + " - " + DateFormatter.getDateText(context, cal)
            periodDataWeight[3] = mrCursor.getFloat(mrCursor.getColumnIndex("weight"))
        }
        mrCursor?.close()
    }

    /**
     * Gives the percent of the way from startingWeight to user.targetWeight, in whichever
     * direction the goal needs, limited to 0..100. For a loss goal of start 90, target 80 and
     * current 85, the result is 5 * 100 / 10 = 50, and progressText is "-" followed by 5
     * formatted. A target of 1 or less counts as unset and gives 0.
     */
    fun getProgress(): Int {
        if (user.targetWeight <= 1f) return 0
        when {
            startingWeight == user.targetWeight -> {
                return 100
            }
            startingWeight > user.targetWeight -> { //Downing
                if (currentWeight <= user.targetWeight) return 100
                // Not yet past the start: progress is 0, and progressText shows the remaining
                // distance to the target without a sign.
                if (currentWeight >= startingWeight) {
                    progressText =
                        Converter.getFloatValue(currentWeight - user.targetWeight)
                    return 0
                }
                val target = startingWeight - user.targetWeight
                val current = startingWeight - currentWeight
                progressText =
                    "-" + Converter.getFloatValue(startingWeight - currentWeight)
                return (current * 100 / target).toInt()
            }
            else -> { // Gaining
                if (currentWeight >= user.targetWeight) return 100
                if (currentWeight <= startingWeight) {
                    progressText =
                        Converter.getFloatValue(user.targetWeight - currentWeight)
                    return 0
                }
                val target = user.targetWeight - startingWeight
                val current = currentWeight - startingWeight
                progressText =
                    "+" + Converter.getFloatValue(currentWeight - startingWeight)
                return (current * 100 / target).toInt()
            }
        }
    }

    /**
     * The goal's start weight is the first positive weight on or after user.targetWeightStart. An
     * empty start date, or one later than today (not before tomorrow), uses currentWeight instead.
     */
    fun getStartingWeight_2() {
        if (user.targetWeightStart == "") {
            startingWeight = currentWeight
        } else {
            val stg = DateFormatter.getCalendar(user.targetWeightStart)
            val t = DateFormatter.getCalendar("")
            t.add(Calendar.DAY_OF_MONTH, 1)
            if (stg.before(t)) {
                var mrCursor = sqlDB.rawQuery(
                    "select weight from trecord where weight > 0 AND strftime('%Y-%m-%d', mdate) >= '" + DateFormatter.getDateLine(stg, "-") + "' AND user = " + user.user
                            + " order by mdate asc limit 1", null
                )
                // If no weight exists since the start date, startingWeight falls back to
                // currentWeight.
                if (mrCursor.count > 0) {
                    mrCursor.moveToFirst()
                    startingWeight = mrCursor.getFloat(mrCursor.getColumnIndex("weight"))
                } else startingWeight = currentWeight
                mrCursor.close()
            } else startingWeight = currentWeight
        }
    }

    /**
     * Order matters: getStartingWeight_2 falls back to currentWeight, so setWeight must run first,
     * and hasEnoughData needs the waist and hips that setParams loads.
     */
    fun setData() {
        setWeight()
        setParams()
        getStartingWeight_2()
        getPeriodData()
        age = user.getAgeInYears()
        // Every value that getFat reads must be positive, and the age must be over 5.
        hasEnoughData =
            user.height > 0 && age > 5 && currentWeight > 0f && waist > 0 && hips > 0 && user.neck > 0
    }

    /**
     * Waist and hips are read separately, each from the latest record where it is positive, so
     * they may come from different days. Either one is 0 when it was never recorded.
     */
    fun setParams() {
        val mrCursor = sqlDB.rawQuery(
            "select waist from trecord where waist > 0 AND user = " + user.user
                    + " order by mdate desc limit 1", null
        )
        mrCursor.count.let { count ->
            if (count > 0) {
                mrCursor.moveToFirst()
                waist = mrCursor.getInt(mrCursor.getColumnIndex("waist"))
            } else waist = 0
        }
        mrCursor.close()

        val mrCursor2 = sqlDB.rawQuery(
            "select hips from trecord where hips > 0 AND user = " + user.user
                    + " order by mdate desc limit 1", null
        )
        if (mrCursor2 != null && mrCursor2.count > 0) {
            mrCursor2.moveToFirst()
            hips = mrCursor2.getInt(mrCursor2.getColumnIndex("hips"))
        } else hips = 0
        mrCursor2?.close()
    }

    /**
     * Reads the two newest positive weights. The first sets currentWeight and the date and time
     * text in mdate; the second sets delta as newest minus previous, so 81.5 after 82 gives -0.5.
     */
    fun setWeight() {
        currentWeight = 0f
        val mrCursor: Cursor = sqlDB.rawQuery(
            "select weight, mdate from trecord where weight > 0 AND user = " + user.user +
                    " order by mdate desc limit 2",
            null
        )
        if (mrCursor.count > 0) {
            mrCursor.moveToFirst()
            while (!mrCursor.isAfterLast) {
                if (currentWeight == 0f) {
                    currentWeight = mrCursor.getFloat(mrCursor.getColumnIndex("weight"))
                    val md = DateFormatter.getCalendar(mrCursor.getString(mrCursor.getColumnIndex("mdate")))
                    mdate = DateFormatter.formatDate(context, md) + " " + DateFormatter.getTime(context, md)
                } else delta = currentWeight - mrCursor.getFloat(mrCursor.getColumnIndex("weight"))
                mrCursor.moveToNext()
            }
        }
        // Differences smaller than 0.1 either way, such as 80.05 against 80.0, are shown as no
        // change.
        if(abs(delta)<0.1) delta = 0f
        mrCursor.close()
    }
}
