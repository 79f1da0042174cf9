/*
 * Decides whether to show an update notice and, if so, shows it as a bottom sheet whose OK button
 * dismisses it. The companion init creates an instance and reads isNeedToShow, which checks a
 * stored boolean key and then counts the rows in trecord. Only when both checks pass does init
 * call showDialog.
 */
package taltelin.msugar.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogUserUpdateBinding
import taltelin.msugar.data.PDBHelper
import taltelin.msugar.helpers.Utils

class DialogUserUpdate(val context: Context) {

    companion object {
        /**
         * Returns true only when the sheet was shown, otherwise false.
         */
        fun init(context: Context): Boolean {
            val dialogUserUpdate = DialogUserUpdate(context)
            if (dialogUserUpdate.isNeedToShow){
                dialogUserUpdate.showDialog()
                return true
            }
            return false
        }
    }

    fun showDialog() {
        val dialogBinding = DialogUserUpdateBinding.inflate(LayoutInflater.from(context), null, false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        dialogBinding.duuOk.setOnClickListener { dialog.dismiss() }
        // Setting the state to expanded and skipping collapsed when the sheet appears makes it
        // open at full height and close from expanded when dragged down.
        dialog.setOnShowListener {
            val bottomSheetInternal = dialog.findViewById<View>(R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheetInternal)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }

        dialog.setContentView(dialogBinding.root)
        dialog.show()
    }


    // Shown only when the flag is set and at least one record exists
    private val isNeedToShow get(): Boolean {
        if (Utils.isBooleanKey(context, "isNeedToShowTabUpdate")) {
            var count = 0
            val db = PDBHelper(context).readableDatabase
            val csr = db.rawQuery("select count(*) as cn from trecord", null)
            // If the cursor is null or empty, count stays 0, so the getter returns false.
            if (csr != null && csr.count > 0) {
                csr.moveToFirst()
                count = csr.getInt(csr.getColumnIndex("cn"))
            }
            csr?.close()
            return count > 0
        }
        return false
    }
}
