// Stand-ins for the mobile ads service (not served here; no network): a load answers with an ad on the
// main thread; show reports the ad shown, then dismissed.
package com.google.android.gms.ads

import android.app.Activity
import android.os.Handler
import android.os.Looper

open class AdError(val message: String)

class LoadAdError(message: String) : AdError(message)

class AdRequest {
    class Builder {
        fun build() = AdRequest()
    }
}

abstract class AdLoadCallback<T> {
    open fun onAdLoaded(ad: T) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

abstract class FullScreenContentCallback {
    open fun onAdShowedFullScreenContent() {}

    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}
}

open class FullScreenAd {
    private var callback: FullScreenContentCallback? = null

    fun setFullScreenContentCallback(callback: FullScreenContentCallback) {
        this.callback = callback
    }

    /**
     * Reports the ad shown and then posts dismissed, drawing nothing; the real service dismisses
     * only when the user closes the ad.
     */
    fun show(activity: Activity) {
        callback?.onAdShowedFullScreenContent()
        Handler(Looper.getMainLooper()).post { callback?.onAdDismissedFullScreenContent() }
    }

    companion object {
        fun <T> answer(callback: AdLoadCallback<T>, ad: T) = Handler(Looper.getMainLooper()).post { callback.onAdLoaded(ad) }
    }
}
