/*
 * Shows a bottom sheet for adding a weight entry on a date the user picks. mdate is the state
 * shared between the constructor's listeners and setAge. The date picker writes to mdate, and Save
 * reads mdate to build the date string passed with the converted weight to weightHelper.addWeight.
 * Only a positive converted weight is added and logged, but the result callback runs on every
 * save.
 */
package taltelin.msugar.classes.weight

import android.app.Activity
import android.app.DatePickerDialog
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText

import java.util.Calendar

import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.databinding.DialogWeightAddBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter

class DialogWeightAdd(val activity: Activity, converter: Converter, weightHelper: WeightHelper, result: DialogWeightAddResult) {
    /**
     * Holds the chosen date; the picker, the date field text and the saved date string all read
     * it.
     */
    val mdate: Calendar =  DateFormatter.getCalendar("")
    interface DialogWeightAddResult{
        fun result()
    }

    init{
        val bind = DialogWeightAddBinding.inflate(LayoutInflater.from(activity), null, false)
        val bsd = BottomSheetDialog(activity, R.style.BottomSheet)
        // With TYPE_NULL the date field accepts no typed input, so the date changes only through
        // the picker.
        bind.dwaDate.inputType = InputType.TYPE_NULL
        bind.dwaDate.setText(DateFormatter.getDateText(activity, mdate))
        bind.dwaDate.setOnClickListener{
            val imm: InputMethodManager? = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(bind?.dwaDate?.windowToken, 0)
            setAge(bind.dwaDate)
        }
        // A tap that only gives the field focus does not trigger the click listener, so gaining
        // focus opens the picker too; the keyboard is hidden on any focus change.
        bind.dwaDate.setOnFocusChangeListener { _, hasFocus ->
            val imm: InputMethodManager? = activity.getSystemService(android.content.Context.INPUT_METHOD_SERVICE) as? InputMethodManager
            imm?.hideSoftInputFromWindow(bind?.dwaDate?.windowToken, 0)
            if (hasFocus) {
                setAge(bind.dwaDate)
            }
        }



        bind.dwaWeightL.suffixText = converter.getWeightUnit()
        bind.dwaSave.setOnClickListener{
            bsd.dismiss()
            // A weight that does not convert to a positive value is dropped, so no entry is added
            // and no event is logged.
            val r = converter.getWeightToDb(bind.dwaWeight.text.toString())
            if(r > 0) {
                // The date string comes from mdate when Save is pressed, so it reflects the last
                // date picked.
                val ds = DateFormatter.getDateLine(mdate, "-")
                weightHelper.addWeight(r, ds)
                FALogEvent.logEventWeightSystemAdd(activity)
            }
            // This runs even when nothing was added, so the caller is told about every save.
            result.result()
        }
        bind.dwaClose.setOnClickListener{
            bsd.dismiss()
        }
        // Expands the sheet fully and skips the collapsed state, so a downward drag dismisses it.
        bsd.setOnShowListener {
            val bottomSheet = bsd.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        bsd.setContentView(bind.root)
        bsd.show()
    }
    fun setAge(et: TextInputEditText) {
        // Calendar and DatePickerDialog both use zero-based months, so the picked month goes
        // straight into mdate; March arrives as 2 and is stored as 2.
        val dateSetListener = DatePickerDialog.OnDateSetListener { _, year, month, dayOfMonth ->
            mdate.set(year, month, dayOfMonth)
            et.setText(DateFormatter.getDateText(activity, mdate))
        }
        activity.let {
            // The picker opens at the date currently in mdate, so reopening it shows the last
            // choice.
            DatePickerDialog(it, dateSetListener,
                mdate.get(Calendar.YEAR),
                mdate.get(Calendar.MONTH),
                mdate.get(Calendar.DAY_OF_MONTH)).show()
        }
    }
}
