package com.ads.adscore.model

/**
 * Connection types with their OpenRTB connectiontype values.
 */
enum class NetType(val value: Int) {
    TYPE_NONE(0),
    TYPE_WIFI(2),
    TYPE_OTHER_G(3),
    TYPE_2G(4),
    TYPE_3G(5),
    TYPE_4G(6),
    TYPE_5G(7),
}
