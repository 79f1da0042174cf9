/*
 * Shows a bottom sheet for editing the two bounds in a Converter's normalGemo array, with both
 * fields labelled with its gemoUnit. The fields are prefilled through getGemoS. On OK, each entry
 * parsed by Converter.getFloatValue replaces its bound only when it is greater than zero, and
 * setNormalGemo is called before the callback fires and the sheet closes.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogRangeBinding
import taltelin.msugar.helpers.Converter

class Ranges {
    companion object {
        /**
         * Callback fired after OK has applied the bounds and called setNormalGemo.
         */
        interface ReangesResult {
            fun resultant()
        }

        fun init(activity: Activity, reangesResult: ReangesResult) {
            val context = activity
            val binding = DialogRangeBinding.inflate(LayoutInflater.from(context), null, false)
            val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheet)
            // A new Converter is built on each opening, and it supplies the unit, the current
            // bounds and their formatting.
            val converter = Converter(activity)
            binding.drValue1U.text = converter.gemoUnit
            binding.drValue2U.text = converter.gemoUnit
            binding.drValue1.setText(converter.getGemoS(converter.normalGemo[0]))
            binding.drValue2.setText(converter.getGemoS(converter.normalGemo[1]))
            binding.drClose.setOnClickListener { bottomSheetDialog.dismiss() }
            binding.drOk.setOnClickListener {
                val g1 = Converter.getFloatValue(binding.drValue1.text.toString())
                // An entry of zero or below leaves its bound unchanged; for example, entering 0 in
                // the first field keeps the old normalGemo[0].
                if (g1 > 0) converter.normalGemo[0] = g1
                val g2 = Converter.getFloatValue(binding.drValue2.text.toString())
                if (g2 > 0) converter.normalGemo[1] = g2
                // Called on every OK, even when neither bound was replaced.
                converter.setNormalGemo()
                reangesResult.resultant()
                bottomSheetDialog.dismiss()
            }
            // Opens the sheet fully expanded, and skipCollapsed makes a downward drag hide it
            // instead of stopping at the collapsed height.
            bottomSheetDialog.setOnShowListener {
                val bottomSheet = bottomSheetDialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheet!!)
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
                bottomSheetBehavior.setSkipCollapsed(true)
            }
            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.show()
        }
    }
}
