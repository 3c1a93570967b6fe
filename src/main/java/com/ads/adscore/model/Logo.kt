/*
 * An ad logo's image url and text, empty unless set.
 */
package com.ads.adscore.model

import android.os.Parcelable

import androidx.annotation.Keep

import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
data class Logo(
    var url: String = "",
    var text: String = "",
) : Parcelable
