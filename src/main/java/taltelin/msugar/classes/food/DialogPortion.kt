/*
 * Opens a bottom sheet to create, edit or delete one portion, an MPorcion with a name and size.
 * The default portionId of -1 creates a new record and hides Delete; any other id loads that
 * record, fills the fields and shows Delete. Set and Delete both save the record, notify the
 * optional listener and dismiss. Close dismisses without saving.
 */
package taltelin.msugar.classes.food

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogPorcBinding
import taltelin.msugar.helpers.Converter

class DialogPortion(){

    companion object {
        fun init(activity: Activity, dialogSetTimeResult: DialogPortionResult?, portionId: Int = -1) {
            val listener: DialogPortionResult? = dialogSetTimeResult
            val context = activity as Context
            val binding = DialogPorcBinding.inflate(LayoutInflater.from(context), null, false)
            val dialog = BottomSheetDialog(context, R.style.BottomSheet)
            val porcion =
                if (portionId == -1) MPorcion(context) else MPorcion(context, portionId)
            if(portionId != -1){
                binding.dpName.setText(porcion.name)
                binding.dpSize.setText(Converter.getFloatValue(porcion.pSize))
                binding.dpDelete.visibility = View.VISIBLE
                binding.dpDelete.setOnClickListener{
                    // Deleting only sets the deleted flag and saves, so the row stays in storage;
                    // DialogPortions leaves it out through its deleted = 0 filter.
                    porcion.deleted = true
                    porcion.save()
                    listener?.result()
                    dialog.dismiss()
                }
            } else binding.dpDelete.visibility = View.GONE
            binding.dpSet.setOnClickListener{
                // Name is checked before size, so only the first empty field gets the error and
                // focus; the record is saved only when both are filled.
                if(binding.dpName.text.toString() == ""){
                    binding.dpName.error = activity.getString(R.string.ddaNameHint)
                    binding.dpName.requestFocus()
                } else if(binding.dpSize.text.toString() == ""){
                    binding.dpSize.error = activity.getString(R.string.enterValueError)
                    binding.dpSize.requestFocus()
                } else{
                    porcion.name = binding.dpName.text.toString()
                    // The size text is parsed with Converter.getFloatValue before saving.
                    porcion.pSize = Converter.getFloatValue(binding.dpSize.text.toString())
                    porcion.save()
                    listener?.result()
                    dialog.dismiss()
                }

            }
            binding.dpClose.setOnClickListener {
                dialog.dismiss()
            }
            dialog.setOnShowListener {
                val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
                val behavior = BottomSheetBehavior.from(bottomSheet!!)
                behavior.state = BottomSheetBehavior.STATE_EXPANDED
                behavior.skipCollapsed = true
            }
            dialog.setContentView(binding.root)
            dialog.show()
        }}

    /**
     * Called after a save or a delete so the caller can reload what it shows.
     */
    interface DialogPortionResult {
        fun result()
    }
}
