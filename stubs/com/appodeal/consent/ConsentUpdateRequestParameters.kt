// Stand-in for the Appodeal consent SDK, written for this project: the request parameters, kept as given.
package com.appodeal.consent

import android.app.Activity

class ConsentUpdateRequestParameters(
    val activity: Activity,
    val appKey: String,
    val tagForUnderAgeOfConsent: Boolean,
    val sdk: String,
    val sdkVersion: String,
)
