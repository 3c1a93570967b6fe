package com.ads.adscore.callback

import com.ads.adscore.model.AdsData

/**
 * The answer of an ad request, on the main thread.
 */
interface AdsCallBack {
    fun onAdLoaded(adsData: AdsData, event: LoadAdsEventListener)

    fun onAdNo()
}
