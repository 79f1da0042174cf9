// Stand-in for the Appodeal consent SDK, written for this project: consent is not required, status unknown,
// no form is shown and ads are never allowed.
package com.appodeal.consent

import android.content.Context

object ConsentManager {
    fun requestConsentInfoUpdate(parameters: ConsentUpdateRequestParameters, callback: ConsentInfoUpdateCallback) {
        callback.onUpdated()
    }

    fun canShowAds(): Boolean = false

    fun revoke(context: Context) {}
}
