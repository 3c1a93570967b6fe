package com.ads.adscore.model

/**
 * The ad events whose tracking URLs are called; the name matches Tracking.event.
 */
enum class AdsEvent {
    IMP,
    CLICK,
    VIDEO_CLICK,
    CLOSE,
}
