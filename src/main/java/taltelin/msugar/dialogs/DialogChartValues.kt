/*
 * Shows a bottom sheet for editing how many values a chart displays, and saves the entry to the
 * default shared preferences. The field starts at ChartsHelper.getMaxValuesOnChart plus one.
 * Pressing OK stores the text as a string under prefChartValues, dismisses the sheet and then
 * calls result() to notify the caller. Closing the sheet without pressing OK saves nothing and
 * fires no callback.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.view.LayoutInflater
import android.view.View

import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog

import taltelin.msugar.R
import taltelin.msugar.databinding.DialogChartValuesBinding
import taltelin.msugar.helpers.charts.ChartsHelper

class DialogChartValues {
    interface DialogChartValuesResult{fun result()}
    companion object {
        fun init(activity: Activity, dialogSortResult: DialogChartValuesResult) {
            val binding = DialogChartValuesBinding.inflate(LayoutInflater.from(activity), null, false)
            val dialog = BottomSheetDialog(activity, R.style.BottomSheet)
            binding.dcvaValue.setText((ChartsHelper.getMaxValuesOnChart(activity)+1).toString())
            binding.dcvaOk.setOnClickListener {
                // The raw text is saved here without parsing or checks. apply() updates the
                // in-memory preferences at once and writes them to disk in the background.
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("prefChartValues", binding.dcvaValue.text.toString()).apply()
                dialog.dismiss()
                dialogSortResult.result()
            }
            binding.dcvClose.setOnClickListener { dialog.dismiss() }
            dialog.setOnShowListener {
                val view = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(view!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }
}
