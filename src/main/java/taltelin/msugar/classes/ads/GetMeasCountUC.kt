/*
 * Counts the rows of the trecord table, opening and closing its own database helper on every call.
 */
package taltelin.msugar.classes.ads

import android.content.Context
import taltelin.msugar.data.PDBHelper

class GetMeasCountUC(val context: Context) {
    fun get(): Int {
        val dbHelper = PDBHelper(context)
        val db = dbHelper.readableDatabase
        var count = 0
        var curs = db.rawQuery("select count(*) as cnt from trecord", null)
        // If the cursor has no row, the count stays 0.
        if (curs.count > 0) {
            curs.moveToFirst()
            count = curs.getInt(curs.getColumnIndex("cnt"))
        }
        curs.close()
        db.close()
        dbHelper.close()
        return count
    }
}
