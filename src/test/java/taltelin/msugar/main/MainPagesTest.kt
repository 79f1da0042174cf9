package taltelin.msugar.main

import android.app.DatePickerDialog
import android.content.ContentValues
import android.content.Context
import android.content.DialogInterface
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
import com.google.android.material.chip.ChipGroup
import android.widget.Spinner
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.MainStatsFragment
import taltelin.msugar.MoneyActivity
import taltelin.msugar.UserDataActivity
import taltelin.msugar.classes.Configurations
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.dialogs.ListSql
import taltelin.msugar.helpers.MainStatsListAdapter
import android.app.Activity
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

    /**
     * Locale.US keeps the digits ASCII under any default locale. Calendar months are 0-based,
     * hence the + 1.
     */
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
        // With needShowGreetingsNew false, MainActivity does not redirect to onboarding, as it
        // does on a first start in OnboardingTest.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
        PDBHelper(context).writableDatabase.insert("tdrugs", null, ContentValues().apply {
            put("user", 1); put("name", "Metformin"); put("deleted", 0); put("unit", 0); put("freq", 0); put("dtFrom", line(day(5, 8))); put("dtPeriod", 0)
        })
        record(1, 0, 8, 5.5f, "1", "1", 10f)
        record(1, 1, 9, 9.0f, "2")
        record(1, 10, 10, 3.5f)
        // The targets are 4.0 to 8.0. Food targets of 0 make the plain targets apply after food as
        // well, and the 30 u plan less today's 10 u leaves 20.
        PDBHelper(context).writableDatabase.execSQL("update tuser set calendarInsulin = 30, levelSugar1 = 4.0, levelSugar2 = 8.0, foodLevelSugar1 = 0, foodLevelSugar2 = 0 where user = 1")
    }

    private fun start(): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Idling after setup lets the fragment transactions and posted adapter work finish.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun layout(v: View) {
        // The exact width and a height of at most 8000 px let the RecyclerView bind all its rows,
        // not just one screen's worth.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.AT_MOST))
        v.layout(0, 0, 1080, v.measuredHeight)
    }

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        // Hidden subtrees are skipped, so text in gone or invisible views never counts as shown.
        if (v.visibility != View.VISIBLE) return out
        if (v is TextView && v.text.isNotBlank()) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun tapDay(cal: MaterialCalendarView, c: Calendar) {
        // CalendarDay months are 1-based here, unlike Calendar's.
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
        val entries = rv.findViewById<RecyclerView>(R.id.fhEntriesRV)
        // Only today's record belongs to the chosen day.
        assertEquals(1, entries.adapter!!.itemCount)
        assertTrue(shown.any { it.contains("5.5") })
        assertTrue(shown.any { it.contains("Metformin") })
        assertTrue(shown.any { it.contains("10") })
        // 30 u planned minus 10 u recorded today leaves 20.
        assertTrue(shown.any { it.contains("Insulin left today") && it.contains("20") })
        tapDay(rv.findViewById(R.id.fhCalCal), day(1, 0))
        layout(rv)
        val shown2 = texts(rv)
        // Either "9.0" or "9" is accepted, so how the value is formatted does not matter.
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
        // The pager can hold more than one list fragment, so the resumed one is taken.
        val list = activity.supportFragmentManager.fragments.filterIsInstance<MainListFragment>().first { it.isResumed }
        val rv = list.requireView().findViewById<RecyclerView>(R.id.dslList)
        layout(rv)
        val out = ArrayList<String>()
        // substringBefore(" ") drops the unit after the value.
        for (i in 0 until rv.childCount) rv.getChildAt(i).findViewById<TextView>(R.id.lsSugar)?.let { out.add(it.text.toString().substringBefore(" ")) }
        return out
    }

    @Test
    fun listFiltersSortsAndClears() {
        seed()
        val activity = start()
        activity.binding.mainViewPager.currentItem = 1
        shadowOf(Looper.getMainLooper()).idle()
        // By default the list is newest first: today, yesterday, then ten days ago.
        assertEquals(listOf("5.5", "9.0", "3.5"), listed(activity))

        // tag filter: tag 1 only
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        val filter = ShadowDialog.getLatestDialog()
        (dialogView(R.id.dftTags) as ChipGroup).let { it.getChildAt(it.childCount - 1).performClick() } // the "add" chip
        // Chip id 1 is tag 1, so only today's record keeps a matching tag.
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
        // dsSortType2 sorts oldest first, so the two remaining records swap.
        dialogView(R.id.dsSortType2).performClick()
        dialogView(R.id.dsOk).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("9.0", "5.5"), listed(activity))
        shadowOf(activity).clickMenuItem(R.id.menu_sort)
        dialogView(R.id.dsDefault).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5", "9.0"), listed(activity))

        // period filter: a custom range, yesterday to yesterday
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        (dialogView(R.id.dftTimeData) as Spinner).setSelection(7); shadowOf(Looper.getMainLooper()).idle()
        val filterSheet = ShadowDialog.getLatestDialog()
        for (id in listOf(R.id.dpDateFrom, R.id.dpDateTo)) {
            filterSheet.findViewById<View>(id).performClick()
            val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
            day(1, 0).let { picker.updateDate(it.get(Calendar.YEAR), it.get(Calendar.MONTH), it.get(Calendar.DAY_OF_MONTH)) }
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); shadowOf(Looper.getMainLooper()).idle()
        }
        filterSheet.findViewById<View>(R.id.dftOk).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("9.0"), listed(activity))

        // the filter dialog's clear restores all
        shadowOf(activity).clickMenuItem(R.id.menu_filter)
        dialogView(R.id.dfClear).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("5.5", "9.0", "3.5"), listed(activity))
    }

    private fun statsTexts(activity: MainActivity): Map<String, String> {
        val stats = activity.supportFragmentManager.fragments.filterIsInstance<MainStatsFragment>().first { it.isResumed }
        val rv = stats.requireView() as RecyclerView
        layout(rv)
        // Keys are resource entry names such as "fssPeriod", so the checks read by name.
        return listOf(R.id.fssPeriod, R.id.fssLow, R.id.fssNormal, R.id.fssHigh, R.id.fssAvg)
            .associate { id -> activity.resources.getResourceEntryName(id) to rv.findViewById<TextView>(id).text.toString().replace("\n", " ") }
    }

    @Test
    fun statisticsFollowThePeriod() {
        seed()
        val activity = start()
        activity.binding.mainViewPager.currentItem = 2
        shadowOf(Looper.getMainLooper()).idle()
        val stats = activity.supportFragmentManager.fragments.filterIsInstance<MainStatsFragment>().first { it.isResumed }
        layout(stats.requireView())
        stats.requireView().findViewById<View>(R.id.fssPeriodSelect).performClick()
        dialogView(R.id.dps7).performClick(); shadowOf(Looper.getMainLooper()).idle()
        var s = statsTexts(activity)
        // 7 days: 5.5 normal, 9.0 high (targets 4.0 to 8.0); average 7.25
        assertEquals("7 days", s["fssPeriod"])
        assertTrue(s["fssLow"]!!.startsWith("0%"))
        assertTrue(s["fssNormal"]!!.startsWith("50%"))
        assertTrue(s["fssHigh"]!!.startsWith("50%"))
        // 7.25 may be rounded either way, so both 7.2 and 7.3 pass.
        assertTrue(s["fssAvg"]!!, s["fssAvg"]!!.matches(Regex("7\\.[23] .*")))

        layout(stats.requireView())
        stats.requireView().findViewById<View>(R.id.fssPeriodSelect).performClick()
        dialogView(R.id.dps30).performClick(); shadowOf(Looper.getMainLooper()).idle()
        s = statsTexts(activity)
        // 30 days adds 3.5 (low): a third each, average 6.0
        assertTrue(s["fssLow"]!!.startsWith("33%"))
        assertTrue(s["fssNormal"]!!.startsWith("33%"))
        assertTrue(s["fssHigh"]!!.startsWith("33%"))
        assertTrue(s["fssAvg"]!!, s["fssAvg"]!!.startsWith("6.0 "))
    }

    @Test
    fun secondUserIsProAndSeesNoneOfTheFirstUsersRecords() {
        seed()
        val activity = start()
        val header = activity.binding.amNavView.getHeaderView(0)
        // without pro, "add a user" opens the paywall
        header.findViewById<View>(R.id.nhmUser).performClick()
        var users = dialogView(R.id.duList) as RecyclerView
        layout(users)
        // User 1 plus one more row; tapping row 1 without pro opens MoneyActivity.
        assertEquals(2, users.adapter!!.itemCount)
        users.getChildAt(1).performClick()
        assertEquals(MoneyActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

        // with pro it opens the user editor for a new user
        Money.setProEnabled(activity, "x")
        header.findViewById<View>(R.id.nhmUser).performClick()
        users = dialogView(R.id.duList) as RecyclerView
        layout(users)
        users.getChildAt(1).performClick()
        val editor = shadowOf(activity).nextStartedActivity
        assertEquals(UserDataActivity::class.java.name, editor.component!!.className)

        // the second user (as the editor saves it) is switched to from the list
        PDBHelper(context).writableDatabase.insert("tuser", null, ContentValues().apply {
            // The user is stored inactive; choosing it from the list is what makes it active.
            put("user", 2); put("isActive", 0); put("name1", "Anna"); put("name2", ""); put("levelSugar1", 4.0f); put("levelSugar2", 8.0f); put("isInsulinTrackable", 1)
        })
        header.findViewById<View>(R.id.nhmUser).performClick()
        users = dialogView(R.id.duList) as RecyclerView
        layout(users)
        assertEquals(3, users.adapter!!.itemCount)
        // Row 1 is now the new user; the row that opened the paywall and the editor has moved
        // after it.
        users.getChildAt(1).performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, User.getActiveUser(context))

        // the list page (the default first page) and the home page show nothing of user 1
        assertEquals(emptyList<String>(), listed(activity))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.fslFiltersOn).visibility)
        activity.binding.mainViewPager.currentItem = 0
        shadowOf(Looper.getMainLooper()).idle()
        val home = activity.supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>().first { it.isResumed }
        val rv = home.requireView().findViewById<RecyclerView>(R.id.fh2RV)
        layout(rv)
        // User 2 has no records or drugs, so both sections are hidden.
        assertEquals(View.GONE, rv.findViewById<View>(R.id.fhEntriesRV).visibility)
        assertEquals(View.GONE, rv.findViewById<View>(R.id.fhDrugsRV).visibility)
    }

    private fun ids(sql: String): List<Float> {
        val c = PDBHelper(context).readableDatabase.rawQuery(sql, null)
        val out = ArrayList<Float>()
        // getColumnIndexOrThrow fails the test if a generated query does not return a sugar
        // column.
        while (c.moveToNext()) out.add(c.getFloat(c.getColumnIndexOrThrow("sugar")))
        c.close()
        return out
    }

    @Test
    fun listSqlAppliesPeriodTagsAndUser() {
        seed()
        record(1, 3, 8, 6.0f, "1 2")
        record(1, 20, 8, 7.0f, "12")          // tag 12 must not match tag 1 or 2
        record(2, 0, 9, 4.4f, "1")            // another user's record
        fun sql(sort: Int = 1, order: Int = 1) = ListSql.getSql(context, sort, order)
        // Newest first by date: 0, 1, 3, 10 and 20 days ago. User 2's 4.4 is left out while user 1
        // is active.
        assertEquals(listOf(5.5f, 9.0f, 6.0f, 3.5f, 7.0f), ids(sql()))
        assertEquals(listOf(7.0f, 3.5f, 6.0f, 9.0f, 5.5f), ids(sql(1, 2)))
        // Sort 2 orders by sugar value, highest first.
        assertEquals(listOf(9.0f, 7.0f, 6.0f, 5.5f, 3.5f), ids(sql(2, 1)))
        // tags: any of (0) or all of (1)
        Configurations.setFilterTags(context, "1 2")
        Configurations.setFilterTagsType(context, 0)
        // "Any of" matches tag 1 (5.5), tag 2 (9.0) and "1 2" (6.0). "12" is matched as a whole
        // tag, so 7.0 is excluded.
        assertEquals(listOf(5.5f, 9.0f, 6.0f), ids(sql()))
        Configurations.setFilterTagsType(context, 1)
        // "All of" needs both tags, so only "1 2" is left.
        assertEquals(listOf(6.0f), ids(sql()))
        Configurations.setFilterTags(context, "")
        // periods: last 7 days (3), last 14 days (4), custom dates (7)
        Configurations.setFilterPeriod(context, 3)
        // Records 0, 1 and 3 days old fall within the last 7 days.
        assertEquals(listOf(5.5f, 9.0f, 6.0f), ids(sql()))
        Configurations.setFilterPeriod(context, 4)
        // The 14-day period adds the record from ten days ago but not the one from twenty.
        assertEquals(listOf(5.5f, 9.0f, 6.0f, 3.5f), ids(sql()))
        Configurations.setFilterPeriod(context, 7)
        // Only the date part is passed. The range runs from ten days ago to yesterday inclusive,
        // so today's 5.5 is out.
        Configurations.setFilterPeriodCal(context, line(day(10, 0)).substring(0, 10), line(day(1, 0)).substring(0, 10))
        assertEquals(listOf(9.0f, 6.0f, 3.5f), ids(sql()))
        // period and tag together
        Configurations.setFilterTags(context, "2")
        // Inside that range, tag 2 matches 9.0 and "1 2".
        assertEquals(listOf(9.0f, 6.0f), ids(sql()))
        // the second user sees only their own record
        PDBHelper(context).writableDatabase.insert("tuser", null, ContentValues().apply { put("user", 2); put("name1", "Anna"); put("name2", "") })
        User.setActiveUser(context, 2)
        Configurations.setFilterTags(context, ""); Configurations.setFilterPeriod(context, 0)
        assertEquals(listOf(4.4f), ids(sql()))
    }

    @Test
    fun distributionBoundsComeFromTheUsersTargets() {
        seed()
        val db = PDBHelper(context).writableDatabase
        db.execSQL("delete from trecord")
        db.execSQL("update tuser set levelSugar1 = 4.0, levelSugar2 = 8.0, foodLevelSugar1 = 5.0, foodLevelSugar2 = 10.0 where user = 1")
        // Values equal to a bound count as normal.
        record(1, 0, 7, 4.0f); record(1, 0, 8, 8.0f)     // on the bounds: normal
        record(1, 0, 9, 3.9f); record(1, 0, 10, 8.1f)    // low, high
        // After-food rows use the food targets 5.0 to 10.0.
        db.insert("trecord", null, ContentValues().apply { put("user", 1); put("mdate", line(day(0, 11))); put("sugar", 9.5f); put("after_food", 1) })  // after food: normal up to 10
        db.insert("trecord", null, ContentValues().apply { put("user", 1); put("mdate", line(day(0, 12))); put("sugar", 4.5f); put("after_food", 1) })  // after food: low below 5
        Configurations.setFilterPeriodStats(context, 0)   // the chosen day (today)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val stats = MainStatsListAdapter(activity, PDBHelper(context).readableDatabase)
        // Low counts 3.9 and 4.5, normal counts 4.0, 8.0 and 9.5, and high counts only 8.1.
        assertEquals(2, stats.low)
        assertEquals(3, stats.normal)
        assertEquals(1, stats.high)
        assertEquals((4.0f + 8.0f + 3.9f + 8.1f + 9.5f + 4.5f) / 6, stats.avg, 0.001f)
        // without food targets the plain targets apply after food as well
        db.execSQL("update tuser set foodLevelSugar1 = 0, foodLevelSugar2 = 0 where user = 1")
        val stats2 = MainStatsListAdapter(activity, PDBHelper(context).readableDatabase)
        assertEquals(1, stats2.low)
        assertEquals(3, stats2.normal)
        assertEquals(2, stats2.high)
    }
}
