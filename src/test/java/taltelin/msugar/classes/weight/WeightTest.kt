/*
 * Robolectric tests for the weight screen and WeightHelper. The screen test works through the
 * RecyclerView cards. card forces a layout and scroll so the wanted card is bound, addWeight
 * enters a weight and date through the add sheet, and pickDate drives the system date picker. The
 * expected BMI and body fat are recomputed in the test: fat rebuilds the log10 body-fat formula
 * from centimetres. The helper test skips the UI and feeds a weight entered in pounds, then checks
 * BMI, fat, daily calories and the zero results when data are missing.
 */
package taltelin.msugar.classes.weight

import android.app.DatePickerDialog
import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import taltelin.msugar.R
import taltelin.msugar.WeightActivity
import taltelin.msugar.classes.AdviceManager
import taltelin.msugar.classes.food.DialogDailyKcal
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.user.User
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Converter
import java.util.Calendar
import kotlin.math.log10

@RunWith(RobolectricTestRunner::class)
class WeightTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * The cast fails if the latest dialog is not a bottom sheet, for example a picker still open.
     */
    private fun sheet() = ShadowDialog.getLatestDialog() as BottomSheetDialog

    private fun pickDate(field: TextView, cal: Calendar) {
        field.performClick(); idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // Calendar months are zero-based, as DatePickerDialog expects, so they pass through
        // unchanged.
        picker.updateDate(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DatePickerDialog.BUTTON_POSITIVE).performClick(); idle()
    }

    /**
     * measure(0, 0) measures with UNSPECIFIED specs. The second layout after scrollToPosition
     * binds the holder at the target position, which could otherwise be null.
     */
    private fun card(list: RecyclerView, position: Int): android.view.View {
        list.measure(0, 0); list.layout(0, 0, 1080, 20000)
        list.scrollToPosition(position); list.layout(0, 0, 1080, 20000)
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun addWeight(list: RecyclerView, weight: String, day: Calendar) {
        card(list, 2).findViewById<View>(R.id.ww2Add).performClick(); idle()
        val s = sheet()
        pickDate(s.findViewById(R.id.dwaDate)!!, day)
        s.findViewById<TextView>(R.id.dwaWeight)!!.text = weight
        s.findViewById<TextView>(R.id.dwaSave)!!.performClick(); idle()
    }

    /**
     * Males use waist - neck and females waist + hips - neck. For a male with waist 92, neck 40
     * and height 180 the denominator is about 1.0536, giving 495 / 1.0536 - 450 ≈ 19.8.
     */
    private fun fat(male: Boolean, waist: Int, hips: Int, neck: Int, height: Int) =
        if (male) (495 / (1.0324 - 0.19077 * log10((waist - neck).toDouble()) + 0.15456 * log10(height.toDouble())) - 450).toFloat()
        else (495 / (1.29579 - 0.35004 * log10((waist + hips - neck).toDouble()) + 0.22100 * log10(height.toDouble())) - 450).toFloat()

    @Test
    fun twoWeightsGiveBmiFatAndTargetProgress() {
        PDBHelper.update(context)
        Money.setProEnabled(context, "x")
        User(context).apply { sex = true; save() } // male
        val activity = Robolectric.buildActivity(WeightActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.aWeightList)
        // The weight list has six cards; card 2 holds the weight, BMI and fat, and card 3 holds
        // the target.
        assertEquals(6, list.adapter!!.itemCount)

        val yesterday = Calendar.getInstance().apply { add(Calendar.DATE, -1) }
        addWeight(list, "90", yesterday)
        // Today's 85.5 is entered after yesterday's 90, and the card shows the latest weight.
        addWeight(list, "85.5", Calendar.getInstance())

        // height, neck, waist, hips and birth date
        card(list, 2).findViewById<TextView>(R.id.ww2DataEnter).performClick(); idle()
        val s = sheet()
        s.findViewById<TextView>(R.id.dwdHeight)!!.text = "180"
        s.findViewById<TextView>(R.id.dwdNeck)!!.text = "40"
        s.findViewById<TextView>(R.id.dwdWaist)!!.text = "92"
        s.findViewById<TextView>(R.id.dwdHips)!!.text = "100"
        pickDate(s.findViewById(R.id.dwdAge)!!, Calendar.getInstance().apply { add(Calendar.YEAR, -40) })
        s.findViewById<TextView>(R.id.dwdSet)!!.performClick(); idle()

        val c2 = card(list, 2)
        assertEquals("85.5", c2.findViewById<TextView>(R.id.ww2Weight).text.toString().substringBefore(" "))
        // 85.5 / 1.8² ≈ 26.39.
        assertEquals(85.5f / 1.8f / 1.8f, c2.findViewById<BmiView>(R.id.ww2Bmi).bmi, 0.01f)
        assertEquals(fat(true, 92, 100, 40, 180), c2.findViewById<FatView>(R.id.ww2Fat).bmi, 0.01f)

        // target 80 kg, counted from yesterday's 90 kg: 4.5 of 10 kg lost
        card(list, 3).findViewById<TextView>(R.id.ww3W11).performClick(); idle()
        sheet().findViewById<TextView>(R.id.dwaWeight)!!.text = "80"
        sheet().findViewById<TextView>(R.id.dwaSave)!!.performClick(); idle()
        // The start date picked after the target is yesterday, so progress is measured from 90 kg:
        // (90 - 85.5) / (90 - 80) = 45%.
        pickDate(card(list, 3).findViewById(R.id.ww3Date), yesterday)
        assertEquals("45%", card(list, 3).findViewById<TextView>(R.id.ww3ProgressData).text.toString())
        val user = User(context)
        assertEquals(80f, user.targetWeight, 0.001f)
        // The birth date picked 40 years back gives an age of 40.
        assertEquals(40, user.getAgeInYears())
        // leaving keeps a pending advice new for the advice screen
        AdviceManager.setHasNewAdvice(context, true)
        activity.finish()
        assertTrue(AdviceManager.hasNewAdvice(context))
    }

    @Test
    fun bmiAndFatFormulasAndUnits() {
        PDBHelper.update(context)
        val db = PDBHelper(context).writableDatabase
        // Female, height 165 cm, neck 33 cm, born 40 years ago. save() stores the user before
        // WeightHelper reads it.
        val user = User(context).apply { height = 165; neck = 33; sex = false; bd = taltelin.msugar.helpers.DateFormatter.getDateLine(Calendar.getInstance().apply { add(Calendar.YEAR, -40) }, "-"); save() }
        // pounds: 154 lb is stored as kg, so the BMI stays metric
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("prefWeight", "1").commit()
        val helper = WeightHelper(context, db, user)
        // 154 lb converts to 154 / 2.20462 ≈ 69.85 kg before it is stored.
        helper.addWeight(Converter(context).getWeightToDb("154"), "")
        // The waist and hips go onto the measurement record just added, and setData reloads the
        // helper from it.
        taltelin.msugar.classes.MRecord(context, helper.measureid).apply { waist = 75; hips = 98; save() }
        helper.setData()
        assertEquals(154 / 2.20462f, helper.currentWeight, 0.01f)
        // 69.85 / 1.65² ≈ 25.66.
        assertEquals(154 / 2.20462f / 1.65f / 1.65f, helper.getBmi(), 0.01f)
        assertEquals(fat(false, 75, 98, 33, 165), helper.getFat(), 0.01f) // female: waist + hips - neck
        // her daily calories (Harris-Benedict, little activity): (655.1 + 9.5 * 69.85 + 1.85 * 165 - 4.6 * 40) * 1.2
        DialogDailyKcal(Robolectric.buildActivity(WeightActivity::class.java).setup().get(), helper.currentWeight, user, Converter(context),
            object : DialogDailyKcal.DialogDailyKcalResult { override fun result(kcal: Float, weight: Float) {} })
        // 655.1 + 663.6 + 305.25 - 184 = 1439.95, and × 1.2 ≈ 1727.9. Building the dialog alone
        // stores this value on the user.
        assertEquals(1727f, user.kcal, 1f)
        user.sex = true
        // The helper holds this User object, so changing its sex changes getFat without calling
        // setData again.
        assertEquals(fat(true, 75, 98, 33, 165), helper.getFat(), 0.01f) // male: waist - neck
        // no height: no BMI; no neck: not enough data, no fat
        user.height = 0
        assertEquals(0f, helper.getBmi(), 0f)
        user.neck = 0; user.height = 165
        helper.setData()
        assertEquals(0f, helper.getFat(), 0f)
    }
}
