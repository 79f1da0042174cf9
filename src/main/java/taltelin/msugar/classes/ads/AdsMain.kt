/*
 * Runs ad setup when an activity starts. It records the first-start time once, decides the
 * ads-free state, and stores a "canShowInTime" value. For users who are not ads-free, it
 * initialises Appodeal for interstitial and native ads. After initialisation it requests consent
 * info and stores whether personalised ads are allowed. show repeats the checks of Ads.show but
 * with a lower daily cap. The companion helpers place one native ad into a given view.
 */
package taltelin.msugar.classes.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import com.appodeal.ads.Appodeal
import com.appodeal.ads.NativeMediaViewContentType
import com.appodeal.ads.initializing.ApdInitializationCallback
import com.appodeal.ads.initializing.ApdInitializationError
import com.appodeal.ads.nativead.NativeAdViewContentStream
import com.appodeal.ads.nativead.NativeAdViewNewsFeed
import com.appodeal.consent.ConsentInfoUpdateCallback
import com.appodeal.consent.ConsentManager
import com.appodeal.consent.ConsentManagerError
import com.appodeal.consent.ConsentUpdateRequestParameters
import taltelin.msugar.classes.money.Money
import taltelin.msugar.helpers.DateFormatter
import taltelin.msugar.helpers.Utils
import java.util.Calendar

class AdsMain(var activity: Activity) {
    /**
     * Assigned in init only after registerFirstAppStart. Ads.isAdsFree reads the first-start time,
     * so on a first launch that time must be stored first.
     */
    private val hasPro: Boolean
    /**
     * The boolean guard means the first-start time is written once per install and never
     * overwritten.
     */
    private fun registerFirstAppStart() {
        val isScStartsAlreadyRegistered = activity.getSharedPreferences("mypref", Context.MODE_PRIVATE)
            .getBoolean("registerFirstAppStart", false)
        if (!isScStartsAlreadyRegistered) {
            activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit()
                .putBoolean("registerFirstAppStart", true).apply()
            Utils.setTimaPassedFromStart(activity, "registerFirstAppStartTime")
        }
    }

    /**
     * Replaces the value under "canShowInTime", the same key that show writes after each
     * interstitial, on every construction.
     */
    private fun setAppStart() {
        val now = DateFormatter.getCalendar("")
        now.add(Calendar.MINUTE, -1) // store the start time one minute in the past
        activity.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putString(
            "canShowInTime",
            DateFormatter.getDateLine(now, "--")
        ).apply()
    }

    fun show() {
        if (hasPro || !AdsUtils.canShowInTime(activity)) return
        // Shows while today's count is 3 or less, a lower cap than Ads.show, which only stops
        // above 4.
        if (AdsUtils.getTodayAdsCount(activity) <= 3 && Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
            AdsUtils.appendTodayAds(activity)
            Utils.setTimaPassedFromStart(activity, "canShowInTime")
            Appodeal.show(activity, Appodeal.INTERSTITIAL)
        }
    }

    init {
        registerFirstAppStart()
        hasPro = Ads.isAdsFree(activity)
        setAppStart()
        if (!hasPro) initAdsInApp(activity)
    }

    companion object {
        const val SHOW_NATIVE_ADS = true
        /**
         * Muting and the no-video preference are set before initialize is called.
         */
        fun initAdsInApp(activity: Activity) {
            Appodeal.muteVideosIfCallsMuted(true)
            Appodeal.setPreferredNativeContentType(NativeMediaViewContentType.NoVideo)
            // Both ad types are requested by combining their flags with a bitwise or.
            Appodeal.initialize(activity, Ads.appKey, Appodeal.INTERSTITIAL or Appodeal.NATIVE, object : ApdInitializationCallback {
                // The consent request runs whether or not the errors list is empty.
                override fun onInitializationFinished(errors: List<ApdInitializationError?>) {
                    // GDPR
                    val consentManagerParams = ConsentUpdateRequestParameters(activity, Ads.appKey, false, "Appodeal", Appodeal.getVersion())
                    ConsentManager.requestConsentInfoUpdate(consentManagerParams, object : ConsentInfoUpdateCallback {
                        override fun onUpdated() {
                            // A successful consent update stores whether personalised ads are
                            // permitted. A failed update leaves the stored setting unchanged.
                            MConcent.setAdsPersonal(activity, ConsentManager.canShowAds())
                        }

                        // Failures are ignored, so the stored personalisation setting stays as it
                        // was.
                        override fun onFailed(error: ConsentManagerError) {
                        }
                    })
                }
            })
        }


        /**
         * Returns false when ads-free, when nothing is loaded, or when no ad is handed out. It
         * returns true after registering the first ad.
         */
        fun showNativeAds(context: Context, feed: NativeAdViewNewsFeed): Boolean {
            if ((Ads.isAdsFree(context) || !Appodeal.isLoaded(Appodeal.NATIVE))) return false

            Log.d("sosa", "ads loaded in view")
            // Can be empty even when isLoaded reported true, hence the check below.
            val nativeAds = Appodeal.getNativeAds(1)
            if (nativeAds.isEmpty()) {
                Log.d("sosa", "no prepared ads")
                return false
            }
            feed.registerView(nativeAds[0]) //register and show
            return true
        }

        /**
         * Checks only Pro, not isAdsFree, so this view can show an ad while showNativeAds would
         * still return false for a user who is not Pro.
         */
        fun showNativeAdsExit(context: Context, feed: NativeAdViewContentStream): Boolean {
            Log.d("sosa", "ads start")
            if ((Money.isProEnabled(context) || !Appodeal.isLoaded(Appodeal.NATIVE))) {
                Log.d("sosa", "ads start no")
                return false
            }

            Log.d("sosa", "ads loaded in view")
            val nativeAds = Appodeal.getNativeAds(1)
            if (nativeAds.isEmpty()) {
                Log.d("sosa", "no prepared ads")
                return false
            }
            feed.registerView(nativeAds[0]) //register and show
            return true
        }


    }
}
