/*
 * Parcelable app record with bundle, id, name and version, each defaulting to an empty string.
 */
package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class App(
    var bundle: String = "",
    var id: String = "",
    var name: String = "",
    var ver: String = "",
) : Parcelable {}
