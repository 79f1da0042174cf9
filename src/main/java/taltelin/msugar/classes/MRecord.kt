/*
 * Holds one row of the trecord table. The id constructor loads that row, or falls back to
 * MRecordData.fill defaults with id reset to -1 when no row matches. The context-only constructor
 * fills defaults and can seed sugar from the user's target, while the bulk constructor does
 * neither. save opens and closes its own database, while saveFast writes through a database the
 * caller manages. Both update when id is not -1 and insert otherwise. Weight and gemo text is
 * converted to stored values through Converter, and the companion functions work on the table by
 * date range, by date or by max id.
 */
package taltelin.msugar.classes

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils

class MRecord {
    private val context: Context
    /**
     * The value -1 marks a record not yet stored: save inserts it, delete returns at once and
     * getLastId queries the table instead.
     */
    var id: Int = -1
    var sugar = 0f
    var mdate = DateFormatter.getCalendar("")
    var comment = ""
    var tags = ""
    var converter: Converter
    var gemo = 0f
    var he = 0f
    var ketone = 0f
    var insulin = 0f
    var satur = 0f
    var weight = 0f
    var insulin_short = 0f
    var pressure1 = 0
    var pressure2 = 0
    var pressure3 = 0
    var drugsL = ""
    var mood = 3
    /**
     * Parsed from drugsL when loading. save and saveFast write only drugsL, so this list must be
     * kept in step with drugsL by the caller.
     */
    var drugs = ArrayList<Int>()
    var chest = 0
    var waist = 0
    var hips = 0
    var spname = ""
    var foodId = -1
    var sptime = 0
    var sptype = 0
    var spdec = 0
    var spkkal = 0
    var spcomment = ""
    var isAfterFood = false

    constructor(context: Context, id: Int) {
        this.context = context
        this.id = id
        // A negative id other than a missing row skips both loading and defaults, leaving every
        // field at its initializer and id at the value passed in.
        if (this.id >= 0) {
            val dbHelper = PDBHelper(this.context)
            val db = dbHelper.readableDatabase
            val c = db.rawQuery("select * from trecord where _id = " + this.id, null)
            if (c.count > 0) {
                c.moveToFirst()
                mdate = DateFormatter.getCalendar(c.getString(c.getColumnIndex("mdate")) ?: "")
                sugar = c.getFloat(c.getColumnIndex("sugar"))
                gemo = c.getFloat(c.getColumnIndex("gemo"))
                he = c.getFloat(c.getColumnIndex("he"))
                ketone = c.getFloat(c.getColumnIndex("ketone"))
                insulin = c.getFloat(c.getColumnIndex("insulin"))
                satur = c.getFloat(c.getColumnIndex("satur"))
                comment = c.getString(c.getColumnIndex("comment")) ?: ""
                tags = c.getString(c.getColumnIndex("tags"))
                drugsL = c.getString(c.getColumnIndex("drugs")) ?: ""
                drugs = Utils.getListFromString(drugsL)
                mood = c.getInt(c.getColumnIndex("mood"))
                weight = c.getFloat(c.getColumnIndex("weight"))
                insulin_short = c.getFloat(c.getColumnIndex("insulin_short"))
                pressure1 = c.getInt(c.getColumnIndex("pressure1"))
                pressure2 = c.getInt(c.getColumnIndex("pressure2"))
                pressure3 = c.getInt(c.getColumnIndex("pressure3"))
                foodId = c.getInt(c.getColumnIndex("foodId"))
                chest = c.getInt(c.getColumnIndex("chest"))
                waist = c.getInt(c.getColumnIndex("waist"))
                hips = c.getInt(c.getColumnIndex("hips"))
                spname = c.getString(c.getColumnIndex("spname"))?:""
                sptime = c.getInt(c.getColumnIndex("sptime"))
                sptype = c.getInt(c.getColumnIndex("sptype"))
                spdec = c.getInt(c.getColumnIndex("spdec"))
                spkkal = c.getInt(c.getColumnIndex("spkkal"))
                // save writes after_food as 1 or 0, and any other stored value reads back as
                // false.
                isAfterFood = c.getInt(c.getColumnIndex("after_food")) == 1
                spcomment = c.getString(c.getColumnIndex("spcomment"))?:""
            } else {
                // No row has this _id, so the object becomes a new, unsaved record seeded with the
                // user's average sugar.
                this.id = -1
                MRecordData.fill(this.context, this)
            }
            c.close()
            db.close()
            dbHelper.close()
        }
        // Assigned last on every path, including the negative-id path, because the hint and weight
        // getters need it.
        converter = Converter(this.context)
    }

    /**
     * Skips the database load and the defaults, so id stays -1, a later save inserts, and sugar
     * stays 0.
     */
    constructor(context: Context, bulk: Boolean) {
        this.context = context
        converter = Converter(this.context)
    }

    constructor(context: Context) {
        this.context = context
        MRecordData.fill(this.context, this)
        converter = Converter(this.context)
        // fill sets sugar to the user's average. When that reads as 0, for instance with no
        // records for the user, the target level from the user's settings is used instead.
        if (sugar == 0f) {
            sugar = converter.user.levelSugarTarget
        }
    }

    fun delete() {
        if (id == -1) return
        val dbHelper = PDBHelper(context)
        val db = dbHelper.readableDatabase
        db.delete("trecord", "_id = $id", null)
        db.close()
        dbHelper.close()
    }

    /**
     * For an unsaved record this returns the largest _id across all users. max() always yields one
     * row, so on an empty table the result is whatever getInt reads from the null column, not -1.
     */
    fun getLastId(): Int {
        if (id != -1) return id
        val dbHelper = PDBHelper(context)
        val db = dbHelper.readableDatabase
        var ret = -1
        val c = db.rawQuery("select max(_id) as iid from trecord", null)
        if (c.count > 0) {
            c.moveToFirst()
            ret = c.getInt(c.getColumnIndex("iid"))
        }
        c.close()
        db.close()
        dbHelper.close()
        return ret
    }

    /**
     * Distinct non-empty sport names taken from every user's records, queried again on each
     * access.
     */
    val sportNames: ArrayList<String>
        get() {
            val sportNames = ArrayList<String>()
            val dbHelper = PDBHelper(context)
            val db = dbHelper.readableDatabase
            val c = db.rawQuery("select DISTINCT spname from trecord where spname != '' AND spname is not null", null)
            if (c.count > 0) {
                c.moveToFirst()
                while (!c.isAfterLast) {
                    sportNames.add(c.getString(c.getColumnIndex("spname")))
                    c.moveToNext()
                }
            }
            c.close()
            db.close()
            dbHelper.close()
            return sportNames
        }

    val gemoHint: String
        get() = context.getString(R.string.ra2Gemo) + ", " + converter.gemoUnit

    /**
     * Text typed in the user's unit goes through Converter, so the gemo field always holds the
     * value in stored form.
     */
    fun setGemo(w: String) {
        gemo = converter.getGemoToDb(w)
    }

    val weight_2: String
        get() = converter.getWeightS(weight)

    val weightHint: String
        get() = context.getString(R.string.paWeight) + ", " + converter.weightUnit

    /**
     * Same conversion as setGemo. weight_2 turns the stored value back into display text.
     */
    fun setWeight(w: String) {
        weight = converter.getWeightToDb(w)
    }

    val sugarText: String
        get() = context.getString(R.string.paSugar) + ", " + converter.sugarUnit

    /**
     * True when either sport text is set or sptime plus spkkal is positive. For example, sptime 0,
     * spkkal 0 and empty texts give false.
     */
    fun hasSportData() = spcomment != "" || spname != "" || spkkal + sptime > 0

    /**
     * Every field is written and the row is tagged with the active user. The _id of an inserted
     * row is not copied back into id, so saving the same object again inserts another row.
     */
    fun save() {
        val dbHelper = PDBHelper(context)
        val db = dbHelper.readableDatabase
        val cv = ContentValues()
        cv.put("user", User.getActiveUser(context))
        cv.put("mdate", DateFormatter.getDateLine(mdate, "--"))
        cv.put("sugar", sugar)
        cv.put("gemo", gemo)
        cv.put("comment", comment)
        cv.put("tags", tags)
        cv.put("he", he)
        cv.put("satur", satur)
        cv.put("ketone", ketone)
        cv.put("insulin", insulin)
        cv.put("insulin_short", insulin_short)
        cv.put("pressure1", pressure1)
        cv.put("pressure2", pressure2)
        cv.put("pressure3", pressure3)
        cv.put("drugs", drugsL)
        cv.put("mood", mood)
        cv.put("weight", weight)
        cv.put("chest", chest)
        cv.put("waist", waist)
        cv.put("hips", hips)
        cv.put("foodId", foodId)
        cv.put("spname", spname)
        cv.put("sptime", sptime)
        cv.put("spkkal", spkkal)
        cv.put("spcomment", spcomment)
        cv.put("sptype", sptype)
        cv.put("after_food", if (isAfterFood) 1 else 0)
        cv.put("spdec", spdec)
        if (id != -1) db.update("trecord", cv, "_id = $id", null) else db.insert("trecord", null, cv)
        db.close()
        dbHelper.close()
    }

    /**
     * Writes the same columns as save except foodId. The caller opens and closes sqlDB, which lets
     * many records be written through one connection.
     */
    fun saveFast(sqlDB: SQLiteDatabase) {
        val cv = ContentValues()
        cv.put("user", User.getActiveUser(context))
        cv.put("mdate", DateFormatter.getDateLine(mdate, "--"))
        cv.put("sugar", sugar)
        cv.put("gemo", gemo)
        cv.put("comment", comment)
        cv.put("tags", tags)
        cv.put("satur", satur)
        cv.put("he", he)
        cv.put("ketone", ketone)
        cv.put("insulin", insulin)
        cv.put("insulin_short", insulin_short)
        cv.put("pressure1", pressure1)
        cv.put("pressure2", pressure2)
        cv.put("pressure3", pressure3)
        cv.put("drugs", drugsL)
        cv.put("mood", mood)
        cv.put("weight", weight)
        cv.put("chest", chest)
        cv.put("waist", waist)
        cv.put("hips", hips)
        cv.put("spname", spname)
        cv.put("sptime", sptime)
        cv.put("spkkal", spkkal)
        cv.put("spcomment", spcomment)
        cv.put("sptype", sptype)
        cv.put("spdec", spdec)
        cv.put("after_food", if (isAfterFood) 1 else 0)
        if (id != -1) sqlDB.update("trecord", cv, "_id = $id", null) else sqlDB.insert("trecord", null, cv)
    }

    /**
     * Returns the active user's most recent positive weight by mdate, or 0 when there is none.
     */
    val topWeight: Float
        get() {
            val dbHelper = PDBHelper(context)
            val db = dbHelper.readableDatabase
            val c = db.rawQuery("select weight from trecord where weight > 0 AND user = ${User.getActiveUser(context)} order by mdate desc limit 1", null)
            var top = 0f
            if (c.count > 0) {
                c.moveToFirst()
                top = c.getFloat(c.getColumnIndex("weight"))
            }
            c.close()
            db.close()
            dbHelper.close()
            return top
        }

    companion object {
        /**
         * Removes rows of every user whose mdate day is BETWEEN the two bounds, both ends
         * included. Each bound is parsed with getCalendar and rewritten with getDateLine using "-"
         * so it can be compared as text with strftime('%Y-%m-%d').
         */
        fun deleteAll(context: Context?, from: String?, to: String?) {
            val dbHelper = PDBHelper(context)
            val db = dbHelper.readableDatabase
            db.execSQL("DELETE FROM trecord WHERE strftime('%Y-%m-%d', mdate) BETWEEN '" +
            DateFormatter.getDateLine(DateFormatter.getCalendar(from), "-") +
            "' AND '" +
            DateFormatter.getDateLine(DateFormatter.getCalendar(to), "-") +
            "'")
            db.close()
            dbHelper.close()
        }

        /**
         * mdate must be in the same text form as strftime('%Y-%m-%d') to match. The result is one
         * matching _id for that user in no set order, or -1.
         */
        fun getIdForDate(sqlDB: SQLiteDatabase, userId: Int, mdate: String): Int {
            val c = sqlDB.rawQuery("select _id from trecord WHERE strftime('%Y-%m-%d', mdate) = ? AND user = " + userId + " limit  1", arrayOf(mdate))
            val ret = if (c.count > 0) {
                c.moveToFirst()
                c.getInt(c.getColumnIndex("_id"))
            } else {
                -1
            }
            c.close()
            return ret
        }

        /**
         * Works like the instance getLastId, but only for the active user's rows and through the
         * caller's open database.
         */
        fun getLastId(context: Context, sqlDB: SQLiteDatabase): Int {
            val c = sqlDB.rawQuery("select max(_id) as iid from trecord WHERE user = " + User.getActiveUser(context), null)
            val ret = if (c.count > 0) {
                c.moveToFirst()
                c.getInt(c.getColumnIndex("iid"))
            } else {
                -1
            }
            c.close()
            return ret
        }
    }

}
