// Stand-in for Google Mobile Ads (an ad service that no registry here serves): only the members
// that BaseActivity calls. There is no ad server, so no ad is ever filled.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}

class LoadAdError(val code: Int, val message: String)

class AdSize private constructor(val width: Int, val height: Int) {
    companion object {
        @JvmField
        val BANNER = AdSize(320, 50)
    }
}

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}

/** Reports "no fill" on the main thread, as the service answers a load that it cannot fill. */
internal fun noFill(report: (LoadAdError) -> Unit) {
    Handler(Looper.getMainLooper()).post { report(LoadAdError(3, "No fill.")) }
}

/** A banner: with no fill it stays empty. */
class AdView(context: Context) : FrameLayout(context) {
    var adUnitId: String? = null
    private var adSize: AdSize? = null

    fun setAdSize(size: AdSize) {
        adSize = size
    }

    fun loadAd(request: AdRequest) {}
}

/** Loads native ads; with no fill the listener is never called. */
class AdLoader private constructor() {

    fun loadAd(request: AdRequest) {}

    class Builder(context: Context, val adUnitId: String) {
        /**
         * The listener is dropped in this stub, while the real builder keeps it to call for each
         * loaded ad.
         */
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = this

        fun build() = AdLoader()
    }
}
