// Stand-in for the Adapty SDK, written for this project: a profile and its access levels (always empty here).
package com.adapty.models

class AdaptyProfile(val accessLevels: Map<String, AccessLevel>) {
    class AccessLevel(val isActive: Boolean, val vendorProductId: String)
}
