/*
 * Keeps per-user profiles in the tuser table and tracks the active user id, cached display name
 * and a sex flag in the "mypref" shared preferences. Companion functions switch and read the
 * active user, count users and choose the next id. An instance loads one row into mutable fields
 * when constructed, and save() writes every field back: it updates the row when user is positive
 * and otherwise inserts a new row under a fresh id. Methods that open their own PDBHelper close
 * both the database and the helper before returning, while the SQLiteDatabase constructor and
 * getMaxUserId leave the caller's database open.
 */
package taltelin.msugar.classes.user

import android.content.ContentValues
import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import android.util.Log

import androidx.preference.PreferenceManager

import java.util.Calendar

import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.food.MPorcion
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter

class User {
    companion object {
        /**
         * Returns the stored id, or 1 when none has been saved; the table is not consulted here.
         */
        fun getActiveUser(context: Context): Int {
            val localSettings = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            return localSettings.getInt("setActiveUser", 1)
        }

        /**
         * Switches only when exactly one tuser row has this id, otherwise preferences stay
         * untouched; on success it also caches the display name and the userSex1 flag so later
         * reads skip the database.
         */
        fun setActiveUser(context: Context, user: Int) {
            val dbHandler = PDBHelper(context)
            val sqlDB = dbHandler.readableDatabase
            val cur = sqlDB.rawQuery("select count(*) as mx from tuser where user = $user", null)
            var isActive = false
            if (cur.count > 0) {
                cur.moveToFirst()
                // count(*) yields one row even for no match, so isActive hinges solely on the
                // count being 1.
                if (cur.getInt(cur.getColumnIndex("mx")) == 1) isActive = true
            }
            cur.close()
            if (isActive) {
                var name: String
                val name1: String?
                val cur1: Cursor? = sqlDB.rawQuery("select name1, name2, sex from tuser where user = $user", null)
                if (cur1 != null && cur1.count > 0) {
                    cur1.moveToFirst()
                    name1 = cur1.getString(cur1.getColumnIndex("name1"))
                    // For example name1 "Ann" and name2 "Lee" give "Ann Lee".
                    name = getName(name1, cur1.getString(cur1.getColumnIndex("name2")))
                    // Uses the same inverted mapping as setUserData: a stored 0 becomes true.
                    context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                            .putBoolean("userSex1", cur1.getInt(cur1.getColumnIndex("sex")) == 0).apply()
                } else name = ""
                cur1?.close()
                setActiveUserName(context, name)
                context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                        .putInt("setActiveUser", user).apply()
            }
            sqlDB.close()
            dbHandler.close()
        }

        /**
         * When no name is cached or it is empty, the string resource user plus " 1" is returned
         * instead.
         */
        fun getActiveUserName(context: Context): String {
            val localSettings = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            var kk = localSettings.getString("getActiveUserName", "")
            if (kk == null) kk = ""
            if (kk == "") kk = context.getString(R.string.user) + " 1"
            return kk
        }

        fun setActiveUserName(context: Context, name: String) {
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                    .putString("getActiveUserName", name).apply()
        }

        /**
         * Returns the row count of tuser; on an empty table count(*) gives 0, so the initial 1
         * only survives when the cursor has no row.
         */
        fun getUserCount(context: Context): Int {
            val dbHandler = PDBHelper(context)
            val sqlDB = dbHandler.readableDatabase
            val cur = sqlDB.rawQuery("select count(*) as mx from tuser", null)
            var mx = 1
            if (cur.count > 0) {
                cur.moveToFirst()
                mx = cur.getInt(cur.getColumnIndex("mx"))
            }
            cur.close()
            sqlDB.close()
            dbHandler.close()
            return mx
        }

        /**
         * Copies the prefTrackInsulin setting (default true) into the active user's row as 1 or 0.
         */
        fun updateTrackInsulin(context: Context) {
            val dbHandler = PDBHelper(context)
            val sqlDB = dbHandler.readableDatabase
            val values = ContentValues()
            values.put("isInsulinTrackable", if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefTrackInsulin", true)) 1 else 0)
            sqlDB.update("tuser", values, "user = " + getActiveUser(context), null)
            sqlDB.close()
            dbHandler.close()
        }

        /**
         * Adds the space only after a non-empty first part: (null, "Lee") gives "Lee", ("Ann",
         * null) gives "Ann " with a trailing space.
         */
        fun getName(name1: String?, name2: String?): String {
            var name = name1 ?: ""
            if (name != "") name += " "
            name += name2 ?: ""
            return name
        }
        /**
         * Next id is max(user) + 1, for example 3 gives 4; the passed database stays open.
         */
        fun getMaxUserId(sqlDB: SQLiteDatabase): Int {
            val cur = sqlDB.rawQuery("select max(user) as mx from tuser", null)
            if (cur.count > 0) {
                cur.moveToFirst()
                val mx = cur.getInt(cur.getColumnIndex("mx"))
                cur.close()
                // On an empty table max() is NULL, getInt reads it as 0, and the result is 1.
                return if (mx <= 0) 1 else mx + 1
            }
            cur.close()
            return 1
        }

    }
    /**
     * A value of 0 or less marks a profile not yet stored, which save() inserts.
     */
    val user: Int
    var name1: String = ""
    var name2: String = ""
    var bd: String = ""
    var sex = false
    var height = 0
    var neck = 0
    /**
     * Initializers are the values kept when no matching row exists.
     */
    var levelSugar1 = 4.1.toFloat()
    var levelSugar2 = 5.9.toFloat()
    var levelSugarTarget = 4.7.toFloat()
    var foodLevelSugar1 = 5.1.toFloat()
    var foodLevelSugar2 = 7.8.toFloat()
    /**
     * These two stay fixed while foodLevelSugar1 and foodLevelSugar2 may be overwritten from the
     * row.
     */
    val foodLevelSugar2Default = 7.8.toFloat()
    val foodLevelSugar1Default = 5.1.toFloat()
    var foodLevelSugarTarget = 5.7.toFloat()
    var coeffCompensational = 0f
    var calendarInsulin = 0f
    var targetWeight = 0f
    var targetWeightStart = ""
    var isInsulinTrackable = true
    var gemo1 = 7.2.toFloat()
    var gemo2 = 10.0.toFloat()
    var rate1 = 0f
    var rate2 = 0f
    var rate3 = 0f
    var rate4 = 0f
    var kcal = 2000f
    var insulinType = 0

    /**
     * Held so save, delete and the preference methods can open their own helpers later.
     */
    val context: Context

    /**
     * Loads whichever user getActiveUser reports.
     */
    constructor(context: Context) {
        this.context = context
        user = getActiveUser(context)
        val dbHandler = PDBHelper(context)
        val sqlDB = dbHandler.readableDatabase
        setUserData(sqlDB)
        sqlDB.close()
        dbHandler.close()
    }

    /**
     * An id of 0 or less skips loading and keeps the defaults, giving a blank profile that save()
     * will insert.
     */
    constructor(context: Context, userId: Int) {
        this.context = context
        this.user = userId
        if (userId > 0) {
            val dbHandler = PDBHelper(context)
            val sqlDB = dbHandler.readableDatabase
            setUserData(sqlDB)
            sqlDB.close()
            dbHandler.close()
        }
    }

    /**
     * Reads through the caller's open connection and does not close it.
     */
    constructor(context: Context, sqlDB: SQLiteDatabase) {
        this.context = context
        user = getActiveUser(context)
        setUserData(sqlDB)
    }

    /**
     * Copies every column of the matching row into fields; without a row all fields keep their
     * defaults, and a null bd or targetWeightStart becomes "".
     */
    private fun setUserData(sqlDB: SQLiteDatabase) {
        val cur = sqlDB.rawQuery("select * from tuser where user = $user", null)
        if (cur.count > 0) {
            cur.moveToFirst()
            name1 = cur.getString(cur.getColumnIndex("name1"))
            name2 = cur.getString(cur.getColumnIndex("name2"))
            bd = cur.getString(cur.getColumnIndex("bd")) ?: ""
            // sex is stored inverted: 0 in the table means true
            sex = cur.getInt(cur.getColumnIndex("sex")) == 0
            height = cur.getInt(cur.getColumnIndex("height"))
            neck = cur.getInt(cur.getColumnIndex("neck"))
            kcal = cur.getFloat(cur.getColumnIndex("kcal"))
            isInsulinTrackable = cur.getInt(cur.getColumnIndex("isInsulinTrackable")) == 1
            levelSugar1 = cur.getFloat(cur.getColumnIndex("levelSugar1"))
            levelSugar2 = cur.getFloat(cur.getColumnIndex("levelSugar2"))
            levelSugarTarget = cur.getFloat(cur.getColumnIndex("levelSugarTarget"))
            foodLevelSugar1 = cur.getFloat(cur.getColumnIndex("foodLevelSugar1"))
            foodLevelSugar2 = cur.getFloat(cur.getColumnIndex("foodLevelSugar2"))
            foodLevelSugarTarget = cur.getFloat(cur.getColumnIndex("foodLevelSugarTarget"))
            calendarInsulin = cur.getFloat(cur.getColumnIndex("calendarInsulin"))
            targetWeight = cur.getFloat(cur.getColumnIndex("targetWeight"))
            targetWeightStart = cur.getString(cur.getColumnIndex("targetWeightStart")) ?: ""
            gemo1 = cur.getFloat(cur.getColumnIndex("gemo1"))
            gemo2 = cur.getFloat(cur.getColumnIndex("gemo2"))
            rate1 = cur.getFloat(cur.getColumnIndex("rate1"))
            rate2 = cur.getFloat(cur.getColumnIndex("rate2"))
            rate3 = cur.getFloat(cur.getColumnIndex("rate3"))
            rate4 = cur.getFloat(cur.getColumnIndex("rate4"))
            coeffCompensational = cur.getFloat(cur.getColumnIndex("coeffCompensational"))
            insulinType = cur.getInt(cur.getColumnIndex("insulinType"))
        }
        cur.close()
        Log.d("sosob", "sass " + levelSugar1)
    }

    /**
     * Compares year and day of year of the calendar DateFormatter builds from an empty string with
     * those of bd; for years 2020 and 1990 with days 150 and 200, 30 drops to 29.
     */
    fun getAgeInYears(): Int {
        val cur = DateFormatter.getCalendar("")
        val bd = DateFormatter.getCalendar(this.bd)
        var age = cur.get(Calendar.YEAR) - bd.get(Calendar.YEAR)
        if (bd.get(Calendar.DAY_OF_YEAR) > cur.get(Calendar.DAY_OF_YEAR)) age--
        return age
    }

    /**
     * Removes only this user's tuser row; no other table is touched here.
     */
    fun delete() {
        val dbHandler = PDBHelper(context)
        val sqlDB = dbHandler.readableDatabase
        sqlDB.delete("tuser", "user = $user", null)
        sqlDB.close()
        dbHandler.close()
    }

    /**
     * Writes all profile fields, turning sex true back into 0 so setUserData reads it the same
     * way.
     */
    fun save() {
        val dbHandler = PDBHelper(context)
        val sqlDB = dbHandler.readableDatabase
        val values = ContentValues()
        values.put("name1", name1)
        values.put("name2", name2)
        values.put("sex", if (sex) 0 else 1)
        values.put("bd", bd)
        values.put("height", height)
        values.put("kcal", kcal)
        values.put("levelSugar1", levelSugar1)
        values.put("levelSugar2", levelSugar2)
        values.put("levelSugarTarget", levelSugarTarget)
        values.put("foodLevelSugar1", foodLevelSugar1)
        values.put("foodLevelSugar2", foodLevelSugar2)
        values.put("foodLevelSugarTarget", foodLevelSugarTarget)
        values.put("coeffCompensational", coeffCompensational)
        values.put("calendarInsulin", calendarInsulin)
        values.put("insulinType", insulinType)
        values.put("isInsulinTrackable", if (isInsulinTrackable) 1 else 0)
        values.put("gemo1", gemo1)
        values.put("gemo2", gemo2)
        values.put("rate1", rate1)
        values.put("rate2", rate2)
        values.put("rate3", rate3)
        values.put("rate4", rate4)
        values.put("neck", neck)
        values.put("targetWeight", targetWeight)
        values.put("targetWeightStart", targetWeightStart)
        // A positive id updates the existing row; otherwise a new id is chosen, the row inserted,
        // an empty portion created for that id and a new-user event logged.
        if (user > 0) {
            sqlDB.update("tuser", values, "user = $user", null)
            Log.d("sosob", "1sass " + levelSugar1)
        } else {
            val userNum = getMaxUserId(sqlDB)
            values.put("user", userNum)
            sqlDB.insert("tuser", null, values)
            // Shares the same open database, so it runs before the close below.
            MPorcion.createEmptyPortion(context, sqlDB, userNum)
            FALogEvent.logEventNewUser(context)
            Log.d("sosob", "2sass " + levelSugar1)
        }
        sqlDB.close()
        dbHandler.close()
    }

    /**
     * prefDrugs lives in the default preferences rather than in tuser, so it applies to every user
     * alike.
     */
    fun setShowDrugs(show: Boolean) {
        val settings = PreferenceManager.getDefaultSharedPreferences(context)
        settings.edit().putBoolean("prefDrugs", show).apply()
    }

    /**
     * Defaults to true when the preference has never been set.
     */
    fun showDrugs(): Boolean {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("prefDrugs", true)
    }
}
