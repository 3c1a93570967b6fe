package com.selrovel.zjxw.detail.request.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * 社区全局弹框
 */
@Parcelize
data class CommunityPopupBean(
    /**
     * 图片
     */
    var image_url: String? = null,
    /**
     * 点击图片的跳转链接
     */
    var link: String? = null
) : Parcelable
