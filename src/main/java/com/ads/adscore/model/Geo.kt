/*
 * A latitude and longitude pair, both 0.0 unless set.
 */
package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Geo(
    var lat: Double = 0.0,
    var lon: Double = 0.0,
) : Parcelable
