/*
 * Runs the in-app rating flow: a first dialog with rate, later and never buttons, then a star
 * dialog whose texts and icon follow the chosen rating, then either the store listing or the
 * DialogReview feedback sheet. The lateinit fields are set only by the companion init functions,
 * so instances must come from them before any dialog method runs. Prompt state is kept through
 * TimeSettings show modes and last show time, plus a first-start date in the "mypref" preferences.
 * The companion also opens the store and builds the system info footer for feedback mails.
 */
package taltelin.msugar.helpers.ratedialog

import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView

import java.lang.ref.WeakReference
import java.util.Locale

import taltelin.msugar.R
import taltelin.msugar.classes.money.Money
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.MUtils2
import taltelin.msugar.helpers.Utils

class PreRate {
    /**
     * When true, showIfNeed falls back to the star dialog even if TimeSettings declines the first
     * dialog.
     */
    private var showme: Boolean = false
    /**
     * Dialog methods call get()!!, so they throw if the activity is no longer reachable.
     */
    private lateinit var cntxRef: WeakReference<Context>
    private lateinit var activity: Activity

    private fun showRateDialog() {
        val cntx = cntxRef.get()!!
        val dialog = Dialog(cntx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rate)
        // Never records show mode 2, Later only dismisses, and Rate moves on to the star dialog.
        dialog.findViewById<View>(R.id.drNever).setOnClickListener {
            TimeSettings.setShowMode(cntxRef.get(), 2)
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.drLater).setOnClickListener { dialog.dismiss() }
        dialog.findViewById<View>(R.id.drRate).setOnClickListener {
            dialog.dismiss()
            showPreStarsDialog()
        }
        // The window gets a transparent background, DialogPoint animations, a width from
        // Utils.getDialogWidth and a wrap-content height.
        if (dialog.window != null) {
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.windowAnimations = R.style.DialogPoint
            window.setLayout(Utils.getDialogWidth(activity), FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
        // Mode 1 and the show time are recorded on every showing, before the user picks any
        // button.
        TimeSettings.setShowMode(cntxRef.get(), 1)
        TimeSettings.saveLastShowTime(cntxRef.get())
    }

    /**
     * Returns true when a dialog was shown. TimeSettings is checked first, so when both conditions
     * hold only the first dialog appears.
     */
    fun showIfNeed(): Boolean {
        if (TimeSettings.needShowPreRateDialog(cntxRef.get())) {
            showRateDialog()
            return true
        }
        if (showme) {
            showPreStarsDialog()
            return true
        }
        return false
    }

    fun showPreStarsDialog() {
        val cntx = cntxRef.get()!!
        val dialog = Dialog(cntx)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_rate2)
        val drPreRating = dialog.findViewById<RatingBar>(R.id.dr2Rating)
        val drPreT1 = dialog.findViewById<TextView>(R.id.dr2T1)
        val drPreT2 = dialog.findViewById<TextView>(R.id.dr2T2)
        val drPreIcon = dialog.findViewById<ImageView>(R.id.dr2Icon)
        drPreRating.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ ->
                when (rating.toInt()) {
                    // Ratings 1 to 3 format rate_1s with the app name run through
                    // MUtils2.capitaliseAllLetters. Ratings 4 and 5 share rate_4s and mood3 and
                    // differ only in the uppercased title.
                    1 -> {
                        drPreT1.setText(R.string.rate_1t)
                        val txt = activity.getString(R.string.rate_1s)
                        drPreT2.text = String.format(
                            txt,
                            MUtils2.capitaliseAllLetters(activity.getString(R.string.app_name))
                        )
                        drPreIcon.setImageResource(R.drawable.mood1)
                    }
                    2 -> {
                        drPreT1.setText(R.string.rate_2t)
                        val txt = activity.getString(R.string.rate_1s)
                        drPreT2.text = String.format(
                            txt,
                            MUtils2.capitaliseAllLetters(activity.getString(R.string.app_name))
                        )
                        drPreIcon.setImageResource(R.drawable.mood1)
                    }
                    3 -> {
                        drPreT1.setText(R.string.rate_3t)
                        val txt = activity.getString(R.string.rate_1s)
                        drPreT2.text = String.format(
                            txt,
                            MUtils2.capitaliseAllLetters(activity.getString(R.string.app_name))
                        )
                        drPreIcon.setImageResource(R.drawable.mood2)
                    }
                    4 -> {
                        drPreT1.text = activity.getString(R.string.rate_4t).uppercase(Locale.getDefault())
                        drPreT2.setText(R.string.rate_4s)
                        drPreIcon.setImageResource(R.drawable.mood3)
                    }
                    5 -> {
                        drPreT1.text = activity.getString(R.string.rate_5t).uppercase(Locale.getDefault())
                        drPreT2.setText(R.string.rate_4s)
                        drPreIcon.setImageResource(R.drawable.mood3)
                    }
                }
            }
        dialog.findViewById<View>(R.id.dr2Rate).setOnClickListener {
            // Mode 2 is recorded whichever way the rating goes.
            TimeSettings.setShowMode(cntxRef.get(), 2)
            dialog.dismiss()
            // A progress of 4 or more opens the store. Anything lower opens DialogReview with
            // checkboxes, the sad image, no listener and the layout's own title and text.
            if (drPreRating.progress >= 4) {
                rateToGP(cntxRef.get())
            } else {
                dialog.dismiss()
                DialogReview(cntxRef.get()!!, true, null, isSad = true)
            }
        }

        if (dialog.window != null) {
            val window = dialog.window
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            window.attributes.windowAnimations = R.style.DialogPoint
            window.setLayout(Utils.getDialogWidth(activity), FrameLayout.LayoutParams.WRAP_CONTENT)
        }
        dialog.show()
    }

    //static methods
    companion object {
        /**
         * showme stays false here, so showIfNeed relies only on TimeSettings.
         */
        fun init(act: Activity): PreRate {
            val preRate = PreRate()
            preRate.activity = act
            preRate.cntxRef = WeakReference(act)
            return preRate
        }

        fun init(act: Activity, showme: Boolean): PreRate {
            val preRate = PreRate()
            preRate.activity = act
            preRate.cntxRef = WeakReference(act)
            preRate.showme = showme
            return preRate
        }

        /**
         * Marks mode 2 and goes straight to the store without showing any dialog.
         */
        fun rateMe(activity: Activity) {
            TimeSettings.setShowMode(activity, 2)
            rateToGP(activity)
        }

        /**
         * Example: a pro user gets three blank lines, a dashed rule, the infoEmail string, "App
         * code: " with the package name, and the version string prefixed with "+" (or "-"
         * otherwise).
         */
        fun getSystemInfo(context: Context): String {
            val pro = if (Money.isProEnabled(context)) "+" else "-"
            var ms = "\n\n\n----------------------"
            ms += "\n" + context.getString(R.string.infoEmail)
            ms += "\n\n\nApp code: " + context.packageName
            ms += "\n" + pro + context.resources.getString(R.string.prefVersionS)
            return ms
        }

        /**
         * A null context does nothing. The market scheme is tried first, and if no activity
         * handles it, the same package id is opened as a web URL.
         */
        fun rateToGP(context: Context?) {
            val appPackageName = context?.packageName
            if (context != null) {
                try {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("market://details?id=$appPackageName")
                        )
                    )
                } catch (anfe: ActivityNotFoundException) {
                    context.startActivity(
                        Intent(
                            Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=$appPackageName")
                        )
                    )
                }
            }
        }

        /**
         * Builds a fresh instance and discards the Boolean result.
         */
        fun showRateDialogIfNeed(activity: Activity) {
            init(activity).showIfNeed()
        }

        /**
         * When Utils.timaPassedFromStart returns true for the "setAppFirstStartTimeTime" key with
         * hours and 3, the star dialog is shown. Otherwise mode 2 is recorded and the store opens
         * directly.
         */
        fun rateToGP2(context: Activity) {
            if (Utils.timaPassedFromStart(context, "setAppFirstStartTimeTime", Utils.TimaPassedFromStart.hours, 3)) {
                init(context, false).showPreStarsDialog()
            } else {
                TimeSettings.setShowMode(context, 2)
                rateToGP(context)
            }
        }

        /**
         * Writes only when Utils.isBooleanKey returns true for "setAppFirstStartTimeGP". The date
         * line from DateFormatter, joined with "--", goes under the key that rateToGP2 checks.
         */
        fun setAppFirstStartTime(context: Context) {
            if (Utils.isBooleanKey(context, "setAppFirstStartTimeGP")) context.getSharedPreferences(
                "mypref",
                0
            ).edit().putString(
                "setAppFirstStartTimeTime",
                DateFormatter.getDateLine(DateFormatter.getCalendar(""), "--")
            ).apply()
        }
    }
}
