/*
 * Shows a full-screen dialog with no title that offers five food-type buttons, numbered 0 to 4.
 * Tapping one dismisses the dialog, logs the number with the caller's source through FALogEvent,
 * and then passes the same number to the optional DialogFoodTypeResult. Closing logs "close" with
 * -1 and calls no callback.
 */
package taltelin.msugar.dialogs

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.databinding.DialogFoodTypeBinding

/**
 * When result is null, a choice is only logged and nothing is returned to the caller.
 */
class DialogFoodType(val activity: Activity, source: String, result: DialogFoodTypeResult?) {
    init {
        val dialog = Dialog(activity, R.style.AppTheme_FullScreenDialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // A transparent window background lets the layout's own background show in place of the
        // default dialog frame.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val binding = DialogFoodTypeBinding.inflate(LayoutInflater.from(activity))
        dialog.setContentView(binding.root)
        binding.dft0.setOnClickListener { dialog.dismiss(); FALogEvent.logEventFood(activity, source, 0); result?.result(0)}
        binding.dft1.setOnClickListener { dialog.dismiss(); FALogEvent.logEventFood(activity, source, 1); result?.result(1)}
        binding.dft2.setOnClickListener { dialog.dismiss(); FALogEvent.logEventFood(activity, source, 2); result?.result(2)}
        binding.dft3.setOnClickListener { dialog.dismiss(); FALogEvent.logEventFood(activity, source, 3); result?.result(3)}
        binding.dft4.setOnClickListener { dialog.dismiss(); FALogEvent.logEventFood(activity, source, 4); result?.result(4)}
        // Close logs the fixed source "close" instead of the caller's source and skips result.
        binding.dftClose.setOnClickListener { FALogEvent.logEventFood(activity, "close", -1); dialog.dismiss()}
        dialog.window?.attributes?.windowAnimations = R.style.DialogPoint
        // MATCH_PARENT in both directions makes the dialog fill the screen, and it is applied
        // before show().
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.show()
    }
    /**
     * Callback receiving the chosen food type, 0 to 4, after the dialog is dismissed.
     */
    interface DialogFoodTypeResult{
        fun result(foodType: Int)
    }
}
