/*
 * Shows an interstitial for users who are not ads-free, within a time check and a daily cap. It
 * initialises Appodeal on construction if that has not been done yet.
 */
package taltelin.msugar.classes.ads

import android.app.Activity
import android.content.Context
import com.appodeal.ads.Appodeal
import taltelin.msugar.classes.money.Money
import taltelin.msugar.helpers.Utils

class Ads(private val activity: Activity) {
    private val hasPro = isAdsFree(activity)

    /**
     * Gives up when the user is ads-free, the time check fails, today's count is above 4, or no
     * interstitial is loaded.
     */
    fun show(){
        if (hasPro ||
            !AdsUtils.canShowInTime(activity)||
            AdsUtils.getTodayAdsCount(activity) > 4 ||
            !Appodeal.isLoaded(Appodeal.INTERSTITIAL)) return
        // The count and the "canShowInTime" time are recorded before the ad is shown.
        AdsUtils.appendTodayAds(activity)
        Utils.setTimaPassedFromStart(activity, "canShowInTime")
        Appodeal.show(activity, Appodeal.INTERSTITIAL)
    }

    init {
        if (!hasPro){
            if (!Appodeal.isInitialized(Appodeal.INTERSTITIAL)) AdsMain.initAdsInApp(activity)
        }
    }

    companion object {
        const val appKey = "YOUR_APPODEAL_APP_KEY"
        /**
         * True for Pro users, or while Utils.timaPassedFromStart reports false for the first-start
         * time with the hours unit and a value of 4.
         */
        fun isAdsFree(context: Context):Boolean {
            if (Money.isProEnabled(context)) return true
            return !Utils.timaPassedFromStart(context, "registerFirstAppStartTime", Utils.TimaPassedFromStart.hours, 4)
        }
    }
}
