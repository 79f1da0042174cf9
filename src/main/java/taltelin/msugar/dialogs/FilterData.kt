/*
 * Builds and shows a bottom-sheet dialog that edits the data filter: tag chips, a tag match type
 * chosen by two radio buttons, and a period spinner whose custom choice reveals from and to date
 * rows. The period is written to Configurations as soon as the spinner selection changes, while
 * tags, tag type and the custom range are written only when OK is pressed. cal1 and cal2 hold the
 * from and to calendars, which the spinner listener and both date-picker callbacks share and keep
 * in order. OK and Clear call the optional callback and then dismiss the sheet, while Close only
 * dismisses it.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.DatePicker
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import taltelin.msugar.R
import taltelin.msugar.classes.Configurations
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.databinding.DialogFilterBinding
import taltelin.msugar.helpers.ChipSelector
import taltelin.msugar.helpers.ChipType
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils

class FilterData {
    companion object {
        /**
         * Callback fired after OK or Clear has written the filter settings, so the caller can
         * reload its data.
         */
        interface FilterDataResult {
            fun result()
        }

        /**
         * Each call inflates a fresh binding and dialog and prefills them from Configurations, so
         * no state is kept between openings.
         */
        fun init(activity: Activity, filterDataResult: FilterDataResult?) {
            val context = activity
            val binding = DialogFilterBinding.inflate(LayoutInflater.from(context), null, false)
            val bottomSheetDialog = BottomSheetDialog(context, R.style.BottomSheet)
            // Captured once at opening so that OK can tell whether the period changed in this
            // session, even though the spinner listener has already saved the new value.
            val currentPeriod = Configurations.getFilterPeriod(context)
            val lChips = ChipSelector(activity, ChipType.TAG)
            lChips.chipSelectorResult = object : ChipSelector.ChipSelectorResult{
                override fun result() {
                    // The two tag-type radios only matter with at least one tag selected, so their
                    // row is hidden whenever the selection becomes empty.
                    binding.dftTypeL.visibility = if (lChips.selectedItemsList.size == 0) View.GONE else View.VISIBLE
                }
            }
            lChips.group = binding.dftTags
            lChips.prepareChip(Configurations.getFilterTags(context))
            lChips.addChips()
            // Snapshot of the selected tags at opening, compared on OK to decide whether to show
            // the toast.
            val origSelectedItems = lChips.getSelectedItemsLine()
            // Sets the starting visibility from the tags loaded from Configurations, since the
            // callback above only reacts to later changes.
            binding.dftTypeL.visibility = if (lChips.selectedItemsList.size == 0) View.GONE else View.VISIBLE
            // The stored type is 0 or 1, and each value checks one of the two radios.
            binding.dftType1.isChecked = Configurations.getFilterTagsType(context) == 0
            binding.dftType2.isChecked = Configurations.getFilterTagsType(context) == 1

            val suAdapter = ArrayAdapter.createFromResource(context, R.array.dftTimeData, R.layout.spinner_drugs)
            suAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
            binding.dftTimeData.adapter = suAdapter
            binding.dftTimeData.setSelection(currentPeriod)
            // Single-element arrays let the listener lambdas swap in a new Calendar, not just
            // change the fields of the current one.
            val cal1 = arrayOf(DateFormatter.getCalendar(""))
            // By default the from date starts seven days before the to date's starting value.
            cal1[0].add(Calendar.DAY_OF_MONTH,-7)
            val cal2 = arrayOf(DateFormatter.getCalendar(""))

            binding.dftTimeData.onItemSelectedListener = object: AdapterView.OnItemSelectedListener {
                override fun onItemSelected(parent: AdapterView<*>?, view: View?, pos: Int, id: Long) {
                    // Position 7 is the custom date range
                    if(pos == 7){
                        binding.dpCalLl.visibility = View.VISIBLE
                        binding.dpCalL2.visibility = View.VISIBLE
                        // Reloads the saved dash-separated from and to dates, replacing any dates
                        // picked earlier in this session.
                        val savedPeriod = Configurations.getFilterPeriodCal(activity)
                        cal1[0] = DateFormatter.getCalendar(savedPeriod[0])
                        cal2[0] = DateFormatter.getCalendar(savedPeriod[1])
                        binding.dpDateFrom.text = DateFormatter.formatDate(activity,cal1[0])
                        binding.dpDateTo.text = DateFormatter.formatDate(activity,cal2[0])
                    }else{
                        binding.dpCalLl.visibility = View.GONE
                        binding.dpCalL2.visibility = View.GONE
                    }
                    // Saved on every selection, so OK reads the period back from Configurations
                    // rather than from the spinner.
                    Configurations.setFilterPeriod(activity, pos)
                }

                override fun onNothingSelected(parent: AdapterView<*>?) {
                }
            }
            binding.dpDateFrom.setOnClickListener { v: View? ->
                val dialog = DatePickerDialog(activity, { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                    cal1[0].set(year, month, dayOfMonth)
                    // If the picked from date falls after the to date, from is rebuilt from a copy
                    // of the to date and moved one day earlier; for example, with to on 10 March,
                    // picking 12 March gives 9 March.
                    if (cal1[0].after(cal2[0])) {
                        cal1[0] = DateFormatter.getCalendar(DateFormatter.getDateLine(cal2[0],"-"))
                        cal1[0].add(Calendar.DAY_OF_MONTH,-1)
                    }
                    binding.dpDateFrom.text =
                        DateFormatter.formatDate(activity, cal1[0])
                }, cal1[0][Calendar.YEAR], cal1[0][Calendar.MONTH], cal1[0][Calendar.DATE])
                // Caps the from picker at the current to date.
                dialog.datePicker.maxDate = cal2[0].timeInMillis
                dialog.show()
            }
            binding.dpDateTo.setOnClickListener { v: View? ->
                val dialog = DatePickerDialog(activity, { _: DatePicker?, year: Int, month: Int, dayOfMonth: Int ->
                    cal2[0].set(year, month, dayOfMonth)
                    // A to date earlier than the from date is replaced by a fresh
                    // DateFormatter.getCalendar("") result instead of being kept.
                    if (cal2[0].before(cal1[0])) {
                        cal2[0] = DateFormatter.getCalendar("")
                    }
                    binding.dpDateTo.text = DateFormatter.formatDate(activity, cal2[0])
                }, cal2[0][Calendar.YEAR], cal2[0][Calendar.MONTH], cal2[0][Calendar.DATE])
                // The to picker allows dates from the from date up to one day after the
                // DateFormatter.getCalendar("") result.
                dialog.datePicker.minDate = cal1[0].timeInMillis
                val c = DateFormatter.getCalendar("")
                c.add(Calendar.DAY_OF_MONTH, 1)
                dialog.datePicker.maxDate = c.timeInMillis
                dialog.show()
            }

            binding.dftOk.setOnClickListener { v: View? ->
                val period = Configurations.getFilterPeriod(context)
                // The custom range is saved only while the period is 7, as dash-separated date
                // lines from cal1 and cal2.
                if(period == 7) Configurations.setFilterPeriodCal(context,DateFormatter.getDateLine(cal1[0],"-"),DateFormatter.getDateLine(cal2[0],"-"))
                Configurations.setFilterTags(context, lChips.getSelectedItemsLine())
                // Type 0 is stored when the first radio is checked; otherwise type 1 is stored.
                Configurations.setFilterTagsType(context, if (!binding.dftType1.isChecked) 1 else 0)
                FALogEvent.log(context, 9,"Dialog filter data")
                // The toast appears only when the period or the tag line differs from its value at
                // opening, so a change of tag type alone shows no toast.
                if (period != currentPeriod || origSelectedItems != lChips.getSelectedItemsLine())
                    Utils.toast(context, activity.getString(R.string.filterSetted))
                filterDataResult?.result()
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
            binding.dfClose.setOnClickListener { v: View? -> bottomSheetDialog.dismiss() }
            // Clears the tags and sets period 0, then notifies and dismisses without reading any
            // of the sheet's inputs.
            binding.dfClear.setOnClickListener { v: View? ->
                Configurations.setFilterTags(context, "")
                Configurations.setFilterPeriod(context, 0)
                Utils.toast(context, activity.getString(R.string.filterSetted))
                filterDataResult?.result()
                bottomSheetDialog.dismiss()
            }
            bottomSheetDialog.setContentView(binding.root)
            bottomSheetDialog.show()
        }

        /**
         * Applies the same tag and period reset as the Clear button, with no dialog, toast or
         * callback.
         */
        fun disableFilters(context: Context) {
            Configurations.setFilterTags(context, "")
            Configurations.setFilterPeriod(context, 0)
        }
    }
}
