package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * The bid request posted to sdk/bid.
 */
@Keep
@Parcelize
data class AdsRequest(
    var app_publisher: App = App(),
    var device: Device = Device(),
    var id: String = "",
    var imp: List<Imp> = emptyList(),
    var is_test: Int = 0,
    var tmax: Int = 300,
    var version: String = "",
) : Parcelable
