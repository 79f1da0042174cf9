package taltelin.msugar

import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import me.toptas.fancyshowcase.FancyShowCaseView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.data.PDBHelper

@RunWith(RobolectricTestRunner::class)
class RecordAddActivityTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun openMain(): MainActivity = Robolectric.buildActivity(MainActivity::class.java).setup().get().also { idle() }

    private fun openEditor(intent: Intent): RecordAddActivity =
        Robolectric.buildActivity(RecordAddActivity::class.java, intent).setup().get().also { idle() }

    /** Presses MainActivity's FAB and opens the editor it starts. */
    private fun editorFromFab(): RecordAddActivity {
        val main = openMain()
        main.findViewById<View>(R.id.amFab).performClick()
        val started = shadowOf(main).nextStartedActivity
        assertEquals(RecordAddActivity::class.java.name, started.component!!.className)
        return openEditor(started)
    }

    private fun save(editor: RecordAddActivity) {
        editor.findViewById<View>(R.id.raFab).performClick()
        idle()
        assertTrue(editor.isFinishing)
    }

    private fun sugars(): List<Float> {
        val helper = PDBHelper(context)
        val c = helper.readableDatabase.rawQuery("select sugar from trecord order by _id", null)
        val list = ArrayList<Float>()
        while (c.moveToNext()) list.add(c.getFloat(0))
        c.close()
        helper.close()
        return list
    }

    /** The records page of MainActivity: its list fragment and the texts of its rows. */
    private fun recordsPage(): Pair<MainListFragment, String> {
        val main = openMain()
        main.findViewById<ViewPager>(R.id.mainViewPager).currentItem = 1
        idle()
        val fragment = main.supportFragmentManager.fragments.filterIsInstance<MainListFragment>().first()
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.dslList)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        val texts = StringBuilder()
        fun collect(v: View) {
            if (v is TextView && v.visibility == View.VISIBLE) texts.append(v.text).append('\n')
            if (v is ViewGroup) for (i in 0 until v.childCount) collect(v.getChildAt(i))
        }
        collect(list)
        return fragment to texts.toString()
    }

    /** Taps the list row of the record with this sugar, and opens the editor it starts. */
    private fun openRow(fragment: MainListFragment, sugar: Float): RecordAddActivity {
        val helper = PDBHelper(context)
        val c = helper.readableDatabase.rawQuery("select _id from trecord where sugar = ?", arrayOf(sugar.toString()))
        c.moveToFirst()
        val id = c.getInt(0).also { c.close(); helper.close() }
        val adapter = fragment.listCursorAdapter!!
        val position = (0 until adapter.itemCount).single { adapter.getItemViewType(it) == 0 && adapter.getPositionData(it) == id }
        fragment.itemClickListener.onItemClick(fragment.requireView(), position)
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals(id, started.getIntExtra(RecordAddActivity.RECORD_ID, -1))
        return openEditor(started)
    }

    @Test
    fun addTwoEditOneDeleteOne() {
        // a first record in mmol/L, with a weight
        var editor = editorFromFab()
        editor.spa.ra1.ra1RulerData.setText("6.5")
        editor.spa.ra2.ra2Weight.setText("70")
        save(editor)
        // a second in mg/dL: stored in mmol/L
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefSugar", "1").apply()
        editor = editorFromFab()
        editor.spa.ra1.ra1RulerData.setText("180")
        save(editor)
        assertEquals(listOf(6.5f, 10f), sugars())
        val (page, texts0) = recordsPage()
        assertTrue(texts0, texts0.contains("180") && texts0.contains("117"))

        // reopen the 180 row from the list, change it and save
        editor = openRow(page, 10f)
        assertEquals("180", editor.spa.ra1.ra1RulerData.text.toString())
        editor.spa.ra1.ra1RulerData.setText("144")
        save(editor)
        assertEquals(listOf(6.5f, 8f), sugars())

        // delete the other one through the menu
        editor = openRow(recordsPage().first, 6.5f)
        shadowOf(editor).clickMenuItem(R.id.menu_r_delete)
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(editor.isFinishing)
        assertEquals(listOf(8f), sugars())
        val texts = recordsPage().second
        assertTrue(texts, texts.contains("144") && !texts.contains("117"))

        // nothing filled in (the field emptied): saved as a record with no reading
        editor = editorFromFab()
        editor.spa.ra1.ra1RulerData.setText("")
        save(editor)
        assertEquals(listOf(8f, 0f), sugars())
    }
}
