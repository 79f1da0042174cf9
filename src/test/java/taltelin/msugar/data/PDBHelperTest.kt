package taltelin.msugar.data

import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PDBHelperTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    /**
     * Reads the first column of the first row, so the query must return one row.
     */
    private fun count(sql: String): Int {
        val c = PDBHelper(context).readableDatabase.rawQuery(sql, null)
        c.moveToFirst()
        return c.getInt(0).also { c.close() }
    }

    @Test
    fun freshInstallCreatesTheSchemaAndSeedRows() {
        // On a fresh database, update creates the tables and seeds the rows.
        PDBHelper.update(context)
        assertEquals(7, count("select count(*) from ttag where user = 1"))
        assertEquals(3, count("select count(*) from tnotif where enabled = 0 and repeatType = 1"))
        assertEquals(1, count("select count(*) from tuser where user = 1"))
        assertEquals(1, count("select count(*) from tporc"))
        // the tables of the later update steps exist too
        for (table in listOf("trecord", "tdrugs", "tdoctors", "tanls", "tprod", "tfood", "tfoodp", "mdates"))
            // A missing table makes the query throw, so no assertion is needed here.
            count("select count(*) from $table")
        assertEquals(1, count("select count(*) from pragma_table_info('trecord') where name = 'satur'"))
    }
}
