/*
 * Pairs a top padding value with an optional Serializable detail payload, passable through both
 * Parcelable and Java serialization.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import java.io.Serializable

@Parcelize
data class CommentTitleBean(
    var paddingTop: Int,
    var detail: Serializable? = null,
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -6974396101585464891L
    }
}
