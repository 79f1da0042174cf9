package taltelin.msugar.classes.money

import android.content.ContentValues
import android.content.Context
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.notif.NorificationsSetter

/**
 * The free limits are checked with pro off, after PDBHelper.update has seeded seven tags for user
 * 1.
 */
@RunWith(RobolectricTestRunner::class)
class MoneyTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun insert(table: String, values: ContentValues) {
        PDBHelper(context).writableDatabase.insert(table, null, values)
    }

    @Test
    fun freeLimitsHoldWithoutPro() {
        PDBHelper.update(context)
        assertFalse(Money.isProEnabled(context))
        repeat(2) { insert("tdrugs", ContentValues().apply { put("user", 1); put("name", "d$it"); put("deleted", 0) }) }
        // Two active drugs plus one with deleted = 1. The archived row is not counted, so the
        // check still passes.
        insert("tdrugs", ContentValues().apply { put("user", 1); put("name", "archived"); put("deleted", 1) })
        assertTrue(Money.checkDrugs(context))
        insert("tdrugs", ContentValues().apply { put("user", 1); put("name", "third"); put("deleted", 0) })
        // A third active drug makes checkDrugs false, so only two active drugs pass the free
        // check.
        assertFalse(Money.checkDrugs(context))

        // With the seven seed tags, two more make nine, which is still allowed.
        repeat(2) { insert("ttag", ContentValues().apply { put("user", 1); put("name", "t$it") }) }
        assertTrue(Money.checkTags(context))
        insert("ttag", ContentValues().apply { put("user", 1); put("name", "t3") })
        // The tenth tag of user 1 fails the check.
        assertFalse(Money.checkTags(context))
        // another user's tags don't count
        insert("ttag", ContentValues().apply { put("user", 2); put("name", "other") })
        // The active user is read from "setActiveUser" in "mypref". User 2 has only the one tag
        // added above.
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putInt("setActiveUser", 2).apply()
        assertTrue(Money.checkTags(context))

        NorificationsSetter.setNotifCount(context, 2)
        assertTrue(Money.checkNotif(context))
        NorificationsSetter.setNotifCount(context, 3)
        // Two notifications pass without pro and a third does not.
        assertFalse(Money.checkNotif(context))
    }
}
