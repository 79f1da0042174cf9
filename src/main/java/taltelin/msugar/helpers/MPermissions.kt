/*
 * Helpers for asking the user about permissions through a bottom-sheet dialog and for sending them
 * to the system settings. requestPermissionDialog is the shared dialog: its OK button dismisses
 * the sheet and then runs the supplied RequestPermissionResultant, which is where callers perform
 * the actual request.
 */
package taltelin.msugar.helpers

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import taltelin.msugar.R
import taltelin.msugar.databinding.DialogRequestPermissionBinding

object MPermissions {
    const val CODE_backupSave =  10072
    const val CODE_backupRestore =  10079

    /**
     * Opens this app's details page in system settings; if no activity handles it, falls back to
     * the general list of applications.
     */
    private fun showAppSettingsPage(activity: Activity) {
        try {
            val intent = Intent()
            intent.action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
            intent.data = Uri.parse("package:" + activity.packageName)
            activity.startActivity(intent)
        } catch (anf: ActivityNotFoundException) {
            activity.startActivity(Intent(Settings.ACTION_MANAGE_APPLICATIONS_SETTINGS))
        }
    }
    fun isNeedRequestNotifPermission(activity: AppCompatActivity, requestMain: RequestPermissionResultant, checkOnce: Boolean = true){
        // Notification permission only needs a runtime request from Android 13 (TIRAMISU) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            // Asks only when notifications are off and more than three days have passed since app
            // start; with checkOnce true, Utils.isBooleanKey on "requestMeasPermission" must also
            // be true.
            if (!NotificationManagerCompat.from(activity).areNotificationsEnabled() && Utils.daysPassedFromAppStart(activity) > 3 && (!checkOnce || (checkOnce && Utils.isBooleanKey(activity, "requestMeasPermission")))) {
                requestPermissionDialog(activity, activity.getString(R.string.permission_notif), object : RequestPermissionResultant {
                    override fun request() {
                        requestMain.request()
                    }
                })
            }
    }
    /**
     * Shows the message, then the app settings page so the permission can be granted by hand.
     */
    fun noPermissionsGranted(activity: Activity, message: String?){
        Utils.toast(activity, message)
        showAppSettingsPage(activity)
    }
    fun requestPermissionDialog(activity: Activity, text: String, requestPermissionResultant: RequestPermissionResultant?) {
        val binding = DialogRequestPermissionBinding.inflate(LayoutInflater.from(activity), null, false)
        val dialog = BottomSheetDialog(activity, R.style.BottomSheet)

        binding.drpText.setText(text)
        binding.drpOk.setOnClickListener {
            dialog.dismiss()
            // Dismissed before the callback runs; a null resultant leaves OK doing nothing but
            // closing.
            requestPermissionResultant?.request()
        }
        binding.drpCancel.setOnClickListener { dialog.dismiss() }
        dialog.setOnShowListener {
            // Expanding fully and skipping the collapsed state keeps the sheet from opening at its
            // peek height.
            val bottomSheet = dialog.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)!!
            val behavior = BottomSheetBehavior.from(bottomSheet)
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.skipCollapsed = true
        }
        dialog.setContentView(binding.root)
        dialog.show()

    }
    interface RequestPermissionResultant {
        fun request()
    }
}
