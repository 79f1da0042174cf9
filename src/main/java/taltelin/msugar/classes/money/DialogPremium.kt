/*
 * Shows an untitled premium upsell dialog as soon as the object is constructed, so creating a
 * DialogPremium is the whole call and nothing needs to be kept. Each of its two buttons notifies
 * the optional DialogPremiumResult and dismisses the dialog. One button then opens MoneyActivity
 * with the given feature and source, and the other logs a declined-interest event.
 */
package taltelin.msugar.classes.money

import android.app.Activity
import android.app.Dialog
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.view.Window
import taltelin.msugar.MoneyActivity
import taltelin.msugar.R
import taltelin.msugar.classes.ads.FALogEvent
import taltelin.msugar.helpers.Utils

class DialogPremium(val context: Activity, premiumFeature: MoneyActivity.Companion.PremiumFeature, moneySource: MoneyActivity.Companion.MoneySource,
                    val r: DialogPremiumResult? = null) {
    init {
        val orientation = context.resources.configuration.orientation
        val dialog = Dialog(context)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_premium)
        dialog.findViewById<View>(R.id.dpePro).setOnClickListener {
            // On either button the callback runs before dismiss, and here also before
            // MoneyActivity.start; it is skipped when r is null.
            r?.result()
            dialog.dismiss()
            MoneyActivity.start(context, premiumFeature, moneySource)
        }
        dialog.findViewById<View>(R.id.dpeNotNow).setOnClickListener {
            FALogEvent.logEventInterestedInPremium(context, moneySource.toString(), false)
            r?.result()
            dialog.dismiss()
        }
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window?.attributes?.windowAnimations = R.style.DialogPoint
        //Dimensions
        when (orientation) {
            // Portrait gets its width from Utils.getDialogWidth, while landscape and any other
            // orientation let the content size the window in both directions.
            Configuration.ORIENTATION_PORTRAIT -> dialog.window?.setLayout(Utils.getDialogWidth(context), ViewGroup.LayoutParams.WRAP_CONTENT)
            else -> dialog.window?.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()

    }
    interface DialogPremiumResult {
        fun result()
    }
}
