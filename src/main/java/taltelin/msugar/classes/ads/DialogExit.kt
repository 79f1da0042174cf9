/*
 * Asks the user to confirm leaving the app and reports the answer through
 * DialogExitResult.result(shouldExit). The dialog is shown only when AdsMain manages to fill its
 * native ad view. Otherwise the callback fires at once with true and nothing is displayed.
 */
package taltelin.msugar.classes.ads

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.appodeal.ads.nativead.NativeAdViewContentStream
import taltelin.msugar.R
import taltelin.msugar.helpers.Utils

class DialogExit(context: Activity, r: DialogExitResult) {

    /**
     * This callback receives true for exit (the Yes button, the back key or no ads) and false for
     * staying (the No button).
     */
    interface DialogExitResult{
        fun result(shouldExit: Boolean)
    }

    init {
        val dialog = object : Dialog(context) {
            // The back key reports exit without calling super, so the dialog is not dismissed
            // here.
            override fun onBackPressed() {
                r.result(true)
            }
        }
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_exit_app)
        // The returned flag sets the ad view's visibility and decides whether the dialog appears
        // at all.
        val isAreAds = AdsMain.showNativeAdsExit(context, dialog.findViewById<NativeAdViewContentStream>(R.id.deaAds))
        dialog.findViewById<NativeAdViewContentStream>(R.id.deaAds).visibility = if (isAreAds) View.VISIBLE else View.GONE
        if (isAreAds) {
            dialog.findViewById<Button>(R.id.deaNo).setOnClickListener {
                dialog.dismiss()
                r.result(false)
            }
            dialog.findViewById<Button>(R.id.deaYes).setOnClickListener {
                dialog.dismiss()
                r.result(true)
            }
            if (dialog.window != null) dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            if (dialog.window != null) dialog.window!!.attributes.windowAnimations = R.style.DialogPoint
            // The width comes from Utils.getDialogWidth, and the height wraps the layout's
            // content.
            if (dialog.window != null) dialog.window!!.setLayout(Utils.getDialogWidth(context), RecyclerView.LayoutParams.WRAP_CONTENT)
            dialog.show()
        } else r.result(true)
    }
}
