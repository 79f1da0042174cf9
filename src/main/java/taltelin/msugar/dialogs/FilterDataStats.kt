/*
 * Shows a bottom sheet of statistics periods and saves the tapped one in Configurations as an
 * integer code from 0 to 6. The saved code is used twice: init checks the matching radio button
 * when the sheet opens, and getPeriod2 turns it into a MainStatsListAdapter.StatsPeriod. Each
 * period button saves its code, calls the required callback and then dismisses the sheet, while
 * Close only dismisses it. The sheet opens fully expanded and logs an event each time it is
 * opened.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.classes.Configurations
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.databinding.DialogStatsPeriodBinding
import taltelin.msugar.helpers.MainStatsListAdapter

class FilterDataStats{
    /**
     * Callback fired right after a new period code has been saved.
     */
    interface FilterDataResult {
        fun result()
    }
    companion object {
        fun init(activity: Activity, filterDataResult: FilterDataResult) {
            val context = activity
            val binding = DialogStatsPeriodBinding.inflate(LayoutInflater.from(context), null, false)
            val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheet)
            // Marks the saved period as checked, and any code outside 0 to 6 falls back to the
            // Today button.
            when (Configurations.getFilterPeriodStats(context)){
                0 -> binding.dpsToday.isChecked = true
                1 -> binding.dpsAll.isChecked = true
                2 -> binding.dpsWeek.isChecked = true
                3 -> binding.dps7.isChecked = true
                4 -> binding.dpsMon.isChecked = true
                5 -> binding.dps30.isChecked = true
                6 -> binding.dps90.isChecked = true
                else -> binding.dpsToday.isChecked = true
            }
            // Saving comes before the callback, so a caller that reads getPeriod2 inside result
            // already sees the new code.
            binding.dpsToday.setOnClickListener {
                Configurations.setFilterPeriodStats(activity,0)
                filterDataResult.result()
                bottomSheetDialog.dismiss()
            }
            binding.dpsAll.setOnClickListener {
                Configurations.setFilterPeriodStats(activity,1)
                filterDataResult.result()
                bottomSheetDialog.dismiss()
            }
            binding.dpsWeek.setOnClickListener {
                Configurations.setFilterPeriodStats(activity,2)
                filterDataResult.result()
                bottomSheetDialog.dismiss()
            }
            binding.dps7.setOnClickListener {
                Configurations.setFilterPeriodStats(activity,3)
                filterDataResult.result()
                bottomSheetDialog.dismiss()
            }
            binding.dpsMon.setOnClickListener {
                Configurations.setFilterPeriodStats(activity,4)
                filterDataResult.result()
                bottomSheetDialog.dismiss()
            }
            binding.dps30.setOnClickListener {
                Configurations.setFilterPeriodStats(activity,5)
                filterDataResult.result()
                bottomSheetDialog.dismiss()
            }
            binding.dps90.setOnClickListener {
                Configurations.setFilterPeriodStats(activity,6)
                filterDataResult.result()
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
            binding.dspClose.setOnClickListener { bottomSheetDialog.dismiss() }

            // Logged on every opening, before the sheet is shown and whether or not a period is
            // then picked.
            FALogEvent.log(context, 17,"Dialog - filter in stats")
            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.show()
        }
        /**
         * Must use the same codes as init and the buttons; for example, code 4 gives MONTHS, and
         * any code outside 0 to 6 gives DATE, the same fallback as init.
         */
        fun getPeriod2(context: Context): MainStatsListAdapter.StatsPeriod{
            return  when (Configurations.getFilterPeriodStats(context)){
                0 -> MainStatsListAdapter.StatsPeriod.DATE
                1 -> MainStatsListAdapter.StatsPeriod.ALL
                2 -> MainStatsListAdapter.StatsPeriod.WEEK
                3 -> MainStatsListAdapter.StatsPeriod.DAYS7
                4 -> MainStatsListAdapter.StatsPeriod.MONTHS
                5 -> MainStatsListAdapter.StatsPeriod.DAYS30
                6 -> MainStatsListAdapter.StatsPeriod.DAYS90
                else -> MainStatsListAdapter.StatsPeriod.DATE
            }
        }
    }
}
