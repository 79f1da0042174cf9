package taltelin.msugar.helpers.notif

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import taltelin.msugar.R

/**
 * Shared notification helpers for the reminders and the automatic reminder.
 */
class NotifHelper {
    companion object {
        private const val CHANNEL_ID = "msugar_reminders"

        /** PendingIntents must be immutable from API 31 on. */
        fun getPendingIntentFlags(): Int =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            else PendingIntent.FLAG_UPDATE_CURRENT

        /** Shows a reminder; a tap opens MainActivity with the extra "logEventNotifUse". */
        fun showNotification(context: Context, id: Int, text: String) {
            // With notifications turned off, nothing is shown and nothing is retried.
            if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                // Creating a channel that already exists keeps the importance the user chose and
                // only updates its name, so it can be done on every call.
                context.getSystemService(NotificationManager::class.java).createNotificationChannel(
                    NotificationChannel(CHANNEL_ID, context.getString(R.string.notifList1), NotificationManager.IMPORTANCE_DEFAULT))
            // the launcher activity is MainActivity
            val intent = (context.packageManager.getLaunchIntentForPackage(context.packageName) ?: Intent())
                .putExtra("logEventNotifUse", "reminder").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
            val notification = NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.notif_me)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(text)
                .setAutoCancel(true)
                .setContentIntent(PendingIntent.getActivity(context, id, intent, getPendingIntentFlags()))
                .build()
            // A notification with the same id replaces the one already shown.
            context.getSystemService(NotificationManager::class.java).notify(id, notification)
        }
    }
}
