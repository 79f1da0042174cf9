// Stand-in for the Appodeal ads SDK, written for this project: an initialisation error (never reported).
package com.appodeal.ads.initializing

class ApdInitializationError(message: String? = null) : Exception(message)
