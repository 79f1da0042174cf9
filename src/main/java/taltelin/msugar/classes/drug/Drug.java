/*
 * Represents one row of the tdrugs table and reads and writes it through PDBHelper. The context
 * constructor prepares a new drug with id -1, and the context-and-id constructor loads an existing
 * row. save then inserts or updates depending on whether id is still -1, and delete only flags the
 * row. The two static loaders take an already open database from the caller and build lightweight
 * Drug objects without a context, while the formatting helpers turn the dose and unit index into
 * display text.
 */
package taltelin.msugar.classes.drug;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.LinkedHashMap;
import java.util.Locale;

import taltelin.msugar.R;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;

public class Drug {
    /**
     * Used for database access in save, delete and getMaxOrder; the list constructors leave it
     * null.
     */
    Context context = null;
    /**
     * unit is an index into the drugUnit string array; deleted is kept as a boolean but stored as
     * 0 or 1.
     */
    public int id, dtPeriod = 0, color, unit, completed=0, insulintype=0;
    public String name = "", description = "", dtFrom = "";
    public float insulinnum;
    public boolean deleted = false;
    public int freq = 0;

    public Drug(int id, String name, float insulinnum, int color, int unit, String dtFrom, int freq){
        this.id = id;
        this.name = name;
        this.insulinnum = insulinnum;
        this.color = color;
        this.unit = unit;
        this.dtFrom = dtFrom;
        this.freq = freq;
    }
    public Drug(int id, String name, float insulinnum, int color, int unit, boolean deleted){
        this.id = id;
        this.name = name;
        this.insulinnum = insulinnum;
        this.color = color;
        this.unit = unit;
        this.deleted = deleted;
    }
    /**
     * id -1 marks a drug that has no row yet, so save will insert it.
     */
    public Drug(Context context){
        this.id = -1;
        this.color = Color.parseColor("#c8e6c9");
        this.context = context;
    }

    public Drug(Context context, int id) {
        this.context = context;
        this.id = id;
        PDBHelper PDBHelper = new PDBHelper(context);
        SQLiteDatabase db = PDBHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from tdrugs where _id = "+ this.id, null);
        if (c!=null&&c.getCount()>0){
            c.moveToFirst();
            this.name = c.getString(c.getColumnIndex("name"));
            this.description = c.getString(c.getColumnIndex("description"));
            this.color = c.getInt(c.getColumnIndex("color"));
            this.dtPeriod = c.getInt(c.getColumnIndex("dtPeriod"));
            this.dtFrom = c.getString(c.getColumnIndex("dtFrom"));
            this.freq = c.getInt(c.getColumnIndex("freq"));
            this.insulintype = c.getInt(c.getColumnIndex("insulintype"));
            this.unit = c.getInt(c.getColumnIndex("unit"));
            this.insulinnum = c.getFloat(c.getColumnIndex("insulinnum"));
            this.deleted = c.getInt(c.getColumnIndex("deleted")) == 1;
        } else {
            this.id = -1;
        }
        if (c!=null) c.close();
        db.close();
        PDBHelper.close();
    }

    public String getFullName(Context context) {
        // For example, name "X", dose 1.5 and unit index 0 give "X x 1.5 " followed by the first
        // unit string. A dose of 0 or less prints as an empty value.
        return String.format("%s x %s %s", name, getDrugValuePrint(insulinnum), getDrugUnit(context, unit));
    }

    public String getValue(Context context) {
        return String.format("%s %s", getDrugValuePrint(insulinnum), getDrugUnit(context, unit));
    }

    public static String getDrugValuePrint(float insulinnum) {
        // Zero or negative doses print as nothing rather than "0".
        if (insulinnum<=0) return "";
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.US);
        // Prints up to three decimals with no trailing zeros and always a dot separator: 2.0 gives
        // "2", 1.5 gives "1.5", 0.3333 gives "0.333".
        DecimalFormat df = new DecimalFormat("#.###", otherSymbols );
        return df.format(insulinnum);
    }

    public static String getDrugUnit(Context context, int unit){
        String[] dru = context.getResources().getStringArray(R.array.drugUnit);
        // An index outside the array falls back to the first unit string.
        if (unit>=0 && unit<dru.length) {
            return dru[unit];
        }
        return dru[0];
    }
    public static boolean getDrugsShowDialog(Context context){
        // Uses the general "mypref" preferences file, not the ads one; the flag reads as true
        // until it is set.
        SharedPreferences mSettings = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        return mSettings.getBoolean("setDrugsShowDialog", true);
    }
    public static void setDrugsShowDialog(Context context, boolean showDialog){
        SharedPreferences mSettings = context.getSharedPreferences("mypref", Context.MODE_PRIVATE);
        mSettings.edit().putBoolean("setDrugsShowDialog", showDialog).apply();
    }
    private int getMaxOrder(){
        PDBHelper PDBHelper = new PDBHelper(context);
        SQLiteDatabase db = PDBHelper.getReadableDatabase();
        // max() over the table returns a single row even when the table is empty, so the count
        // check passes. The next order is that value plus one, e.g. a current maximum of 4 gives
        // 5.
        Cursor c = db.rawQuery("select max(morder) as morder from tdrugs", null);
        int ret = 1;
        if (c!=null&&c.getCount()>0){
            c.moveToFirst();
            ret+=c.getInt(c.getColumnIndex("morder"));
        }
        if (c!=null) c.close();
        db.close();
        PDBHelper.close();
        return ret;
    }

    /**
     * Returns every drug of the active user, including rows flagged as deleted, keyed by _id. The
     * LinkedHashMap keeps iteration in morder order. The caller owns db and must close it.
     */
    public static LinkedHashMap<Integer, Drug> getAllDrugs2(Context context, SQLiteDatabase db){
        LinkedHashMap<Integer, Drug> ret = new LinkedHashMap<>();
        Cursor c = db.rawQuery("select _id, name, insulinnum, color, unit, deleted  from tdrugs where user = "+ User.Companion.getActiveUser(context) + " order by morder", null);
        if (c!=null&&c.getCount()>0&&c.moveToFirst()){
            while (!c.isAfterLast()){
                ret.put(c.getInt(c.getColumnIndex("_id")),
                        new Drug(
                                c.getInt(c.getColumnIndex("_id")),
                                c.getString(c.getColumnIndex("name")),
                                c.getFloat(c.getColumnIndex("insulinnum")),
                                c.getInt(c.getColumnIndex("color")),
                                c.getInt(c.getColumnIndex("unit")),
                                c.getInt(c.getColumnIndex("deleted")) == 1));
                c.moveToNext();
            }
        }
        if (c!=null)
            c.close();
        return ret;
    }
    public static LinkedHashMap<Integer, Drug> getAllDrugsFast(Context context, SQLiteDatabase db){
        LinkedHashMap<Integer, Drug> ret = new LinkedHashMap<>();
        // Same rows as getAllDrugs2 but without ORDER BY, so the map follows whatever order the
        // query returns.
        Cursor c = db.rawQuery("select _id, name, insulinnum, color, unit, deleted  from tdrugs where user = "+ User.Companion.getActiveUser(context), null);
        if (c!=null&&c.getCount()>0&&c.moveToFirst()){
            while (!c.isAfterLast()){
                ret.put(c.getInt(c.getColumnIndex("_id")),
                        new Drug(
                                c.getInt(c.getColumnIndex("_id")),
                                c.getString(c.getColumnIndex("name")),
                                c.getFloat(c.getColumnIndex("insulinnum")),
                                c.getInt(c.getColumnIndex("color")),
                                c.getInt(c.getColumnIndex("unit")),
                                c.getInt(c.getColumnIndex("deleted")) == 1));
                c.moveToNext();
            }
        }
        if (c!=null)
            c.close();
        return ret;
    }

    public void save() {
        PDBHelper PDBHelper = new PDBHelper(context);
        SQLiteDatabase db = PDBHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        // Each save also assigns the row to the currently active user.
        cv.put("user", User.Companion.getActiveUser(context));
        cv.put("name", this.name);
        cv.put("description", this.description);
        cv.put("color", this.color);
        cv.put("freq", this.freq);
        cv.put("dtFrom", this.dtFrom);
        cv.put("dtPeriod", this.dtPeriod);
        cv.put("unit", this.unit);
        cv.put("deleted", deleted ? 1 : 0);
        cv.put("insulinnum", this.insulinnum);
        cv.put("insulintype", this.insulintype);
        if (this.id!=-1){
            db.update("tdrugs", cv, "_id = "+ id, null);
        } else {
            // Only new rows get an order, placed after all existing ones; updates keep their
            // morder.
            cv.put("morder", getMaxOrder());
            db.insert("tdrugs", null, cv);
        }
        db.close();
        PDBHelper.close();
    }

    public void delete() {
        // A drug that was never stored has nothing to flag.
        if (this.id == -1) return;
        PDBHelper PDBHelper = new PDBHelper(context);
        SQLiteDatabase db = PDBHelper.getReadableDatabase();
        // Soft delete: the row stays, so getAllDrugs2 and getAllDrugsFast still return it with
        // deleted true, while DrugList.getAllDrugs skips it.
        db.execSQL("update tdrugs set deleted = 1 where _id = "+this.id);
        db.close();
        PDBHelper.close();
    }
}
