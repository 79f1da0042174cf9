/*
 * Shows a bottom sheet with a calendar for planning the next visit to the given doctor. The sheet
 * is built and displayed in init, so constructing the object opens it. The chosen day is kept in a
 * local Calendar that the calendar view's listener updates. Save passes that Calendar to
 * MDoctor.setNewVisit and then calls DocResult.result so the caller can refresh.
 */
package taltelin.msugar.classes.docs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.anls.MAnls
import taltelin.msugar.databinding.DialogDoctorNewVisitBinding
import taltelin.msugar.helpers.DateFormatter

class DialogPlanVisit(val context: Context, val mDoc: MDoctor, val r: DocResult) {
    private val binding = DialogDoctorNewVisitBinding.inflate(LayoutInflater.from(context), null, false)
    private val dialog = BottomSheetDialog(context, R.style.BottomSheet)

    interface DocResult {
        fun result()
    }

    init {
        val calendar = DateFormatter.getCalendar("")
        binding.ddnvCal.date = DateFormatter.getCalendar("").timeInMillis
        // Only year, month and day are set, so the other fields keep the values from the initial
        // DateFormatter calendar.
        binding.ddnvCal.setOnDateChangeListener { _, year, month, dayOfMonth ->
            calendar.set(year, month, dayOfMonth)
        }
        binding.ddnvCancel.setOnClickListener {
            dialog.dismiss()
        }
        binding.ddnvSave.setOnClickListener {
            // When anlsId is positive, an empty log is created through MAnls before the visit is
            // stored, and its return value is written to anlsid.
            if (mDoc.anlsId > 0)
                mDoc.anlsid = MAnls.createEmptyLog(context, mDoc.anlsId)
            FALogEvent.logEventDocPlan(context, mDoc.id)
            mDoc.setNewVisit(calendar)
            r.result()
            dialog.dismiss()
        }
        // Once shown, the sheet is forced fully open and skips the collapsed state when dragged
        // down.
        dialog.setOnShowListener {
                val d = dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = d?.let { it1 -> BottomSheetBehavior.from(it1) }
                behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        dialog.setContentView(binding.root)
        dialog.show()
    }
}
