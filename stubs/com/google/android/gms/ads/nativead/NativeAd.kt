// Stand-in for Google Mobile Ads' native ads (an ad service that no registry here serves): only
// the members that BaseActivity calls. There is no ad server, so no native ad is ever made.
package com.google.android.gms.ads.nativead

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

abstract class NativeAd {
    abstract val headline: String?

    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(nativeAd: NativeAd)
    }
}

/** The root of an ad's layout; the service would track its views' clicks. */
class NativeAdView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    var headlineView: View? = null

    /**
     * The ad is ignored here; the real method binds it to this view's asset views.
     */
    fun setNativeAd(nativeAd: NativeAd) {}
}
