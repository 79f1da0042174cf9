/*
 * Reads every tag of the active user, in morder order, into an id-keyed map whose iteration keeps
 * that order. It opens and closes its own database connection, unlike the Tag queries that take
 * the caller's.
 */
package taltelin.msugar.classes.tag;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;

import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;

public class TagList {
    /**
     * Built tags carry id, name and color only, with morder -1 and no context; an empty result
     * gives an empty map.
     */
    public static LinkedHashMap<Integer, Tag> getAllTags(Context context) {
        LinkedHashMap<Integer, Tag> result = new LinkedHashMap<>();
        PDBHelper pdbHelper = new PDBHelper(context);
        SQLiteDatabase db = pdbHelper.getReadableDatabase();
        Cursor c = db.rawQuery("select * from ttag where user = " + User.Companion.getActiveUser(context)+ " order by morder", null);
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
        db.close();
        pdbHelper.close();
        return result;
    }
}
