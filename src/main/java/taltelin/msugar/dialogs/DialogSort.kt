/*
 * Shows a bottom sheet for choosing the list order, which is read from and written back through
 * ListHelper. The caller is told through DialogSortResult when a choice is applied. Two
 * IntArray(1) cells hold the current sort field (1 to 5) and direction (1 to 2). The check-change
 * listeners update these cells and set changed, and OK or Default saves them. Checked states are
 * set from the stored values before any listener is attached, so that setup does not count as a
 * change.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.databinding.DialogSortBinding
import taltelin.msugar.helpers.ListHelper
import taltelin.msugar.helpers.Utils

class DialogSort {
    interface DialogSortResult {
        fun result()
    }

    companion object {
        /**
         * Builds and shows the dialog. dialogSortResult fires after OK or Default, following the
         * dismiss. It does not fire after the close button, which leaves the stored order
         * untouched.
         */
        fun init(
            activity: Activity,
            dialogSortResult: DialogSortResult
        ) {var changed = false
            val sort = IntArray(1).apply {
                set(0, ListHelper.getSort(activity))
            }
            val sortType = IntArray(1).apply {
                set(0, ListHelper.getSortType(activity))
            }
            val binding: DialogSortBinding = DialogSortBinding.inflate(LayoutInflater.from(activity))
            val dialog = BottomSheetDialog(activity, R.style.BottomSheet)
            // Each box is checked only if the stored value equals its number. A stored value
            // outside 1..5 leaves all five unchecked, and sort[0] keeps that value until a box is
            // checked.
            binding.dsType1.isChecked = sort[0] == 1
            binding.dsType2.isChecked = sort[0] == 2
            binding.dsType3.isChecked = sort[0] == 3
            binding.dsType4.isChecked = sort[0] == 4
            binding.dsType5.isChecked = sort[0] == 5
            binding.dsSortType1.isChecked = sortType[0] == 1
            binding.dsSortType2.isChecked = sortType[0] == 2
            // changed turns true on any toggle, including an uncheck, while sort[0] moves only on
            // a check. Example: the stored field is 3 and the user checks dsType5, so sort[0]
            // becomes 5 and changed becomes true.
            binding.dsType1.setOnCheckedChangeListener { compoundButton, b ->
                if (b) sort[0] = 1
                changed = true
            }
            binding.dsType2.setOnCheckedChangeListener { compoundButton, b ->
                if (b) sort[0] = 2
                changed = true
            }
            binding.dsType3.setOnCheckedChangeListener { compoundButton, b ->
                if (b) sort[0] = 3
                changed = true
            }
            binding.dsType4.setOnCheckedChangeListener { compoundButton, b ->
                if (b) sort[0] = 4
                changed = true
            }
            binding.dsType5.setOnCheckedChangeListener { compoundButton, b ->
                if (b) sort[0] = 5
                changed = true
            }
            binding.dsSortType1.setOnCheckedChangeListener { compoundButton, b ->
                if (b) sortType[0] = 1
                changed = true
            }
            binding.dsSortType2.setOnCheckedChangeListener { compoundButton, b ->
                if (b) sortType[0] = 2
                changed = true
            }
            // The order is saved every time, even when nothing changed; changed only decides
            // whether the confirmation toast appears. Continuing the example with a stored
            // direction of 2, this saves field 5 with direction 2 and shows the toast. It then
            // closes the sheet before notifying the caller.
            binding.dsOk.setOnClickListener {
                if (changed) {
                    Utils.toast(activity, activity.getString(R.string.sortCompletted))
                }
                ListHelper.setSortType(activity, sort[0], sortType[0])
                FALogEvent.log(activity, 10, "Dialog sort data")
                dialog.dismiss()
                dialogSortResult.result()
            }
            dialog.setOnShowListener(DialogInterface.OnShowListener { dialog1 ->
                val parentLayout =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                parentLayout!!.let {
                    val behaviour = BottomSheetBehavior.from(it)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    behaviour.skipCollapsed = true
                }
            })
            binding.dsClose.setOnClickListener { dialog.dismiss() }
            // Restores field 1 and direction 1 without reading the boxes and always shows the
            // toast. Like OK, it dismisses first and notifies the caller afterwards.
            binding.dsDefault.setOnClickListener {
                sort[0] = 1
                sortType[0] = 1
                ListHelper.setSortType(activity, sort[0], 1)
                Utils.toast(activity, activity.getString(R.string.sortCompletted))
                dialog.dismiss()
                dialogSortResult.result()
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }
}
