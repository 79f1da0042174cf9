/*
 * Builds and shows, entirely from its constructor, a bottom sheet for entering the results of one
 * analysis group tied to a doctor visit. The visit supplies the date and the comment, and the
 * analysis object supplies one input field per item. The list of fields gathered while inflating
 * is what save and share read back. Save writes the values and the visit, then reports the outcome
 * through DialogAnlsResult; share sends the current values without saving; delete removes both
 * records. Every listener is attached before the dialog is shown at the end.
 */
package taltelin.msugar.classes.anls

import android.app.Activity
import android.app.DatePickerDialog
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.textfield.TextInputEditText
import taltelin.msugar.DocAnlsActivity
import taltelin.msugar.MoneyActivity
import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.classes.docs.MdoctorVisit
import taltelin.msugar.classes.money.Money
import taltelin.msugar.databinding.DialogAnlsBinding
import taltelin.msugar.databinding.FieldAnlsBinding
import taltelin.msugar.helpers.Converter
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import java.util.Calendar

class DialogAnls (val context: Activity, anlsGroupId: Int, anlsID: Int, doctorID: Int, val r: DialogAnlsResult) {
    init{
        val binding = DialogAnlsBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        var mdoc = MdoctorVisit(context, doctorID)
        // An anlsID of -1 creates a new analysis record from the group id; any other id loads an
        // existing one.
        var anls = if(anlsID == -1) MAnls(context, anlsGroupId, "") else MAnls(context, anlsID)
        // A comment of a single space is shown as empty, matching the placeholder that save writes
        // when the box is left blank.
        binding.daaComments.setText(if(mdoc.comment!=" " && mdoc.comment!="") mdoc.comment else "")
        binding.daaDate.setText(DateFormatter.formatDate(context, mdoc.mdate))
        // TYPE_NULL keeps the keyboard from opening, so the date can change only through the
        // picker.
        binding.daaDate.inputType = InputType.TYPE_NULL

        binding.daaDate.setOnClickListener {
            // The picker's month uses the same zero-based convention as Calendar, so year, month
            // and day are set directly and the time fields stay as they were.
            DatePickerDialog(context, { _, year, month, day ->
                mdoc.mdate[year, month] = day
                binding.daaDate.setText(DateFormatter.formatDate(context, mdoc.mdate))
            }, mdoc.mdate[Calendar.YEAR], mdoc.mdate[Calendar.MONTH], mdoc.mdate[Calendar.DAY_OF_MONTH]).show()
        }

        // The picker also opens when the field gains focus, so focusing the field by other means
        // still leads to the picker.
        binding.daaDate.setOnFocusChangeListener { view, b ->
            if(b){
                DatePickerDialog(context, { _, year, month, day ->
                    mdoc.mdate[year, month] = day
                    binding.daaDate.setText(DateFormatter.formatDate(context, mdoc.mdate))
                }, mdoc.mdate[Calendar.YEAR], mdoc.mdate[Calendar.MONTH], mdoc.mdate[Calendar.DAY_OF_MONTH]).show()
            }
        }


        binding.daaTitle.text = anls.mGroup.getGroupName()
        val fields = ArrayList<TextInputEditText>()

        val proEnabled = Money.isProEnabled(context)
        var hasValues = false

        for (i in anls.listOfAnls){
            val field = FieldAnlsBinding.inflate(LayoutInflater.from(context), null, false)
            field.faL.hint = i.name
            field.faL.suffixText = i.unit
            // The tag carries the analysis id, which save and share read back with a cast to Int.
            field.faV.tag = i.id
            field.faClick.setImageResource(
                if(proEnabled) R.drawable.ic_arrow_next else R.drawable.ic_lock
            )
            // Returning false lets the default Done handling run after the arrow is revealed for a
            // non-empty entry.
            field.faV.setOnEditorActionListener { _, actionId, _ ->
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if(field.faV.text.toString() !=""){
                        field.faClick.visibility = View.VISIBLE
                    }
                }
                return@setOnEditorActionListener false
            }

            field.faClick.setOnClickListener {
                // proEnabled is read once, when the dialog is built, so a purchase made while the
                // dialog is open does not unlock the arrow until the dialog is reopened.
                if (proEnabled) {
                    DocAnlsActivity.start(context, i.id)
                }else {
                    Utils.toast(context, context.getString(R.string.AnlsDataPro))
                    MoneyActivity.start(context, MoneyActivity.Companion.PremiumFeature.ANALYSIS, MoneyActivity.Companion.MoneySource.ANALYSES)
                }
            }

            // Only a stored value above zero counts as present. A value of 0 or less leaves the
            // field empty and hides the arrow.
            if(i.value > 0) {
                hasValues = true
                field.faV.setText(Converter.getFloatValue(i.value))
                field.faClick.visibility = View.VISIBLE
            } else {
                field.faClick.visibility = View.GONE
            }
            fields.add(field.faV)
            binding.daaLL.addView(field.root)
        }
        // INVISIBLE rather than GONE keeps the layout space of the share button when nothing is
        // filled in yet.
        binding.daaShare.visibility = if(!hasValues) View.INVISIBLE else View.VISIBLE
        binding.daaSave.setOnClickListener{
            val values = ArrayList<MAnls.MAnlsVal>()
                    // The fields list follows the order of listOfAnls, so each value is paired
                    // with the id held in its own tag.
                    fields.forEach {
                        values.add(MAnls.MAnlsVal((it.tag as Int), "", "", Converter.getFloatValue(it.text.toString())))
                    }
            val saved: Boolean
            FALogEvent.logEventAnlsFill(context, mdoc.docId)
            // The visit's year, month and day are copied into the analysis date before saving, so
            // both records carry the same day.
            anls.mdate[mdoc.mdate[Calendar.YEAR], mdoc.mdate[Calendar.MONTH]] = mdoc.mdate[Calendar.DATE]
            if(anls.save(values)){
                saved = true
                var strComments = binding.daaComments.text.toString()
                mdoc.comment = if(strComments=="") " " else strComments
            }
            else        saved = false
            val comment = binding.daaComments.text.toString()
            // A non-empty comment is applied whether or not the analysis save succeeded, and the
            // visit is saved in both cases; only the callback reflects the outcome.
            if(comment != "") mdoc.comment = comment
            mdoc.save()
            r.result(saved)
            dialog.dismiss()
        }

        binding.daaShare.setOnClickListener{
            val values = ArrayList<MAnls.MAnlsVal>()
            fields.forEach {
                values.add(MAnls.MAnlsVal((it.tag as Int), "", "", Converter.getFloatValue(it.text.toString())))
            }
            // Share uses the unsaved field values and the picked date, and nothing is written.
            anls.mdate[mdoc.mdate[Calendar.YEAR], mdoc.mdate[Calendar.MONTH]] = mdoc.mdate[Calendar.DATE]
            Utils.sendApp(context, anls.share(values))
        }

        binding.daaClose.setOnClickListener{
            dialog.dismiss()
        }
        binding.daaDelete.setOnClickListener {
            // The analysis and the visit are removed in that order, and the callback always
            // receives true.
            anls.delete()
            mdoc.deleteVisit()
            r.result(true)
            dialog.dismiss()
        }
        dialog.setOnShowListener {
            // The sheet is opened fully expanded with skipCollapsed set, so dragging it down
            // dismisses it without stopping at a collapsed height.
            val parentLayout: View = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet)!!
            val behaviour = BottomSheetBehavior.from(parentLayout)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
    /**
     * Receives true after a successful save or a delete, and false when the analysis save fails.
     */
    interface DialogAnlsResult{
        fun result(result: Boolean)
    }
}
