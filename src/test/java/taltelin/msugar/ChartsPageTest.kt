package taltelin.msugar

import android.content.Context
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
import java.util.Calendar
import java.util.Locale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper

@RunWith(RobolectricTestRunner::class)
class ChartsPageTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val sugars = listOf(5.1f, 6.2f, 7.3f, 8.4f, 9.5f, 4.6f, 5.7f, 6.8f, 7.9f, 10.0f)

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun date(daysAgo: Int, hour: Int): String {
        val c = Calendar.getInstance()
        c.add(Calendar.DATE, -daysAgo)
        return String.format(Locale.US, "%d-%02d-%02d %02d:00", c[Calendar.YEAR], c[Calendar.MONTH] + 1, c[Calendar.DAY_OF_MONTH], hour)
    }

    /** Ten days, one record a day (day i: 9 - i days ago, at 8 or 20 o'clock), every value filled. */
    private fun openCharts(): Pair<MainActivity, MainChartsFragment> {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).commit()
        PDBHelper.update(context)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val db = PDBHelper(context).writableDatabase
        for (i in 0..9) db.execSQL(
            "insert into trecord (user, mdate, sugar, weight, he, insulin, insulin_short, pressure1, pressure2, pressure3, mood, gemo, ketone, chest, waist, hips, satur, tags) " +
                "values (1, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)",
            arrayOf<Any>(date(9 - i, if (i % 2 == 0) 8 else 20), sugars[i], 70f + i, 1f + i, 10f + i, 2f + i, 120 + i, 80 + i, 60 + i,
                1 + i % 5, 6f + i / 10f, 0.1f + i / 10f, 90 + i, 80 + i, 100 + i, 95f + i / 2, if (i % 2 == 0) "1" else "2"))
        db.close()
        activity.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 3
        idle()
        return activity to activity.supportFragmentManager.fragments.filterIsInstance<MainChartsFragment>().first()
    }

    /** Presses a selector and picks the line at position in the sheet it opens. */
    private fun pick(fragment: MainChartsFragment, selector: Int, position: Int) {
        fragment.requireView().findViewById<View>(selector).performClick()
        idle()
        val rv = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.dssRV)
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        rv.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    private fun ys(chart: Chart<*>, set: Int = 0): List<Float> =
        chart.data.getDataSetByIndex(set).let { s -> (0 until s.entryCount).map { Math.round(s.getEntryForIndex(it).y * 100) / 100f } }

    @Test
    fun chartsShowTheRecordsPerTypeAndPeriodOpenAPointAndExport() {
        val (activity, fragment) = openCharts()
        val view = fragment.requireView()
        val line = view.findViewById<BarLineChartBase<*>>(R.id.fsgChart)
        val bars = view.findViewById<BarLineChartBase<*>>(R.id.fsgChart3)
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
        for ((type, sets) in expected) {
            pick(fragment, R.id.fcSelector1L, type)
            for ((i, set) in sets.withIndex()) assertEquals("type $type set $i", set, ys(line, i))
        }
        pick(fragment, R.id.fcSelector1L, 4)
        assertEquals(r.map { 120f + it }, ys(line, 0))
        pick(fragment, R.id.fcSelector1L, 5)
        assertEquals(r.size, line.data.getDataSetByIndex(0).entryCount)

        // sugar per week: fewer points, each the average of its week
        pick(fragment, R.id.fcSelector1L, 0)
        pick(fragment, R.id.fcSelector2L, 2)
        assertTrue(ys(line).size in 2..3)
        assertEquals(sugars.average(), ys(line).average(), 1.5)
        pick(fragment, R.id.fcSelector2L, 0)
        assertEquals(sugars, ys(line))

        // pro types: without pro the premium dialog, with pro the chart
        pick(fragment, R.id.fcSelector1L, 12)
        assertTrue(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dpePro) != null)
        assertEquals(sugars, ys(line))
        Money.setProEnabled(context, "x")
        ShadowDialog.getLatestDialog().dismiss()
        pick(fragment, R.id.fcSelector1L, 12)
        val hours = ys(bars)
        assertEquals(24, hours.size)
        assertEquals(sugars.filterIndexed { i, _ -> i % 2 == 0 }.average(), hours[8].toDouble(), 0.01)
        assertEquals(sugars.filterIndexed { i, _ -> i % 2 == 1 }.average(), hours[20].toDouble(), 0.01)
        assertEquals(0f, hours[12])

        // a tap on the third sugar point opens that record's sheet, whose edit button opens the editor
        pick(fragment, R.id.fcSelector1L, 0)
        line.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY))
        line.layout(0, 0, 1080, 600)
        line.moveViewToX(0f)
        val t = line.getTransformer(YAxis.AxisDependency.LEFT)
        val me = MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, t.valueToPixelX(2f), t.valueToPixelY(sugars[2]), 0)
        line.onChartGestureListener.onChartDoubleTapped(me)
        idle()
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet.isShowing)
        assertEquals("7.3", sheet.findViewById<android.widget.TextView>(R.id.dcvSugar).text.toString().substringBefore(" "))

        // export: a JPEG file and a share intent with its URI
        sheet.dismiss()
        view.findViewById<View>(R.id.fsgChartExport).performClick()
        idle()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM)!![0]
        assertEquals("taltelin.msugar.provider", uri.authority)
        val file = File(context.filesDir.parentFile, "x").let { _ ->
            context.filesDir.walkTopDown().plus(context.getExternalFilesDir(null)!!.walkTopDown()).first { it.name == uri.lastPathSegment }
        }
        val head = file.readBytes()
        assertTrue(head.size > 100 && head[0] == 0xFF.toByte() && head[1] == 0xD8.toByte())
    }
}
