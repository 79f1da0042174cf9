/*
 * Models one portion row in the tporc table, which belongs to the active user and is looked up by
 * _id. Its constructors either take values already read, start a new unsaved portion, load one row
 * by id, or load the user's non-editable row and flag it as grams. save() writes the fields back
 * to the table. It updates the row when porcId is set and inserts a new one when porcId is -1. The
 * companion functions work on a database the caller has already opened: one seeds a gram portion
 * for a user who has none, and the other loads the portions a product list refers to into a map
 * keyed by id.
 */
package taltelin.msugar.classes.food

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper

class MPorcion {
    var porcId: Int = 0
    var pSize: Float = 1f
    var name: String = ""
    var context: Context? = null
    var deleted: Boolean = false
    var isGram: Boolean = false

    /**
     * context stays null with this constructor, and save() asserts context is non-null before
     * reading the active user.
     */
    constructor(porcId: Int, pSize: Float, name: String) {
        this.pSize = pSize
        this.porcId = porcId
        this.name = name
    }

    /**
     * porcId -1 marks the portion as unsaved, so save() inserts a row for it.
     */
    constructor(context: Context) {
        this.context = context
        pSize = 1f
        porcId = -1
    }

    /**
     * If no row matches, porcId keeps the requested id while name stays "", pSize stays 1 and
     * deleted stays false.
     */
    constructor(context: Context, porcId: Int) {
        this.context = context
        this.porcId = porcId
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val c = db.rawQuery("select * from tporc where _id = $porcId", null)
        if (c.count > 0) {
            c.moveToFirst()
            this.name = c.getString(c.getColumnIndex("name"))
            this.pSize = c.getFloat(c.getColumnIndex("pSize"))
            this.deleted = c.getInt(c.getColumnIndex("deleted")) == 1
        }
        c.close()
        db.close()
        helper.close()
    }

    // Loads the user's built-in (non-editable) gram portion
    constructor(context: Context, standard: Boolean) {
        // If the user has no non-editable row, porcId stays 1 and isGram stays false; pSize is
        // never read here, so it stays 1.
        this.context = context
        porcId = 1
        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val c = db.rawQuery("select _id, name from tporc where user = ${User.getActiveUser(context)} and isEditable = 0", null)
        if (c.count > 0) {
            c.moveToFirst()
            this.porcId = c.getInt(c.getColumnIndex("_id"))
            this.name = c.getString(c.getColumnIndex("name"))
            isGram = true
        }
        c.close()
        db.close()
        helper.close()
    }

    /**
     * isEditable is always written as 1, so any row saved here is stored as editable; after an
     * insert, porcId is not read back and stays -1.
     */
    fun save() {
        val helper: PDBHelper
        helper = PDBHelper(context)
        val db = helper.readableDatabase

        val cv = ContentValues()
        cv.put("name", name)
        cv.put("pSize", pSize)
        cv.put("isEditable", 1)
        cv.put("user", User.getActiveUser(context!!))
        cv.put("deleted", if (deleted) 1 else 0)
        if (porcId != -1) {
            db.update("tporc", cv, "_id = $porcId", null)
        } else {
            db.insert("tporc", null, cv)
        }

        db.close()
        helper.close()
    }

    companion object {

        /**
         * A single gram portion (size 1, non-editable, not deleted) is inserted only when the
         * count for this user is exactly 0; its name comes from a string resource passed as a
         * bound argument.
         */
        fun createEmptyPortion(context: Context, sqlDB: SQLiteDatabase, avctiveUser: Int) {
            var c = sqlDB.rawQuery("select count(*) as cn  from tporc where user = $avctiveUser", null)
            var recordsCount = -1
            if (c.count > 0) {
                c.moveToFirst()
                recordsCount = c.getInt(c.getColumnIndex("cn"))
            }
            c.close()
            if (recordsCount == 0) {
                sqlDB.execSQL("insert into tporc(name, pSize, isEditable, deleted, user) " +
                        "values(?, 1, 0, 0, $avctiveUser)", arrayOf<Any?>(context.getString(R.string.gram)))
            }
        }

        /**
         * An empty list returns early, so an empty IN () list is never queried.
         */
        fun getAllPortions(context: Context, sqlDB: SQLiteDatabase, list: List<MProdData>): MutableMap<Int, MPorcion> {
            val map = mutableMapOf<Int, MPorcion>()
            if (list.size == 0) return map

            val uniquePortions = arrayListOf<Int>()
            var wa = ""
            list.forEach {
                // Distinct ids are collected in first-seen order; for example, ids 3, 5, 3 build
                // "3, 5".
                if (!uniquePortions.contains(it.potionId)) {
                    uniquePortions.add(it.potionId)
                    if (wa != "") wa += ", "
                    wa += it.potionId
                }
            }

            // Ids that are missing or belong to another user are simply absent from the map, and
            // the returned portions have no context.
            val c = sqlDB.rawQuery("select _id, pSize, name  from tporc where _id IN ($wa) and user = ${User.getActiveUser(context)}", null)
            if (c.count > 0) {
                c.moveToFirst()
                while (!c.isAfterLast) {
                    map.put(c.getInt(c.getColumnIndex("_id")), MPorcion(c.getInt(c.getColumnIndex("_id"))
                            , c.getFloat(c.getColumnIndex("pSize"))
                            , c.getString(c.getColumnIndex("name"))))
                    c.moveToNext()
                }
            }
            c.close()
            return map
        }
    }
}
