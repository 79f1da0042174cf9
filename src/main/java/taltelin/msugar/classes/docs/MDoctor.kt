/*
 * Describes one doctor type by its numeric id. Its display name, icon, linked analysis id and
 * expected yearly visit count come from fixed tables, while getYearVisit and setNewVisit read and
 * write that type's tdoctors rows for the active user. getYearVisit fills yearProgress and
 * completedYearProgress, so those two keep their defaults until it has been called. Ids missing
 * from the tables fall back to the docType0 name, the doc_other icon, analysis 0 and zero expected
 * visits.
 */
package taltelin.msugar.classes.docs

import android.content.ContentValues
import android.content.Context
import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter
import java.util.Calendar

class MDoctor(val context: Context, val id: Int) {
    /**
     * Copied from nameDoctor once at construction; later writes change only this field.
     */
    var name = nameDoctor
    val visitsCnt = visitsCount
    var completedYearProgress = false
    var yearProgress: String = ""
    /**
     * Written into new rows by setNewVisit; it stays -1 unless a caller assigns it, and it is
     * separate from the anlsId mapping below.
     */
    var anlsid: Int = -1

    val anlsId: Int
        get() = when (id) {
            13 -> 1
            6 -> 4
            7 -> 3
            8 -> 2
            5 -> 8
            14 -> 5
            15 -> 6
            16 -> 7
            else -> 0
        }

    val nameDoctor: String
        get() = when (id) {
            1 -> context.getString(R.string.docType1)
            2 -> context.getString(R.string.docType2)
            3 -> context.getString(R.string.docType3)
            4 -> context.getString(R.string.docType4)
            5 -> context.getString(R.string.hbc)
            6 -> context.getString(R.string.docType6)
            7 -> context.getString(R.string.docType7)
            8 -> context.getString(R.string.mag2)
            9 -> context.getString(R.string.docType9)
            10 -> context.getString(R.string.docType10)
            11 -> context.getString(R.string.docType11)
            12 -> context.getString(R.string.docType12)
            13 -> context.getString(R.string.mag1)
            14 -> context.getString(R.string.mag5)
            15 -> context.getString(R.string.mag6)
            16 -> context.getString(R.string.mag7)
            else -> context.getString(R.string.docType0)
        }
    val iconDoctor: Int
        get() = when (id) {
            1 -> R.drawable.doc_endocryne
            2 -> R.drawable.doc_eye
            3 -> R.drawable.doc_cardio
            4 -> R.drawable.doc_brain
            5 -> R.drawable.doc_lab
            6 -> R.drawable.doc_lab
            7 -> R.drawable.doc_lab
            8 -> R.drawable.doc_lab
            9 -> R.drawable.doc_leg
            10 -> R.drawable.doc_xray
            11 -> R.drawable.doc_insulin
            12 -> R.drawable.doc_ecg
            13 -> R.drawable.doc_lab
            14 -> R.drawable.doc_lab
            15 -> R.drawable.doc_lab
            16 -> R.drawable.doc_lab
            else -> R.drawable.doc_other
        }

    // number of visits expected per year
    private val visitsCount: Int
        get() = when (id) {
            1 -> 4
            2, 3, 4, 5, 6 -> 1
            7, 8 -> 2
            9, 10 -> 1
            11 -> 2
            12, 13, 14, 15, 16 -> 1
            else -> 0
        }

    /**
     * Returns this year's visits in date order, joined with ", " and formatted by getDateLine
     * "dm"; each visit before now counts as completed. For id 7 (2 expected), one past and one
     * future visit give yearProgress "1/2" and completedYearProgress false. An unmapped id has
     * visitsCnt 0, so completedYearProgress is true even with no visits.
     */
    fun getYearVisit(): String {
        val sql = PDBHelper(context)
        val sqlDB = sql.readableDatabase
        var m = ""
        var completedCnt = 0
        val now = DateFormatter.getCalendar("")
        val c = sqlDB.rawQuery("select * from tdoctors where docId = $id AND strftime('%Y', mdate) = '${now.get(Calendar.YEAR)}' and user = ${User.getActiveUser(context)} order by mdate asc", null)

        if (c.count > 0) {
            c.moveToFirst()
            while (!c.isAfterLast) {
                val date = DateFormatter.getCalendar(c.getString(c.getColumnIndex("mdate")))
                if (m != "") m += ", "
                if (date.before(now)) completedCnt++
                m += DateFormatter.getDateLine(date, "dm")
                c.moveToNext()
            }
        }
        c.close()
        sqlDB.close()
        sql.close()
        yearProgress = "$completedCnt/$visitsCnt"
        completedYearProgress = completedCnt >= visitsCnt

        return m
    }

    /**
     * Inserts one row for the active user with an empty comment; the day queries apply strftime to
     * mdate, so the text from getDateLine "-" has to be a date SQLite can parse.
     */
    fun setNewVisit(date: Calendar) {
        val sql = PDBHelper(context)
        val sqlDB = sql.readableDatabase
        val cv = ContentValues()
        cv.put("docId", id)
        cv.put("user", User.getActiveUser(context))
        cv.put("anlsid", anlsid)
        cv.put("comment", "")
        cv.put("mdate", DateFormatter.getDateLine(date, "-"))
        sqlDB.insert("tdoctors", null, cv)
        sqlDB.close()
        sql.close()
    }

    companion object {
        /**
         * Defaults to true if the flag has never been set; setHomeDocShown stores it
         * asynchronously through apply.
         */
        fun isHomeDocShown(context: Context): Boolean {
            return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("isHomeDocShown", true)
        }

        fun setHomeDocShown(context: Context, value: Boolean) {
            context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("isHomeDocShown", value).apply()
        }
    }

}
