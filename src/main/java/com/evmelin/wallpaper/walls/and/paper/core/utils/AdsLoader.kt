/*
 * Wraps Google Mobile Ads interstitials and the User Messaging Platform privacy form behind calls
 * that take any Context and resolve its activity first. showInter loads a fresh interstitial on
 * every call and keeps nothing between calls.
 */
package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.content.Context
import com.evmelin.wallpaper.walls.and.paper.R
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.android.ump.UserMessagingPlatform

object AdsLoader {
    /** Shows an interstitial on the context's activity and runs [action] once it closes, or at once when none loads. */
    fun showInter(context: Context, action: () -> Any?) {
        val activity = context.findActivity()
        // With no activity no ad can be shown, so the action runs immediately and no load starts.
        if (activity == null) {
            action()
            return
        }
        val callback = object : InterstitialAdLoadCallback() {
            override fun onAdLoaded(ad: InterstitialAd) {
                ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
                    override fun onAdDismissedFullScreenContent() {
                        action()
                    }
                })
                // The ad is shown as soon as it loads; action then waits for dismissal.
                ad.show(activity)
            }

            override fun onAdFailedToLoad(error: LoadAdError) {
                // A failed load still runs the action, so the caller's flow continues without an
                // ad.
                action()
            }
        }
        InterstitialAd.load(activity, activity.getString(R.string.interstitial_ad_unit_id), AdRequest.Builder().build(), callback)
    }

    /** Shows the privacy options (consent) form. */
    fun showConsent(context: Context) {
        // If the context has no activity, nothing happens.
        context.findActivity()?.let(UserMessagingPlatform::showPrivacyOptionsForm)
    }
}
