package taltelin.msugar

import org.robolectric.annotation.Config
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import foodsearch.FoodSearchServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.food.urldata.OFFSearch
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.ConverterHelper

/** A meal from a new record's food tab, with two products, portions, totals, XE and the online search. */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the home page lays out all its cards
@Config(qualifiers = "w400dp-h6000dp")
class FoodJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun layout(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, 1080, view.measuredHeight)
    }

    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    private fun row(rv: RecyclerView, position: Int): View {
        // The whole window is laid out, 1080 px wide and up to 4000 px tall, so rows of a list
        // inside a dialog bind as well.
        layout(rv.rootView)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Creates a product in the product screen the plate's add button opens and hands its result back. */
    private fun newProduct(food: Activity, name: String, kcal: String, bel: String, fat: String, carb: String, size: String,
                           portion: Pair<String, String>? = null) {
        food.findViewById<View>(R.id.afaPAdd).performClick()
        // The recorded intent is handed back unchanged to receiveResult, which routes the result
        // to the request that started it.
        val started = shadowOf(food).nextStartedActivityForResult
        val prod = Robolectric.buildActivity(FoodProductAddActivity::class.java, started.intent).setup().get()
        if (portion != null) {
            prod.findViewById<View>(R.id.dfaPortionGet).performClick(); idle()
            val sheet = ShadowDialog.getLatestDialog()
            sheet.findViewById<View>(R.id.dposAdd).performClick(); idle()
            val edit = ShadowDialog.getLatestDialog()
            edit.findViewById<EditText>(R.id.dpName).setText(portion.first)
            edit.findViewById<EditText>(R.id.dpSize).setText(portion.second)
            edit.findViewById<View>(R.id.dpSet).performClick(); idle()
            // the new portion is the second row after the built-in gram
            row(sheet.findViewById(R.id.dposRV), 1).performClick(); idle()
        }
        prod.findViewById<EditText>(R.id.apaName).setText(name)
        prod.findViewById<EditText>(R.id.apaCBelT).setText(bel)
        prod.findViewById<EditText>(R.id.apaCFatT).setText(fat)
        prod.findViewById<EditText>(R.id.apaCCarbT).setText(carb)
        prod.findViewById<EditText>(R.id.apaKcal).setText(kcal)
        prod.findViewById<EditText>(R.id.dfaPortionSize).setText(size)
        // Set closes the product screen with its result.
        prod.findViewById<View>(R.id.dfaSet).performClick()
        assertTrue(prod.isFinishing)
        // Separately built activities do not pass results to each other, so the result is
        // delivered by hand.
        shadowOf(food).receiveResult(started.intent, shadowOf(prod).resultCode, shadowOf(prod).resultIntent)
        idle()
    }

    @Test
    fun mealWithTwoProductsIsSavedToTheRecordAndSearchedOnline() {
        PDBHelper.update(context)
        // 12 g of carbs per XE, so the meal's 54 g gives 54 / 12 = 4.5.
        ConverterHelper.saveHe(context, 12f)
        // Port 0 takes a free port, and the search preference then points at this local server.
        val server = FoodSearchServer.start(0)
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString(OFFSearch.PREF_SEARCH_URL, "http://127.0.0.1:" + server.port()).commit()
        // The server is stopped in finally, even when an assertion fails.
        try {
            // a new record's food tab: the food type picked in the dialog opens the meal screen under that name
            val recordCtl = Robolectric.buildActivity(RecordAddActivity::class.java,
                Intent(context, RecordAddActivity::class.java).putExtra(RecordAddActivity.StartSourceCode, "FAB")).setup()
            val record = recordCtl.get()
            record.spa.ra3.ra3NDB.performClick()
            val types = ShadowDialog.getLatestDialog()
            // The button is chosen by its label, and single fails if no type, or more than one,
            // reads "Lunch".
            listOf(R.id.dft0 to R.id.dft0T, R.id.dft1 to R.id.dft1T, R.id.dft2 to R.id.dft2T, R.id.dft3 to R.id.dft3T, R.id.dft4 to R.id.dft4T)
                .single { types.findViewById<TextView>(it.second).text == "Lunch" }.let { types.findViewById<View>(it.first).performClick() }
            val foodCtl = Robolectric.buildActivity(FoodAddActivity::class.java, shadowOf(record).nextStartedActivity).setup()
            val food = foodCtl.get()
            assertEquals("Lunch", food.title.toString())

            // Values are per 100 g: 90 kcal x 2 = 180 kcal, protein 6, fat 4, carbs 30.
            newProduct(food, "Oat porridge", "90", "3", "2", "15", "200")                     // 200 g
            // 200 kcal x 0.6 = 120 kcal, protein 3, fat 0.6, carbs 24 for 60 g.
            newProduct(food, "Rye bread", "200", "5", "1", "40", "2", "Slice" to "30")       // 2 slices of 30 g
            // 180 + 120 kcal, 200 + 60 g; protein 6 + 3, fat 4 + 0.6, carbs 30 + 24 -> 13 %, 6 %, 79 %
            assertEquals("300 kcal", food.findViewById<TextView>(R.id.afaCKcal).text.toString())
            assertEquals("260 g", food.findViewById<TextView>(R.id.afaCW).text.toString())
            // The shares are of the 67.6 g of macros, rounded down: 54 / 67.6 = 79.9 -> 79, 9 /
            // 67.6 = 13.3 -> 13, 4.6 / 67.6 = 6.8 -> 6.
            assertEquals("79%\n54 g", food.findViewById<TextView>(R.id.afaCCarbT).text.toString())
            assertEquals("13%\n9 g", food.findViewById<TextView>(R.id.afaCBelT).text.toString())
            assertEquals("6%\n4.6 g", food.findViewById<TextView>(R.id.afaCFatT).text.toString())
            val plate = food.findViewById<RecyclerView>(R.id.afaFoodRV)
            assertEquals(listOf("120 kcal", "Rye bread", "60 g (2 Slice)"), texts(row(plate, 1)))

            // online search: two characters send nothing (the local list still shows "Rye bread", 200 kcal per 100 g
            // as the remote rows); "bread" lists the replacement's named breads
            val search = food.findViewById<EditText>(R.id.afaSearchT)
            // The search runs as from the keyboard's search key.
            search.setText("br"); search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            val results = food.findViewById<RecyclerView>(R.id.afaRVSearch)
            // The wait gives any background request time to reach the server, so zero requests
            // shows none was sent.
            Thread.sleep(300); idle()
            assertEquals(0, server.requests())
            assertEquals(listOf("200 kcal", "Rye bread"), texts(row(results, 0)))
            assertEquals(1, results.adapter!!.itemCount)
            // added from the search list, it brings its 2 x 30 g, 120 kcal, to the plate; then it is taken off again
            row(results, 0).findViewById<View>(R.id.lfoAdd).performClick(); idle()
            // 300 + 120 = 420 kcal.
            assertEquals("420 kcal", food.findViewById<TextView>(R.id.afaCKcal).text.toString())
            // The third plate row's button takes that copy off again.
            row(plate, 2).findViewById<View>(R.id.lfopAdd).performClick(); idle()
            search.setText("bread"); search.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
            // Polls for up to 10 s, idling every 50 ms, until the list grows past the single local
            // row.
            val until = System.currentTimeMillis() + 10000
            while (results.adapter!!.itemCount == 1 && System.currentTimeMillis() < until) { Thread.sleep(50); idle() }
            // the local "Rye bread" comes first and hides the remote one of the same name; the nameless bread is
            // dropped; the last row is the remote database's footer
            val names = (0 until results.adapter!!.itemCount - 1).map { texts(row(results, it)) }
            // Only the five-letter query reached the server.
            assertEquals(1, server.requests())
            assertEquals(listOf(listOf("200 kcal", "Rye bread"), listOf("263 kcal", "White sandwich bread")), names)
            // adding the remote product opens the product screen prefilled; saved, it joins the plate
            row(results, 1).findViewById<View>(R.id.lfoAdd).performClick()
            val started = shadowOf(food).nextStartedActivityForResult
            val prod = Robolectric.buildActivity(FoodProductAddActivity::class.java, started.intent).setup().get()
            assertEquals("White sandwich bread", prod.findViewById<EditText>(R.id.apaName).text.toString())
            // The carbs are prefilled from the server's data.
            assertEquals("48.6", prod.findViewById<EditText>(R.id.apaCCarbT).text.toString())
            // 260.4 kcal per 100 g x 0.5 = 130.2, so the meal shows 300 + 130.2 = 430.2 kcal.
            prod.findViewById<EditText>(R.id.dfaPortionSize).setText("50")
            prod.findViewById<View>(R.id.dfaSet).performClick()
            shadowOf(food).receiveResult(started.intent, shadowOf(prod).resultCode, shadowOf(prod).resultIntent)
            idle()
            assertEquals(3, plate.adapter!!.itemCount)
            // the editor recomputes kcal from the macros on open: 8.4 * 4 + 3.6 * 9 + 48.6 * 4 = 260.4 per 100 g
            assertEquals("430.2 kcal", food.findViewById<TextView>(R.id.afaCKcal).text.toString())
            // take it off again, then save the meal
            row(plate, 2).findViewById<View>(R.id.lfopAdd).performClick(); idle()
            food.findViewById<View>(R.id.afaSave).performClick()
            // Saving closes the meal screen.
            assertTrue(food.isFinishing)

            // back in the record: the meal is bound and its carbs give the XE (54 g / 12 g)
            recordCtl.pause().stop().restart().start().resume(); idle()
            val db = PDBHelper(context).readableDatabase
            val c = db.rawQuery("select _id, kcal, foodType from tfood", null)
            assertEquals(1, c.count); c.moveToFirst()
            val foodId = c.getInt(0)
            // Taking the third product off leaves the stored meal at 300 kcal.
            assertEquals(300f, c.getFloat(1), 0.01f); assertEquals(1, c.getInt(2)); c.close()
            assertEquals("4.5", record.spa.ra3.ra2He.text.toString())
            record.saveAndExit()
            val r = db.rawQuery("select foodId, he from trecord", null)
            // The record points at the saved meal and keeps its 4.5 XE.
            r.moveToFirst(); assertEquals(foodId, r.getInt(0)); assertEquals(4.5f, r.getFloat(1), 0.01f); r.close()
            db.close()

            // the home meals card shows the meal's kcal
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).commit()
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            idle()
            // the pages are rebuilt at start: the home page is the fragment manager's current one
            val home = main.supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>().last().requireView().findViewById<RecyclerView>(R.id.fh2RV)
            // Two layout passes with idling between them, so that cards posted after the first
            // pass are bound too.
            for (i in 0 until 2) { home.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST)); home.layout(0, 0, 1080, home.measuredHeight); idle() }
            assertTrue(texts(home).toString(), texts(home).contains("300 kcal"))
        } finally {
            server.stop()
        }
    }
}
