package com.evmelin.wallpaper.walls.and.paper.core.utils

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.util.Log
import com.evmelin.wallpaper.walls.and.paper.R
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import java.util.Date

// Loads app open ads and shows them when they are available
class AppOpenAdManager {

    private var appOpenAd: AppOpenAd? = null
    var isLoadingAd = false
    var isShowingAd = false
    var adShowed = false
    private var loadTime: Long = 0
    var appOpenAdShownTime: Long = 0

    fun loadAd(activity: Activity?) {
        // Skips a new request while one is in flight or a loaded ad is under four hours old, so
        // requests never overlap.
        if (isLoadingAd || isAdAvailable()) {
            return
        }

        // Set before the asynchronous load; onAdLoaded and onAdFailedToLoad both clear it.
        isLoadingAd = true
        val request: AdRequest = AdRequest.Builder().build()

        activity?.runOnUiThread {
            AppOpenAd.load(
                activity,
                activity.getString(R.string.appopen_ad_unit_id),
                request,
                AppOpenAdLoadCallback(this, activity)
            )
        }
    }

    /**
     * Returns false when the system WebView package is absent, in which case callers skip loading.
     */
    fun isWebViewInstalled(context: Context): Boolean {
        return try {
            context.packageManager.getPackageInfo("com.google.android.webview", 0)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
    }

    fun showAdIfAvailable(activity: Activity) {
        // If the app open ad is already showing, do not show the ad again.
       if (isShowingAd) {
            Log.d(LOG_TAG, "The app open ad is already showing.")
            return
        }
        // If the app open ad is not available yet, load the ad when WebView is installed.
        if (!isAdAvailable()) {
            Log.d(LOG_TAG, "The app open ad is not ready yet.")
           if (isWebViewInstalled(activity)) {
               activity.runOnUiThread { loadAd(activity) }
           } else {
               Log.d(LOG_TAG, "WebView is not installed!")
           }
            return
        }
        Log.d(LOG_TAG, "Will show ad.")
        // Set before show so a repeat call returns early; only the dismiss or show-failure
        // callbacks clear it.
        isShowingAd = true
        activity.runOnUiThread { appOpenAd?.show(activity) }

    }

    /** Check if ad was loaded less than n hours ago. */
    fun wasLoadTimeLessThanNHoursAgo(numHours: Long): Boolean {
        val dateDifference: Long = Date().time - loadTime
        val numMilliSecondsPerHour: Long = 3600000
        // With numHours = 4 the limit is 3,600,000 × 4 = 14,400,000 ms.
        return dateDifference < numMilliSecondsPerHour * numHours
    }

    /** Check if ad exists and can be shown. */
    fun isAdAvailable(): Boolean {
        // An ad loaded four or more hours ago counts as unavailable even while still referenced.
        return appOpenAd != null && wasLoadTimeLessThanNHoursAgo(4)
    }
    private class AppOpenAdLoadCallback(
        private val manager: AppOpenAdManager,
        private val activity: Activity): AppOpenAd.AppOpenAdLoadCallback () {

        @Override
        override fun onAdLoaded(ad: AppOpenAd) {
            manager.appOpenAd = ad
            // Attached before any show so dismissal and show failure reset the manager's state.
            manager.appOpenAd!!.setFullScreenContentCallback(
                AppOpenAdContentCallback(manager, activity)
            )
            manager.isLoadingAd = false
            manager.loadTime = Date().time

            // Show the ad once when it's loaded first time
            if (!manager.adShowed) {
                // Only the first successful load shows at once; later loads wait for
                // showAdIfAvailable.
                manager.adShowed = true
                activity.runOnUiThread { manager.appOpenAd?.show(activity) }
            }
            Log.d(LOG_TAG, "onAdLoaded.")
        }
        /**
         * Called when an app open ad has failed to load.
         *
         * @param loadAdError the error.
         */
        override fun onAdFailedToLoad(loadAdError: LoadAdError) {
            manager.isLoadingAd = false
            Log.d(LOG_TAG, "onAdFailedToLoad: " + loadAdError.message)
        }
    }
    private class AppOpenAdContentCallback(
        private val manager: AppOpenAdManager,
        private val activity: Activity
    ) : FullScreenContentCallback() {

        @Override
        override fun onAdDismissedFullScreenContent() {
            // Set the reference to null so isAdAvailable() returns false.
            manager.appOpenAd = null
            manager.isShowingAd = false

            // Written on the shared instance rather than on manager.
            AppOpenAdManager.instance.appOpenAdShownTime = System.currentTimeMillis()
            Log.d(LOG_TAG, "onAdDismissedFullScreenContent.")
            // Preloads the next ad right after dismissal.
            activity.runOnUiThread { manager.loadAd(activity) }

        }
        /**
         * Called when fullscreen content failed to show.
         *
         * @param adError the error.
         */
        @Override
        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
            // Dropping the failed ad makes isAdAvailable false, so the next attempt loads a fresh
            // one.
            manager.appOpenAd = null
            manager.isShowingAd = false

            Log.d(LOG_TAG, "onAdFailedToShowFullScreenContent: " + adError.message)
            if (manager.isWebViewInstalled(activity)) {
                activity.runOnUiThread { manager.loadAd(activity) }
            } else {
                Log.d(LOG_TAG, "WebView is not installed!")
            }
        }
        /** Called when fullscreen content is shown.  */
        @Override
        override fun onAdShowedFullScreenContent() {
            Log.d(LOG_TAG, "onAdShowedFullScreenContent.")
            // Also set here so an ad shown through showAdIfAvailable stops the first-load auto
            // show.
            manager.adShowed = true
        }
    }
    companion object {
        private const val LOG_TAG = "AppOpenAdManager"

        /**
         * Created once on first access; Kotlin's default lazy is synchronized, so every thread
         * gets the same instance.
         */
        val instance: AppOpenAdManager by lazy {
            AppOpenAdManager()
        }
    }
}
