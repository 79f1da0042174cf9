/*
 * Fetches one price-test value from Firebase Remote Config and caches it in "mypref" until a fetch
 * succeeds. init skips the fetch for Pro users and once the "isPriceTest01" flag has been cleared.
 * isPriceTest reads the cached id.
 */
package taltelin.msugar.classes.ads

import android.app.Activity
import android.content.Context
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import taltelin.msugar.classes.money.Money

class ABTests(val context: Activity) {

    private fun isNeedData(): Boolean =
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getBoolean("isPriceTest01", true)

    private fun setNoNeedData(){
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putBoolean("isPriceTest01", false).apply()
    }
    private fun setPriceTest(price: Int){
        context.getSharedPreferences("mypref", Context.MODE_PRIVATE).edit().putInt("priceTestId", price).apply()
    }

    /**
     * Returns 0 until a successful fetch stores an id.
     */
    fun isPriceTest(): Int {

        return context.getSharedPreferences("mypref", Context.MODE_PRIVATE).getInt("priceTestId", 0)

    }

    fun init() {
        if (Money.isProEnabled(context)||!isNeedData()) return
        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(remoteConfigSettings {
                // Remote Config will not refetch from the server more often than once per 3600
                // seconds.
                minimumFetchIntervalInSeconds = 3600
             })
        remoteConfig.fetchAndActivate()
            .addOnCompleteListener(context) { task ->
                if (task.isSuccessful) {
                    val price = remoteConfig.getString("price_test_v01_param")
                    // An empty or non-numeric value is stored as 0.
                    setPriceTest(price.toIntOrNull()?: 0)
                    // Cleared only on success, so a failed fetch is retried on the next init.
                    setNoNeedData()
                }
            }
    }
}
