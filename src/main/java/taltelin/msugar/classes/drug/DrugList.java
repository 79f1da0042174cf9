/*
 * Loads the active user's drugs that are not flagged as deleted and returns them keyed by _id, in
 * a map that keeps the query order. It opens and closes its own database.
 */
package taltelin.msugar.classes.drug;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.LinkedHashMap;

import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;

public class DrugList {
    public static LinkedHashMap<Integer, Drug> getAllDrugs(Context context){
        LinkedHashMap<Integer, Drug> ret = new LinkedHashMap<>();
        PDBHelper PDBHelper = new PDBHelper(context);
        SQLiteDatabase db = PDBHelper.getReadableDatabase();
        // A NULL deleted column counts as not deleted. Rows sort by morder and then by name, so
        // drugs with the same order appear alphabetically.
        Cursor c = db.rawQuery("select * from tdrugs where user = "+ User.Companion.getActiveUser(context) + " and (deleted = 0 or deleted is null) order by morder, name", null);
        if (c!=null&&c.getCount()>0){
            c.moveToFirst();
            while (!c.isAfterLast()){
                ret.put(c.getInt(c.getColumnIndex("_id")),
                        new Drug(
                        c.getInt(c.getColumnIndex("_id")),
                        c.getString(c.getColumnIndex("name")),
                        c.getFloat(c.getColumnIndex("insulinnum")),
                        c.getInt(c.getColumnIndex("color")),
                        c.getInt(c.getColumnIndex("unit")),
                        false
                ));
                c.moveToNext();
            }
        }
        if (c!=null) c.close();
        db.close();
        PDBHelper.close();
        return ret;
    }
}
