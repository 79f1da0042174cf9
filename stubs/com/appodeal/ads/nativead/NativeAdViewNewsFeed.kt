// Stand-in for the Appodeal ads SDK, written for this project: a plain empty view that never shows an ad.
package com.appodeal.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.appodeal.ads.NativeAd

class NativeAdViewNewsFeed @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {
    fun registerView(nativeAd: NativeAd) {}
}
