/*
 * Shows a bottom sheet that edits the user's target weight, reusing the weight-entry layout with
 * its date field hidden. The field starts with the current target in display units. Save reads the
 * text through the converter and stores it on the user only if the result is positive. Close only
 * dismisses the sheet.
 */
package taltelin.msugar.classes.weight

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import taltelin.msugar.R
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.DialogWeightAddBinding
import taltelin.msugar.helpers.Converter

class DialogTargetWeightAdd(activity: Activity, converter: Converter, user: User, result: DialogWeightAddResult) {
    interface DialogWeightAddResult{
        fun result()
    }
    init{
        val bind = DialogWeightAddBinding.inflate(LayoutInflater.from(activity), null, false)
        val bsd = BottomSheetDialog(activity, R.style.BottomSheet)
        bind.dwaDateL.visibility = View.GONE
        bind.dwaTitle.text = activity.getString(R.string.weightTarget)
        bind.dwaWeightL.suffixText = converter.weightUnit
        bind.dwaWeight.setText(converter.getWeightS(user.targetWeight))
        bind.dwaSave.setOnClickListener{
            bsd.dismiss()
            // The sheet is dismissed before the text is read, but the binding's views still hold
            // the entered value.
            val r = converter.getWeightToDb(bind.dwaWeight.text.toString())
            // Zero or negative results from the converter leave the stored target unchanged.
            if(r > 0) {
                user.targetWeight = r
                user.save()
            }
            // The callback runs on every save, including when nothing was stored; Close never
            // calls it.
            result.result()
        }
        bind.dwaClose.setOnClickListener{
            bsd.dismiss()
        }
        // Fully expands the sheet and skips the collapsed state, so dragging it down dismisses it
        // instead of leaving it half open.
        bsd.setOnShowListener {
            val bottomSheet = bsd.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behavior = BottomSheetBehavior.from(bottomSheet!!)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        bsd.setContentView(bind.root)
        bsd.show()
    }
}
