// Stand-in for the Appodeal ads SDK, written for this project: no ads are ever loaded or shown.
package com.appodeal.ads

import android.app.Activity
import com.appodeal.ads.initializing.ApdInitializationCallback

object Appodeal {
    const val INTERSTITIAL: Int = 1 shl 0
    const val NATIVE: Int = 1 shl 1

    private var initializedTypes = 0

    fun initialize(context: Activity, appKey: String, adTypes: Int, callback: ApdInitializationCallback?) {
        initializedTypes = initializedTypes or adTypes
        callback?.onInitializationFinished(emptyList())
    }

    fun isInitialized(adType: Int): Boolean = adType != 0 && (initializedTypes and adType) == adType

    fun isLoaded(adTypes: Int): Boolean = false

    fun show(activity: Activity, adTypes: Int): Boolean = false

    fun muteVideosIfCallsMuted(mute: Boolean) {}

    fun setPreferredNativeContentType(type: NativeMediaViewContentType) {}

    /**
     * A fixed string in this stub; Appodeal returns its own SDK version here.
     */
    fun getVersion(): String = "0-standin"

    fun getNativeAds(count: Int): List<NativeAd> = emptyList()
}
