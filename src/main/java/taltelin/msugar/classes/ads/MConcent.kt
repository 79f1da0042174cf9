/*
 * Stores whether ads may be personalised, as a boolean in the default shared preferences under the
 * key "getConcentRequered".
 */
package taltelin.msugar.classes.ads

import android.content.Context
import androidx.preference.PreferenceManager

class MConcent {
    companion object{
        fun isAdsPersonal(context: Context?): Boolean {
            // A null context throws here because of !!, and an unset flag reads as false.
            return PreferenceManager.getDefaultSharedPreferences(context!!)
                .getBoolean("getConcentRequered", false)
        }
        fun setAdsPersonal(context: Context?, permissionGranted: Boolean) {
            PreferenceManager.getDefaultSharedPreferences(context!!)
                .edit().putBoolean("getConcentRequered", permissionGranted).apply()
        }
    }
}
