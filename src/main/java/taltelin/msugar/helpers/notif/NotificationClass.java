/*
 * Models one row of the tnotif reminder table. A reminder is created blank or loaded by id, edited
 * through its public fields, and then written back with save, which also reschedules all alarms
 * through NorificationsSetter. delete cancels the reminder's alarm slots and removes the row. The
 * dof list holds seven Monday-first flags, which are stored as a string of digits from 1 to 7 only
 * for the weekly repeat type.
 */
package taltelin.msugar.helpers.notif;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;

import taltelin.msugar.classes.ads.FALogEvent;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.DateFormatter;

public class NotificationClass {
    /**
     * A nid of -1 marks a reminder that is not yet stored; save inserts it and delete ignores it.
     * repeatType 1 is treated as daily and 2 as weekly by NorificationsSetter.
     */
    public int nid = -1, repeatType;
    public String name = "";
    public boolean enabled;
    public Calendar time;
    public ArrayList<Boolean> dof;//day of the week
    /**
     * The digit string read from or written to the dof column, for example "135".
     */
    private String dof0 = "";
    private Context context;

    /**
     * Creates a new unsaved reminder that is enabled, daily, set to the current time, and has all
     * seven days selected.
     */
    NotificationClass(Activity act) {
        enabled = true;
        repeatType = 1;
        context = act;
        time = DateFormatter.getCalendar("");
        dof = fillDaysOfTheWeek(null);
    }

    /**
     * Loads the row with id iNID. If no row matches, the fields keep their defaults while nid
     * still holds iNID.
     */
    public NotificationClass(Context context, int iNID) {
        enabled = true;
        repeatType = 1;
        this.context = context;
        nid = iNID;
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        String sbc = "select * from tnotif where _id = " + nid;
        Cursor chkCur = db.rawQuery(sbc, null);
        if (chkCur != null && chkCur.getCount() > 0) {
            chkCur.moveToFirst();
            name = chkCur.getString(chkCur.getColumnIndex("name"));
            repeatType = chkCur.getInt(chkCur.getColumnIndex("repeatType"));
            enabled = chkCur.getInt(chkCur.getColumnIndex("enabled")) == 1;
            dof0 = chkCur.getString(chkCur.getColumnIndex("dof"));
            // The stored day string is used only for the weekly type; every other type gets all
            // seven days set to true.
            dof = fillDaysOfTheWeek(repeatType == 2 ? dof0 : null);
            time = DateFormatter.getCalendar(chkCur.getString(chkCur.getColumnIndex("mtime")));
        } else {
            enabled = true;
            time = DateFormatter.getCalendar("");
            dof = fillDaysOfTheWeek(null);
        }
        if (chkCur != null) chkCur.close();
        db.close();
        dbHelper.close();
    }


    /**
     * A null or empty string gives seven true values. Otherwise each index is true if its digit
     * appears anywhere in the string, so "135" sets indices 0, 2 and 4.
     */
    static ArrayList<Boolean> fillDaysOfTheWeek(String dofString) {
        ArrayList<Boolean> dates = new ArrayList<>();
        if (dofString == null || dofString.isEmpty()) {
            for (int i = 0; i < 7; i++) dates.add(true);
        } else {
            dates.add(dofString.contains("1"));
            dates.add(dofString.contains("2"));
            dates.add(dofString.contains("3"));
            dates.add(dofString.contains("4"));
            dates.add(dofString.contains("5"));
            dates.add(dofString.contains("6"));
            dates.add(dofString.contains("7"));
        }
        return dates;
    }

    /**
     * Returns reminder ids ordered by time of day, ignoring the date part of mtime; the list is
     * empty when the table has no rows.
     */
    public static ArrayList<Integer> getNotif(Context context) {
        ArrayList<Integer> resulArraylist = new ArrayList<>();
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor chkCur;
        String sbc = "select _id  from tnotif order by time(mtime) asc";
        chkCur = db.rawQuery(sbc, null);
        if (chkCur != null && chkCur.getCount() > 0) {
            chkCur.moveToFirst();
            while (!chkCur.isAfterLast()) {
                resulArraylist.add(chkCur.getInt(chkCur.getColumnIndex("_id")));
                chkCur.moveToNext();
            }
        }
        if (chkCur != null) chkCur.close();
        db.close();
        dbHelper.close();
        return resulArraylist;
    }

    /**
     * True when at least one day is selected; a null or empty list counts as no days selected.
     */
    boolean checkDof(){
        if (dof == null || dof.isEmpty()) return false;
        for (Boolean b: dof)
            if (b) return true;
        return false;
    }

    /**
     * The alarms are cancelled before the row is deleted, and deleteAlarm clears all seven slots
     * whatever the repeat type.
     */
    public void delete() {
        if (nid == -1) return;
        deleteAlarm();
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.delete("tnotif", "_id = " + nid, null);
        db.close();
        dbHelper.close();
    }

    private void deleteAlarm() {
        NorificationsSetter norificationsSetter = new NorificationsSetter(context);
        for (int al = NorificationsSetter.ALRMS_ID_FIRST + nid * 100; al < NorificationsSetter.ALRMS_ID_FIRST + nid * 100 + 7; al++) {
            norificationsSetter.deleteSingleAlarm(al);
        }
    }

    public void save() {
        if (repeatType == 2) {
            // Rebuilds the digit string from dof, so [true, false, true, false, false, false,
            // false] becomes "13"; non-weekly reminders store an empty string.
            dof0 = "";
            int i = 1;
            while (i <= 7){
                if (dof.get(i-1))
                    dof0 = dof0+String.valueOf(i);
                i++;
            }
        } else dof0 = "";
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("repeatType", repeatType);
        cv.put("name", name);
        cv.put("dof", dof0);
        cv.put("enabled", enabled ? 1 : 0);
        cv.put("mtime", DateFormatter.getDateLine(time, "--"));
        // Updating clears all seven of the reminder's alarm slots, while inserting logs an
        // analytics event. In both cases, setAllNotificationsUpdated then rereads every row and
        // recreates the alarms from the saved values.
        if (nid != -1) {
            db.update("tnotif", cv, "_id = " + nid, null);
            deleteAlarm();
        } else {
            db.insert("tnotif", null, cv);
            FALogEvent.logEventAddNotif(context);
        }
        db.close();
        dbHelper.close();
        NorificationsSetter.setAllNotificationsUpdated(context);
    }
}
