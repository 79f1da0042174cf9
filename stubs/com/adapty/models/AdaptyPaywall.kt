// Stand-in for the Adapty SDK, written for this project: a paywall (never produced).
package com.adapty.models

class AdaptyPaywall(val placementId: String)
