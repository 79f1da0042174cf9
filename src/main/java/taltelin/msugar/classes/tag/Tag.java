/*
 * Maps one row of the ttag table (id, name, color, sort order) to an object and reads and writes
 * it through PDBHelper. The context-taking constructors give a tag that can load, save and delete
 * itself. The three-argument constructor builds the light objects that the list queries return.
 * save() decides between insert and update from tag_id == -1, and after an insert it reads the new
 * id back with getTopId. delete() also keeps the stored tag filter in step with the table.
 */
package taltelin.msugar.classes.tag;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

import taltelin.msugar.classes.Configurations;
import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.Utils;

public class Tag {
    public int tag_id;
    public String name;
    public int color;
    /**
     * Sort position among the user's tags; -1 means unset, and save() replaces it with the next
     * free position when inserting.
     */
    public int morder;
    private Context context;

    /**
     * Loads the row whose _id equals tag_id; if no row matches, name stays empty and color and
     * morder stay -1, while tag_id keeps the requested value.
     */
    public Tag(Context context, int tag_id) {
        name = "";
        color = -1;
        morder = -1;
        this.context = context;
        this.tag_id = tag_id;

        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase db = pdbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from ttag where _id = " + tag_id, null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            name = c.getString(c.getColumnIndex("name"));
            color = c.getInt(c.getColumnIndex("color"));
            morder = c.getInt(c.getColumnIndex("morder"));
        }
        if (c != null) c.close();
        db.close();
        pdbHelper.close();
    }

    /**
     * Builds an unsaved tag: tag_id -1 is what save() reads as "insert", and color ends up as the
     * parsed #ffecb3 value instead of -1.
     */
    public Tag(Context context) {
        tag_id = -1;
        name = "";
        color = -1;
        morder = -1;
        this.context = context;
        color = Color.parseColor("#ffecb3");
    }

    /**
     * No context is set here, so tags built this way can be read, but save() and delete() need one
     * of the context-taking constructors.
     */
    public Tag(int id, String name, int color) {
        this.tag_id = id;
        this.name = name;
        this.color = color;
        morder = -1;
    }

    /**
     * Uses the caller's open database and leaves it open; it keeps only the active user's rows
     * ordered by morder, and the LinkedHashMap keeps that order when iterated.
     */
    public static HashMap<Integer, Tag> getAllTags2(Context context, SQLiteDatabase db) {
        LinkedHashMap<Integer, Tag> result = new LinkedHashMap<>();
        Cursor c = db.rawQuery("select _id, name, color from ttag where user = " + User.Companion.getActiveUser(context) + " order by morder", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                result.put(c.getInt(c.getColumnIndex("_id")),
                        new Tag(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("name")), c.getInt(c.getColumnIndex("color")))
                );
                c.moveToNext();
            }
        }
        if (c != null) c.close();
        return result;
    }

    /**
     * Same as getAllTags2 but with no ORDER BY, so iteration follows whatever order SQLite returns
     * the rows in.
     */
    public static HashMap<Integer, Tag> getAllTagsFast(Context context, SQLiteDatabase db) {
        LinkedHashMap<Integer, Tag> result = new LinkedHashMap<>();
        Cursor c = db.rawQuery("select _id, name, color from ttag where user = " + User.Companion.getActiveUser(context), null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            while (!c.isAfterLast()) {
                result.put(c.getInt(c.getColumnIndex("_id")),
                        new Tag(c.getInt(c.getColumnIndex("_id")), c.getString(c.getColumnIndex("name")), c.getInt(c.getColumnIndex("color")))
                );
                c.moveToNext();
            }
        }
        if (c != null) c.close();
        return result;
    }

    /**
     * Takes the highest morder over every user's rows and adds one, e.g. a highest morder of 4
     * gives 5.
     */
    private int getMaxOrder() {
        int result = 1;
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase db = pdbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select max(morder) as morder from ttag", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            result = result + c.getInt(c.getColumnIndex("morder"));
        }
        if (c != null) c.close();
        db.close();
        pdbHelper.close();
        return result;
    }

    /**
     * Returns the largest _id in the whole table, not only the active user's, or -1 if the cursor
     * yields no row.
     */
    private static int getTopId(Context context) {
        int result = -1;
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase db = pdbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select max(_id) as _id from ttag", null);
        if (c != null && c.getCount() > 0) {
            c.moveToFirst();
            result = c.getInt(c.getColumnIndex("_id"));
        }
        if (c != null) c.close();
        db.close();
        pdbHelper.close();
        return result;
    }

    /**
     * After removing the row, the id is also dropped from the stored filter-tag string, which is
     * rewritten space-separated, so the filter does not keep a deleted id.
     */
    public void delete() {
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase db = pdbHelper.getReadableDatabase();
        db.delete("ttag", "_id = " + tag_id, null);
        db.close();
        pdbHelper.close();

        ArrayList<Integer> selectedTags = Utils.getListFromString(Configurations.getFilterTags(context));
        if (selectedTags.contains(tag_id)) {
            // Integer.valueOf selects remove(Object); remove(int) would treat tag_id as a list
            // index.
            selectedTags.remove(Integer.valueOf(tag_id));
            Configurations.setFilterTags(context, Utils.getStringFromList(selectedTags, " "));
        }

    }

    /**
     * tag_id -1 inserts and any other value updates that row; the active user is written on every
     * save, so an update also assigns the row to whoever is active.
     */
    public void save() {
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase db = pdbHelper.getReadableDatabase();
        ContentValues cv = new ContentValues();

        cv.put("user", User.Companion.getActiveUser(context));
        cv.put("name", name);
        cv.put("color", color);
        cv.put("morder", morder);
        if (tag_id!=-1) {db.update("ttag", cv, "_id = " + tag_id, null);}
        else {
            // On insert the morder put above is overwritten, so the new tag sorts after all
            // existing ones.
            cv.put("morder", getMaxOrder());
            db.insert("ttag", null, cv);
        }
        db.close();
        pdbHelper.close();
        // Only a newly inserted tag takes the table's highest id; an updated tag keeps its own.
        if (tag_id == -1) tag_id = getTopId(context);
    }
}
