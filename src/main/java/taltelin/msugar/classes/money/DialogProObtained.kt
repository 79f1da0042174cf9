/*
 * Shows a bottom sheet announcing Pro once constructed, with an image loaded through Glide into
 * dpoI and a single button that dismisses the sheet and then calls the listener's update().
 */
package taltelin.msugar.classes.money

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.bumptech.glide.Glide
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogProObtainedBinding

class DialogProObtained(val context: Context, listener: DialogProObtainedListener) {
    init {
        val binding: DialogProObtainedBinding = DialogProObtainedBinding.inflate(LayoutInflater.from(context),null,false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        Glide.with(context).load(R.drawable.menu_doc).into(binding.dpoI)
        binding.dpoSave.setOnClickListener {
            dialog.dismiss()
            listener.update()
        }
        // Once shown, the sheet is forced fully expanded and set to skip the collapsed state when
        // hidden; the !! throws if the Material sheet container is not found.
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
    interface DialogProObtainedListener {
        fun update()
    }
}
