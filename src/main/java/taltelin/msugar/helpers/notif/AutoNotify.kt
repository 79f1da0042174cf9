package taltelin.msugar.helpers.notif

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import taltelin.msugar.R

/**
 * The automatic reminder: when no record has been saved for a day, a notification asks for one.
 * setNotify (on every start of the main screen) keeps the alarm set, at the stored time, or one day
 * from now once that time has passed; setNotifyPlusDay (after a record is saved) moves it to one
 * day from now. The alarm goes to Reciever, which passes it to onReceive.
 */
object AutoNotify {
    /** Below NorificationsSetter.ALRMS_ID_FIRST, so it never collides with the reminders' alarms. */
    const val AUTO_NOTIF_ID = 1991
    const val ACTION = "taltelin.msugar.AUTO_NOTIFY"
    private const val KEY_TIME = "autoNotifyTime"

    fun setNotify(context: Context) {
        // 0 when nothing has been stored yet, so the first start falls into setNotifyPlusDay.
        val time = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getLong(KEY_TIME, 0L)
        // A stored time in the past means the alarm has fired or was missed, so a new one is set a
        // day from now.
        if (time <= System.currentTimeMillis()) setNotifyPlusDay(context)
        else setAlarm(context, time)
    }

    fun setNotifyPlusDay(context: Context) {
        // INTERVAL_DAY is 86,400,000 ms: a record saved at 9:00 moves the reminder to 9:00 the
        // next day.
        val time = System.currentTimeMillis() + AlarmManager.INTERVAL_DAY
        // The time is stored before the alarm is set, so setNotify can set the alarm again from it
        // once the system has dropped it, e.g. after a reboot.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putLong(KEY_TIME, time).apply()
        setAlarm(context, time)
    }

    /**
     * Shows the reminder when the intent is the automatic one; returns false for any other intent.
     */
    fun onReceive(context: Context, intent: Intent): Boolean {
        if (intent.action != ACTION) return false
        NotifHelper.showNotification(context, AUTO_NOTIF_ID, context.getString(R.string.not_notify))
        return true
    }

    /** The same PendingIntent each time, so a new time replaces the alarm set before. */
    private fun setAlarm(context: Context, time: Long) {
        val intent = Intent(context, Reciever::class.java)
        intent.action = ACTION
        intent.putExtra("extra", AUTO_NOTIF_ID)
        val pendingIntent = PendingIntent.getBroadcast(context, AUTO_NOTIF_ID, intent, NotifHelper.getPendingIntentFlags())
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager?
        alarmManager?.set(AlarmManager.RTC_WAKEUP, time, pendingIntent)
    }
}
