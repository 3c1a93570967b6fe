package com.ads.adscore.callback

import com.ads.adscore.model.AdsEvent

/**
 * The app reports what happens to a shown ad (impression, click, close) here.
 */
interface LoadAdsEventListener {
    fun onAdsEvent(adsEvent: AdsEvent)
}
