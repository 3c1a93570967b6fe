/*
 * Parcelable list position: adapter row and top offset, with optional web view top and scroll.
 */
package com.selrovel.zjxw.detail.utils

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class DetailReadingAnchor(
    val adapterPosition: Int,
    val offset: Int,
    val webViewTop: Int? = null,
    val webScrollY: Int? = null
) : Parcelable
