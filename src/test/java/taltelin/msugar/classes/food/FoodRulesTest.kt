package taltelin.msugar.classes.food

import android.app.Activity
import android.content.Context
import androidx.preference.PreferenceManager
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import taltelin.msugar.classes.food.urldata.OFFSearch
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter

@RunWith(RobolectricTestRunner::class)
class FoodRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun plateKcalAndXeFollowThePortions() {
        PDBHelper.update(context)
        val db = PDBHelper(context).writableDatabase
        db.execSQL("insert into tporc(name, pSize, isEditable, deleted, user) values('Cup', 250, 1, 0, 1)")
        // max(_id) picks the portion row just inserted, and the cursor is closed right after the
        // read.
        val cup = db.rawQuery("select max(_id) from tporc", null).let { it.moveToFirst(); it.getInt(0).also { _ -> it.close() } }
        db.execSQL("insert into tprod(name, porc, pSize, kcal, bel, fat, carb, user, deleted, isFav) values('Milk', $cup, 1, 64, 3.2, 3.6, 4.8, 1, 0, 0)")
        db.execSQL("insert into tprod(name, porc, pSize, kcal, bel, fat, carb, user, deleted, isFav) values('Oil', 1, 1, 900, 0, 100, 0, 1, 0, 0)")
        val plate = MPlate(context)
        plate.list.add(MProdData(1, "Milk", 64f, 3.2f, 3.6f, 4.8f, cup, 2f))      // 2 cups of 250 g
        plate.list.add(MProdData(2, "Oil", 900f, 0f, 100f, 0f, 1, 10f))           // 10 g
        // No portion row has id 999, so each unit counts as 1 g.
        plate.list.add(MProdData(3, "Lost", 100f, 0f, 0f, 50f, 999, 30f))         // portion gone: 30 x 1
        plate.saveData(db, MPorcion.getAllPortions(context, db, plate.list))
        // 64 * 500 / 100 + 900 * 10 / 100 + 100 * 30 / 100
        val c = db.rawQuery("select kcal, mdate from tfood where _id = ${plate.plateId}", null)
        // 64 * 500 / 100 = 320, 900 * 10 / 100 = 90, 100 * 30 / 100 = 30, total 440.
        c.moveToFirst(); assertEquals(320f + 90f + 30f, c.getFloat(0), 0.01f)
        // The first 10 characters of mdate are the yyyy-MM-dd day used for the day lookup below.
        val date = c.getString(1).substring(0, 10); c.close()
        // One row per product, including the one whose portion is gone.
        assertEquals(3, db.rawQuery("select * from tfoodp where foodId = ${plate.plateId}", null).let { it.count.also { _ -> it.close() } })
        db.close()

        // XE: carbs of the products with a portion row (4.8 * 500 / 100 = 24 g) over the grams per XE
        val helper = RecordAddFoodHelper(context)
        helper.getAllFoodForDate(date, plate.plateId)
        assertEquals(RecordAddFoodHelper.State.HAS_CONNECTION, helper.state)
        // Oil has no carbs and Lost has no portion row, so only Milk counts: 24 / 10 = 2.4.
        assertEquals(2.4f, helper.reqHe, 0.001f)                        // 10 g per XE unless set
        // commit writes synchronously, so the next call reads 12: 24 / 12 = 2.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putFloat("heGramm", 12f).commit()
        helper.getAllFoodForDate(date, plate.plateId)
        assertEquals(2f, helper.reqHe, 0.001f)
        // a meal id that is gone lists the day's meals unbound; another day has none
        helper.getAllFoodForDate(date, plate.plateId + 1)
        assertEquals(RecordAddFoodHelper.State.NO_FOOD_CONNECTION, helper.state)
        helper.getAllFoodForDate("2001-01-01", -1)
        assertEquals(RecordAddFoodHelper.State.NO_FOOD, helper.state)
    }

    @Test
    fun fixDataBuildsKcalOnlyWhenMissingAndIsDataOkNeedsNameAndKcal() {
        val p = MProdData(-1, "Nuts", 0f, 60f, 40f, 20f, 1, 1f)
        // 60 + 40 + 20 = 120 g per 100 g, so each is scaled by 100 / 120. kcal is 4/9/4 per gram:
        // 200 + 300 + 66.7 = 566.7.
        p.fixData()   // 120 g of nutrients per 100 g is scaled to 100: 50, 33.3, 16.7
        assertEquals(50f, p.bel, 0.01f); assertEquals(33.33f, p.fat, 0.01f); assertEquals(16.67f, p.carb, 0.01f)
        assertEquals(50 * 4 + 33.333f * 9 + 16.667f * 4, p.kcal, 0.01f)
        assertTrue(p.isDataOk())
        val given = MProdData(-1, "Tea", 2f, 60f, 40f, 20f, 1, 1f)
        given.fixData()   // a given kcal is kept, and so are the nutrients
        assertEquals(2f, given.kcal); assertEquals(60f, given.bel)
        val empty = MProdData(-1, "Water", 0f, 0f, 0f, 0f, 1, 1f)
        empty.fixData()
        // With every value zero, kcal stays 0 and the product is rejected.
        assertFalse(empty.isDataOk())
        val noName = MProdData(-1, "", 100f, 1f, 1f, 1f, 1, 1f)
        // An empty name is rejected even with kcal set.
        assertFalse(noName.isDataOk())
    }

    @Test
    fun searchAnswerIsReadFromProductsAndNutriments() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val search = OFFSearch(activity)
        // The space in the terms is encoded as "+".
        assertTrue(search.getSearchUrl("rye bread").startsWith("https://world.openfoodfacts.org/cgi/search.pl?search_terms=rye+bread&"))
        // The pref replaces the host only, and the same path and query follow it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString(OFFSearch.PREF_SEARCH_URL, "http://127.0.0.1:8089").commit()
        assertEquals("http://127.0.0.1:8089/cgi/search.pl?search_terms=rye+bread&search_simple=1&action=process&json=1", search.getSearchUrl("rye bread"))

        var got: List<MProdData>? = null
        search.result = object : OFFSearch.OFFSearchResult {
            override fun result(listOoSearch: List<MProdData>) { got = listOoSearch }
        }
        // A takes energy-kcal_100g over energy-kcal and reads "proteins" and "fat_value", and its
        // non-numeric carbs become 0. C has no nutriments, the fourth product has no name, and D's
        // nutriments are empty, so all three are dropped.
        search.setSearchResultData(JSONObject("""{"products": [
            {"product_name": "A", "nutriments": {"energy-kcal_100g": 100, "energy-kcal": 999, "proteins": 1, "fat_value": 2, "carbohydrates_100g": "x"}},
            {"product_name": "B", "nutriments": {"proteins_100g": 10, "fat_100g": 10, "carbohydrates_100g": 10}},
            {"product_name": "C"},
            {"nutriments": {"energy-kcal_100g": 50}},
            {"product_name": "D", "nutriments": {}}]}"""))
        val list = got!!
        assertEquals(listOf("A", "B"), list.map { it.name })
        assertEquals(100f, list[0].kcal); assertEquals(1f, list[0].bel); assertEquals(2f, list[0].fat); assertEquals(0f, list[0].carb)
        // Search results are not saved rows, so their id is -1.
        assertEquals(-1, list[0]._id)
        // 10 * 4 + 10 * 9 + 10 * 4 = 170.
        assertEquals(170f, list[1].kcal)   // no energy value: from the nutrients
        // nothing usable, or no products at all: the listener is not called
        got = null
        search.setSearchResultData(JSONObject("""{"products": [{"product_name": "", "nutriments": {"energy-kcal_100g": 5}}]}"""))
        // With no "products" key at all the listener is not called either.
        search.setSearchResultData(JSONObject("""{"count": 0}"""))
        assertNull(got)
    }
}
