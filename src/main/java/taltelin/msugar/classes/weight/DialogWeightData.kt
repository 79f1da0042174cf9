/*
 * Shows a bottom sheet for editing waist, hips, neck, height and birth date, filled in from a
 * WeightHelper and shown in the length unit that Converter reports. When Set is pressed, each
 * field is converted with getCM. Neck and height are stored on the user, and waist and hips go
 * into the measurement record whose id WeightHelper holds. The caller's result() then runs. The
 * birth date is chosen in a DatePickerDialog and is saved at once, apart from the Set button.
 */
package taltelin.msugar.classes.weight

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import java.util.Calendar
import taltelin.msugar.R
import taltelin.msugar.classes.MRecord
import taltelin.msugar.databinding.DialogWeightDataBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter

class DialogWeightData(val activity: Activity, converter: Converter, val weightHelper: WeightHelper, result: DialogWeightDataResult) {

    init {
        val binding = DialogWeightDataBinding.inflate(LayoutInflater.from(activity), null, false)
        val dialog = BottomSheetDialog(activity, R.style.BottomSheet)

        binding.dwdHipsL.suffixText = converter.getLentUnit()
        binding.dwdHips.setText(converter.getLentS(weightHelper.hips))

        binding.dwdWaistL.suffixText = converter.getLentUnit()
        binding.dwdWaist.setText(converter.getLentS(weightHelper.waist))

        binding.dwdNeckL.suffixText = converter.getLentUnit()
        binding.dwdNeck.setText(converter.getLentS(weightHelper.user.neck))

        binding.dwdHeightL.suffixText = converter.getLentUnit()
        binding.dwdHeight.setText(converter.getLentS(weightHelper.user.height))

        // TYPE_NULL keeps the soft keyboard from editing the age field, so its text comes only
        // from the date picker.
        binding.dwdAge.inputType = InputType.TYPE_NULL
        if (weightHelper.user.bd != "") {
            binding.dwdAge.setText(DateFormatter.formatDate(activity, weightHelper.user.bd))
        }
        // Both a click and gaining focus open the picker. The first tap on the field only gives it
        // focus, and later taps arrive as clicks, so both are needed. Each one hides the keyboard
        // first.
        binding.dwdAge.setOnClickListener {
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.dwdAge.windowToken, 0)
            setAge(binding.dwdAge)
        }
        binding.dwdAge.setOnFocusChangeListener { _, hasFocus ->
            (activity.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(binding.dwdAge.windowToken, 0)
            if (hasFocus) setAge(binding.dwdAge)
        }

        binding.dwdSet.setOnClickListener {
            dialog.dismiss()

            // Each value is written to the user even when it parses to 0, but save() runs only
            // when it is positive.
            weightHelper.user.neck = converter.getCM(Converter.setIntValue(binding.dwdNeck.text.toString()))
            if (weightHelper.user.neck > 0) weightHelper.user.save()
            weightHelper.user.height = converter.getCM(Converter.setIntValue(binding.dwdHeight.text.toString()))
            if (weightHelper.user.height > 0) weightHelper.user.save()

            val waist = converter.getCM(Converter.setIntValue(binding.dwdWaist.text.toString()))
            val hips = converter.getCM(Converter.setIntValue(binding.dwdHips.text.toString()))

            // A record is written when either waist or hips is positive. For example, waist 80 and
            // hips 0 gives 80 > 0, so the record is saved with hips 0.
            if (waist + hips > 0) {
                // Uses WeightHelper's current measurement id so that today's record is updated.
                // The id is then stored back so later saves reuse the same record.
                val r = MRecord(activity, weightHelper.measureid)
                r.waist = waist
                r.hips = hips
                r.save()
                weightHelper.measureid = r.getLastId()
            }

            result.result()
        }
        binding.dwdClose.setOnClickListener { dialog.dismiss() }
        // The sheet opens fully expanded and skips the collapsed state, so a swipe down hides it
        // instead of stopping half way.
        dialog.setOnShowListener {
            val bottomSheet: View = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(bottomSheet)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }

    /**
     * The picker starts from the stored birth date, or from a fixed default when none is stored.
     * The chosen date is shown, stored as a dash-separated date line and saved right away, so
     * pressing Close does not undo it.
     */
    fun setAge(et: TextInputEditText) {
        var calendar = DateFormatter.getCalendar("")
        if (weightHelper.user.bd == "") {
            calendar[1990, 0] = 1
        } else calendar = DateFormatter.getCalendar(weightHelper.user.bd)
        DatePickerDialog(
            activity,
            { _, year, monthOfYear, dayOfMonth ->
                calendar[year, monthOfYear] = dayOfMonth
                et.setText(DateFormatter.formatDate(activity, calendar))
                weightHelper.user.bd = DateFormatter.getDateLine(calendar, "-")
                weightHelper.user.save()
            }, calendar[Calendar.YEAR], calendar[Calendar.MONTH], calendar[Calendar.DAY_OF_MONTH]
        ).show()
    }

    /**
     * Called after Set has stored the values, so the caller can refresh.
     */
    interface DialogWeightDataResult {
        fun result()
    }
}
