/*
 * Represents one plate of food, stored in two SQLite tables. tfood holds one header row per plate
 * (date, food type, total kcal, user and measId). tfoodp holds one row per product, linked to the
 * header by foodId. The secondary constructor reads both tables into the fields and list, saveData
 * writes the header and replaces the product rows, and delete removes both. A plateId of -1 marks
 * a plate that has no tfood row yet, so saveData inserts instead of updating.
 */
package taltelin.msugar.classes.food

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase

import java.util.Calendar

import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.helpers.DateFormatter

class MPlate(val context: Context) {
    /**
     * -1 means not yet in tfood; saveData sets this to the new row's id after inserting.
     */
    var plateId: Int = -1
    var measId: Int = -1
    var list: MutableList<MProdData> =
        mutableListOf()
    var mdate: Calendar = DateFormatter.getCalendar("")
    var foodType: Int = 0
    /**
     * Deletes the header and its product rows but leaves plateId and the in-memory list unchanged.
     */
    fun delete(sqlDB: SQLiteDatabase){
        sqlDB.delete("tfood", "_id = "+plateId, null)
        sqlDB.delete("tfoodp", "foodId = "+plateId, null)
    }
    /**
     * The total treats kcal as a per-100 value scaled by portionSize times the portion's pSize.
     * For example, kcal 250, portionSize 2 and pSize 50 give 250*2*50/100 = 250. A product whose
     * potionId is missing from mapPortions uses a factor of 1 instead, giving 250*2/100 = 5.
     */
    fun saveData(sqlDB: SQLiteDatabase, mapPortions: Map<Int, MPorcion>) {
        var kcal = 0f
        for (data in list) {
            val m = mapPortions[data.potionId]
            kcal += (data.kcal * data.portionSize * (m?.pSize?: 1f)) / 100f
        }
        val contentValues = ContentValues()
        contentValues.put("mdate", DateFormatter.getDateLine(mdate, "--"))
        contentValues.put("foodType", foodType)
        contentValues.put("kcal", kcal)
        contentValues.put("user", User.getActiveUser(context))
        contentValues.put("measId", measId)
        // For an existing plate, the header is updated in place and all its tfoodp rows are
        // dropped, so the loop below writes the current list fresh.
        if (plateId != -1) {
            sqlDB.update("tfood", contentValues, "_id = " + plateId, null)
            sqlDB.delete("tfoodp", "foodId = " + plateId, null)
        } else {
            sqlDB.insert("tfood", null, contentValues)
            // The new plate's id is taken as the largest _id in tfood after the insert.
            val cursor = sqlDB.rawQuery("select max(_id) as mx from tfood", null)
            if (cursor.count > 0) {
                cursor.moveToFirst()
                plateId = cursor.getInt(cursor.getColumnIndex("mx"))
            }
            cursor.close()
        }
        // Writes one tfoodp row per list entry, so the same product added twice becomes two rows.
        for (data in list) {
            contentValues.clear()
            contentValues.put("foodId", plateId)
            contentValues.put("prodId", data._id)
            contentValues.put("potionId", data.potionId)
            contentValues.put("portionSize", data.portionSize)
            sqlDB.insert("tfoodp", null, contentValues)
        }
    }

    /**
     * Inside this constructor, plateId in the queries refers to the parameter. Products are
     * therefore loaded for the requested id even when no header exists, which resets the property
     * to -1 so the next save inserts.
     */
    constructor(context: Context, plateId: Int, sqlDB: SQLiteDatabase) : this(context) {

        this.plateId = plateId
        val str2 = "select * from tfood where _id = $plateId"
        val cursor = sqlDB.rawQuery(str2, null)
        if (cursor.count > 0) {
            cursor.moveToFirst()
            foodType = cursor.getInt(cursor.getColumnIndex("foodType"))
            measId = cursor.getInt(cursor.getColumnIndex("measId"))
            mdate = DateFormatter.getCalendar(cursor.getString(cursor.getColumnIndex("mdate")))
        } else {
            this.plateId = -1
            mdate = DateFormatter.getCalendar("")
        }
        cursor.close()

        // The left joins keep product rows whose tprod or tporc entry is missing; a null name
        // becomes an empty string below.
        val cursor2 = sqlDB.rawQuery(
            "select t1.prodId, t2.name, kcal, bel, fat, carb, t1.potionId, t1.portionSize, t3.pSize from tfoodp t1 left join tprod t2 on t1.prodId = t2._id left join tporc t3 on t3._id = t1.potionId where foodId = $plateId",
            null
        )
        if (cursor2 != null && cursor2.count > 0) {
            cursor2.moveToFirst()
            while (!cursor2.isAfterLast) {
                val pSize = cursor2.getFloat(cursor2.getColumnIndex("pSize"))
                val portionSize = cursor2.getFloat(cursor2.getColumnIndex("portionSize"))
                val prod = MProdData(
                    cursor2.getInt(cursor2.getColumnIndex("prodId")),
                    cursor2.getString(cursor2.getColumnIndex("name"))?: "",
                    cursor2.getFloat(cursor2.getColumnIndex("kcal")),
                    cursor2.getFloat(cursor2.getColumnIndex("bel")),
                    cursor2.getFloat(cursor2.getColumnIndex("fat")),
                    cursor2.getFloat(cursor2.getColumnIndex("carb")),
                    cursor2.getInt(cursor2.getColumnIndex("potionId")),
                    portionSize
                )
                this.list.add(prod)
                cursor2.moveToNext()
            }
        }
        cursor2?.close()
    }

    companion object {
        /**
         * Food types 0 to 4 each have their own icon, and any other value falls back to the type 4
         * icon.
         */
        fun getFoodIcon(foodType: Int): Int {
            return when (foodType){
                0 -> R.drawable.ftype0
                1 -> R.drawable.ftype1
                2 -> R.drawable.ftype2
                3 -> R.drawable.ftype3
                4 -> R.drawable.ftype4
                else -> R.drawable.ftype4
            }
        }
    }
}
