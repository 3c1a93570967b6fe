package com.ads.adscore.model

/**
 * The ad placements; value is the placement type sent in the bid request.
 */
enum class AdsType(val value: Int) {
    BANNER_ADS(1),
    INTERSTITIAL_ADS(2),
    NATIVE_ADS(3),
    REWARDED_VIDEO_ADS(4),
    SPLASH_ADS(5),
}
