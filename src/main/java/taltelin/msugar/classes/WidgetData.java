package taltelin.msugar.classes;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Calendar;

import taltelin.msugar.classes.user.User;
import taltelin.msugar.data.PDBHelper;
import taltelin.msugar.helpers.Converter;
import taltelin.msugar.helpers.DateFormatter;

/**
 * One row of the list widget: the record's date and time, its sugar and its weight, in the chosen
 * units.
 */
public class WidgetData {
    /**
     * The widget list shows at most 20 records.
     */
    private static final int ROWS = 20;
    public int id;
    public String date, sugar, weight;

    /** The active user's latest records, newest first. */
    public static ArrayList<WidgetData> getWidgetData(Context context) {
        ArrayList<WidgetData> list = new ArrayList<>();
        PDBHelper dbHelper = new PDBHelper(context);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Converter converter = new Converter(context, db);
        // Only the constant ROWS is concatenated into the query; the user id goes in as a bound
        // argument.
        Cursor c = db.rawQuery("select _id, mdate, sugar, weight from trecord where user = ? order by mdate desc limit " + ROWS,
                new String[]{String.valueOf(User.Companion.getActiveUser(context))});
        while (c.moveToNext()) {
            WidgetData data = new WidgetData();
            data.id = c.getInt(0);
            Calendar calendar = DateFormatter.getCalendar(c.getString(1));
            data.date = DateFormatter.formatDate(context, calendar) + " " + DateFormatter.getTime(context, calendar);
            String sugar = converter.getSugarS(c.getFloat(2));
            // An empty converted value leaves the cell empty instead of showing a bare unit.
            data.sugar = sugar.isEmpty() ? "" : sugar + " " + converter.getSugarUnit();
            String weight = converter.getWeightS(c.getFloat(3));
            data.weight = weight.isEmpty() ? "" : weight + " " + converter.getWeightUnit();
            list.add(data);
        }
        // Everything is closed before returning, so the list holds only plain ids and strings.
        c.close();
        db.close();
        dbHelper.close();
        return list;
    }
}
