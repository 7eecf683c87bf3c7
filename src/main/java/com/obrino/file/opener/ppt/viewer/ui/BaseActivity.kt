/*
 * Gives subclass screens three ad helpers: a banner and a small native ad placed into a
 * FrameLayout, and an interstitial shown before an intent is started. Each helper builds its own
 * request and loads asynchronously. The container is filled, or the intent started, later from the
 * ads library's callbacks, not before the call returns.
 */
package com.obrino.file.opener.ppt.viewer.ui

import android.app.Activity
import android.content.Intent
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.gms.ads.nativead.NativeAdView
import com.obrino.file.opener.ppt.viewer.R

/**
 * The screens' ads. An ad that does not load leaves its area empty, and startActivityWithAds then
 * opens its screen straight away.
 */
open class BaseActivity : AppCompatActivity() {

    fun bannerAds(adContainer: FrameLayout) {
        val adView = AdView(this)
        adView.setAdSize(AdSize.BANNER)
        adView.adUnitId = getString(R.string.banner_ad_id)
        // Clearing first means a repeated call replaces the previous banner instead of stacking a
        // second one.
        adContainer.removeAllViews()
        adContainer.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }

    fun nativeAdSmall(activity: Activity, adContainer: FrameLayout) {
        AdLoader.Builder(activity, getString(R.string.native_ad_id))
            .forNativeAd { nativeAd ->
                val adView = activity.layoutInflater
                    .inflate(R.layout.native_ad_small, adContainer, false) as NativeAdView
                // Only the headline is filled in. Registering it as headlineView before
                // setNativeAd lets the ad view treat it as the headline asset.
                val headline = adView.findViewById<TextView>(R.id.ad_headline)
                headline.text = nativeAd.headline
                adView.headlineView = headline
                adView.setNativeAd(nativeAd)
                // The old content is removed only once an ad has arrived, so a load that never
                // delivers an ad never touches the container.
                adContainer.removeAllViews()
                adContainer.addView(adView)
            }
            .build()
            .loadAd(AdRequest.Builder().build())
    }

    /**
     * Shows an interstitial first when one loads, and opens the intent once it is closed.
     */
    fun startActivityWithAds(activity: Activity, intent: Intent) {
        // A new interstitial is loaded on every call. The intent starts either when the shown ad
        // is dismissed or at once when loading fails, never both.
        InterstitialAd.load(activity, getString(R.string.interstitial_ad_id),
            AdRequest.Builder().build(), object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(interstitialAd: InterstitialAd) {
                    interstitialAd.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            activity.startActivity(intent)
                        }
                    }
                    interstitialAd.show(activity)
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    activity.startActivity(intent)
                }
            })
    }
}
