/*
 * Robolectric tests for the charts page of MainActivity. openCharts marks the greetings as seen,
 * prepares the database and builds the activity. It then inserts the test's records and moves the
 * pager to page 3, where MainChartsFragment lives. Each test then chooses a chart type and period,
 * either through the selector sheets (pick) or straight through the fragment's setters (show). It
 * reads back the plotted y values, rounded to two decimals, with ys. Records are dated relative to
 * the day the test runs, so the expectations hold on any day. After each UI action the test idles
 * the main looper so queued work has run before the asserts.
 */
package taltelin.msugar

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.github.mikephil.charting.charts.BarLineChartBase
import com.github.mikephil.charting.charts.Chart
import com.github.mikephil.charting.components.YAxis
import java.io.File
import java.time.LocalDate
import java.time.temporal.ChronoUnit
import androidx.preference.PreferenceManager
import taltelin.msugar.classes.Configurations
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.dialogs.ListSql

@RunWith(RobolectricTestRunner::class)
class ChartsPageTest {
    /**
     * The Robolectric application; the preferences, database helper and Money calls all go through
     * it, so they share one state.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Reading i lands on the record dated 9 - i days ago, so list order is also time order. The
     * sum is 71.5 and the mean is 7.15.
     */
    private val sugars = listOf(5.1f, 6.2f, 7.3f, 8.4f, 9.5f, 4.6f, 5.7f, 6.8f, 7.9f, 10.0f)

    /**
     * Runs every task queued on the main looper, such as dialog shows and chart refreshes.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Builds "year-month-day hour:00" for today minus daysAgo. Calendar.MONTH is zero-based, hence
     * the + 1. Locale.US keeps the digits ASCII whatever the default locale is.
     */
    private fun date(daysAgo: Int, hour: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, -daysAgo)
        return String.format(Locale.US, "%d-%02d-%02d %02d:00", c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH], hour)
    }

    /** Starts the app past the onboarding, adds the records and opens the charts page. */
    private fun openCharts(records: (SQLiteDatabase) -> Unit): Triple<ActivityController<MainActivity>, MainActivity, MainChartsFragment> {
        // The flag is committed synchronously before the activity is built, so the greetings flow
        // is off by the time MainActivity starts.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).commit()
        // Called before any activity or helper opens the database.
        PDBHelper.update(context)
        // setup() runs create, start and resume.
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        val db = PDBHelper(context).writableDatabase
        // The records go in after setup but before the pager moves to the charts page.
        records(db)
        db.close()
        val activity = controller.get()
        activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 3
        idle()
        // first() throws if no MainChartsFragment has been attached yet.
        return Triple(controller, activity, activity.supportFragmentManager.fragments.filterIsInstance<MainChartsFragment>().first())
    }

    /** Ten days, one record a day (day i: 9 - i days ago, at 8 or 20 o'clock), every value filled. */
    private fun tenDays(db: SQLiteDatabase) {
        // For record i, weight is 70 + i, the he column is 1 + i, insulin is 10 + i and
        // insulin_short is 2 + i. Mood is 1 + i % 5 and satur is 95 + i / 2 with integer division,
        // so 95, 95, 96, 96 and so on. The 10 insulin_short values sum to 20 + 45 = 65, and the 10
        // insulin values sum to 100 + 45 = 145.
        for (i in 0..9) db.execSQL(
            "insert into trecord (user, mdate, sugar, weight, he, insulin, insulin_short, pressure1, pressure2, pressure3, mood, gemo, ketone, chest, waist, hips, satur, tags) " +
                "values (1, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(date(9 - i, if (i % 2 == 0) 8 else 20), sugars[i], 70f + i, 1f + i, 10f + i, 2f + i, 120 + i, 80 + i, 60 + i,
                1 + i % 5, 6f + i / 10f, 0.1f + i / 10f, 90 + i, 80 + i, 100 + i, 95f + i / 2, if (i % 2 == 0) "1" else "2"))
    }

    /** Presses a selector and picks the line at position in the sheet it opens. */
    private fun pick(fragment: MainChartsFragment, selector: Int, position: Int) {
        // The click opens a sheet. Idling lets it show so it becomes ShadowDialog's latest dialog.
        fragment.requireView().findViewById<View>(selector).performClick()
        idle()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dssRV)
        // RecyclerView only creates view holders for children it has laid out. Without this
        // measure and layout pass, findViewHolderForAdapterPosition returns null. The 20000 px
        // height bound leaves room for every row.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    /**
     * Rounding to hundredths turns float noise such as 6.1000004 into 6.1, so the values compare
     * exactly with the expected lists. set selects the data set by index.
     */
    private fun ys(chart: Chart<*>, set: Int = 0): List<Float> =
        chart.data.getDataSetByIndex(set).let { s -> (0 until s.entryCount).map { Math.round(s.getEntryForIndex(it).y * 100) / 100f } }

    @Test
    fun chartsShowTheRecordsPerTypeAndPeriodOpenAPointAndExport() {
        val (_, activity, fragment) = openCharts(::tenDays)
        val view = fragment.requireView()
        val line = view.findViewById<BarLineChartBase<*>>(R.id.fsgChart)
        val bars = view.findViewById<BarLineChartBase<*>>(R.id.fsgChart3)
        // r holds the record indices 0..9, from which each expected column value is rebuilt.
        val r = (0..9).toList()
        // sugar, every reading in order
        assertEquals(sugars, ys(line))
        // the free types, each from its own column
        val expected = mapOf(
            1 to listOf(r.map { 70f + it }),
            2 to listOf(r.map { 1f + it }),
            3 to listOf(r.map { 2f + it }, r.map { 10f + it }),
            6 to listOf(r.map { Math.round((6f + it / 10f) * 100) / 100f }),
            7 to listOf(r.map { Math.round((0.1f + it / 10f) * 100) / 100f }),
            8 to listOf(r.map { 90f + it }, r.map { 80f + it }, r.map { 100f + it }),
            9 to listOf(r.map { 95f + it / 2 }))
        // Keys are positions in the first selector's sheet. Type 3 expects two sets, short then
        // long insulin, and type 8 expects three: chest, waist, hips. Types 6 and 7 are rounded
        // the same way ys rounds.
        for ((type, sets) in expected) {
            pick(fragment, R.id.fcSelector1L, type)
            for ((i, set) in sets.withIndex()) assertEquals("type $type set $i", set, ys(line, i))
        }
        // For position 4 only the first set (pressure1, 120 + i) is compared.
        pick(fragment, R.id.fcSelector1L, 4)
        assertEquals(r.map { 120f + it }, ys(line, 0))
        // For position 5 only the number of entries is checked, one per record.
        pick(fragment, R.id.fcSelector1L, 5)
        assertEquals(r.size, line.data.getDataSetByIndex(0).entryCount)

        // sugar per week: fewer points, each the average of its week
        pick(fragment, R.id.fcSelector1L, 0)
        // Position 2 of the second selector is per week. Ten consecutive days touch two or three
        // calendar weeks, and the mean of the weekly means stays within 1.5 of 7.15.
        pick(fragment, R.id.fcSelector2L, 2)
        assertTrue(ys(line).size in 2..3)
        assertEquals(sugars.average(), ys(line).average(), 1.5)
        // Position 0 goes back to one point per reading.
        pick(fragment, R.id.fcSelector2L, 0)
        assertEquals(sugars, ys(line))
        // insulin per week and per month: both doses, each summed
        for (period in 2..3) PDBHelper(context).readableDatabase.rawQuery(ListSql.getChartData(context, "insulin", period,
                date(9, 0).take(10), date(0, 0).take(10), false), null).use { c ->
            var short = 0f; var long = 0f
            while (c.moveToNext()) { short += c.getFloat(c.getColumnIndexOrThrow("insulin_short")); long += c.getFloat(c.getColumnIndexOrThrow("insulin")) }
            assertEquals(listOf(65f, 145f), listOf(short, long))
        }

        // pro types: without pro the premium dialog, with pro the chart
        pick(fragment, R.id.fcSelector1L, 12)
        // Without pro, position 12 opens the dialog holding dpePro, and the line chart keeps the
        // sugar data it already had.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dpePro) != null)
        assertEquals(sugars, ys(line))
        Money.setProEnabled(context, "x")
        // The premium dialog is closed so the next pick reads its sheet as the latest dialog.
        ShadowDialog.getLatestDialog().dismiss()
        pick(fragment, R.id.fcSelector1L, 12)
        // The bar chart has one entry per hour of the day. Even records sit at 8 o'clock (5.1,
        // 7.3, 9.5, 5.7, 7.9, mean 7.1), odd ones at 20 o'clock (mean 7.2), and hours with no
        // reading are 0.
        val hours = ys(bars)
        assertEquals(24, hours.size)
        assertEquals(sugars.filterIndexed { i, _ -> i % 2 == 0 }.average(), hours[8].toDouble(), 0.01)
        assertEquals(sugars.filterIndexed { i, _ -> i % 2 == 1 }.average(), hours[20].toDouble(), 0.01)
        assertEquals(0f, hours[12])

        // a tap on the third sugar point opens that record's sheet, whose edit button opens the editor
        pick(fragment, R.id.fcSelector1L, 0)
        // A fixed 1080 x 600 size gives the chart real bounds so the transformer can map values to
        // pixels. moveViewToX(0f) scrolls to the start so the third point, taken as x = 2, is on
        // screen.
        line.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        line.layout(0, 0, 1080, 600)
        line.moveViewToX(0f)
        val t = line.getTransformer(YAxis.AxisDependency.LEFT)
        // The event sits at the pixel of (2, 7.3). It goes straight to the chart's gesture
        // listener as a double tap, with no gesture detection involved.
        val me = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, t.valueToPixelX(2f), t.valueToPixelY(sugars[2]), 0)
        line.onChartGestureListener.onChartDoubleTapped(me)
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        // The sugar text is the value followed by a space and more text; substringBefore keeps the
        // number.
        assertEquals("7.3", sheet.findViewById<android.widget.TextView>(R.id.dcvSugar).text.toString().substringBefore(" "))

        sheet.findViewById<View>(R.id.dcvEdit).performClick()
        // nextStartedActivity takes the oldest started intent off Robolectric's queue.
        assertEquals(RecordAddActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // export of the SpO2 chart: a JPEG file and a share intent with its URI
        pick(fragment, R.id.fcSelector1L, 9)
        view.findViewById<View>(R.id.fsgChartExport).performClick()
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // The stream extra is a list of URIs. The first one must come from the app's provider
        // authority.
        val uri = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!![0]
        assertEquals("taltelin.msugar.provider", uri.authority)
        // The file is looked up by the URI's last segment under both files directories; first
        // throws if it is in neither.
        val file = context.filesDir.walkTopDown().plus(context.getExternalFilesDir(null)!!.walkTopDown()).first { it.name == uri.lastPathSegment }
        val head = file.readBytes()
        // A JPEG starts with the bytes FF D8. The size check rules out a near-empty file.
        assertTrue(head.size > 100 && head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte())
    }

    /**
     * Bypasses the selector sheets: both setters run before setGraph, which draws the chosen type
     * and level. Level 0 is every record.
     */
    private fun show(fragment: MainChartsFragment, type: Int, level: Int = 0) {
        fragment.setSelectedGraphType(type)
        fragment.setSelectedGraphLevel(level)
        fragment.setGraph()
        idle()
    }

    @Test
    fun sugarAveragesByHourWeekdayAndTag() {
        val (_, _, fragment) = openCharts { db ->
            fun add(user: Int, mdate: String, sugar: Float, tags: String) =
                db.execSQL("insert into trecord (user, mdate, sugar, weight, tags) values (?, ?, ?, 1, ?)", arrayOf<Any>(user, mdate, sugar, tags))
            add(1, date(3, 8), 6f, "1")
            // Only the time holds a colon, so the record ten days ago moves to 8:30 and still
            // falls in hour 8.
            add(1, date(10, 8).replace(":00", ":30"), 8f, "1 2")
            add(1, date(3, 14), 10f, "2")
            add(1, date(3, 20), 0f, "1")   // no reading: left out
            add(2, date(3, 8), 20f, "1")   // another user: left out
        }
        Money.setProEnabled(context, "x")
        val bars = fragment.requireView().findViewById<BarLineChartBase<*>>(R.id.fsgChart3)
        show(fragment, 12)
        val hours = ys(bars)
        // Hour 8 is (6 + 8) / 2 = 7 and hour 14 is 10. The 0 reading is skipped, so hour 20 stays
        // 0. A total of 17 shows user 2's 20 was not counted anywhere.
        assertEquals(7f, hours[8]); assertEquals(10f, hours[14]); assertEquals(0f, hours[20])
        assertEquals(17f, hours.sum())
        // 3 and 10 days ago are the same weekday, Sunday first
        show(fragment, 13)
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting 1 gives the 0-based bar index. All
        // three readings share that weekday: (6 + 8 + 10) / 3 = 8.
        val weekday = Calendar.getInstance().apply { add(Calendar.DATE, -3) }[Calendar.DAY_OF_WEEK] - 1
        assertEquals(List(7) { if (it == weekday) 8f else 0f }, ys(bars))
        // a reading counts for each of its tags
        show(fragment, 14)
        // Tag 1 averages 6 and 8 to 7, and tag 2 averages 8 and 10 to 9. Sorting removes any
        // dependence on the order of the tag bars.
        assertEquals(listOf(7f, 9f), ys(bars).sorted())
    }

    @Test
    fun hba1cEstimateFromSugar() {
        val (_, _, fragment) = openCharts { db ->
            for ((mdate, sugar) in listOf(date(2, 8) to 6f, date(2, 20) to 8f, date(1, 8) to 10f))
                db.execSQL("insert into trecord (user, mdate, sugar) values (1, ?, ?)", arrayOf<Any>(mdate, sugar))
        }
        Money.setProEnabled(context, "x")
        val line = fragment.requireView().findViewById<BarLineChartBase<*>>(R.id.fsgChart)
        // HbA1c % = (sugar + 2.59) / 1.59
        show(fragment, 16)
        // (6 + 2.59) / 1.59 = 5.40, (8 + 2.59) / 1.59 = 6.66 and (10 + 2.59) / 1.59 = 7.92.
        assertEquals(listOf(5.4f, 6.66f, 7.92f), ys(line))
        // per day: the day's average sugar, 7 then 10
        show(fragment, 16, 1)
        // (7 + 2.59) / 1.59 = 6.03 for the day with two readings.
        assertEquals(listOf(6.03f, 7.92f), ys(line))
        // mmol/mol = (HbA1c % - 2.15) * 10.929
        fragment.requireView().findViewById<View>(R.id.fsgHbc2).performClick()
        idle()
        // (6.031 - 2.15) * 10.929 = 42.42 and (7.918 - 2.15) * 10.929 = 63.04.
        assertEquals(listOf(42.42f, 63.04f), ys(line))
    }

    @Test
    fun periodBounds() {
        val (_, _, fragment) = openCharts { db ->
            for ((daysAgo, sugar) in listOf(800 to 5f, 400 to 6f, 5 to 7f, 1 to 8f))
                db.execSQL("insert into trecord (user, mdate, sugar) values (1, ?, ?)", arrayOf<Any>(date(daysAgo, 9), sugar))
        }
        val line = fragment.requireView().findViewById<BarLineChartBase<*>>(R.id.fsgChart)
        // every record: two years back; per week or month: three years back
        show(fragment, 0)
        // The record 800 days ago lies outside the two-year window; the one 400 days ago lies
        // inside it.
        assertEquals(listOf(6f, 7f, 8f), ys(line))
        show(fragment, 0, 3)
        // Per month the window is three years, so 800 and 400 days ago each give their own month
        // point first.
        assertEquals(listOf(5f, 6f), ys(line).take(2))
        // the list filter's own dates
        Configurations.setFilterPeriod(context, 7)
        // The custom range runs from 10 days ago to 2 days ago, so only the reading 5 days ago is
        // left.
        Configurations.setFilterPeriodCal(context, date(10, 0).substring(0, 10), date(2, 0).substring(0, 10))
        show(fragment, 0)
        assertEquals(listOf(7f), ys(line))
        // the last 90 days, from the first of that month
        Configurations.setFilterPeriod(context, 6)
        show(fragment, 0)
        // The record 400 days ago falls outside the 90-day window; those 5 and 1 days ago fall
        // inside it.
        assertEquals(listOf(7f, 8f), ys(line))
        // with middle values each day of the period up to the first of next month has a point,
        // the days without a reading at 0 in the second set
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("chartsShowEmptyValues", true).commit()
        // onStart has already run, so the field is set by hand from the new preference.
        fragment.useMiddleValues = Configurations.showEmptyValues(context)   // as its onStart reads it
        show(fragment, 0)
        val from = LocalDate.now().minusDays(90).withDayOfMonth(1)
        val to = LocalDate.now().plusMonths(1).withDayOfMonth(1)
        assertEquals(listOf(7f, 8f), ys(line))
        // The second set has one point per day from `from` to `to` inclusive, minus the two days
        // that have readings. For example, a 121-day span gives 119 points.
        assertEquals(ChronoUnit.DAYS.between(from, to).toInt() + 1 - 2, ys(line, 1).size)
        assertTrue(ys(line, 1).all { it == 0f })
    }
}
