package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

/**
 * An advert's monitoring addresses for one event (the name of an AdsEvent constant): each url is
 * requested when the event happens.
 */
@Keep
@Parcelize
data class Tracking(
    var event: String = "",
    var urls: List<String> = emptyList(),
) : Parcelable {}
