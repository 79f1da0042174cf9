// Stand-in for the Adapty SDK, written for this project: the outcome of a purchase (never produced).
package com.adapty.models

sealed class AdaptyPurchaseResult {
    class Success(val profile: AdaptyProfile) : AdaptyPurchaseResult()
    object Pending : AdaptyPurchaseResult()
    object UserCanceled : AdaptyPurchaseResult()
}
