/*
 * Edits one visit in a bottom sheet that opens as soon as the object is built. It loads the visit
 * by id and then its doctor by the visit's docId. A doctor id of 0 shows a free-text name field,
 * and a visit id of -1 hides Delete. The date field cannot be typed into and instead opens a
 * DatePickerDialog that writes straight into visit.mdate. Save and Delete act through the visit
 * object and then call DocVisitResult.result so the caller can reload.
 */
package taltelin.msugar.classes.docs

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.databinding.DialogVisitBinding
import taltelin.msugar.helpers.DateFormatter
import java.util.Calendar

class DialogVisit(val context: Context, visitId: Int, val r: DocVisitResult) {

    interface DocVisitResult {
        fun result()
    }

    private val binding = DialogVisitBinding.inflate(LayoutInflater.from(context), null, false)
    private val dialog = BottomSheetDialog(context, R.style.BottomSheet)

    init {
        val visit = MdoctorVisit(context, visitId)
        val doctor = MDoctor(context, visit.docId)
        binding.dvvNameL.visibility = if (doctor.id == 0) View.VISIBLE else View.GONE
        if (doctor.id == 0) binding.dvvName.setText(visit.name)
        if (visitId == -1) binding.dvvDelete.visibility = View.GONE
        binding.dvvTitle.text = doctor.name
        binding.dvvComments.setText(visit.comment)
        binding.dvvDate.setText(DateFormatter.formatDate(context, visit.mdate))
        // TYPE_NULL keeps the soft keyboard from opening, so the date can be changed only through
        // the picker.
        binding.dvvDate.inputType = InputType.TYPE_NULL
        // Each picker choice changes visit.mdate at once, but it reaches storage only when Save
        // calls visit.save(); closing with dvvClose never calls save().
        binding.dvvDate.setOnClickListener {
            DatePickerDialog(context, { _, year, month, day ->
                visit.mdate.set(year, month, day)
                binding.dvvDate.setText(DateFormatter.formatDate(context, visit.mdate))
            }, visit.mdate.get(Calendar.YEAR), visit.mdate.get(Calendar.MONTH), visit.mdate.get(Calendar.DAY_OF_MONTH)).show()
        }
        // The same picker also opens when the field gains focus, so it appears even when the field
        // is reached without a tap.
        binding.dvvDate.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) DatePickerDialog(context, { _, year, month, day ->
                visit.mdate.set(year, month, day)
                binding.dvvDate.setText(DateFormatter.formatDate(context, visit.mdate))
            }, visit.mdate.get(Calendar.YEAR), visit.mdate.get(Calendar.MONTH), visit.mdate.get(Calendar.DAY_OF_MONTH)).show()
        }
        binding.dvvClose.setOnClickListener { dialog.dismiss() }
        binding.dvvDelete.setOnClickListener {
            visit.deleteVisit()
            r.result()
            dialog.dismiss()
        }
        binding.dvvSave.setOnClickListener {
            // A visit with no doctor (id 0) needs a name. If the field is empty, the hint text is
            // shown as an error, the field takes focus, and the sheet stays open without saving.
            if (doctor.id == 0 && binding.dvvName.text.toString() == "") {
                binding.dvvName.error = context.getString(R.string.ddaNameHint)
                binding.dvvName.requestFocus()
            } else {
                // The typed name is copied only for doctor id 0, because for other doctors the
                // name field stays hidden.
                if (doctor.id == 0)
                    visit.name = binding.dvvName.text.toString()
                visit.comment = binding.dvvComments.text.toString()
                FALogEvent.logEventDocVisited(context, visit.docId)
                visit.save()
                r.result()
                dialog.dismiss()
            }
        }
        // Once shown, the sheet is forced fully expanded and skips the collapsed state when
        // dragged down.
        dialog.setOnShowListener {
                val d = dialog.findViewById<View?>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = d?.let { dd -> BottomSheetBehavior.from(dd) }
                behavior!!.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
        dialog.setContentView(binding.root)
        dialog.show()
    }

}
