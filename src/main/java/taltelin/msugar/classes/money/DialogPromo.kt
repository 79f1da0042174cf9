/*
 * Shows a bottom sheet where the user types a promo code and accepts it with either the keyboard's
 * Done action or the continue button. Both paths validate through the static checkCode and, only
 * on success, report true to the Resultant and dismiss. A rejected code leaves the sheet open with
 * no message, and false is never reported.
 */
package taltelin.msugar.classes.money

import android.app.Activity
import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import java.util.Calendar
import kotlin.math.abs
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogPromoBinding
import taltelin.msugar.helpers.DateFormatter

class DialogPromo(val context: Context, resultant: Resultant) {
    init {
        val binding: DialogPromoBinding = DialogPromoBinding.inflate(LayoutInflater.from(context),null,false)
        val dialog = BottomSheetDialog(context, R.style.BottomSheet)
        // Every editor action is consumed and the keyboard hidden, but the code is checked only
        // for IME_ACTION_DONE.
        binding.dpCode.setOnEditorActionListener { _: TextView, i: Int, _: KeyEvent? ->
            if (i == EditorInfo.IME_ACTION_DONE) {
                val code = binding.dpCode.text.toString()
                if (checkCode(code)) {
                    resultant.result(true)
                    dialog.dismiss()
                }
            }
            hideKeyboard(binding.dpCode)
            return@setOnEditorActionListener true
        }
        binding.dpContinue.setOnClickListener {
            val code = binding.dpCode.text.toString()
            if (checkCode(code)) {
                resultant.result(true)
                dialog.dismiss()
            }
        }
        dialog.setOnShowListener {
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val behaviour = BottomSheetBehavior.from(bottomSheet!!)
            behaviour.state = BottomSheetBehavior.STATE_EXPANDED
            behaviour.skipCollapsed = true
        }
        dialog.setContentView(binding.root)
        dialog.show()
    }
    fun hideKeyboard(v: View) {
        val imm = context.getSystemService(Activity.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(v.applicationWindowToken, 0)
        v.clearFocus()
    }
        interface Resultant {
            fun result(hasPremium: Boolean)
        }
    companion object {
        /**
         * Accepts only seven-character codes whose first three characters are "MSU" and whose
         * digits build a date less than a week (60*60*24*7 = 604800 seconds) away from calendarNow
         * in either direction.
         */
        fun checkCode(code: String) : Boolean {
            if(code.length == 7) {
                val calendarNow = DateFormatter.getCalendar("")
                val dayNow = code.substring(0, 3)
                // Characters 3–4 minus 24 become the day of month, and characters 5–6 minus 47
                // become the Calendar month index; a pair that is not numeric falls back to 1.
                val monthNow = code.substring(3, 5).toIntOrNull() ?: 1
                var dayFound = monthNow - 24
                val yearNow = code.substring(5, 7).toIntOrNull() ?: 1
                val calendarFound = DateFormatter.getCalendar("")
                calendarFound.set(Calendar.MONTH, yearNow - 47)
                calendarFound.set(Calendar.DAY_OF_MONTH, dayFound)
                // Milliseconds are cut to whole seconds and the absolute value is compared, so a
                // date after calendarNow passes as well as one before it.
                val deltaInSeconds = ((calendarNow.timeInMillis - calendarFound.timeInMillis) / 1000).toInt()
                if(abs(deltaInSeconds) < 60*60*24*7 && dayNow == "MSU") {
                    return true
                }
            }
            return false
        }
    }
}
