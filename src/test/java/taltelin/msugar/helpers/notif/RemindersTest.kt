/*
 * Drives the reminder screen and the alarm scheduling under Robolectric, judging each step by what
 * the shadow AlarmManager and NotificationManager hold afterwards. RemindersTest seeds the
 * database with PDBHelper.update and opens NotifActivity. It adds reminders through the real
 * editor dialogs and compares the scheduled alarms, keyed by PendingIntent request code, with
 * times that nextAt works out on its own. ReminderRulesTest writes tnotif rows directly, calls
 * NorificationsSetter.setAllNotificationsUpdated and checks the request-code scheme 1992 + id *
 * 100 + day offset. Both classes read alarms through a getter, so every check sees the current
 * schedule.
 */
package taltelin.msugar.helpers.notif

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.TimePickerDialog
import android.content.Context
import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.MainActivity
import taltelin.msugar.NotifActivity
import taltelin.msugar.R
import taltelin.msugar.classes.AdviceManager
import taltelin.msugar.data.PDBHelper
import java.util.Calendar

/**
 * End-to-end test that goes through the UI: adding, switching off, firing and the free limit all
 * happen in one activity, in order.
 */
@RunWith(RobolectricTestRunner::class)
class RemindersTest {
    /**
     * The Robolectric application; database, preferences and system services all come from it, so
     * the steps of the test share that state.
     */
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * A getter rather than a stored value, so each access re-reads the shadow alarm list after the
     * latest click or receiver call.
     */
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /** Request code -> trigger time of every alarm the alarm manager holds for Reciever. */
    private fun alarmMap() = alarms.associate { shadowOf(it.operation).requestCode to it.triggerAtTime }

    /**
     * Runs every task queued on the main looper. Each click below is followed by it, so dialogs
     * shown and work posted by that click are done before the next lookup.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens the editor from the FAB, types the name, picks the time and (for weekly) taps the given days, saves. */
    private fun addReminder(activity: NotifActivity, name: String, hour: Int, minute: Int, days: List<Int>) {
        // ShadowDialog.getLatestDialog on the next line relies on the FAB click having shown the
        // bottom sheet as the newest dialog.
        activity.findViewById<android.view.View>(R.id.aNotifFab).performClick(); idle()
        val sheet = ShadowDialog.getLatestDialog() as BottomSheetDialog
        sheet.findViewById<TextView>(R.id.dnName)!!.text = name
        // The time field opens a TimePickerDialog; once it is shown, it becomes the latest dialog
        // in place of the sheet, whose reference is kept above.
        sheet.findViewById<TextView>(R.id.dnTime)!!.performClick(); idle()
        val picker = ShadowDialog.getLatestDialog() as TimePickerDialog
        picker.updateTime(hour, minute)
        picker.getButton(TimePickerDialog.BUTTON_POSITIVE).performClick(); idle()
        // An empty day list leaves the reminder daily; otherwise dnT2 switches it to weekly and
        // each index 0..6 taps lldof1..lldof7, toggling that day off from the all-days start.
        if (days.isNotEmpty()) {
            sheet.findViewById<TextView>(R.id.dnT2)!!.performClick()
            for (d in days) sheet.findViewById<TextView>(listOf(R.id.lldof1, R.id.lldof2, R.id.lldof3, R.id.lldof4,
                R.id.lldof5, R.id.lldof6, R.id.lldof7)[d])!!.performClick()
        }
        sheet.findViewById<TextView>(R.id.dnSet)!!.performClick(); idle()
        // A closed sheet shows that the save was accepted.
        assertFalse(sheet.isShowing)
    }

    /**
     * Expected trigger times. The cut-off is now plus one minute, so a time less than a minute
     * away counts as passed: at 8:29:30 the cut-off is 8:30:30 and 8:30 rolls to tomorrow. With
     * weekdays, it walks 7 consecutive days from that first time and keeps those whose
     * Calendar.DAY_OF_WEEK is in the set, which gives one time per chosen day.
     */
    private fun nextAt(hour: Int, minute: Int, weekdays: Set<Int>? = null): List<Long> {
        val now = Calendar.getInstance().apply { add(Calendar.MINUTE, 1) }
        val c = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, hour); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        if (c.before(now)) c.add(Calendar.DATE, 1)
        if (weekdays == null) return listOf(c.timeInMillis)
        return (0 until 7).map { (c.clone() as Calendar).apply { add(Calendar.DATE, it) } }
            .filter { it.get(Calendar.DAY_OF_WEEK) in weekdays }.map { it.timeInMillis }
    }

    /**
     * The steps must run in this order, since each check depends on the reminders and alarms left
     * by the steps before it.
     */
    @Test
    fun makeSwitchOffFireAndLimitReminders() {
        // needShowGreetingsNew is cleared before the activity starts, the flag that OnboardingTest
        // expects to be false once onboarding is finished.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
        val activity = Robolectric.buildActivity(NotifActivity::class.java).setup().get()
        assertTrue(alarms.isEmpty()) // the seed reminders are off

        addReminder(activity, "Morning sugar", 8, 30, emptyList())
        // a new weekly reminder starts with every day chosen: tapping the others leaves Monday and Wednesday
        addReminder(activity, "Pills", 20, 15, listOf(1, 3, 4, 5, 6))
        // Only enabled reminders are counted, so the disabled seed rows are left out.
        val ids = NotificationClass.getNotif(context).filter { NotificationClass(context, it).enabled }
        assertEquals(2, ids.size)
        val daily = ids.first { NotificationClass(context, it).name == "Morning sugar" }
        val weekly = ids.first { NotificationClass(context, it).name == "Pills" }
        // The weekly row keeps its chosen days as digits: indices 0 and 2 survive the taps, giving
        // "13".
        assertEquals("13", PDBHelper(context).readableDatabase.rawQuery("select dof from tnotif where _id = ?", arrayOf("$weekly"))
            .use { it.moveToFirst(); it.getString(0) })

        // daily: one repeating alarm at its next 8:30; weekly: one alarm for each chosen day of the coming week
        val weekTimes = nextAt(20, 15, setOf(Calendar.MONDAY, Calendar.WEDNESDAY))
        // One repeating alarm for the daily reminder plus one per chosen weekday (Monday and
        // Wednesday) for the weekly one.
        assertEquals(1 + 2, alarms.size)
        // Request code of a daily reminder is 1992 + id * 100, e.g. id 5 gives 2492.
        assertEquals(nextAt(8, 30)[0], alarmMap()[1992 + daily * 100])
        assertEquals(AlarmManager.INTERVAL_DAY, alarms.first { shadowOf(it.operation).requestCode == 1992 + daily * 100 }.interval)
        // Weekly codes add a day offset below 8, so dividing by 100 isolates the reminder: id 5
        // gives 2492..2498, all 24 after division.
        assertEquals(weekTimes.sorted(), alarmMap().filterKeys { it / 100 == (1992 + weekly * 100) / 100 }.values.sorted())

        // switch the daily one off in the list: its alarm goes
        val list = activity.findViewById<RecyclerView>(R.id.aNotifList)
        // The RecyclerView needs a measure and layout pass before it has view holders; without it
        // findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 3000)
        // The row is found by reminder id rather than by position, since the list order is not
        // fixed by this test.
        val row = (0 until list.adapter!!.itemCount).first { (list.adapter as NotifListAdapter).getId(it) == daily }
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<SwitchCompat>(R.id.lnIsOn).performClick(); idle()
        assertFalse(NotificationClass(context, daily).enabled)
        // After the switch only the weekly alarms are left.
        assertEquals(weekTimes.sorted(), alarmMap().values.sorted())

        // the alarm fires: a notification with the reminder's name; its tap opens MainActivity with logEventNotifUse
        val fired = shadowOf(alarms.minByOrNull { it.triggerAtTime }!!.operation).savedIntent
        Reciever().onReceive(context, fired)
        // Exactly one notification is expected, carrying the reminder name as content text.
        val shown = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications
        assertEquals(1, shown.size)
        assertEquals("Pills", shadowOf(shown[0]).contentText)
        val tap = shadowOf(shown[0].contentIntent).savedIntent
        assertEquals(MainActivity::class.java.name, tap.component!!.className)
        assertTrue(tap.hasExtra("logEventNotifUse"))
        // Firing leaves the weekly reminder with two alarms again.
        assertEquals(2, alarms.size) // the weekday alarms are set again

        // free limit: 3 enabled reminders, then the premium dialog instead of the editor
        addReminder(activity, "Third", 12, 0, emptyList())
        addReminder(activity, "Fourth", 13, 0, emptyList())
        activity.findViewById<android.view.View>(R.id.aNotifFab).performClick(); idle()
        // dpeNotNow exists only in the premium dialog, so finding it shows the editor was not
        // opened.
        assertTrue(ShadowDialog.getLatestDialog().findViewById<android.view.View>(R.id.dpeNotNow) != null)
        // leaving keeps a pending advice new for the advice screen
        AdviceManager.setHasNewAdvice(context, true)
        // Finishing the activity must not clear the advice flag set just before.
        activity.finish()
        assertTrue(AdviceManager.hasNewAdvice(context))
    }
}

/**
 * Checks scheduling rules without the UI, by writing tnotif rows and calling the setter directly.
 */
@RunWith(RobolectricTestRunner::class)
class ReminderRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private val alarms get() = shadowOf(context.getSystemService(AlarmManager::class.java)).scheduledAlarms

    /**
     * Returns the new row id, which feeds the request codes. The time-of-day part of mtime matches
     * the 7:05 that the expected alarms below are built from.
     */
    private fun insert(name: String, repeatType: Int, dof: String, enabled: Int): Int =
        PDBHelper(context).writableDatabase.insert("tnotif", null, android.content.ContentValues().apply {
            put("name", name); put("repeatType", repeatType); put("dof", dof); put("enabled", enabled)
            put("mtime", "2020-01-01 07:05:00") }).toInt()

    /**
     * The weekday parsing is checked first, then the alarms for one weekly, one daily and one
     * disabled row.
     */
    @Test
    fun requestCodesTriggerTimesAndWeekdayString() {
        // weekday string: digits 1..7 are Monday..Sunday in any order; empty means every day
        assertEquals(listOf(true, true, true, true, true, true, true), NotificationClass.fillDaysOfTheWeek(""))
        // The list is indexed Monday first: "75" sets index 6 (Sunday) and index 4 (Friday).
        assertEquals(listOf(false, false, false, false, true, false, true), NotificationClass.fillDaysOfTheWeek("75"))

        PDBHelper.update(context)
        // Clears the seeded rows so only the three inserted below exist.
        PDBHelper(context).writableDatabase.delete("tnotif", null, null)
        val every = insert("every weekday", 2, "1234567", 1)
        val daily = insert("daily", 1, "", 1)
        insert("off", 2, "1234567", 0)
        // Reschedules from the table; the disabled row gets no alarm and is not counted.
        NorificationsSetter.setAllNotificationsUpdated(context)
        assertEquals(2, NorificationsSetter.getNotifCount(context))

        // The next 7:05, using the same one-minute cut-off as nextAt.
        val first = Calendar.getInstance().apply { set(Calendar.HOUR_OF_DAY, 7); set(Calendar.MINUTE, 5); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0) }
        if (first.before(Calendar.getInstance().apply { add(Calendar.MINUTE, 1) })) first.add(Calendar.DATE, 1)
        // weekly: codes 1992 + id*100 + day for the next 7 days, one day apart; daily: one repeating alarm at + 0
        val expected = (0 until 7).associate { 1992 + every * 100 + it to (first.clone() as Calendar).apply { add(Calendar.DATE, it) }.timeInMillis } +
            mapOf(1992 + daily * 100 to first.timeInMillis)
        assertEquals(expected, alarms.associate { shadowOf(it.operation).requestCode to it.triggerAtTime })
        // Sorted by request code, the seven one-shot weekly alarms have interval 0 and the daily
        // alarm has INTERVAL_DAY. When every is below daily (e.g. 1 and 2, codes 2092..2098 then
        // 2192), the daily alarm is last. Otherwise it comes first and is rotated to the end.
        assertEquals(listOf(0L, 0L, 0L, 0L, 0L, 0L, 0L, AlarmManager.INTERVAL_DAY),
            alarms.sortedBy { shadowOf(it.operation).requestCode }.map { it.interval }.let { l -> if (every < daily) l else l.drop(1) + l.take(1) })

        // a deleted reminder leaves no alarm behind
        NotificationClass(context, every).delete()
        // Rescheduling after the delete must drop all seven weekly alarms.
        NorificationsSetter.setAllNotificationsUpdated(context)
        assertEquals(setOf(1992 + daily * 100), alarms.map { shadowOf(it.operation).requestCode }.toSet())
    }
}
