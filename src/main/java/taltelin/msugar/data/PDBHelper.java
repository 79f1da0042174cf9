/*
 * Creates and migrates the app's SQLite database "msugar": its tables and seed rows on first open,
 * then one-time steps that add tables and columns to databases made with an older schema. update
 * is the entry point. It forces the database to be created once, then runs a fixed sequence of
 * migration methods. Apart from a forced date-table rebuild, each of these skips itself when its
 * own key in the "mypref" preferences is already true, and sets that key after it runs. Most
 * migrations open a short-lived helper, issue CREATE TABLE IF NOT EXISTS or ALTER TABLE ADD COLUMN
 * inside try blocks that discard the error, then close the database and the helper.
 * updateDBAfterExport replays the same schema steps without reading or writing those keys, and
 * getInstance hands out one shared helper.
 */
package taltelin.msugar.data;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Color;

import androidx.preference.PreferenceManager;

import java.util.Calendar;

import taltelin.msugar.R;
import taltelin.msugar.classes.food.MPorcion;
import taltelin.msugar.helpers.DateFormatter;
import taltelin.msugar.helpers.Utils;

/**
 * Because this extends SQLiteOpenHelper, onCreate and onUpgrade run only when the framework opens
 * the file through getReadableDatabase or getWritableDatabase, not from the constructor.
 */
public class PDBHelper extends SQLiteOpenHelper {
    /**
     * Kept so onCreate can read the localized string resources it writes into the seed rows.
     */
    private Context cont;
    /**
     * Lazily created by getInstance; the static migration methods build their own local helpers
     * and never use this one.
     */
    private static PDBHelper db = null;

    public PDBHelper(Context ct){
        // Version 1 is compared with the version stored in the file, so raising this number makes
        // the framework call onUpgrade, which wipes the tables.
        super(ct, "msugar", null, 1);
        cont = ct;
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {

        // Tags belong to a user and are ordered by morder; the seed rows below fill these columns.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS ttag (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, name TEXT, morder INTEGER, color INTEGER); ");
        // The tuser definition is repeated in updateUsers, and a shorter variant appears in
        // updateDBAfterExport, so a new column must also be added as an ALTER in a migration for
        // existing installs.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tuser (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, isActive INTEGER, name1 TEXT, name2 TEXT, kcal REAL, height INTEGER, neck INTEGER, sex INTEGER, bd TEXT, isInsulinTrackable INTEGER, levelSugar1 REAL, levelSugar2 REAL, levelSugarTarget REAL, foodLevelSugar1 REAL, foodLevelSugar2 REAL, foodLevelSugarTarget REAL, calendarInsulin REAL, gemo1 REAL, gemo2 REAL, rate1 REAL, rate2 REAL, rate3 REAL, rate4 REAL, coeffCompensational REAL, targetWeight REAL, targetWeightStart TEXT, insulinType INTEGER); ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tnotif (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, mtime DATETIME, dof TEXT, enabled INTEGER, repeatType INTEGER); ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tdrugs (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, name TEXT, dtFrom TEXT, dtPeriod INTEGER, description TEXT, insulintype INTEGER, unit INTEGER, deleted INTEGER, freq INTEGER, morder INTEGER, insulinnum REAL, color INTEGER); ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS trecord (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, mdate DATETIME, sugar REAL, gemo REAL, chest INTEGER, waist INTEGER, hips INTEGER, after_food INTEGER, spname TEXT, sptime INTEGER, sptype INTEGER, spdec INTEGER, spkkal INTEGER, spcomment TEXT, foodId INTEGER, comment TEXT, tags TEXT, ketone REAL, satur REAL, insulin_short REAL, weight REAL, he REAL, insulin REAL, mood INTEGER, pressure1 INTEGER, pressure2 INTEGER, pressure3 INTEGER, drugs TEXT); ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tdoctors (_id INTEGER PRIMARY KEY AUTOINCREMENT, docId INTEGER, user INTEGER, anlsid INTEGER, name TEXT, comment TEXT, mdate DATETIME); ");

        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tprod (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user INTEGER, porc INTEGER, pSize REAL, deleted INTEGER, kcal REAL, bel REAL, fat REAL, carb REAL, isFav INTEGER); ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tporc (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user INTEGER, deleted INTEGER, isEditable INTEGER, pSize REAL); ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tfood (_id INTEGER PRIMARY KEY AUTOINCREMENT, mdate DATETIME, user INTEGER, foodType INTEGER, kcal REAL, measId INTEGER); ");
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tfoodp (_id INTEGER PRIMARY KEY AUTOINCREMENT, foodId INTEGER, user INTEGER, prodId INTEGER, potionId INTEGER, portionSize REAL); ");


        // The analysis table has a fixed set of value columns, m1 through m43. The same statement
        // appears in updateAnls and updateDBAfterExport, and all three copies must stay identical.
        sqLiteDatabase.execSQL("CREATE TABLE IF NOT EXISTS tanls (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, groupid INTEGER, mdate DATETIME, m1 REAL, m2 REAL, m3 REAL, m4 REAL, m5 REAL, m6 REAL, m7 REAL, m8 REAL, m9 REAL, m10 REAL, m11 REAL, m12 REAL, m13 REAL, m14 REAL, m15 REAL, m16 REAL, m17 REAL, m18 REAL, m19 REAL, m20 REAL, m21 REAL, m22 REAL, m23 REAL, m24 REAL, m25 REAL, m26 REAL, m27 REAL, m28 REAL, m29 REAL, m30 REAL, m31 REAL, m32 REAL, m33 REAL, m34 REAL, m35 REAL, m36 REAL, m37 REAL, m38 REAL, m39 REAL, m40 REAL, m41 REAL, m42 REAL, m43 REAL); ");

        // Seed tags are assigned to user 1 before any tuser row exists; checkUsersInsert creates
        // that user later. The name is spliced into the SQL text between single quotes, and the
        // colour is stored as the signed int that Color.parseColor returns, with full alpha.
        sqLiteDatabase.execSQL("insert into ttag(user, name, color, morder) values(1, '" + cont.getString(R.string.tag01) + "', " + Color.parseColor("#c8e6c9") + ",1);");
        sqLiteDatabase.execSQL("insert into ttag(user, name, color, morder) values(1, '" + cont.getString(R.string.tag02) + "', " + Color.parseColor("#b3e5fc") + ",2);");
        sqLiteDatabase.execSQL("insert into ttag(user, name, color, morder) values(1, '" + cont.getString(R.string.tag03) + "', " + Color.parseColor("#ffecb3") + ",3);");
        sqLiteDatabase.execSQL("insert into ttag(user, name, color, morder) values(1, '" + cont.getString(R.string.tag04) + "', " + Color.parseColor("#ffe0b2") + ",4);");
        sqLiteDatabase.execSQL("insert into ttag(user, name, color, morder) values(1, '" + cont.getString(R.string.tag05) + "', " + Color.parseColor("#e1bee7") + ",5);");
        sqLiteDatabase.execSQL("insert into ttag(user, name, color, morder) values(1, '" + cont.getString(R.string.tag06) + "', " + Color.parseColor("#b2dfdb") + ",6);");
        sqLiteDatabase.execSQL("insert into ttag(user, name, color, morder) values(1, '" + cont.getString(R.string.tag07) + "', " + Color.parseColor("#f8bbd0") + ",7);");

        // Three reminders are seeded disabled (enabled 0) with repeatType 1 and an empty dof; only
        // the time of day differs between them.
        sqLiteDatabase.execSQL("insert into tnotif(name, mtime, dof, repeatType, enabled) values('" + cont.getString(R.string.notif01) + "', '2022-02-01 09:00','', 1, 0);");
        sqLiteDatabase.execSQL("insert into tnotif(name, mtime, dof, repeatType, enabled) values('" + cont.getString(R.string.notif02) + "', '2022-02-01 15:00','', 1, 0);");
        sqLiteDatabase.execSQL("insert into tnotif(name, mtime, dof, repeatType, enabled) values('" + cont.getString(R.string.notif03) + "', '2022-02-01 22:00','', 1, 0);");

    }

    /**
     * Drops every table that onCreate makes and recreates it, so stored records are lost on a
     * version bump. mdates is neither dropped nor recreated here; only updateDatesTable and
     * updateDBAfterExport build it.
     */
    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS trecord");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tdrugs");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tnotif");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS ttag");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tuser");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tdoctors");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tanls");

        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tprod");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tfood");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tfoodp");
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS tporc");
        onCreate(sqLiteDatabase);
    }
    public static void update(Context context){
        // On a fresh install, this first getReadableDatabase triggers onCreate, so the tables
        // exist before the migrations below run. Their ALTERs then fail on columns that already
        // exist, and the try blocks discard those errors.
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateDBCReation0221", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateDBCReation0221", true).apply();
            db.close();
            dbHelper.close();
        }
        // updateFood runs before updateUsers, so the food tables already exist when
        // checkUsersInsert passes the database to MPorcion.
        updateNotif(context);
        updateDatesTable(context, false);
        updateDoctors(context);
        updateReccord2(context);
        updateAnls(context);
        updateFood(context);
        updateUsers(context);
        updateSatur(context);
        updateUserTargetSugar(context);
        // When Utils.isBooleanKey returns true for this key, the date table is rebuilt even though
        // its own flag is already set.
        if (Utils.isBooleanKey(context, "updateDatesFix12_01_2026x2")) {
            updateDatesTable(context, true);
        }
    }
    public static void updateDatesTable(Context context, boolean force){
        // A force value of true bypasses the flag; otherwise the table is built once.
        if (force || !context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateDatesTable12", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // mdates holds one DATE row per calendar day, over a window around the current period.
            db.execSQL("CREATE TABLE IF NOT EXISTS mdates (d DATE);");
            Calendar startDate = DateFormatter.getCalendar("");
            // Goes back three years from the calendar DateFormatter returns, then forward five, so
            // the window runs from base minus three years to base plus two years.
            startDate.add(Calendar.YEAR, -3);
            String from = DateFormatter.getDateLine(startDate, "-");
            startDate.add(Calendar.YEAR, 5);
            String to = DateFormatter.getDateLine(startDate, "-");
            // The old rows are cleared first, so a rebuild replaces the previous window instead of
            // adding to it.
            db.execSQL("delete from mdates");
            // fill mdates with every day from "from" to "to"
            db.execSQL("INSERT OR ignore INTO mdates (d) " +
                    " SELECT * FROM ( WITH RECURSIVE dates(d) AS (VALUES('" + from + "') UNION ALL SELECT date(d, '+1 day') FROM dates WHERE d < '" + to + "') SELECT d FROM dates);");
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateDatesTable12", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    /**
     * Adds the analysis table to databases created before it existed.
     */
    public static void updateAnls(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateAnls1", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS tanls (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, groupid INTEGER, mdate DATETIME, m1 REAL, m2 REAL, m3 REAL, m4 REAL, m5 REAL, m6 REAL, m7 REAL, m8 REAL, m9 REAL, m10 REAL, m11 REAL, m12 REAL, m13 REAL, m14 REAL, m15 REAL, m16 REAL, m17 REAL, m18 REAL, m19 REAL, m20 REAL, m21 REAL, m22 REAL, m23 REAL, m24 REAL, m25 REAL, m26 REAL, m27 REAL, m28 REAL, m29 REAL, m30 REAL, m31 REAL, m32 REAL, m33 REAL, m34 REAL, m35 REAL, m36 REAL, m37 REAL, m38 REAL, m39 REAL, m40 REAL, m41 REAL, m42 REAL, m43 REAL); ");
            } catch (Exception e) {}
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateAnls1", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    /**
     * Adds the four food tables and the foodId column on trecord; runs once, under its own key.
     */
    public static void updateFood(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateUsers", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            // food tables
            db.execSQL("CREATE TABLE IF NOT EXISTS tprod (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user INTEGER, porc INTEGER, pSize REAL, deleted INTEGER, kcal REAL, bel REAL, fat REAL, carb REAL, isFav INTEGER); ");
            db.execSQL("CREATE TABLE IF NOT EXISTS tporc (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user INTEGER, deleted INTEGER, isEditable INTEGER, pSize REAL); ");
            db.execSQL("CREATE TABLE IF NOT EXISTS tfood (_id INTEGER PRIMARY KEY AUTOINCREMENT, mdate DATETIME, user INTEGER, foodType INTEGER, kcal REAL, measId INTEGER); ");
            db.execSQL("CREATE TABLE IF NOT EXISTS tfoodp (_id INTEGER PRIMARY KEY AUTOINCREMENT, foodId INTEGER, user INTEGER, prodId INTEGER, potionId INTEGER, portionSize REAL); ");
            try {
                db.execSQL("ALTER TABLE trecord add column foodId INTEGER");
            } catch (Exception e) {}
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateUsers", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    /**
     * Adds the per-user columns and the tuser table, then seeds a default user.
     */
    public static void updateUsers(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateUsers1", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                db.execSQL("ALTER TABLE trecord add column user INTEGER");
            } catch (Exception e) {}
            try {
                db.execSQL("ALTER TABLE ttag add column user INTEGER");
            } catch (Exception e) {}
            try {
                db.execSQL("ALTER TABLE tdrugs add column user INTEGER");
            } catch (Exception e) {}
            try {
                db.execSQL("ALTER TABLE tdrugs add column dtFrom TEXT");
            } catch (Exception e) {}
            try {
                db.execSQL("ALTER TABLE tdrugs add column dtPeriod INTEGER");
            } catch (Exception e) {}
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS tuser (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, isActive INTEGER, name1 TEXT, name2 TEXT, kcal REAL, height INTEGER, neck INTEGER, sex INTEGER, bd TEXT, isInsulinTrackable INTEGER, levelSugar1 REAL, levelSugar2 REAL, levelSugarTarget REAL, foodLevelSugar1 REAL, foodLevelSugar2 REAL, foodLevelSugarTarget REAL, calendarInsulin REAL, gemo1 REAL, gemo2 REAL, rate1 REAL, rate2 REAL, rate3 REAL, rate4 REAL, coeffCompensational REAL, targetWeight REAL, targetWeightStart TEXT, insulinType INTEGER); ");
            } catch (Exception e) {}
            // Must come after the user-column ALTERs, because checkUsersInsert writes the user
            // column in trecord, tdrugs and ttag.
            checkUsersInsert(context, db);
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateUsers1", true).apply();
            db.close();
            dbHelper.close();
        }
    }

    /**
     * Seeds user 1 only when tuser is empty. The caller owns db, and this method does not close
     * it.
     */
    public static void checkUsersInsert(Context context, SQLiteDatabase db){
        Cursor cu = db.rawQuery("select count(*) as cn from tuser", null);
        // count(*) returns one row even for an empty table, so the decision rests on cn rather
        // than on the row count.
        if (cu != null && cu.getCount() > 0){
            cu.moveToFirst();
            int cn = cu.getInt(cu.getColumnIndex("cn"));
            if (cn == 0){
                cu.close();
                int user = 1;
                ContentValues cv = new ContentValues();
                cv.put("user", user);
                cv.put("isActive", 1);
                cv.put("name1", "");
                cv.put("name2", "");
                String sex = PreferenceManager.getDefaultSharedPreferences(context).getString("prefSex", "0");
                if (sex != null) {
                    // Any stored value other than "0" maps to 1. For example, "0" gives 0, while
                    // "1" or "2" give 1.
                    cv.put("sex",(sex.equals("0")?0:1));
                }
                // The user's sugar range is taken from older preference keys, with 4.1 and 5.9 as
                // fallbacks when the keys were never written.
                float[] norm = {
                        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("normalSugar0", 4.1F),
                        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("normalSugar1", 5.9F)};
                cv.put("kcal", 2000F);
                cv.put("height", 170);
                cv.put("levelSugar1", norm[0]);
                cv.put("levelSugar2", norm[1]);
                cv.put("levelSugarTarget", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("targetSugar", 4.7F));
                cv.put("coeffCompensational", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("coeffCompensational", 0F));
                cv.put("calendarInsulin", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("calendarInsulin", 0F));
                cv.put("insulinType", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("insulinType", 0));
                float[] gemo = {
                        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("normalGemo0", 7.2F),
                        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("normalGemo1", 10F)
                };
                cv.put("gemo1", gemo[0]);
                cv.put("gemo2", gemo[1]);
                cv.put("rate1", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("morningInsulinCoeff", 0F));
                cv.put("rate2", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("dayInsulinCoeff", 0F));
                cv.put("rate3", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("eveningInsulinCoeff", 0F));
                cv.put("rate4", context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("nightInsulinCoeff", 0F));
                // The insulin-tracking switch defaults to true, which is stored as 1 in the
                // INTEGER column.
                cv.put("isInsulinTrackable", PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefTrackInsulin", true)?1:0);
                cv.put("bd", "");
                db.insert("tuser", null, cv);
                cv = new ContentValues();
                cv.put("user", user);
                // In this branch, every existing row of these three tables is reassigned to user
                // 1, whatever its user value was.
                db.execSQL("update trecord set user = " + user);
                db.execSQL("update tdrugs set user = " + user);
                db.execSQL("update ttag set user = " + user);
                // MPorcion receives the same open database and the new user id, so its writes
                // happen before the caller closes db.
                MPorcion.Companion.createEmptyPortion(context, db, user);
            }
        }
        if (cu != null) cu.close();
    }
    /**
     * Adds the body-measurement and sp* columns to trecord.
     */
    public static void updateReccord2(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateReccord2xx", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                db.execSQL("ALTER TABLE trecord add column chest INTEGER");
                db.execSQL("ALTER TABLE trecord add column waist INTEGER");
                db.execSQL("ALTER TABLE trecord add column hips INTEGER");
                db.execSQL("ALTER TABLE trecord add column spname TEXT");
                db.execSQL("ALTER TABLE trecord add column sptime INTEGER");
                db.execSQL("ALTER TABLE trecord add column sptype INTEGER");
                db.execSQL("ALTER TABLE trecord add column spdec INTEGER");
                db.execSQL("ALTER TABLE trecord add column spkkal INTEGER");
                db.execSQL("ALTER TABLE trecord add column spcomment TEXT");
            } catch (Exception e) {}
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateReccord2xx", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    /**
     * Adds satur to trecord and the neck and target-weight columns to tuser.
     */
    public static void updateSatur(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateSatur45", false)) {
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                db.execSQL("ALTER TABLE trecord add column satur REAL");
            } catch (Exception e) {
            }
            try {
                db.execSQL("ALTER TABLE tuser add column targetWeight REAL");
            } catch (Exception e) {
            }
            try {
                db.execSQL("ALTER TABLE tuser add column targetWeightStart TEXT");
            } catch (Exception e) {
            }
            try {
                db.execSQL("ALTER TABLE tuser add column neck INTEGER");
            } catch (Exception e) {
            }
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateSatur45", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    /**
     * Adds the after-food sugar range to tuser and the after_food flag to trecord.
     */
    public static void updateUserTargetSugar(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateUserTargetSugarx1", false)) {
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                db.execSQL("ALTER TABLE tuser add column foodLevelSugar1 REAL");
            } catch (Exception e) {}
            try {
                db.execSQL("ALTER TABLE tuser add column foodLevelSugar2 REAL");
            } catch (Exception e) {}
            try {
                db.execSQL("ALTER TABLE tuser add column foodLevelSugarTarget REAL");
            } catch (Exception e) {}
            try {
                db.execSQL("ALTER TABLE trecord add column after_food INTEGER");

            } catch (Exception e) {
            }
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateUserTargetSugarx1", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    /**
     * Adds the doctors table to databases created before it existed.
     */
    public static void updateDoctors(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateDoctors", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                db.execSQL("CREATE TABLE IF NOT EXISTS tdoctors (_id INTEGER PRIMARY KEY AUTOINCREMENT, docId INTEGER, user INTEGER, anlsid INTEGER, name TEXT, comment TEXT, mdate DATETIME); ");
            } catch (Exception e) {}
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateDoctors", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    public static void updateNotif(Context context){
        if (!context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("updateNotif", false)){
            PDBHelper dbHelper = new PDBHelper(context);
            SQLiteDatabase db = dbHelper.getReadableDatabase();
            try {
                db.execSQL("ALTER TABLE tnotif add column enabled INTEGER");
                // The UPDATE runs only if the ALTER succeeded, so reminders that predate the
                // column become enabled (1). Seeded reminders created with the column keep their
                // 0.
                db.execSQL("update tnotif set enabled = 1 where enabled is null");
            } catch (Exception e) {}
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("updateNotif", true).apply();
            db.close();
            dbHelper.close();
        }
    }
    /**
     * Applies the schema steps of all the migrations in one pass without checking or setting any
     * preference key, so it can run repeatedly. Errors from columns that already exist are
     * discarded.
     */
    public static void updateDBAfterExport(Activity activity){
        PDBHelper dbHelper = new PDBHelper(activity);
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        try {
            // notif enable
            db.execSQL("ALTER TABLE tnotif add column enabled INTEGER");
            db.execSQL("update tnotif set enabled = 1 where enabled is null");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE trecord add column insulin_short REAL");
        } catch (Exception e) {}
        try {
            // pressure
            db.execSQL("ALTER TABLE trecord add column pressure1 INTEGER");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE trecord add column pressure2 INTEGER");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE trecord add column pressure3 INTEGER");
        } catch (Exception e) {}
        try {
            // drug freq and unit type
            db.execSQL("ALTER TABLE tdrugs add column freq INTEGER");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE tdrugs add column unit INTEGER");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE tdrugs add column deleted INTEGER");
            // Rows that predate the deleted column are set to 0; this runs only when the ALTER
            // succeeded.
            db.execSQL("update tdrugs set deleted = 0 where deleted is null");
        } catch (Exception e) {}
        try {
            // he
            db.execSQL("ALTER TABLE trecord add column he REAL");
        } catch (Exception e) {}
        try {
            // ketone
            db.execSQL("ALTER TABLE trecord add column ketone REAL");
        } catch (Exception e) {} try {
            // insulin
            db.execSQL("ALTER TABLE trecord add column insulin REAL");
        } catch (Exception e) {}
        try {
            // morder
            db.execSQL("ALTER TABLE tdrugs add column morder INTEGER");
            // Every drug gets morder 1, but only when the column is newly added, so existing
            // orderings are not reset.
            db.execSQL("update tdrugs set morder = 1");
        } catch (Exception e) {}
        try {
            // user in record
            db.execSQL("ALTER TABLE trecord add column user INTEGER");
        } catch (Exception e) {}
        try {
            // user in tags
            db.execSQL("ALTER TABLE ttag add column user INTEGER");
        } catch (Exception e) {}
        try {
            // user in drugs
            db.execSQL("ALTER TABLE tdrugs add column user INTEGER");
        } catch (Exception e) {}
        try {
            // add column satur
            db.execSQL("ALTER TABLE trecord add column satur REAL");
        } catch (Exception e) {}
        try {
            // add column date
            db.execSQL("ALTER TABLE tdrugs add column dtFrom TEXT");
        } catch (Exception e) {}
        try {
            db.execSQL("ALTER TABLE tdrugs add column dtPeriod INTEGER");
        } catch (Exception e) {}
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS tanls (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, groupid INTEGER, mdate DATETIME, m1 REAL, m2 REAL, m3 REAL, m4 REAL, m5 REAL, m6 REAL, m7 REAL, m8 REAL, m9 REAL, m10 REAL, m11 REAL, m12 REAL, m13 REAL, m14 REAL, m15 REAL, m16 REAL, m17 REAL, m18 REAL, m19 REAL, m20 REAL, m21 REAL, m22 REAL, m23 REAL, m24 REAL, m25 REAL, m26 REAL, m27 REAL, m28 REAL, m29 REAL, m30 REAL, m31 REAL, m32 REAL, m33 REAL, m34 REAL, m35 REAL, m36 REAL, m37 REAL, m38 REAL, m39 REAL, m40 REAL, m41 REAL, m42 REAL, m43 REAL); ");
        } catch (Exception e) {}
        try {
            // This variant has no neck, targetWeight, targetWeightStart or foodLevelSugar1,
            // foodLevelSugar2 and foodLevelSugarTarget columns. The six ALTERs that follow add
            // them, so both creation paths end with the same columns.
            db.execSQL("CREATE TABLE IF NOT EXISTS tuser (_id INTEGER PRIMARY KEY AUTOINCREMENT, user INTEGER, isActive INTEGER, name1 TEXT, kcal REAL, height INTEGER, name2 TEXT, sex INTEGER, bd TEXT, levelSugar1 REAL, levelSugar2 REAL, levelSugarTarget REAL, isInsulinTrackable INTEGER, calendarInsulin REAL, gemo1 REAL, gemo2 REAL, rate1 REAL, rate2 REAL, rate3 REAL, rate4 REAL, coeffCompensational REAL, insulinType INTEGER); ");
        } catch (Exception e) {}
        // Each ALTER has its own try block, so an existing column only skips its own ALTER.
        try{
            db.execSQL("ALTER TABLE tuser add column neck INTEGER");
        } catch (Exception e) {}
        try{
            db.execSQL("ALTER TABLE tuser add column targetWeight REAL");
        } catch (Exception e) {}
        try{
            db.execSQL("ALTER TABLE tuser add column targetWeightStart TEXT");
        } catch (Exception e) {}
        try{
            db.execSQL("ALTER TABLE tuser add column foodLevelSugar1 REAL");
        } catch (Exception e) {}
        try{
            db.execSQL("ALTER TABLE tuser add column foodLevelSugar2 REAL");
        } catch (Exception e) {}
        try{
            db.execSQL("ALTER TABLE tuser add column foodLevelSugarTarget REAL");
        } catch (Exception e) {}
        try{
            db.execSQL("ALTER TABLE trecord add column after_food INTEGER");
        } catch (Exception e) {}
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS tdoctors (_id INTEGER PRIMARY KEY AUTOINCREMENT, docId INTEGER, user INTEGER, anlsid INTEGER, name TEXT, comment TEXT, mdate DATETIME); ");
        } catch (Exception e) {}

        try {
            db.execSQL("ALTER TABLE trecord add column chest INTEGER");
            db.execSQL("ALTER TABLE trecord add column waist INTEGER");
            db.execSQL("ALTER TABLE trecord add column hips INTEGER");
            db.execSQL("ALTER TABLE trecord add column spname TEXT");
            db.execSQL("ALTER TABLE trecord add column sptime INTEGER");
            db.execSQL("ALTER TABLE trecord add column sptype INTEGER");
            db.execSQL("ALTER TABLE trecord add column spdec INTEGER");
            db.execSQL("ALTER TABLE trecord add column spkkal INTEGER");
            db.execSQL("ALTER TABLE trecord add column spcomment TEXT");
        } catch (Exception e) {}
        // These are not wrapped in try, so a failure here aborts the rest of the method; IF NOT
        // EXISTS keeps them quiet on an existing schema.
        db.execSQL("CREATE TABLE IF NOT EXISTS tprod (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user INTEGER, porc INTEGER, pSize REAL, deleted INTEGER, kcal REAL, bel REAL, fat REAL, carb REAL, isFav INTEGER); ");
        db.execSQL("CREATE TABLE IF NOT EXISTS tporc (_id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, user INTEGER, deleted INTEGER, isEditable INTEGER, pSize REAL); ");
        db.execSQL("CREATE TABLE IF NOT EXISTS tfood (_id INTEGER PRIMARY KEY AUTOINCREMENT, mdate DATETIME, user INTEGER, foodType INTEGER, kcal REAL, measId INTEGER); ");
        db.execSQL("CREATE TABLE IF NOT EXISTS tfoodp (_id INTEGER PRIMARY KEY AUTOINCREMENT, foodId INTEGER, user INTEGER, prodId INTEGER, potionId INTEGER, portionSize REAL); ");
        try {
            db.execSQL("ALTER TABLE trecord add column foodId INTEGER");
        } catch (Exception e) {}
        // Placed after tuser is created and the user columns exist in trecord, ttag and tdrugs,
        // which checkUsersInsert updates.
        checkUsersInsert(activity, db);
        try {
            db.execSQL("CREATE TABLE IF NOT EXISTS mdates (d DATE);");
        } catch (Exception e) {}
        try {
            db.delete("mdates", null, null);
        } catch (Exception e) {}
        Calendar startDate = DateFormatter.getCalendar("");
        startDate.add(Calendar.YEAR, -3);
        String from = DateFormatter.getDateLine(startDate, "-");
        // Here the window runs from base minus three years to base plus three years, one year
        // longer than updateDatesTable.
        startDate.add(Calendar.YEAR, 6);
        String to = DateFormatter.getDateLine(startDate, "-");
        // fill mdates with every day from "from" to "to"
        db.execSQL("INSERT OR ignore INTO mdates (d) " +
                " SELECT * FROM ( WITH RECURSIVE dates(d) AS (VALUES('" + from + "') UNION ALL SELECT date(d, '+1 day') FROM dates WHERE d < '" + to + "') SELECT d FROM dates);");

        // Only this method's own helper is closed; the shared instance from getInstance is
        // untouched.
        db.close();
        dbHelper.close();
    }
    /**
     * Returns one helper for the process, built from the first context passed; later context
     * arguments are ignored.
     */
    public static PDBHelper getInstance(Context context){
        if (db == null) db = new PDBHelper(context);
        return db;
    }
}
