/*
 * Supplies default values for new MRecord objects and reads the last stored weight, with each call
 * opening and closing its own database. fill resets mdate the same way the MRecord initializer
 * does. It then sets sugar to the active user's average sugar over all of that user's records.
 */
package taltelin.msugar.classes

import android.content.Context

import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.DateFormatter

class MRecordData {
    companion object {
        fun fill(context: Context, mRecord: MRecord) {
            val dbHelper = PDBHelper(context)
            val db = dbHelper.readableDatabase
            mRecord.mdate = DateFormatter.getCalendar("")
            val c = db.rawQuery("select " +
                    "   avg(sugar) as sugar from trecord where user = " + User.getActiveUser(context), null)
            if (c.count > 0) {
                c.moveToFirst()
                // With no records the average is null, and the value read here becomes the sugar
                // that MRecord's constructor compares with 0.
                mRecord.sugar = c.getFloat(c.getColumnIndex("sugar"))
            }
            c.close()
            db.close()
            dbHelper.close()
        }

        /**
         * context must not be null, since it is dereferenced with !! for the user lookup. The
         * query matches MRecord.topWeight and returns 0 when there is no positive weight.
         */
        fun getLastWight(context: Context?): Float {
            val dbHelper = PDBHelper(context)
            val db = dbHelper.readableDatabase
            val c = db.rawQuery("select weight from trecord where weight > 0 AND user = ${User.getActiveUser(context!!)} order by mdate desc limit 1", null)
            var top = 0f
            if (c.count > 0) {
                c.moveToFirst()
                top = c.getFloat(c.getColumnIndex("weight"))
            }
            c.close()
            db.close()
            dbHelper.close()
            return top
        }
    }
}
