package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * The URLs to call when an event (an AdsEvent name) happens.
 */
@Keep
@Parcelize
data class Tracking(
    var event: String = "",
    var urls: List<String> = emptyList(),
) : Parcelable, java.io.Serializable
