package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * One impression asked for in a bid request.
 */
@Keep
@Parcelize
data class Imp(
    var bidfloor: Int = 0,
    var secure: Int = 1,
    var id: String = "",
    var adtype: Int = 0,
    var type: Int = 0,
) : Parcelable
