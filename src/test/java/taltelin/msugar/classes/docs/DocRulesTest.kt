package taltelin.msugar.classes.docs

import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import taltelin.msugar.classes.anls.MAnls
import taltelin.msugar.classes.anls.MAnlsGroup
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter
import java.util.Calendar

@RunWith(RobolectricTestRunner::class)
class DocRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun labDoctorsAndGroupsMapToTheirColumns() {
        PDBHelper.update(context)
        // lab doctor -> analysis group -> m-columns
        val expected = mapOf(
            13 to listOf(1, 2, 3, 4), 8 to listOf(5), 7 to (6..16).toList(), 6 to (17..30).toList(),
            14 to (31..36).toList(), 15 to listOf(14, 13, 37, 38, 39), 16 to listOf(6, 40, 41, 42), 5 to listOf(43))
        // For each lab doctor, the group from MDoctor must match the one a visit derives from
        // docId alone. The group's columns must come back in the listed order.
        for ((docId, columns) in expected) {
            val group = MDoctor(context, docId).anlsId
            assertEquals(group, MdoctorVisit(context, -1).also { it.docId = docId }.getAnlsId())
            assertEquals(columns, MAnlsGroup(context, group).getGroupAnls())
        }
        // A doctor without lab analyses has group 0, and group 0 has no columns.
        assertEquals(0, MDoctor(context, 1).anlsId)
        assertEquals(listOf<Int>(), MAnlsGroup(context, 0).getGroupAnls())
        // a saved group-6 analysis writes m14 and m37 and reads back the same values, the rest of the group empty
        val anls = MAnls(context, 6, "")
        // The zero value for 13 is passed along with the nonzero ones. The save still succeeds
        // because at least one value is nonzero.
        assertTrue(anls.save(listOf(MAnls.MAnlsVal(14, "", "", 2.5f), MAnls.MAnlsVal(37, "", "", 7f), MAnls.MAnlsVal(13, "", "", 0f))))
        val back = MAnls(context, anls.lastId)
        // Saved columns come back in the order given, then the unsaved 38 and 39 as 0f.
        assertEquals(listOf(14 to 2.5f, 37 to 7f, 13 to 0f, 38 to 0f, 39 to 0f), back.listOfAnls.map { it.id to it.value })
        // A save whose only value is zero is refused and returns false.
        assertFalse(MAnls(context, 6, "").save(listOf(MAnls.MAnlsVal(14, "", "", 0f))))
    }

    @Test
    fun visitsBeforeNowArePastAndLaterOnesPlanned() {
        PDBHelper.update(context)
        val today = DateFormatter.getCalendar("")
        val doc = MDoctor(context, 7)                          // expects 2 visits a year
        doc.setNewVisit(today)                                // today's visit already counts as done
        doc.getYearVisit()
        assertEquals("1/2", doc.yearProgress); assertFalse(doc.completedYearProgress)
        val next = (today.clone() as Calendar).also { it.add(Calendar.DATE, 2) }
        doc.setNewVisit(next)
        val line = doc.getYearVisit()
        // Skipped when today plus two days falls in the next year, since that visit is then not on
        // this year's line.
        if (next[Calendar.YEAR] == today[Calendar.YEAR]) {
            assertEquals(DateFormatter.getDateLine(today, "dm") + ", " + DateFormatter.getDateLine(next, "dm"), line)
            assertEquals("1/2", doc.yearProgress)            // the planned one is listed, not counted
        }
        // the home card lists today's and the next six days' visits, later days with their date
        val db = PDBHelper(context).readableDatabase
        val week = DoctorVisitData(context, db, today, true, 1)
        assertEquals(2, week.list.size)
        assertEquals(doc.nameDoctor, week.list[0].name)
        assertEquals(doc.nameDoctor + "(" + DateFormatter.formatDate(context, DateFormatter.getDateLine(next, "-")) + ")", week.list[1].name)
        assertEquals(1, DoctorVisitData(context, db, next, false, 1).list.size)   // another day: that day only
        val eightDays = (today.clone() as Calendar).also { it.add(Calendar.DATE, 7) }
        doc.setNewVisit(eightDays)
        // The visit seven days ahead is outside today plus the next six days, so the list stays at
        // 2.
        assertEquals(2, DoctorVisitData(context, db, today, true, 1).list.size)
        db.close()
    }
}
