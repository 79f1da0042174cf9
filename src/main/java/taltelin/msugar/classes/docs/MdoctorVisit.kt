/*
 * Wraps one row of the tdoctors table as an editable doctor visit. A non-negative id loads that
 * row in init, and a negative id starts a new visit. save writes the fields back, updating the row
 * or inserting a new one. Each method opens its own PDBHelper and closes both the database and the
 * helper before returning, so no connection is held between calls. The active user is stamped on
 * the row only at save time.
 */
package taltelin.msugar.classes.docs

import android.content.ContentValues
import android.content.Context

import java.util.Calendar

import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter

class MdoctorVisit(val context: Context, val id: Int) {
    var mdate: Calendar = DateFormatter.getCalendar("")
    var name = ""
    var comment = ""
    var anlsid = -1
    /**
     * 0 marks a visit to a doctor given by free text in name; any other value is a doctor type
     * that getAnlsId maps.
     */
    var docId = 0

    fun deleteVisit() {
        with(PDBHelper(context)) {
            val sqlDB = this.readableDatabase
            sqlDB.delete("tdoctors", "_id = $id", null)
            sqlDB.close()
            close()
        }
    }

    // Maps the doctor type to the matching analysis type, 0 if none
    fun getAnlsId(): Int {
        // For example, docId 13 gives 1 and docId 8 gives 2; any docId not listed, including 0,
        // gives 0.
        return when (docId) {
            8 -> 2
            7 -> 3
            6 -> 4
            14 -> 5
            15 -> 6
            16 -> 7
            5 -> 8
            13 -> 1
            else -> 0
        }
    }

    init {
        if (id >= 0) {
            with(PDBHelper(context)) {
                val sqlDB = this.readableDatabase
                val visC =
                    sqlDB.rawQuery("select * from tdoctors where _id = $id", null)
                if (visC.count > 0) {
                    visC.moveToFirst()
                    val dStr = visC.getString(visC.getColumnIndex("mdate")) ?: ""
                    // A stored row without a date gets the same default as a new visit, moved one
                    // day ahead.
                    if (dStr == "") {
                        mdate.add(Calendar.DATE, 1)
                    } else {
                        mdate = DateFormatter.getCalendar(dStr)
                    }
                    anlsid = visC.getInt(visC.getColumnIndex("anlsid"))
                    comment = visC.getString(visC.getColumnIndex("comment")) ?: ""
                    docId = visC.getInt(visC.getColumnIndex("docId"))
                    // name is only read for free-text visits, which matches save writing it only
                    // when docId is 0.
                    if (docId == 0) name = visC.getString(visC.getColumnIndex("name")) ?: ""
                }
                visC.close()
                sqlDB.close()
                close()
            }
        } else {
            mdate.add(Calendar.DATE, 1)
        }
    }

    fun save() {
        with(PDBHelper(context)) {
            val sqlDB = this.readableDatabase

            val cv = ContentValues()
            if (docId == 0) cv.put("name", name)
            cv.put("docId", docId)
            cv.put("user", User.getActiveUser(context))
            cv.put("anlsid", anlsid)
            cv.put("mdate", DateFormatter.getDateLine(mdate, "-"))
            cv.put("comment", comment)
            // id is a val, so after an insert this object keeps its negative id and a second save
            // inserts another row.
            if (id >= 0) {
                sqlDB.update(
                        "tdoctors",
                        cv,
                        "_id = $id",
                        null
                )
            } else {
                sqlDB.insert(
                        "tdoctors",
                        null,
                        cv
                )
            }
            sqlDB.close()
            close()
        }
    }
}
