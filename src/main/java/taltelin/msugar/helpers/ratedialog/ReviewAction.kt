/*
 * Decides at construction whether to offer the rating prompt, based on completed activities
 * counted in the "mypref" preferences. activityHappenned stores a running count and the latest
 * timestamp. Constructing ReviewAction, or calling doReview, then checks in order that
 * TimeSettings reports no earlier rating, that the last activity was under 180 seconds ago, that
 * at least three activities were recorded, and that a Wi-Fi, cellular or Ethernet network is
 * present. Only then does it call PreRate.showRateDialogIfNeed, which still applies its own
 * TimeSettings check.
 */
package taltelin.msugar.helpers.ratedialog

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.util.Log

import java.util.Date
import java.util.concurrent.TimeUnit

class ReviewAction(var activity: Activity) {
    enum class ActivityType {
        WORKOUT_COMPLETED
    }

    /**
     * Returns false when there is no active network or no capabilities for it.
     */
    private fun checkConnection(): Boolean {
        val connectivityManager = activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val nw      = connectivityManager.activeNetwork ?: return false
        val actNw = connectivityManager.getNetworkCapabilities(nw) ?: return false
        return when {
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            actNw.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }

    private fun isActivityPerformed(): Boolean {
        val count = activity.getSharedPreferences("mypref",0).getInt("activityHappennedWORKOUT_COMPLETED", 0)
        // A count of 2 gives false and 3 gives true. The key is the one that activityHappenned
        // increments.
        return count>=3
    }

    /**
     * Example: a time stored 100 s ago gives 100 < 180, so true, while 200 s ago gives false.
     * Before any activity is recorded the default 0 gives false.
     */
    private fun isTimePassed(): Boolean {
        val time = activity.getSharedPreferences("mypref",0).getLong("activityHappennedTimeX", 0)
        if(time != 0L){
            val systemTime = Date().time
            val diff = systemTime - time
            val seconds =TimeUnit.MILLISECONDS.toSeconds(diff)
            return seconds < 180
        }
        return false
    }

    init {
        Log.d("sos-rate","not rated 0")
        // Each nested gate stops the chain when it fails, and the logs show how far it got.
        if (!TimeSettings.isRatedBefore(activity)) {
            Log.d("sos-rate","not rated")
            if(isTimePassed()) {
                Log.d("sos-rate","time passed")
                if (isActivityPerformed()) {
                    Log.d("sos-rate","actions ok")
                    if(checkConnection()){
                        Log.d("sos-rate","use old type")
                        PreRate.showRateDialogIfNeed(activity)
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Reads the count and writes count + 1 in a separate edit. The timestamp is replaced on
         * each call, so the 180-second window restarts from the latest activity.
         */
        fun activityHappenned(context: Context){
            val count = context.getSharedPreferences("mypref",0).getInt("activityHappennedWORKOUT_COMPLETED", 0)
            val sdf =Date()
            context.getSharedPreferences("mypref",0).edit().putLong("activityHappennedTimeX", sdf.time).apply()
            context.getSharedPreferences("mypref",0).edit().putInt("activityHappennedWORKOUT_COMPLETED", count+1).apply()
        }

        /**
         * All work happens in init, so the constructed instance is discarded.
         */
        fun doReview(activity: Activity){
            ReviewAction(activity)
        }
    }
}
