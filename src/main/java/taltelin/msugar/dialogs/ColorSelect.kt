/*
 * Shows a modal color picker dialog that starts at the given color and reports the chosen color
 * through a ColorSelectSet callback. The picker is linked to a saturation/value bar. Only the OK
 * button delivers a result, and it dismisses the dialog before the callback runs.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window

import taltelin.msugar.R
import taltelin.msugar.databinding.DialogSelectColorBinding
import taltelin.msugar.helpers.Utils

class ColorSelect {
    fun interface ColorSelectSet{
        fun resultant(color: Int)
    }
    companion object {
        fun init(activity: Activity, color: Int, colorSelectSet: ColorSelectSet){
            val dialog = Dialog(activity)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            val binding = DialogSelectColorBinding.inflate(LayoutInflater.from(activity))
            dialog.setContentView(binding.root)
            binding.picker.addSVBar(binding.svbar)
            // Hides the old-color half of the picker's center so that only the current choice is
            // shown.
            binding.picker.setShowOldCenterColor(false)
            binding.picker.color = color
            binding.svbar.setSaturation(0.3f)
            binding.dpcOk.setOnClickListener {
                dialog.dismiss()
                colorSelectSet.resultant(binding.picker.color)
            }
            // A transparent window background lets the layout draw its own background instead of
            // the default dialog frame.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            dialog.window?.attributes?.windowAnimations = R.style.DialogPoint
            dialog.window?.setLayout(
                Utils.getDialogWidth(activity),
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            dialog.show()
        }
    }
}
