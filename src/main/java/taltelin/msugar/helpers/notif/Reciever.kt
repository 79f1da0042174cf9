package taltelin.msugar.helpers.notif

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Fires for the alarms of NorificationsSetter: request code 1992 + reminder id * 100 + day. */
class Reciever : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (AutoNotify.onReceive(context, intent)) return
        val requestCode = intent.getIntExtra("extra", -1)
        // -1 (no extra) and smaller codes such as AUTO_NOTIF_ID are not reminder alarms.
        if (requestCode < NorificationsSetter.ALRMS_ID_FIRST) return
        // E.g. reminder 3, day 2: 1992 + 300 + 2 = 2294, and (2294 - 1992) / 100 = 3; the day part
        // must stay below 100.
        val reminder = NotificationClass(context, (requestCode - NorificationsSetter.ALRMS_ID_FIRST) / 100)
        // weekday alarms are single shots: set the next ones (this clears shown notifications, so it comes first)
        NorificationsSetter.setAllNotificationsUpdated(context)
        // The request code is the notification id, so each reminder and day has its own
        // notification.
        if (reminder.enabled && reminder.name.isNotEmpty()) NotifHelper.showNotification(context, requestCode, reminder.name)
    }
}
