// Stand-in for the Adapty SDK, written for this project: a store product (never produced).
package com.adapty.models

import java.math.BigDecimal

class AdaptyPaywallProduct(
    val vendorProductId: String,
    val price: Price,
    val subscriptionDetails: SubscriptionDetails?,
) {
    class Price(val amount: BigDecimal, val localizedString: String, val currencySymbol: String)

    class SubscriptionDetails(val basePlanId: String)
}
