/*
 * Schedules alarms for the reminders stored in the tnotif table and keeps the reminder count and
 * dialog flag in the "mypref" preferences. setAllNotificationsUpdated first cancels the app's
 * notifications, then reads every reminder row and re-registers its alarms. It then stores how
 * many rows are enabled. Each alarm is a broadcast PendingIntent to Reciever whose request code,
 * action and extra all equal the alarm code, so deleteSingleAlarm can rebuild the identical intent
 * to cancel it.
 */
package taltelin.msugar.helpers.notif;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;

import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.DateFormatter;

public class NorificationsSetter {
    /**
     * Base for alarm codes: reminder _id 3 uses 1992+300=2292 for a daily alarm and 2292 to 2298
     * for weekly slots, so each reminder owns a block of 100 codes and uses at most seven of them.
     */
    static Integer ALRMS_ID_FIRST = 1992;
    private Context cont;

    NorificationsSetter(Context cont) {
        this.cont = cont;
    }

    /**
     * Cancels every notification the app has posted, then cancels the alarm matching a service
     * PendingIntent for Reciever with request code 0. Any exception is swallowed so that
     * rescheduling can continue.
     */
    private static void deleteAllNotifications(Context context) {
        try {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (nm != null) nm.cancelAll();
            AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
            Intent alarmIntent = new Intent(context, Reciever.class);
            PendingIntent pendingIntent = PendingIntent.getService(context, 0, alarmIntent, NotifHelper.Companion.getPendingIntentFlags());
            if (alarmMgr != null) alarmMgr.cancel(pendingIntent);
        } catch (Exception ignored) {

        }
    }

    /**
     * Returns 0 when no count has been stored yet.
     */
    public static int getNotifCount(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        return sp.getInt("setNotifCount", 0);
    }

    /**
     * Returns true when the flag has never been stored.
     */
    public static boolean getNotifShowDialog(Context context) {
        SharedPreferences sp = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        return sp.getBoolean("setNotifShowDialog", true);
    }

    /**
     * Disabled rows are still passed on to setNotificationUpdated so their old alarms are
     * cancelled; nc counts only the enabled rows, and that count is what gets stored.
     */
    public static void setAllNotificationsUpdated(Context context) {
        deleteAllNotifications(context);
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor chkCur;
        String sbc = "select * from tnotif";
        chkCur = db.rawQuery(sbc, null);
        int nc = 0;
        if (chkCur != null && chkCur.getCount() > 0) {
            chkCur.moveToFirst();
            while (!chkCur.isAfterLast()) {
                boolean enabled = chkCur.getInt(chkCur.getColumnIndex("enabled")) == 1;
                int mNid = chkCur.getInt(chkCur.getColumnIndex("_id"));
                Calendar timeN = DateFormatter.getCalendar(chkCur.getString(chkCur.getColumnIndex("mtime")));
                int repeatTypeN = chkCur.getInt(chkCur.getColumnIndex("repeatType"));
                String dofN = chkCur.getString(chkCur.getColumnIndex("dof"));
                setNotificationUpdated(context, mNid, timeN, repeatTypeN, enabled, dofN);
                if (enabled) nc++;
                chkCur.moveToNext();
            }
        }
        if (chkCur != null) chkCur.close();
        setNotifCount(context, nc);
        db.close();
        dbHelper.close();
    }

    /**
     * Moves timeN to its next occurrence, then schedules one alarm for the daily type (1) or up to
     * seven one-time alarms for the weekly type (2); any other repeat type schedules nothing.
     */
    private static void setNotificationUpdated(Context context, int mNid, Calendar timeN, int repeatTypeN, boolean enabled, String dofN) {
        ArrayList<Boolean> weekDays = NotificationClass.fillDaysOfTheWeek(dofN);
        NorificationsSetter norificationsSetter = new NorificationsSetter(context);
        // next occurrence of the stored time, at least one minute from now
        Calendar min = DateFormatter.getCalendar("");
        min.add(Calendar.MINUTE, 1);
        // Keeps the stored hour and minute but uses the date of min. For example, if it is now
        // 10:00, min is 10:01; a stored 09:30, or even 10:00, is before min and moves to tomorrow.
        timeN.set(min.get(Calendar.YEAR), min.get(Calendar.MONTH), min.get(Calendar.DAY_OF_MONTH));
        if (timeN.before(min)) timeN.add(Calendar.DATE, 1);
        if (repeatTypeN == 1) {
            norificationsSetter.deleteSingleAlarm(ALRMS_ID_FIRST + mNid * 100); //delete only first alarm
            if (enabled)
                norificationsSetter.setDailyAlarm(ALRMS_ID_FIRST + mNid * 100, timeN.getTimeInMillis());
        } else if (repeatTypeN == 2) {
            // Each of the seven slots matches a day offset from the first occurrence, not a fixed
            // weekday. If timeN falls on a Wednesday, the first slot is Wednesday and the second
            // is Thursday. Only slots whose weekday is selected are cleared and rescheduled.
            for (int al = ALRMS_ID_FIRST + mNid * 100; al < ALRMS_ID_FIRST + mNid * 100 + 7; al++) {
                if (weekDays.get(norificationsSetter.getDayOfWeek(timeN))) {
                    norificationsSetter.deleteSingleAlarm(al);
                    if (enabled) norificationsSetter.setAlarm(al, timeN.getTimeInMillis());
                }
                timeN.add(Calendar.DATE, 1);
            }
        }
    }

    public static void setNotifCount(Context context, int cnt) {
        SharedPreferences.Editor ed = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        // apply writes the value asynchronously, but later reads in this process already see it.
        ed.putInt("setNotifCount", cnt).apply();
    }

    public static void setNotifShowDialog(Context context, boolean show) {
        SharedPreferences.Editor ed = context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit();
        ed.putBoolean("setNotifShowDialog", show).apply();
    }

    /**
     * Registers a one-time RTC_WAKEUP alarm; using nid as both the request code and the action
     * keeps each reminder slot's PendingIntent separate from the others.
     */
    private void setAlarm(int nid, long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        AlarmManager alarmManager = (AlarmManager) cont.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(cont, Reciever.class);
        intent.setAction(String.valueOf(nid));
        intent.putExtra("extra", nid);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(cont, nid, intent, NotifHelper.Companion.getPendingIntentFlags());
        if (alarmManager != null) alarmManager.set(AlarmManager.RTC_WAKEUP, timeInMillis, pendingIntent);
    }

    /**
     * Maps Calendar.DAY_OF_WEEK to a Monday-first index from 0 to 6, matching fillDaysOfTheWeek,
     * where the digit "1" fills index 0; an unexpected value gives -1.
     */
    private int getDayOfWeek(Calendar calendar) {
        int day = -1;
        int c = calendar.get(Calendar.DAY_OF_WEEK);
        switch (c) {
            case Calendar.MONDAY:
                day = 0;
                break;
            case Calendar.TUESDAY:
                day = 1;
                break;
            case Calendar.WEDNESDAY:
                day = 2;
                break;
            case Calendar.THURSDAY:
                day = 3;
                break;
            case Calendar.FRIDAY:
                day = 4;
                break;
            case Calendar.SATURDAY:
                day = 5;
                break;
            case Calendar.SUNDAY:
                day = 6;
                break;
        }
        return day;
    }

    /**
     * Repeats once a day from the given time; because the alarm is inexact, the system may shift
     * when it is delivered.
     */
    private void setDailyAlarm(int nid, long timeInMillis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timeInMillis);
        AlarmManager alarmManager = (AlarmManager) cont.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(cont, Reciever.class);
        intent.setAction(String.valueOf(nid));
        intent.putExtra("extra", nid);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(cont, nid, intent, NotifHelper.Companion.getPendingIntentFlags());
        if (alarmManager != null)
            alarmManager.setInexactRepeating(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
    }

    /**
     * Rebuilds the same component, action and request code used by setAlarm and setDailyAlarm so
     * that cancel matches that PendingIntent. It also removes any shown notification whose id
     * equals alarmID.
     */
    public void deleteSingleAlarm(int alarmID) {
        Intent intent = new Intent(cont, Reciever.class);
        intent.setAction(String.valueOf(alarmID));
        intent.putExtra("extra", alarmID);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(cont, alarmID, intent, NotifHelper.Companion.getPendingIntentFlags());
        AlarmManager alarmManager = (AlarmManager) cont.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) alarmManager.cancel(pendingIntent);
        NotificationManager nm = (NotificationManager) cont.getSystemService(Context.NOTIFICATION_SERVICE);
        if (nm != null) nm.cancel(alarmID);
    }
}
