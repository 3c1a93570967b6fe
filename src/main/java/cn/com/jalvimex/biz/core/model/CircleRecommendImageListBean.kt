/*
 * Parcelable pair of an integer style, default 0, and a nullable list of possibly-null
 * CircleRecommendImageBean items.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleRecommendImageListBean(
    var style: Int? = 0,
    var list: List<CircleRecommendImageBean?>? = null
) : Parcelable
