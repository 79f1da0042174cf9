// Stand-in for the Appodeal ads SDK, written for this project: initialisation callback.
package com.appodeal.ads.initializing

interface ApdInitializationCallback {
    fun onInitializationFinished(errors: List<ApdInitializationError?>)
}
