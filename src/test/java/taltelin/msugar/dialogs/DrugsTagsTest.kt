/*
 * Robolectric tests for the medication and tag screens. Items are added through bottom sheets
 * whose colour comes from a colour-picker dialog. Results are checked both in the tdrugs and ttag
 * tables, through query, and in the ListView rows, which are built straight from the adapter. Both
 * tests then reorder items in the sort activities by calling the adapter's move callback and check
 * the stored morder. They finish at the free-tier limit, where the add button opens the premium
 * dialog instead of the editor. Each list is reread only after the test cycles its activity
 * through pause, stop, start and resume.
 */
package taltelin.msugar.dialogs

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.ListView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.larswerkman.holocolorpicker.ColorPicker
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.DrugsActivity
import taltelin.msugar.DrugsSortActivity
import taltelin.msugar.R
import taltelin.msugar.TagsActivity
import taltelin.msugar.TagsSortActivity
import taltelin.msugar.classes.AdviceManager
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.sort.SwipeAndDragHelper

@RunWith(RobolectricTestRunner::class)
class DrugsTagsTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    /**
     * The colour is set on the ColorPicker in the dialog, then confirmed with OK.
     */
    private fun pickColor(button: View, color: Int) {
        button.performClick(); idle()
        val d = ShadowDialog.getLatestDialog()
        d.findViewById<ColorPicker>(R.id.picker).color = color
        d.findViewById<View>(R.id.dpc_ok).performClick(); idle()
    }

    /**
     * Each row becomes its columns joined by "|", with null shown as empty. The sequence ends at
     * the first null, when the cursor runs out, and use closes the cursor.
     */
    private fun query(sql: String): List<String> = PDBHelper(context).readableDatabase.rawQuery(sql, null).use { c ->
        generateSequence { if (c.moveToNext()) (0 until c.columnCount).joinToString("|") { c.getString(it) ?: "" } else null }.toList()
    }

    /** The rows the list shows (footer left out), as their name views' texts. */
    private fun rows(list: ListView, nameId: Int): List<View> {
        val adapter = list.adapter
        // getView with a null convertView inflates a fresh view for each position. Rows without
        // the name view, such as the footer, are dropped.
        return (0 until adapter.count).map { adapter.getView(it, null, list) }.filter { it.findViewById<View>(nameId) != null }
    }

    private fun clickRow(list: ListView, nameId: Int, name: String) {
        val adapter = list.adapter
        // first throws if no row shows that name.
        val pos = (0 until adapter.count).first {
            adapter.getView(it, null, list).findViewById<TextView>(nameId)?.text?.toString() == name }
        // The click passes a freshly built view together with the row's real position and id.
        list.performItemClick(adapter.getView(pos, null, list), pos, adapter.getItemId(pos)); idle()
    }

    private fun addDrug(activity: DrugsActivity, name: String, dose: String, color: Int) {
        activity.findViewById<View>(R.id.aDrugsFab).performClick(); idle()
        val s = sheet()
        s.findViewById<TextView>(R.id.ddaName)!!.text = name
        s.findViewById<TextView>(R.id.ddaDosa)!!.text = dose
        pickColor(s.findViewById(R.id.ddaColor)!!, color)
        s.findViewById<View>(R.id.ddaSet)!!.performClick(); idle()
    }

    private fun addTag(activity: TagsActivity, name: String, color: Int) {
        activity.findViewById<View>(R.id.aTagsFab).performClick(); idle()
        val s = sheet()
        s.findViewById<TextView>(R.id.dtaName)!!.text = name
        pickColor(s.findViewById(R.id.dtaColor)!!, color)
        s.findViewById<View>(R.id.dtaOk)!!.performClick(); idle()
    }

    /** Drags a row as SwipeAndDragHelper reports it, then leaves the sort screen (up button). */
    private fun drag(activity: androidx.appcompat.app.AppCompatActivity, from: Int, to: Int) {
        // onViewMoved is the call a drag would make. The up button then leaves the sort screen.
        val adapter = activity.findViewById<RecyclerView>(R.id.astRList).adapter as SwipeAndDragHelper.ActionCompletionContract
        adapter.onViewMoved(from, to)
        shadowOf(activity).clickMenuItem(android.R.id.home); idle()
    }

    @Test
    fun medicationsAddArchiveSortAndLimit() {
        PDBHelper.update(context)
        val controller = Robolectric.buildActivity(DrugsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<ListView>(R.id.aDrugsList)
        addDrug(activity, "Metformin", "500", 0xFF3366CC.toInt())
        addDrug(activity, "Aspirin", "100", 0xFFCC3333.toInt())
        // 0xFF3366CC as a signed Int is -13408564 and 0xFFCC3333 is -3394765; the colour column
        // stores these values.
        assertEquals(listOf("Aspirin|100|-3394765", "Metformin|500|-13408564"),
            query("select name, insulinnum, color from tdrugs order by name"))
        assertEquals(2, rows(list, R.id.ldName).size)

        // archive: it leaves the list; the footer shows the archive, whose row brings it back
        clickRow(list, R.id.ldName, "Metformin")
        // Delete in the sheet of an active drug archives it.
        sheet().findViewById<View>(R.id.ddaDelete)!!.performClick(); idle()
        assertEquals(listOf("Aspirin"), rows(list, R.id.ldName).map { it.findViewById<TextView>(R.id.ldName).text.toString() })
        // The footer switches the list to the archive. Deleting there restores the drug, so both
        // rows end with deleted 0.
        activity.findViewById<View>(R.id.fddArchieve).performClick(); idle()
        clickRow(list, R.id.ldName, "Metformin")
        sheet().findViewById<View>(R.id.ddaDelete)!!.performClick(); idle()
        assertEquals(listOf("0", "0"), query("select deleted from tdrugs"))

        // sort: Aspirin (added second, so listed second) dragged to the top, kept in morder and shown first
        val sort = Robolectric.buildActivity(DrugsSortActivity::class.java).setup().get()
        // Aspirin is at position 1 and moves to 0.
        drag(sort, 1, 0)
        assertEquals(listOf("Aspirin|0", "Metformin|1"), query("select name, morder from tdrugs order by morder"))
        // The list is read again after a full pause-to-resume cycle.
        controller.pause().stop().start().resume(); idle()
        assertEquals("Aspirin", rows(list, R.id.ldName)[0].findViewById<TextView>(R.id.ldName).text.toString())

        // the third active drug is the last free one
        addDrug(activity, "Insulin", "10", 0xFF33CC33.toInt())
        activity.findViewById<View>(R.id.aDrugsFab).performClick(); idle()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dpeNotNow))
        // leaving keeps a pending advice new for the advice screen
        AdviceManager.setHasNewAdvice(context, true)
        activity.finish()
        assertTrue(AdviceManager.hasNewAdvice(context))
    }

    @Test
    fun tagsAddWithColoursSortAndLimit() {
        PDBHelper.update(context)
        val controller = Robolectric.buildActivity(TagsActivity::class.java).setup()
        val activity = controller.get()
        val list = activity.findViewById<ListView>(R.id.aTagsList)
        // seeds counts the tags present before the test adds any.
        val seeds = rows(list, R.id.lttName).size
        addTag(activity, "Sauna", 0xFF3366CC.toInt())
        addTag(activity, "Swimming", 0xFFCC3333.toInt())
        // The _id > 7 filter leaves out the earlier rows, so only the two new tags are compared.
        assertEquals(listOf("Sauna|-13408564", "Swimming|-3394765"), query("select name, color from ttag where _id > 7 order by name"))
        assertEquals(seeds + 2, rows(list, R.id.lttName).size)

        // drag the last tag (Swimming) to the top
        val sort = Robolectric.buildActivity(TagsSortActivity::class.java).setup().get()
        // The index of the last tag, Swimming, in the sort list.
        val last = sort.findViewById<RecyclerView>(R.id.astRList).adapter!!.itemCount - 1
        drag(sort, last, 0)
        assertEquals("Swimming|0", query("select name, morder from ttag order by morder")[0])
        controller.pause().stop().start().resume(); idle()
        assertEquals("Swimming", rows(list, R.id.lttName)[0].findViewById<TextView>(R.id.lttName).text.toString())

        // 10 tags are free: then the premium dialog opens instead of the editor
        repeat(10 - seeds - 2) { addTag(activity, "T$it", 0xFF000000.toInt()) }
        activity.findViewById<View>(R.id.aTagsFab).performClick(); idle()
        assertNotNull(ShadowDialog.getLatestDialog().findViewById<View>(R.id.dpeNotNow))
        AdviceManager.setHasNewAdvice(context, true)
        activity.finish()
        assertTrue(AdviceManager.hasNewAdvice(context))
    }
}
