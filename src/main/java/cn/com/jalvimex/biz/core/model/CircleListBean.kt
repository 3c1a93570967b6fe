/*
 * Parcelable CircleBean list where both the list and its entries may be null, plus has_more
 * defaulting to false.
 */
package cn.com.jalvimex.biz.core.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class CircleListBean(
    var circle_list: MutableList<CircleBean?>? = null,
    var has_more: Boolean? = false
) : Parcelable
