package taltelin.msugar.classes.food

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter

/**
 * Loads food records into list for one screen; state tells which of the three outcomes the last
 * getAllFoodForDate call produced.
 */
class RecordAddFoodHelper(val context: Context) {
    val list: MutableList<RecordAddFoodListAdapter.RecordAddFoodListAdapterData> = mutableListOf()

    private fun addAllFoodForDate(date: String, sqlDB: SQLiteDatabase) {
        val c = sqlDB.rawQuery("select _id, mdate, foodType, kcal from tfood where strftime('%Y-%m-%d', mdate) = ? and user = " + User.getActiveUser(context) + " order by foodType ", arrayOf(date))
        if (c.count > 0){
            c.moveToFirst()
            while (!c.isAfterLast){
                list.add(RecordAddFoodListAdapter.RecordAddFoodListAdapterData(c.getInt(c.getColumnIndex("_id")), c.getInt(c.getColumnIndex("foodType")), DateFormatter.getTimeFromLine(c.getString(c.getColumnIndex("mdate"))), c.getFloat(c.getColumnIndex("kcal"))))
                c.moveToNext()
            }
        }
        c.close()
    }

    var state = State.NO_FOOD
    var reqHe = 0f
    private fun calculateHe(foodId: Int, sqlDB: SQLiteDatabase){
        reqHe = 0f
        // Rows with carb 0 or null are skipped; a missing portion row leaves pSize null, which
        // reads as 0 and adds nothing.
        val c = sqlDB.rawQuery("select carb, t1.portionSize, t3.pSize from tfoodp t1 left join tprod t2 on t1.prodId = t2._id left join tporc t3 on t3._id = t1.potionId where foodId = " + foodId + " and carb > 0", null)
        if (c.count > 0){
            c.moveToFirst()
            while (!c.isAfterLast){
                // Carb is per 100 units, so each row adds carb/100 * pSize * portionSize; e.g.
                // carb 50, pSize 100, portionSize 2 gives 100.
                reqHe +=  c.getFloat(c.getColumnIndex("carb")) / 100 * c.getFloat(c.getColumnIndex("pSize")) * c.getFloat(c.getColumnIndex("portionSize"))
                c.moveToNext()
            }
        }
        // Divides the carb total by the grams of one XE set in SettingsHeActivity (10 when never
        // set, as in Calculator), so 100 g becomes reqHe 10; with no matching rows it stays 0.
        reqHe /= context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getFloat("heGramm", 10f)
        c.close()
    }

    private fun checkFoodConnection(foodId: Int, sqlDB: SQLiteDatabase): Boolean{
        val c = sqlDB.rawQuery("select _id, mdate, foodType, kcal from tfood where _id = " + foodId, null)
        if (c.count > 0){
            c.moveToFirst()
            list.add(RecordAddFoodListAdapter.RecordAddFoodListAdapterData(c.getInt(c.getColumnIndex("_id")), c.getInt(c.getColumnIndex("foodType")), DateFormatter.getTimeFromLine(c.getString(c.getColumnIndex("mdate"))), c.getFloat(c.getColumnIndex("kcal"))))
            state = State.HAS_CONNECTION
        }
        c.close()
        // list was cleared by the caller, so a non-empty list here means the foodId row was found.
        if (list.size > 0) calculateHe(foodId, sqlDB)
        return list.size > 0
    }

    fun getAllFoodForDate(date: String, foodId: Int){
        // Clearing first matters: checkFoodConnection decides its result from list.size.
        list.clear()
        val pdb = PDBHelper(context)
        val sqlDB = pdb.readableDatabase
        // A record already linked by foodId wins; the date's records are loaded only when that id
        // has no row.
        var g = checkFoodConnection(foodId, sqlDB)
        if (!g) {
            state = State.NO_FOOD_CONNECTION
            addAllFoodForDate(date, sqlDB)
            // Empty date results downgrade the state to NO_FOOD.
            if (list.size == 0) state = State.NO_FOOD
        }


        sqlDB.close()
        pdb.close()
    }

    fun getLastFoodCreated(): Int{
        var lastId = -1
        val pdb = PDBHelper(context)
        val sqlDB = pdb.readableDatabase
        // max(_id) on an empty table yields one row holding null, which getInt reads as 0, so -1
        // is returned only when no row comes back.
        val g = sqlDB.rawQuery("select max(_id) as mx from tfood", null)
        if (g.count > 0){
            g.moveToFirst()
            lastId = g.getInt(g.getColumnIndex("mx"))
        }
        g.close()
        sqlDB.close()
        pdb.close()
        return lastId
    }

    enum class State {
        NO_FOOD,
        NO_FOOD_CONNECTION,
        HAS_CONNECTION
    }
}
