/*
 * Turns on Crashlytics and Analytics collection and sets the allow_personalized_ads user property
 * to "true" as soon as an FbInit is constructed; it keeps no state.
 */
package taltelin.msugar.classes.money

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FbInit(val context: Context) {
    init {
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true)
        val firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        firebaseAnalytics.setAnalyticsCollectionEnabled(true)
        firebaseAnalytics.setUserProperty("allow_personalized_ads", "true")
    }
}
