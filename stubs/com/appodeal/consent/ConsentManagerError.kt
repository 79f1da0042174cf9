// Stand-in for the Appodeal consent SDK, written for this project: a consent error (never reported).
package com.appodeal.consent

class ConsentManagerError(message: String? = null) : Exception(message)
