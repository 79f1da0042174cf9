package taltelin.msugar

import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.RemoteViews
import android.widget.TextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.WidgetService

@RunWith(RobolectricTestRunner::class)
class WidgetListTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Saves one record through the real editor screen: it fills the fields, clicks save and idles
     * so the save finishes. An empty weight is passed through as an empty field.
     */
    private fun addRecord(sugar: String, weight: String) {
        val editor = Robolectric.buildActivity(RecordAddActivity::class.java, Intent(context, RecordAddActivity::class.java)).setup().get()
        idle()
        editor.spa.ra1.ra1RulerData.setText(sugar)
        editor.spa.ra2.ra2Weight.setText(weight)
        editor.findViewById<View>(R.id.raFab).performClick()
        idle()
    }

    /** The fill-in intent a row's RemoteViews set with setOnClickFillInIntent (kept in its click action's response). */
    private fun fillInIntent(views: RemoteViews): Intent {
        // Walks up the superclasses because the fields sit on framework base classes. Returns null
        // when no class in the chain declares the name.
        fun field(o: Any, name: String): Any? {
            var c: Class<*>? = o.javaClass
            while (c != null) {
                c.declaredFields.firstOrNull { it.name == name }?.let { it.isAccessible = true; return it.get(o) }
                c = c.superclass
            }
            return null
        }
        // single() fails unless exactly one action of the row carries a fill-in intent.
        return (field(views, "mActions") as List<*>).mapNotNull { action -> field(action!!, "mResponse")?.let { field(it, "mFillIntent") as Intent? } }.single()
    }

    @Test
    fun widgetListsTheRecordsAndOpensTheEditor() {
        // Written before any activity is built, so the editor starts with the flag already off.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).apply()
        PDBHelper.update(context)
        addRecord("6.5", "70")
        addRecord("8.1", "")
        val widgets = shadowOf(AppWidgetManager.getInstance(context))
        // Each update must build new views, which the assertNotSame after the third record relies
        // on.
        widgets.setAlwaysRecreateViewsDuringUpdate(true)
        val id = widgets.createWidget(WidgetList::class.java, R.layout.widget_list)

        // the list factory the widget's service gives: newest first, date, sugar and weight
        val factory = Robolectric.setupService(WidgetService::class.java)
            .onGetViewFactory(Intent(context, WidgetService::class.java).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id))
        // No widget host binds the factory here, so onCreate is called directly before count is
        // read.
        factory.onCreate()
        assertEquals(2, factory.count)
        val remoteRows = (0 until factory.count).map { factory.getViewAt(it) }
        // Rows are inflated into a throwaway parent only so their TextViews can be read.
        val rows = remoteRows.map { it.apply(context, FrameLayout(context)) }
        fun text(row: View, viewId: Int) = row.findViewById<TextView>(viewId).text.toString()
        rows.forEach { assertEquals(true, text(it, R.id.lwDate).isNotEmpty()) }
        // each row carries its record's id (both saved in the same minute, so order by id here)
        val shown = rows.indices.map { Triple(fillInIntent(remoteRows[it]).getIntExtra("rid", -1), text(rows[it], R.id.lwSugar), text(rows[it], R.id.lwWeight)) }
            .sortedBy { it.first }
        val helper = PDBHelper(context)
        // Ascending ids are expected to pair ids[0] with the first record added (6.5) and ids[1]
        // with the second.
        val c = helper.readableDatabase.rawQuery("select _id from trecord order by _id", null)
        val ids = ArrayList<Int>()
        while (c.moveToNext()) ids.add(c.getInt(0))
        c.close()
        helper.close()
        // The record saved without a weight shows an empty weight text, not a unit alone.
        assertEquals(listOf(Triple(ids[0], "6.5 mmol/L", "70 kg"), Triple(ids[1], "8.1 mmol/L", "")), shown)

        // the add button opens the record editor
        val widget = widgets.getViewFor(id)
        widget.findViewById<View>(R.id.wAdd).performClick()
        assertEquals(RecordAddActivity::class.java.name, shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.component!!.className)

        // a third record updates the widget and its list
        addRecord("5.4", "")
        assertNotSame(widget, widgets.getViewFor(id))
        // Called by hand, as a host would, before the count is read again.
        factory.onDataSetChanged()
        assertEquals(3, factory.count)
    }
}
