package taltelin.msugar.main

import android.content.ContentValues
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.prolificinteractive.materialcalendarview.CalendarDay
import com.prolificinteractive.materialcalendarview.MaterialCalendarView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taltelin.msugar.MainActivity
import taltelin.msugar.MainHomeFragment
import taltelin.msugar.MainListFragment
import android.app.Dialog
import com.google.android.material.chip.ChipGroup
import android.widget.Spinner
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.R
import taltelin.msugar.data.PDBHelper
import java.util.Calendar
import java.util.Locale

/** Records on three days (today, yesterday, two days ago) as the record editor saves them. */
@RunWith(RobolectricTestRunner::class)
class MainPagesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun day(offset: Int, hour: Int): Calendar =
        Calendar.getInstance().apply { add(Calendar.DATE, -offset); set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, 0) }

    private fun line(c: Calendar) = String.format(Locale.US, "%d-%02d-%02d %02d:%02d",
        c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH), c.get(Calendar.HOUR_OF_DAY), c.get(Calendar.MINUTE))

    private fun record(user: Int, offset: Int, hour: Int, sugar: Float, tags: String = "", drugs: String = "", insulin: Float = 0f) {
        PDBHelper(context).writableDatabase.insert("trecord", null, ContentValues().apply {
            put("user", user); put("mdate", line(day(offset, hour))); put("sugar", sugar); put("tags", tags); put("drugs", drugs)
            put("insulin", insulin); put("insulin_short", 0f); put("mood", 0); put("comment", "")
        })
    }

    /** Today 5.5 (tag 1, drug 1, 10 u long insulin), yesterday 9.0 (tag 2), ten days ago 3.5; daily insulin plan 30 u. */
    private fun seed() {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
        PDBHelper(context).writableDatabase.insert("tdrugs", null, ContentValues().apply {
            put("user", 1); put("name", "Metformin"); put("deleted", 0); put("unit", 0); put("freq", 0); put("dtFrom", line(day(5, 8))); put("dtPeriod", 0)
        })
        record(1, 0, 8, 5.5f, "1", "1", 10f)
        record(1, 1, 9, 9.0f, "2")
        record(1, 10, 10, 3.5f)
        PDBHelper(context).writableDatabase.execSQL("update tuser set calendarInsulin = 30 where user = 1")
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun layout(v: View) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
    }

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun tapDay(cal: MaterialCalendarView, c: Calendar) {
        val target = CalendarDay.from(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH))
        fun find(v: View): View? = if (v.tag == target) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        (find(cal) ?: run { cal.getChildAt(0).let { (it as ViewGroup).getChildAt(0).performClick() }; find(cal)!! }).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun homeShowsTheChosenDayAndMovesWithTheCalendar() {
        seed()
        val activity = start()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>().first()
        val rv = home.requireView().findViewById<RecyclerView>(R.id.fh2RV)
        layout(rv)
        val shown = texts(rv)
        println(shown)
        val entries = rv.findViewById<RecyclerView>(R.id.fhEntriesRV)
        assertEquals(1, entries.adapter!!.itemCount)
        assertTrue(shown.any { it.contains("5.5") })
        assertTrue(shown.any { it.contains("Metformin") })
        assertTrue(shown.any { it.contains("10") })
        assertTrue(shown.any { it.contains("Insulin left today") && it.contains("20") })
        tapDay(rv.findViewById(R.id.fhCalCal), day(1, 0))
        layout(rv)
        val shown2 = texts(rv)
        println(shown2)
        assertTrue(shown2.any { it.contains("9.0") || it.contains("9") })
        assertTrue(shown2.none { it.contains("5.5") })
    }

    private fun dialogView(id: Int): View = ShadowDialog.getLatestDialog().findViewById(id)

    private fun clickIn(group: ChipGroup, id: Int) {
        (0 until group.childCount).map { group.getChildAt(it) }.first { it.id == id }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The sugar values the list page shows, top to bottom. */
    private fun listed(activity: MainActivity): List<String> {
        val list = activity.supportFragmentManager.fragments.filterIsInstance<MainListFragment>().first { it.isResumed }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.dslList)
        layout(rv)
        val out = ArrayList<String>()
        for (i in 0 until rv.childCount) rv.getChildAt(i).findViewById<TextView>(R.id.lsSugar)?.let { out.add(it.text.toString().substringBefore(" ")) }
        return out
    }

    @Test
    fun listFiltersSortsAndClears() {
        seed()
        val activity = start()
        activity.binding.mainViewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5", "9.0", "3.5"), listed(activity))

        // tag filter: tag 1 only
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        val filter = ShadowDialog.getLatestDialog()
        (dialogView(R.id.dftTags) as ChipGroup).let { it.getChildAt(it.childCount - 1).performClick() } // the "add" chip
        clickIn(dialogView(R.id.dcsGroup) as ChipGroup, 1)
        dialogView(R.id.dcsOk).performClick(); shadowOf(Looper.getMainLooper()).idle()
        filter.findViewById<View>(R.id.dftOk).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5"), listed(activity))

        // "clear filters" above the list restores it
        activity.findViewById<View>(R.id.fslFiltersTiny).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5", "9.0", "3.5"), listed(activity))

        // period filter: last 7 days
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        (dialogView(R.id.dftTimeData) as Spinner).setSelection(3); shadowOf(Looper.getMainLooper()).idle()
        dialogView(R.id.dftOk).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5", "9.0"), listed(activity))

        // sort ascending reverses it, the sort reset restores it
        shadowOf(activity).clickMenuItem(R.id.menu_sort)
        dialogView(R.id.dsSortType2).performClick()
        dialogView(R.id.dsOk).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("9.0", "5.5"), listed(activity))
        shadowOf(activity).clickMenuItem(R.id.menu_sort)
        dialogView(R.id.dsDefault).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5", "9.0"), listed(activity))

        // the filter dialog's clear restores all
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        dialogView(R.id.dfClear).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5", "9.0", "3.5"), listed(activity))
    }
}
