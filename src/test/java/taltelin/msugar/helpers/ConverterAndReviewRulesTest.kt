package taltelin.msugar.helpers

import android.content.Context
import androidx.preference.PreferenceManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.ratedialog.TimeSettings
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class ConverterAndReviewRulesTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun converter(sugar: String, weight: String): Converter {
        PDBHelper.update(context)
        // commit() writes synchronously, so the chosen units are stored before the Converter below
        // is built.
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putString("prefSugar", sugar).putString("prefWeight", weight).commit()
        return Converter(context)
    }

    @Test
    fun unitsConvertBothWays() {
        val mmol = converter("0", "0")
        assertEquals("5.5", mmol.getSugarS(5.5f))
        assertEquals(5.5f, mmol.getSugarToDb("5.5"), 0.001f)
        assertEquals("", mmol.getSugarS(0f))
        val mg = converter("1", "1")
        // 5.5 mmol/L times 18 gives 99 mg/dL, and reading "99" back gives 5.5 again.
        assertEquals("99", mg.getSugarS(5.5f))
        assertEquals(5.5f, mg.getSugarToDb("99"), 0.001f)
        // 70 kg is about 154.32 lb (70 × 2.2046); the tolerance covers the rounding both ways.
        assertEquals(154.32f, mg.getWeight(70f), 0.01f)
        assertEquals(70f, mg.getWeightToDb("154.32"), 0.01f)
    }

    @Test
    fun ratePromptTiming() {
        val prefs = context.getSharedPreferences("mypref", Context.MODE_PRIVATE)
        assertFalse(TimeSettings.needShowPreRateDialog(null))
        assertTrue(TimeSettings.needShowPreRateDialog(context))
        TimeSettings.setShowMode(context, 1)
        TimeSettings.saveLastShowTime(context)
        assertFalse(TimeSettings.needShowPreRateDialog(context))
        // The time is stored as "yyyy-MM-dd HH:mm" three days back. With show mode 1 that makes
        // the prompt due again, while the time saved just before does not.
        prefs.edit().putString("rateLastShowTime", SimpleDateFormat("yyyy-MM-dd HH:mm").format(Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3)))).commit()
        assertTrue(TimeSettings.needShowPreRateDialog(context))
        // Mode 2 stops the prompt however old the last show is, and it counts as rated.
        TimeSettings.setShowMode(context, 2)
        assertFalse(TimeSettings.needShowPreRateDialog(context))
        assertTrue(TimeSettings.isRatedBefore(context))
    }
}
