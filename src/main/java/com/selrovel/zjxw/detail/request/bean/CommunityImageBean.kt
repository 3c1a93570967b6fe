/*
 * Parcelable pair of image URL and link URL, both null by default.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CommunityImageBean(var image_url: String? = null, var link_url: String? = null): Parcelable
