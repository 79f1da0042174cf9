/*
 * Shows a user-info bottom sheet when the boolean key "UsreInfo2" checked through Utils is true;
 * the sheet opens fully expanded and its OK button dismisses it.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogUserInfoBinding

class UsreInfo {


    companion object {
        fun init(activity: Activity) {
            val c = activity as Context
            if (Utils.isBooleanKey(c, "UsreInfo2")) {
                val binding = DialogUserInfoBinding.inflate(LayoutInflater.from(c), null, false)
                val dialogece = BottomSheetDialog(c, R.style.BottomSheet)
                binding.duiOk.setOnClickListener { dialogece.dismiss() }
                // The sheet's container view is looked up only once the dialog is showing, so
                // expanding it here overrides the default half-height peek.
                dialogece.setOnShowListener {
                    val bottomSheetDialog = dialogece
                    val parentLayout = bottomSheetDialog.findViewById<View>(R.id.design_bottom_sheet)
                    // The !! throws if the dialog holds no design_bottom_sheet view.
                    val behaviour = BottomSheetBehavior.from(parentLayout!!)

                    //setup height
                    behaviour.state = BottomSheetBehavior.STATE_EXPANDED

                    //If you want to prevent dialog adjust to half of the screen? and Goes to up straight
                    behaviour.skipCollapsed = true
                }
                // Content is set before show(), so the listener finds the laid-out sheet.
                dialogece.setContentView(binding.root)
                dialogece.show()
            }
        }
    }

}
