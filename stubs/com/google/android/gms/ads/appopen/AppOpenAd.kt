// Stand-in for the mobile ads service's app-open ad (not served here): see FullScreenAd.
package com.google.android.gms.ads.appopen

import android.content.Context
import com.google.android.gms.ads.AdLoadCallback
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenAd

class AppOpenAd : FullScreenAd() {

    abstract class AppOpenAdLoadCallback : AdLoadCallback<AppOpenAd>()
    companion object {
        /**
         * Always succeeds at once; the real load can fail.
         */
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: AppOpenAdLoadCallback) = answer(callback, AppOpenAd())
    }
}
