/*
 * Shows a bottom sheet where the user picks drugs or tags as chips, and returns the choice through
 * DialogSelectorChipResult. ChipAdder fills the chip group from the selectedItems line and holds
 * the current selection in selectedItemsLine. The OK button and a cancel hand that selection back
 * to the caller. The new button opens DrugAdd or TagAdd when Money allows it and calls
 * adder.update() on their result; otherwise a DialogPremium is shown.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.MoneyActivity
import taltelin.msugar.R
import taltelin.msugar.classes.drug.Drug
import taltelin.msugar.classes.money.DialogPremium
import taltelin.msugar.classes.money.Money
import taltelin.msugar.classes.tag.Tag
import taltelin.msugar.databinding.DialogSelectorChipBinding
import taltelin.msugar.helpers.ChipAdder
import taltelin.msugar.helpers.ChipType

/**
 * All work happens in init, so constructing the object shows the dialog. type picks the drug or
 * tag texts and the create flow. selectorChipResult is called by OK, by a cancel and by the
 * ChipAdder callback, but not by the close button.
 */
class DialogSelectorChip(val context: Activity, val type: ChipType, selectedItems: String, val selectorChipResult: DialogSelectorChipResult) {

    init {
        val binding = DialogSelectorChipBinding.inflate(LayoutInflater.from(context))
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        binding.dscTitle.text = if (type == ChipType.DRUG) context.getString(R.string.nav_drugs) else context.getString(R.string.dstTitle)
        binding.dscComment.text = if (type == ChipType.DRUG) context.getString(R.string.drugSelectBelow) else context.getString(R.string.dstSelected)
        val adder = ChipAdder(context, type, selectedItems, binding.dcsGroup, object : ChipAdder.ChipAdderResult {
            // When ChipAdder signals, the caller gets an empty line instead of selectedItemsLine,
            // and then the sheet closes.
            override fun result() {
                selectorChipResult.result("")
                dialog.dismiss()
            }
        })
        binding.dcsNew.setOnClickListener {
            if (type == ChipType.DRUG) {
                if (Money.checkDrugs(context))
                    DrugAdd.init(context, -1, object : DrugAdd.DrugResult {
                        override fun resultant(drug: Drug?) {
                            adder.update()
                        }
                    })
                else DialogPremium(context, MoneyActivity.Companion.PremiumFeature.DRUGS, MoneyActivity.Companion.MoneySource.MEDICATIONS)
            } else {
                if (Money.checkTags(context))
                    TagAdd.init(context, -1, object : TagAdd.Resultant {
                        override fun result(tag: Tag?) {
                            adder.update()
                        }
                    })
                else DialogPremium(context, MoneyActivity.Companion.PremiumFeature.DRUGS, MoneyActivity.Companion.MoneySource.TAGS)
            }
        }
        binding.dcsOk.setOnClickListener {
            selectorChipResult.result(adder.selectedItemsLine)
            dialog.dismiss()
        }
        // A back press or a tap outside cancels the sheet and still reports the current selection.
        // dismiss() calls do not trigger this listener, so those paths report on their own or not
        // at all.
        dialog.setOnCancelListener {
            selectorChipResult.result(adder.selectedItemsLine)
        }
        binding.dscClose.setOnClickListener { dialog.dismiss() }
        // Opens the sheet fully expanded, and skipCollapsed makes a downward drag hide it instead
        // of stopping at a collapsed height. The !! expects the Material bottom sheet container to
        // exist once the dialog is shown.
        dialog.setOnShowListener(DialogInterface.OnShowListener { dialog1 ->
            val parentLayout =
                dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            parentLayout!!.let {
                val behaviour = BottomSheetBehavior.from(it)
                behaviour.state = BottomSheetBehavior.STATE_EXPANDED
                behaviour.skipCollapsed = true
            }
        })
        dialog.setContentView(binding.root)
        dialog.show()
    }

    interface DialogSelectorChipResult {
        fun result(line: String)
    }
}
