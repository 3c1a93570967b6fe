/*
 * Pairs an image url with a position that defaults to 0; as a data class, two beans with equal
 * fields compare equal.
 */
package com.selrovel.zjxw.detail.request.bean

import android.os.Parcelable

import java.io.Serializable

import kotlinx.parcelize.Parcelize

/**
 * @description 图片预览
 */
@Parcelize
data class ImagePreviewBean(
    var url: String? = null,
    var position: Int = 0
) : Serializable, Parcelable {
    companion object {
        private const val serialVersionUID = -1350758469171189946L
    }
}
