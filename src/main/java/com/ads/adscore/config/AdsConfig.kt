/*
 * Holds an ad position id, an app id and a numeric ad type. Setters return this so calls can be
 * chained, and unset values stay as empty strings and zero.
 */
package com.ads.adscore.config

class AdsConfig {
    private var posId: String = ""
    private var appId: String = ""
    private var adType: Int = 0
    fun getPosId(): String {
        return posId
    }

    fun getAppId(): String {
        return appId
    }

    fun getAdType(): Int {
        return adType
    }

    fun setPosId(id: String): AdsConfig {
        this.posId = id
        return this
    }

    fun setAppId(id: String): AdsConfig {
        this.appId = id
        return this
    }

    fun setAdType(id: Int): AdsConfig {
        this.adType = id
        return this
    }
}
