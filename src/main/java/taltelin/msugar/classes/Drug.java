/*
 * Represents one drug row of the tdrugs table and its storage: the context constructor makes a new
 * unsaved drug, the id constructor loads a full row, and save() later writes the fields back. Each
 * database method opens its own PDBHelper from the stored context and closes it before returning.
 * The five-argument constructor fills only the fields that list screens show and stores no
 * context. An id of -1 marks a drug with no row, which decides whether save() inserts or updates
 * and whether delete() does anything.
 */
package taltelin.msugar.classes;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import androidx.core.content.ContextCompat;

import java.util.LinkedHashMap;

import taltelin.msugar.R;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.Converter;

public class Drug{
    /**
     * -1 means no stored row: it is set for new drugs and when the id constructor finds no match.
     */
    public int id = -1;
    public String name = "";
    public String description = "";
    public int color;
    public int freq = 0;
    public int insulintype = 0;
    public float insulinnum = 0;
    public boolean deleted = false;
    public int unit = 0;
    /**
     * Position used by the list queries' "order by morder"; it is written only when save() inserts
     * and is not read back by the id constructor, so a loaded drug keeps 1 here.
     */
    public int morder = 1;
    Context context = null;

    /**
     * Used by list queries: description, freq, insulintype and deleted keep their defaults, and
     * context stays null.
     */
    public Drug(int id, String name, float insulinnum, int color, int unit) {
        this.id = id;
        this.name = name;
        this.insulinnum = insulinnum;
        this.color = color;
        this.unit = unit;
    }

    /**
     * New unsaved drug with id -1 and the accent color preset; the stored context is what save()
     * uses later.
     */
    public Drug(Context context) {
        color = ContextCompat.getColor(context, R.color.colorAccent);
        this.context = context;
    }

    public Drug(Context context, int id) {
        this.context = context;
        this.id = id;
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from tdrugs where _id = " + this.id, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            this.name = c.getString(c.getColumnIndex("name"));
            this.description = c.getString(c.getColumnIndex("description"));
            this.color = c.getInt(c.getColumnIndex("color"));
            this.freq = c.getInt(c.getColumnIndex("freq"));
            this.insulintype = c.getInt(c.getColumnIndex("insulintype"));
            this.unit = c.getInt(c.getColumnIndex("unit"));
            this.insulinnum = c.getFloat(c.getColumnIndex("insulinnum"));
            this.deleted = c.getInt(c.getColumnIndex("deleted")) == 1;
        } else {
            // Callers test id == -1 afterwards to see that the row was not found; the other fields
            // keep their defaults.
            this.id = -1;
        }
        if (c != null) c.close();
        db.close();
        dbHelper.close();
    }

    /**
     * Uses the caller's open database and leaves it open; deleted rows are included, and the
     * LinkedHashMap keeps the morder order of the query.
     */
    public static LinkedHashMap<Integer, Drug> getAllDrugs(SQLiteDatabase db) {
        LinkedHashMap<Integer, Drug> list = new LinkedHashMap<>();
        Cursor c;
        c = db.rawQuery("select * from tdrugs order by morder", null);
        if (c != null && c.getCount() > 0) {
            if (c.moveToFirst())
                while (!c.isAfterLast()) {
                    list.put(c.getInt(c.getColumnIndex("_id")), new Drug(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("name")), c.getFloat(c.getColumnIndex("insulinnum")), c.getInt(c.getColumnIndex("color")), c.getInt(c.getColumnIndex("unit"))));
                    c.moveToNext();
                }
        }
        if (c != null) c.close();
        return list;
    }

    public static String getDrugUnit(Context context, int index) {
        String[] drugArray = context.getResources().getStringArray(R.array.drugUnit);
        // An out-of-range unit falls back to the first entry, e.g. unit 5 with three entries gives
        // drugArray[0].
        return index >= 0 && index < drugArray.length ? drugArray[index] : drugArray[0];
    }

    public static String getInsulinNum(float insulinnum) {
        return Converter.getFloatValue(insulinnum);
    }

    /**
     * Returns one more than the highest stored morder, so a new drug goes to the end, e.g. max 4
     * gives 5.
     */
    private int getMaxOrder() {
        int morder = 1;
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select max(morder) as morder from tdrugs", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            morder += c.getInt(c.getColumnIndex("morder"));
        }
        if (c != null) c.close();
        db.close();
        dbHelper.close();
        return morder;
    }

    // Soft delete: the row stays and is only flagged as deleted
    public void delete() {
        // A drug that was never stored has no row to flag.
        if (id == -1) return;
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        db.execSQL("update tdrugs set deleted = 1 where _id = " + id);
        db.close();
        dbHelper.close();
    }

    public String getFullName(Context context) {
        return String.format("%s x %s %s", name, Converter.getFloatValue(insulinnum), getDrugUnit(context, unit));
    }

    public String getInsulinNum() {
        return Converter.getFloatValue(insulinnum);
    }

    public void save() {
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();
        cv.put("name", name);
        cv.put("description", description);
        cv.put("color", color);
        cv.put("freq", freq);
        cv.put("unit", unit);
        cv.put("deleted", deleted ? 1 : 0);
        cv.put("insulinnum", insulinnum);
        cv.put("insulintype", insulintype);
        // Update leaves the stored morder alone because cv has no morder; only an insert gets one
        // from getMaxOrder().
        if (id != -1) {
            db.update("tdrugs", cv, "_id = " + id, null);
        } else {
            cv.put("morder", getMaxOrder());
            db.insert("tdrugs", null, cv);
        }
        db.close();
        dbHelper.close();
    }
}
