// Stand-in for the Adapty SDK, written for this project: answers unpaid (no paywall products, no access
// level; purchase and restore fail). Nothing can make pro active. Callbacks run synchronously.
package com.adapty

import android.app.Activity
import com.adapty.errors.AdaptyError
import com.adapty.listeners.OnProfileUpdatedListener
import com.adapty.models.AdaptyPaywall
import com.adapty.models.AdaptyPaywallProduct
import com.adapty.models.AdaptyProfile
import com.adapty.models.AdaptyPurchaseResult
import com.adapty.utils.AdaptyResult
import com.adapty.utils.ResultCallback

object Adapty {
    fun getProfile(callback: ResultCallback<AdaptyProfile>) {
        callback.onResult(AdaptyResult.Success(AdaptyProfile(emptyMap())))
    }

    /** Kept but never called: the profile never changes. */
    fun setOnProfileUpdatedListener(listener: OnProfileUpdatedListener?) {}

    fun getPaywall(placementId: String, callback: ResultCallback<AdaptyPaywall>) {
        callback.onResult(AdaptyResult.Error(AdaptyError("No paywall available (stand-in): $placementId")))
    }

    fun getPaywallProducts(paywall: AdaptyPaywall, callback: ResultCallback<List<AdaptyPaywallProduct>>) {
        callback.onResult(AdaptyResult.Success(emptyList()))
    }

    /**
     * Empty in this stub; the Adapty SDK sends a paywall view event to Adapty on this call.
     */
    fun logShowPaywall(paywall: AdaptyPaywall) {}

    fun makePurchase(activity: Activity, product: AdaptyPaywallProduct, callback: ResultCallback<AdaptyPurchaseResult>) {
        callback.onResult(AdaptyResult.Error(AdaptyError("Purchases are not available (stand-in)")))
    }

    fun restorePurchases(callback: ResultCallback<AdaptyProfile>) {
        callback.onResult(AdaptyResult.Error(AdaptyError("Nothing to restore (stand-in)")))
    }
}
