/*
 * Shows a bottom sheet that estimates a daily calorie target from weight, height, age, sex and
 * activity level, and lets the user adjust and save it. The init block fills the fields from the
 * user, the stored intensity and the weight, makes each input rerun setKcal, then runs setKcal
 * once before showing the sheet. setKcal and setAge write height, kcal and birth date into the
 * in-memory user as the user edits. Only Save calls user.save(), stores the intensity and passes
 * kcal and weight to the result callback.
 */
package taltelin.msugar.classes.food

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import taltelin.msugar.R
import taltelin.msugar.classes.MRecordData
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.DialogDailyKcalBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter

class DialogDailyKcal(val context: Activity, currentWeight: Float = 0f, user: User? = null, converter: Converter? = null, val result: DialogDailyKcalResult){
    val d = DialogDailyKcalBinding.inflate(LayoutInflater.from(context), null, false)
    val dB = BottomSheetDialog(context, R.style.BottomSheet)
    val user: User = user ?: User(context)
    val converter: Converter = converter ?: Converter(context)
    /**
     * A weight of zero means none was passed in, so the last recorded weight is used instead.
     */
    var weight = if(currentWeight == 0f) MRecordData.getLastWight(context) else currentWeight
    /**
     * Current target, starting from the user's stored kcal; it stays shown unchanged when setKcal
     * lacks the inputs to compute a new one.
     */
    private var kkcal = 0f
    init {
        val intencity = FoodHelper.getIntencity(context)
        d.ddkIntencity1.isChecked = intencity == 0
        d.ddkIntencity2.isChecked = intencity == 1
        d.ddkIntencity3.isChecked = intencity == 2

        kkcal = this.user.kcal.toFloat()
        // TYPE_NULL keeps the keyboard from opening for the age field; the click and focus
        // listeners hide it and open the date picker instead.
        d.ddkAge.inputType = InputType.TYPE_NULL
        if(this.user.bd != "") d.ddkAge.setText(DateFormatter.formatDate(context, this.user.bd))
        d.ddkAge.setOnClickListener { (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(d.ddkAge.windowToken, 0); setAge() }
        d.ddkAge.setOnFocusChangeListener { _: View?, b: Boolean ->
            (context.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(d.ddkAge.windowToken, 0)
            if (b) setAge()
        }

        d.dpkHeight.setText(this.converter.getLentS(this.user.height))
        d.dpkHeight.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                setKcal()
            }
            false
        }
        d.dpkWeight.setText(this.converter.getWeightS(weight))
        d.dpkWeight.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                setKcal()
            }
            false
        }
        d.ddkIntencity1.setOnClickListener {
            setKcal()
        }
        d.ddkIntencity2.setOnClickListener {
            setKcal()
        }
        d.ddkIntencity3.setOnClickListener {
            setKcal()
        }
        d.ddkKcal1.setOnEditorActionListener { textView, i, keyEvent ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                // Clearing the target and pressing Done refills it with the computed value; a
                // typed value is kept as entered.
                if(d.ddkKcal1.text.toString() == "") setKcal()
            }
            false
        }

        d.ddkSave.setOnClickListener {
            // If no intensity button is checked, none of these runs and the stored intensity stays
            // unchanged.
            if(d.ddkIntencity1.isChecked) FoodHelper.setIntencity(context, 0)
            if(d.ddkIntencity2.isChecked) FoodHelper.setIntencity(context, 1)
            if(d.ddkIntencity3.isChecked) FoodHelper.setIntencity(context, 2)
            // The saved target is whatever is in the middle field, so a typed value overrides the
            // computed one; it is truncated to a whole number.
            kkcal = Converter.getFloatValue(d.ddkKcal1.text.toString())
            this.user.kcal = kkcal.toInt().toFloat()
            this.user.save()
            result.result(this.user.kcal.toFloat(), this.converter.getWeightToDb(d.dpkWeight.text.toString()))
            dB.dismiss()
        }
        d.ddkClose.setOnClickListener {
            dB.dismiss()
        }
        setKcal()
        dB.setOnShowListener {
            val bottomSheet = dB.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        dB.setContentView(d.root)
        dB.show()
    }

    private fun setKcal() {
        var coefficient = 1.2f
        val weight = converter.getWeightToDb(d.dpkWeight.text.toString())
        val height = converter.getCM(Converter.setIntValue(d.dpkHeight.text.toString()))
        this.user.height = height
        val age = this.user.getAgeInYears()
        // The formula runs only when weight, height and age are all positive; otherwise the
        // ddkBasic hint is shown and the earlier kkcal stays in the fields.
        if (weight > 0 && height > 0 && age > 0) {
            when {
                // The coefficient starts at 1.2, so it remains 1.2 when no button is checked.
                d.ddkIntencity1.isChecked -> coefficient = 1.2f
                d.ddkIntencity2.isChecked -> coefficient = 1.4f
                d.ddkIntencity3.isChecked -> coefficient = 1.6f
            }
            d.ddkBasic.visibility = View.GONE
            d.ddkKcalL.visibility = View.VISIBLE
            // Basal metabolic rate (Harris-Benedict), scaled by the activity coefficient
            val kcalBasic = if (this.user.sex) {
                (66.5f + 13.7f * weight + 5 * height - age * 6.7f)
            } else {
                (655.1f + 9.5f * weight + 1.85f * height - age * 4.6f)
            }
            // Example for sex true, weight 70, height 175, age 30 and the first intensity: 66.5 +
            // 959 + 875 - 201 = 1699.5, times 1.2 gives 2039.4, stored as 2039.
            kkcal = (kcalBasic * coefficient)
            this.user.kcal = kkcal.toInt().toFloat()
        } else {
            d.ddkBasic.visibility = View.VISIBLE
        }
        // The fields show the target and 80% and 120% of it, truncated; the example above gives
        // 2039, 1631 and 2447.
        d.ddkKcal1.setText(Converter.getIntValue(kkcal.toInt()))
        d.ddkKcal0.setText(Converter.getIntValue((kkcal * .8f).toInt()))
        d.ddkKcal2.setText(Converter.getIntValue((kkcal * 1.2f).toInt()))
    }



    fun setAge() {
        var date: Calendar = DateFormatter.getCalendar("")
        if(user.bd == ""){
            // Kotlin's indexed set maps to Calendar.set(year, month, day), so with no birth date
            // the picker starts at 1 January 1990, with months counted from 0.
            date[1990, 0] = 1
        } else {
            date = DateFormatter.getCalendar(user.bd)
        }
        val myDate = DatePickerDialog.OnDateSetListener { datePicker: android.widget.DatePicker?, year: Int, month: Int, day: Int ->
            date[year, month] = day
            d.ddkAge.setText(DateFormatter.formatDate(context, date))
            user.bd = DateFormatter.getDateLine(date, "-")
            // Age feeds the formula, so the target is recomputed from the new birth date.
            setKcal()
        }
        // Indices 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH.
        DatePickerDialog(context, myDate, date[1], date[2], date[5]).show()
    }

/**
 * Gets the saved target and the weight from the field, as converted by getWeightToDb.
 */
interface DialogDailyKcalResult {
    fun result(kcal: Float, weight: Float)
}
}
