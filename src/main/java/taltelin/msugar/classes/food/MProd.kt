/*
 * Models one food product row in tprod for the active user, together with the portion it refers to
 * through porc. Loading by id also loads that MPorcion with its own database connection. The
 * context-only constructor starts a new product on the user's gram portion. save() first scales
 * bel, fat and carb so their sum is at most 100, then updates or inserts the row, and after an
 * insert it reads back the largest id.
 */
package taltelin.msugar.classes.food

import android.content.ContentValues
import android.content.Context
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper

class MProd {
    var prodId: Int = -1
    var name: String = ""
    var porc: Int = 1
    var pSize: Float = 1f
    var kcal: Float = 0.toFloat()
    var bel: Float = 0.toFloat()
    var fat: Float = 0.toFloat()
    var carb: Float = 0.toFloat()
    var deleted: Boolean = false
    val context: Context
    var porcion : MPorcion
    var isFav: Boolean = false

    /**
     * If no row matches, the fields keep their defaults and porc 1 is used to load the portion.
     */
    constructor(context: Context, prodId: Int) {
        this.context = context
        this.prodId = prodId

        val helper = PDBHelper(context)
        val db = helper.readableDatabase
        val c = db.rawQuery("select * from tprod where _id = $prodId", null)
        if (c.count > 0) {
            c.moveToFirst()
            this.name = c.getString(c.getColumnIndex("name"))
            this.porc = c.getInt(c.getColumnIndex("porc"))
            this.pSize = c.getFloat(c.getColumnIndex("pSize"))
            this.deleted = c.getInt(c.getColumnIndex("deleted")) == 1
            this.kcal = c.getFloat(c.getColumnIndex("kcal"))
            this.bel = c.getFloat(c.getColumnIndex("bel"))
            this.fat = c.getFloat(c.getColumnIndex("fat"))
            this.carb = c.getFloat(c.getColumnIndex("carb"))
            this.isFav = c.getInt(c.getColumnIndex("isFav")) == 1
        }

        porcion = MPorcion(context, porc)

        c.close()
        db.close()
        helper.close()
    }

    /**
     * prodId stays -1, so save() inserts a new row.
     */
    constructor(context: Context) {
        this.context = context
        porcion = MPorcion(context, true)
        porc = porcion.porcId
    }

    // Scales nutrients down proportionally when their sum exceeds 100
    private fun check3() {
        // For example, bel 60, carb 50 and fat 10 sum to 120, so each is divided by 1.2, giving
        // 50, 41.67 and 8.33, which sum to 100.
        val sum = bel + carb + fat
        if (sum > 100f) {
            bel /= sum / 100
            fat /= sum / 100
            carb /= sum / 100
        }
    }

    /**
     * When all three are zero, the stored kcal is returned; otherwise, for example, bel 10, fat 5
     * and carb 20 give 40 + 45 + 80 = 165.
     */
    fun calculateKcal() : Float{
        if (bel + fat + carb == 0f) return kcal
        return bel * 4f + fat * 9f + carb * 4f
    }

    /**
     * For example, kcal 200, pSize 2 and a portion pSize of 50 give 200 / 100 × 2 × 50 = 200.
     */
    fun calculateKcalTotal() : Float {
        return kcal / 100f * pSize * porcion.pSize
    }

    fun save() {
        // kcal is not recomputed here, so scaling can leave it out of step with the stored
        // nutrient values.
        check3()
        val helper = PDBHelper(context)
        val db = helper.readableDatabase

        val cv = ContentValues()
        cv.put("name", name)
        cv.put("porc", porc)
        cv.put("pSize", pSize)
        cv.put("kcal", kcal)
        cv.put("bel", bel)
        cv.put("fat", fat)
        cv.put("user", User.getActiveUser(context))
        cv.put("deleted", if (deleted) 1 else 0)
        cv.put("carb", carb)
        cv.put("isFav", if (isFav) 1 else 0)
        if (prodId != -1) {
            db.update("tprod", cv, "_id = $prodId", null)
        } else {
            db.insert("tprod", null, cv)
            // After an insert, prodId takes the largest _id in the whole table.
            val c = db.rawQuery("select max(_id) as mx from tprod", null)
            if (c.count > 0) {
                c.moveToFirst()
                prodId = c.getInt(c.getColumnIndex("mx"))
            }
            c.close()
        }

        db.close()
        helper.close()
    }
}
