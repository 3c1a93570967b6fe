/*
 * Parcelable holder of an image address, title and link URL, each nullable and null by default.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleRecommendImageBean(
    var image_url: String? = null,
    var title: String? = null,
    var url: String? = null
) : Parcelable
