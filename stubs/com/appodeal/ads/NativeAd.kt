// Stand-in for the Appodeal ads SDK, written for this project: a native ad (never produced).
package com.appodeal.ads

class NativeAd
