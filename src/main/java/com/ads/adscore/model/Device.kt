/*
 * The device section of a bid request: every property is a var with an empty, zero or null
 * default, so an instance can be built empty and filled field by field, and Parcelize lets it be
 * put in a Bundle or Intent.
 */
package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Device(
    var ua: String = "",
    var geo: Geo? = null,
    var ip: String = "",
    var devicetype: Int = 0,
    var make: String = "",
    var model: String = "",
    var os: String = "",
    var osv: String = "",
    var osl: Int = 0,
    var h: Int = 0,
    var w: Int = 0,
    var ppi: Int = 0,
    var dip: Float = 0f,
    var carrier: Int = 0,
    var connectiontype: Int = 0,
    var imsi: String = "",
    var did: String = "",
    var didmd5: String = "",
    var oaid: String = "",
    var oaidmd5: String = "",
    var dpid: String = "",
    var dpidmd5: String = "",
    var mac: String = "",
    var macmd5: String = "",
    var orientation: Int = 0,
    var appstore_ver: String = "",
) : Parcelable
