/*
 * Shows a bottom sheet to create or edit a drug, or to archive and unarchive it. The form is
 * filled from a Drug and written back into that Drug. init builds a new Drug for drugId -1 and
 * loads the stored one otherwise. Every listener then edits that same drug object, the shared
 * calendar and the colorChanged flag. The Set button validates name, dose and, when a period is
 * given, the start date, then saves and passes the drug to DrugResult. The delete button archives
 * and reports null, or for an archived drug runs the same checks and unarchives.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics
import java.util.Calendar
import taltelin.msugar.R
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.money.Money
import taltelin.msugar.databinding.DialogDrugAddBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils

class DrugAdd{
    interface DrugResult{
        fun resultant(drug: Drug?)
    }
    companion object {
        /**
         * drugId -1 means a new drug. drugResultant may be null, in which case results are simply
         * not delivered.
         */
        fun init(activity: Activity, drugId: Int, drugResultant: DrugResult?) {
            val binding: DialogDrugAddBinding =
                DialogDrugAddBinding.inflate(LayoutInflater.from(activity))
            val dialog = BottomSheetDialog(activity, R.style.BottomSheet)
            var drug = if (drugId == -1) Drug(activity) else Drug(activity, drugId)
            // calendar is seeded from the stored start date and later gives the date picker its
            // initial day. The field text is filled only when dtFrom is non-empty.
            var calendar = DateFormatter.getCalendar(drug.dtFrom)
            var colorChanged = false
            if (drug.dtFrom != "") binding.ddaFrom.setText(DateFormatter.formatDate(activity, calendar))
            // Archiving is offered only for a drug that has an id. For an already archived drug,
            // the same button reads unarchive and takes the unarchive branch of its listener.
            binding.ddaDelete.visibility = if (drug.id == -1) View.GONE else View.VISIBLE
            if (drug.deleted) binding.ddaDelete.text = activity.getString(R.string.unarchive)
            binding.ddaTitle.text =
                if (drug.id == -1) activity.getString(R.string.DrugListAdd) else activity.getString(
                    R.string.edit
                )
            // Period and dose are shown only when above zero, so a zero value leaves the field
            // empty instead of showing 0.
            if (drug.dtPeriod > 0) binding.ddaTo.setText(drug.dtPeriod.toString())
            if (drug.insulinnum > 0) binding.ddaDosa.setText(Drug.getDrugValuePrint(drug.insulinnum))
            binding.ddaName.setText(drug.name)
            // TYPE_NULL stops typing into the unit field, so it acts as a pick-only dropdown. The
            // preset text is the array item at drug.unit, which must be a valid index into
            // R.array.drugUnit.
            binding.drugUnit.inputType = InputType.TYPE_NULL
            val items = activity.resources.getStringArray(R.array.drugUnit)
            val adapter = ArrayAdapter(
                activity, R.layout.menu_list_item, items
            )
            binding.drugUnit.setAdapter(adapter)
            binding.drugUnit.setText(binding.drugUnit.adapter.getItem(drug.unit).toString())
            // Filtering with null clears the filter that setText can apply, so the dropdown offers
            // every unit instead of only those matching the preset text.
            adapter.filter.filter(null)
            // Stores the picked position as drug.unit and shows its label as the dose field
            // suffix. The suffix is also set once, right after this listener, for the starting
            // unit.
            binding.drugUnit.setOnItemClickListener { parent, view, position, id ->
                // hide the keyboard once a unit is picked
                val imm =
                    activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                imm.hideSoftInputFromWindow(view.applicationWindowToken, 0)
                drug.unit = position
                binding.ddaDosaL.suffixText = binding.drugUnit.adapter.getItem(drug.unit).toString()
            }
            binding.ddaDosaL.suffixText = binding.drugUnit.adapter.getItem(drug.unit).toString()
            binding.ddaComment.setText(drug.description)
            // A frequency of 0 is shown as an empty field.
            binding.ddaFrequency.setText(if (drug.freq == 0) "" else drug.freq.toString())
            binding.ddaColor.drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(drug.color, BlendModeCompat.SRC_ATOP)
            // The start date cannot be typed and changes only through the date picker. The picker
            // opens on a click and also when the field gains focus. In touch mode, the first tap
            // on a focusable field only focuses it and fires no click, which is why both listeners
            // are needed.
            binding.ddaFrom.inputType = InputType.TYPE_NULL
            binding.ddaFrom.setOnClickListener {
                DatePickerDialog(
                    activity,
                    { dp, year, month, dayOfMonth ->
                        calendar.set(year, month, dayOfMonth)
                        binding.ddaFrom.setText(DateFormatter.formatDate(activity, calendar))
                        // dtFrom is stored as a date line joined with "-", while the field shows
                        // the formatted date. DatePickerDialog months are 0-based like Calendar,
                        // so they pass straight into calendar.set.
                        drug.dtFrom = DateFormatter.getDateLine(calendar, "-")
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            binding.ddaFrom.setOnFocusChangeListener { view, b ->
                if (b) DatePickerDialog(
                    activity,
                    { dp, year, month, dayOfMonth ->
                        calendar.set(year, month, dayOfMonth)
                        binding.ddaFrom.setText(DateFormatter.formatDate(activity, calendar))
                        drug.dtFrom = DateFormatter.getDateLine(calendar, "-")
                    },
                    calendar.get(Calendar.YEAR),
                    calendar.get(Calendar.MONTH),
                    calendar.get(Calendar.DAY_OF_MONTH)
                ).show()
            }
            // colorChanged becomes true only when a different color is picked, and it feeds only
            // the new-drug analytics flag. The swatch is retinted with SRC_ATOP after each pick.
            binding.ddaColor.setOnClickListener {
                ColorSelect.init(
                    activity,
                    drug.color,
                    object : ColorSelect.ColorSelectSet {
                        override fun resultant(c: Int) {
                            if (drug.color != c) colorChanged = true
                            drug.color = c
                            binding.ddaColor.drawable.colorFilter = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(drug.color, BlendModeCompat.SRC_ATOP)
                        }
                    })
            }
            // Archiving needs no validation: it calls delete(), reports null and closes.
            // Unarchiving requires Money.checkDrugs; otherwise only a toast appears and the dialog
            // stays open.
            binding.ddaDelete.setOnClickListener {
                if (!drug.deleted) {
                    Utils.toast(activity, activity.getString(R.string.drugArchieved))
                    drug.delete()
                    drugResultant?.resultant(drug = null)
                    dialog.dismiss()
                } else {
                    if (Money.checkDrugs(activity)) {
                        drug.deleted = false
                        drug.name = binding.ddaName.text.toString()
                        // Unarchiving applies the same checks as Set and reads the form into the
                        // drug before saving it, so edits made in the dialog are kept. A failed
                        // check returns early with the dialog still open.
                        if (drug.name == "") {
                            binding.ddaNameL.error = activity.getString(R.string.ddaNameHint)
                            binding.ddaName.requestFocus()
                            return@setOnClickListener
                        }
                        if (binding.ddaDosa.text.toString() == "") {
                            binding.ddaDosa.error = activity.getString(R.string.ddaDosaText)
                            binding.ddaDosa.requestFocus()
                            return@setOnClickListener
                        }
                        drug.insulinnum = Converter.getFloatValue(binding.ddaDosa.text.toString())
                        drug.description = binding.ddaComment.text.toString()
                        drug.freq = Converter.setIntValue(binding.ddaFrequency.text.toString())
                        drug.dtPeriod = Converter.setIntValue(binding.ddaTo.text.toString())
                        // A positive period requires a start date; without one, nothing is saved
                        // and the dialog stays open.
                        if (drug.dtPeriod > 0) {
                            if (binding.ddaFrom.text.toString() == "") {
                                binding.ddaFrom.error = activity.getString(R.string.ddaFrom)
                                binding.ddaFromL.setEndIconDrawable(
                                    ContextCompat.getDrawable(
                                        activity,
                                        R.drawable.null_drawable
                                    )
                                )
                                return@setOnClickListener
                            }
                        }
                        Utils.toast(activity, activity.getString(R.string.drugUnarchieved))
                        drug.save()
                        drugResultant?.resultant(drug = drug)
                        dialog.dismiss()
                    } else Utils.toast(activity, activity.getString(R.string.drugsToastPro))
                }
            }
            // Each failed check sets an error, focuses the field where one is named, and returns,
            // leaving the dialog open and nothing saved. Example: a name, dose 10, the period
            // field set to 14 and an empty start date. This passes the name and dose checks, but
            // stops at the start-date check.
            binding.ddaSet.setOnClickListener {
                drug.name = binding.ddaName.text.toString()
                if (drug.name == "") {
                    binding.ddaNameL.error = activity.getString(R.string.ddaNameHint)
                    binding.ddaName.requestFocus()
                    return@setOnClickListener
                }
                if (binding.ddaDosa.text.toString() == "") {
                    binding.ddaDosaL.error = activity.getString(R.string.ddaDosaLError)
                    binding.ddaDosa.requestFocus()
                    return@setOnClickListener
                }
                // Fields are copied into the drug only after name and dose pass. The period check
                // comes later, so a failure there leaves these values set on the in-memory drug
                // but unsaved.
                drug.insulinnum = Converter.getFloatValue(binding.ddaDosa.text.toString())
                drug.description = binding.ddaComment.text.toString()
                drug.freq = Converter.setIntValue(binding.ddaFrequency.text.toString())
                drug.dtPeriod = Converter.setIntValue(binding.ddaTo.text.toString())
                if (drug.dtPeriod > 0) {
                    if (binding.ddaFrom.text.toString() == "") {
                        binding.ddaFromL.error = activity.getString(R.string.ddaFromLError)
                        binding.ddaFromL.setEndIconDrawable(
                            ContextCompat.getDrawable(
                                activity,
                                R.drawable.null_drawable
                            )
                        )
                        return@setOnClickListener
                    }
                }
                // Logged only for a new drug (id -1), before save(). It records as "true"/"false"
                // strings whether a start date, a positive frequency and a changed color were
                // given.
                if (drug.id == -1){
                    val firebaseAnalytics = FirebaseAnalytics.getInstance(activity)
                    val bundle = Bundle()
                    bundle.putString("new_med_is_has_start_date", if(binding.ddaFrom.text.toString() != "") "true" else "false")
                    bundle.putString("new_med_is_has_times", if(drug.freq > 0) "true" else "false")
                    bundle.putString("new_med_is_has_color", if(!colorChanged) "false" else "true")
                    firebaseAnalytics.logEvent("new_med_event", bundle)
                }
                drug.save()
                // The caller receives the same drug object that was just saved.
                drugResultant?.resultant(drug)
                dialog.dismiss()
            }
            // Same expansion as in the other sheets: fully expanded, with no collapsed stop, and
            // the bottom sheet container is expected to be present.
            dialog.setOnShowListener(DialogInterface.OnShowListener { dialog2 ->
                val parentLayout =
                    dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                parentLayout!!.let {
                    val behaviour = BottomSheetBehavior.from(it)
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                    behaviour.skipCollapsed = true
                }
            })

            // Close only dismisses, so the caller gets no result and nothing is saved.
            binding.ddaClose.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(binding.root)
            dialog.show()
        }
    }
}
