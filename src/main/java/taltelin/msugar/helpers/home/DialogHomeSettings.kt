/*
 * Shows a bottom sheet of switches for home-screen options: main page, insulin, food, doctors and
 * drugs. Each switch starts from its stored setting and saves a change as soon as it is toggled,
 * through preferences, FoodHelper, MDoctor or User. Each such change also sets a shared executed
 * flag. Save logs the current switch states to Firebase Analytics and calls the result callback
 * only when that flag is set. Close dismisses without the callback, but changes already written
 * stay saved.
 */
package taltelin.msugar.helpers.home

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.preference.PreferenceManager

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.firebase.analytics.FirebaseAnalytics

import taltelin.msugar.R
import taltelin.msugar.classes.docs.MDoctor
import taltelin.msugar.classes.food.FoodHelper
import taltelin.msugar.classes.user.User
import taltelin.msugar.databinding.DialogHomeSettingsBinding
import taltelin.msugar.helpers.Utils

/**
 * Building an instance inflates, wires up and shows the dialog at once from init, so the
 * constructor is the whole entry point.
 */
class DialogHomeSettings(val activity: Activity, val user: User, val result: DialogHomeSettingsResult) {
    init{
        val binding = DialogHomeSettingsBinding.inflate(LayoutInflater.from(activity), null, false)
        val settingsD = BottomSheetDialog(activity, R.style.BottomSheet)
        var mainPage = Utils.getActivePage(activity)
        // Captured by every switch handler and never reset, so one toggle is enough for Save to
        // report a change, even if the switch is toggled back.
        var executed = false
        // The switch is on only when getActivePage returns 0.
        binding.dhsActivePageS.isChecked = mainPage == 0
        binding.dhsActivePageS.setOnCheckedChangeListener { _, isChecked ->
            PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("prefActivePage", if (isChecked) "1" else "2").apply()
            executed = true
        }
        binding.dhsInsulinS.isChecked = user.isInsulinTrackable
        binding.dhsInsulinS.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked != user.isInsulinTrackable){
                user.isInsulinTrackable = isChecked
                PreferenceManager.getDefaultSharedPreferences(activity).edit().putBoolean("prefTrackInsulin", isChecked).apply()
                executed = true
            }
        }
        binding.dhsFoodS.isChecked = FoodHelper.isFoodTrackable(activity)
        binding.dhsFoodS.setOnCheckedChangeListener { _, isChecked ->
            FoodHelper.setFoodTrackable(activity, isChecked)
            executed = true
        }
        binding.dhsDoctorsS.isChecked = MDoctor.isHomeDocShown(activity)
        binding.dhsDoctorsS.setOnCheckedChangeListener { _, isChecked ->
            MDoctor.setHomeDocShown(activity, isChecked)
            executed = true
        }
        binding.dhsDrugsS.isChecked = user.showDrugs()
        binding.dhsDrugsS.setOnCheckedChangeListener { _, isChecked ->
            user.setShowDrugs(isChecked)
            executed = true
        }
        // Dismisses without calling result; any setting already written by a switch handler stays
        // saved.
        binding.dhsClose.setOnClickListener { settingsD.dismiss() }
        binding.dhsSave.setOnClickListener {
            val mFirebaseAnalytics = FirebaseAnalytics.getInstance(activity)
            val bundle = Bundle()
            // Analytics values are read from the switches at the moment Save is pressed, not from
            // the stored preferences.
            bundle.putString("home_page_main", if (binding.dhsActivePageS.isChecked) "home" else "list")
            bundle.putString("home_page_track_food", if (binding.dhsFoodS.isChecked) "true" else "false")
            bundle.putString("home_page_track_doc", if (binding.dhsDoctorsS.isChecked) "true" else "false")
            bundle.putString("home_page_track_med", if (binding.dhsDrugsS.isChecked) "true" else "false")
            bundle.putString("home_page_track_ins", if (binding.dhsInsulinS.isChecked) "true" else "false")
            mFirebaseAnalytics.logEvent("home_page_setup_event", bundle)
            mFirebaseAnalytics.setUserProperty("user_settings_home_page", if (binding.dhsActivePageS.isChecked) "home" else "list")
            mFirebaseAnalytics.setUserProperty("user_settings_track_food", if (binding.dhsFoodS.isChecked) "true" else "false")
            mFirebaseAnalytics.setUserProperty("user_settings_track_ins", if (binding.dhsInsulinS.isChecked) "true" else "false")
            // The host is told to refresh only when at least one switch handler ran.
            if (executed) result.result()
            settingsD.dismiss()
        }
        settingsD.setOnShowListener {
            // design_bottom_sheet is the Material container that holds the content; the !! throws
            // if it is absent.
            val bottomSheetInternal = settingsD.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
            val bottomSheetBehavior = BottomSheetBehavior.from(bottomSheetInternal!!)
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            // Opens the sheet fully, and skipping the collapsed state makes a downward drag
            // dismiss it instead of leaving it half open.
            bottomSheetBehavior.setSkipCollapsed(true)
        }
        // The content must be set before show so that the show listener can find the sheet
        // container.
        settingsD.setContentView(binding.root)
        settingsD.show()
    }

    /**
     * Called once from Save when some setting changed.
     */
    interface DialogHomeSettingsResult {
        fun result()
    }}
