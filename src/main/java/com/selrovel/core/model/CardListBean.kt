/*
 * Mutable, parcelable card record whose parceling code @Parcelize generates. category, type and
 * ai_flag default to 0, and every other field defaults to null.
 */
package com.selrovel.core.model

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class CardListBean(
    var content: String? = null,
    var url: String? = null,
    var image_url: String? = null,
    var category: Int? = 0,
    var scale: String? = null,
    var type: Int? = 0,
    var ai_flag: Int? = 0,
    var screen_orient: Int? = null
) : Parcelable
