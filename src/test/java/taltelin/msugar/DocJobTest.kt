package taltelin.msugar

import org.robolectric.annotation.Config
import android.app.DatePickerDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.fakes.RoboMenuItem
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.classes.docs.DocsListAdapter
import taltelin.msugar.classes.money.Money
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter
import java.util.Calendar

/** Doctors, visits, a planned visit and analyses, from the drawer. */
@RunWith(RobolectricTestRunner::class)
// a tall screen, so that the home page lays out all its cards
@Config(qualifiers = "w400dp-h6000dp")
class DocJobTest {
    private val context: Context = RuntimeEnvironment.getApplication()
    /**
     * Runs everything posted to the main looper so far, so a click that posts work takes effect
     * only after this call.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Collects the text of every visible, non-blank TextView, depth first. A hidden TextView is
     * skipped, but the children of a hidden group are still visited.
     */
    private fun texts(view: View, out: MutableList<String> = mutableListOf()): List<String> {
        if (view is TextView && view.visibility == View.VISIBLE && view.text.isNotBlank()) out.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) texts(view.getChildAt(i), out)
        return out
    }

    /**
     * The list is measured and laid out by hand so that its view holders exist. The 20000 px
     * AT_MOST bound lets all rows bind, and a row that still has no holder fails on the !!.
     */
    private fun row(rv: RecyclerView, position: Int): View {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST))
        rv.layout(0, 0, 1080, rv.measuredHeight)
        return rv.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun dialog(): Dialog = ShadowDialog.getLatestDialog()

    /** Picks a date in the date field's picker. */
    private fun pickDate(field: View, date: Calendar) {
        field.performClick(); idle()
        // The cast fails if the date field opened any other dialog.
        val picker = dialog() as DatePickerDialog
        // Calendar.MONTH is zero-based, as updateDate expects.
        picker.updateDate(date[Calendar.YEAR], date[Calendar.MONTH], date[Calendar.DAY_OF_MONTH])
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick(); idle()
    }

    private fun docList(doc: DocActivity, page: Int): RecyclerView {
        // The pager keeps neighbouring pages as children in no fixed order, so the list is picked
        // by its adapter type, which is the page index plus one.
        doc.findViewById<ViewPager>(R.id.adoVP).currentItem = page; idle()
        val pager = doc.findViewById<ViewPager>(R.id.adoVP)
        return (0 until pager.childCount).map { pager.getChildAt(it).findViewById<RecyclerView>(R.id.fddRV) }
            .first { (it.adapter as DocsListAdapter).type == page + 1 }
    }

    /** Plans a first visit to the doctor in the row (today), then opens its visit history. */
    private fun planAndOpen(doc: DocActivity, page: Int, position: Int): DocVisitActivity {
        row(docList(doc, page), position).performClick(); idle()
        dialog().findViewById<View>(R.id.ddnvSave).performClick(); idle()
        // The row is looked up again after the save, and this second click starts the visit
        // history screen.
        row(docList(doc, page), position).performClick(); idle()
        // The started intent is only recorded, so the history screen is built here from it.
        return Robolectric.buildActivity(DocVisitActivity::class.java, shadowOf(doc).nextStartedActivity).setup().get()
    }

    @Test
    fun visitsPlannedVisitAndAnalysesAreListedAndReopened() {
        PDBHelper.update(context)
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("needShowGreetingsNew", false).commit()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.onNavigationItemSelected(RoboMenuItem(R.id.nav_doc))
        val doc = Robolectric.buildActivity(DocActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        val today = DateFormatter.getCalendar("")

        // two visits to two doctor types, with comments
        for ((position, comment) in listOf(0 to "Dose changed", 1 to "Eyes fine")) {
            val visits = planAndOpen(doc, 0, position)
            row(visits.findViewById(R.id.advRV), 0).performClick(); idle()
            dialog().findViewById<EditText>(R.id.dvvComments).setText(comment)
            dialog().findViewById<View>(R.id.dvvSave).performClick(); idle()
            // The row holds exactly the visit date and the completed label, in any order.
            assertEquals(setOf(DateFormatter.formatDate(context, today), context.getString(R.string.completed)),
                texts(row(visits.findViewById(R.id.advRV), 0)).toSet())
        }
        // a planned visit: the third doctor's first visit moved three days ahead
        val planned = planAndOpen(doc, 0, 2)
        // The clone leaves today untouched, and Calendar.add rolls over month and year ends.
        val later = (today.clone() as Calendar).also { it.add(Calendar.DATE, 3) }
        row(planned.findViewById(R.id.advRV), 0).performClick(); idle()
        val visit = dialog()
        pickDate(visit.findViewById(R.id.dvvDate), later)
        visit.findViewById<View>(R.id.dvvSave).performClick(); idle()
        // The moved visit shows its new date with the ldvComment2 text in place of the completed
        // label.
        assertEquals(setOf(DateFormatter.formatDate(context, later), context.getString(R.string.ldvComment2)),
            texts(row(planned.findViewById(R.id.advRV), 0)).toSet())
        // the doctors page lists the visit dates of this year
        val page0 = docList(doc, 0)
        assertTrue(texts(row(page0, 0)).contains(DateFormatter.getDateLine(today, "dm")))
        assertTrue(texts(row(page0, 1)).contains(DateFormatter.getDateLine(today, "dm")))

        // analyses of the first lab group (m1..m4) on two dates
        val lab = planAndOpen(doc, 1, 4)                      // doctor 13 -> analysis group 1
        // 20 days back gives the two analyses different dates.
        val earlier = (today.clone() as Calendar).also { it.add(Calendar.DATE, -20) }
        for ((i, value) in listOf("5.8", "6.4").withIndex()) {
            if (i == 1) {                                     // the add row plans one more
                val rv = lab.findViewById<RecyclerView>(R.id.advRV)
                // The last row of the visit list is the add row, hence itemCount - 1.
                row(rv, rv.adapter!!.itemCount - 1).performClick(); idle()
                dialog().findViewById<View>(R.id.ddnvSave).performClick(); idle()
            }
            row(lab.findViewById(R.id.advRV), i).performClick(); idle()
            val d = dialog()
            // Only the first analysis gets a new date; the second keeps the date it was planned
            // with.
            if (i == 0) pickDate(d.findViewById(R.id.daaDate), earlier)
            val fields = d.findViewById<ViewGroup>(R.id.daaLL)
            // The group has four value fields, one per entry m1..m4.
            assertEquals(4, fields.childCount)
            fields.getChildAt(0).findViewById<EditText>(R.id.faV).setText(value)
            d.findViewById<View>(R.id.daaSave).performClick(); idle()
        }
        // reopened, the first date's analysis shows what was entered; its history is pro
        row(lab.findViewById(R.id.advRV), 0).performClick(); idle()
        val field = dialog().findViewById<ViewGroup>(R.id.daaLL).getChildAt(0)
        assertEquals("5.8", field.findViewById<EditText>(R.id.faV).text.toString())
        field.findViewById<View>(R.id.faClick).performClick(); idle()
        // Without pro, opening a field's history leads to the payment screen instead.
        assertEquals(MoneyActivity::class.java.name, shadowOf(lab).nextStartedActivity.component!!.className)

        Money.setProEnabled(context, "x")
        row(lab.findViewById(R.id.advRV), 1).performClick(); idle()
        dialog().findViewById<ViewGroup>(R.id.daaLL).getChildAt(0).findViewById<View>(R.id.faClick).performClick(); idle()
        val history = shadowOf(lab).nextStartedActivity
        assertEquals(DocAnlsActivity::class.java.name, history.component!!.className)
        val anls = Robolectric.buildActivity(DocAnlsActivity::class.java, history).setup().get()
        val rv = anls.findViewById<RecyclerView>(R.id.aadRV)
        // One history entry per saved analysis. Their order is not checked, only that both values
        // appear.
        assertEquals(2, rv.adapter!!.itemCount)
        val shown = texts(row(rv, 0)) + texts(row(rv, 1))
        assertTrue(shown.toString(), shown.contains("6.4") && shown.contains("5.8"))

        // the home doctors card shows the planned visit
        val home = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle()
        // the pages are rebuilt at start: the home page is the fragment manager's current one
        val homeRV = home.supportFragmentManager.fragments.filterIsInstance<MainHomeFragment>().last().requireView().findViewById<RecyclerView>(R.id.fh2RV)
        // Two layout passes with idling between them, so that cards posted after the first pass
        // are bound too.
        for (i in 0 until 2) { row(homeRV, 0); idle() }
        val cardTexts = texts(homeRV)
        // The card names the doctor type followed by the visit date in brackets.
        val name = context.getString(R.string.docType3) + "(" + DateFormatter.formatDate(context, later) + ")"
        assertTrue(cardTexts.toString(), cardTexts.contains(name))
    }
}
