/*
 * Collects one user's doctor visits for display into list, either for one day or for a seven-day
 * window, and looks up each doctor's icon and name through MDoctor. The caller owns sqlDB and must
 * keep it open; this class closes only its own cursors.
 */
package taltelin.msugar.classes.docs

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import taltelin.msugar.helpers.DateFormatter
import java.util.ArrayList
import java.util.Calendar

class DoctorVisitData(val context: Context, val sqlDB: SQLiteDatabase, val date: Calendar, val isToday: Boolean, val userId: Int) {
    val list: MutableList<DoctorVisitDataFiller> = ArrayList()

    inner class DoctorVisitDataFiller(val id: Int, val icon: Int, val name: String, val anlsId: Int)

    init {
        // The window covers the given date plus six days, inclusive at both ends because of SQL
        // between; for example, starting on the 10th it takes visits dated the 10th through the
        // 16th.
        if (isToday) {
            // visits from the given date through the following six days
            val dd = DateFormatter.getDateLine(date, "-")
            val weekAfter = date.clone() as Calendar
            weekAfter.add(Calendar.DATE, 6)
            val c = sqlDB.rawQuery("select strftime('%Y-%m-%d', mdate) as md, _id, docId, anlsid  from tdoctors where user = $userId AND strftime('%Y-%m-%d', mdate) between '${DateFormatter.getDateLine(date, "-")}' and '${DateFormatter.getDateLine(weekAfter, "-")}' order by mdate asc", null)
            if (c.count > 0) {
                c.moveToFirst()
                while (!c.isAfterLast) {
                    val doc = MDoctor(context, c.getInt(c.getColumnIndex("docId")))
                    val mdate = c.getString(c.getColumnIndex("md")) ?: ""
                    var weekDayStr = ""
                    // Visits on a later day get that day appended to the name in parentheses, so
                    // the list shows when each one falls; visits on the given date keep the plain
                    // name.
                    if (mdate != dd) {
                        weekDayStr = "(${DateFormatter.formatDate(context, mdate)})"
                    }
                    list.add(DoctorVisitDataFiller(c.getInt(c.getColumnIndex("_id")), doc.iconDoctor, "${doc.nameDoctor}$weekDayStr", c.getInt(c.getColumnIndex("anlsid"))))
                    c.moveToNext()
                }
            }
            c.close()
        } else {
            // Takes only visits whose mdate day equals the given date exactly, with no order by,
            // so rows come in whatever order SQLite returns.
            val c = sqlDB.rawQuery("select * from tdoctors where user = $userId AND strftime('%Y-%m-%d', mdate) = '${DateFormatter.getDateLine(date, "-")}' ", null)
            if (c.count > 0) {
                c.moveToFirst()
                while (!c.isAfterLast) {
                    val doc = MDoctor(context, c.getInt(c.getColumnIndex("docId")))
                    list.add(DoctorVisitDataFiller(c.getInt(c.getColumnIndex("_id")), doc.iconDoctor, doc.nameDoctor, c.getInt(c.getColumnIndex("anlsid"))))
                    c.moveToNext()
                }
            }
            c.close()
        }
    }
}
