package com.selrovel.zjxw.detail.request.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * 社区服务的一个可选类型
 */
@Parcelize
data class CommunityServiceTypeBean(
    /**
     * 类型名称
     */
    var type: String? = null,
    /**
     * 是否选中
     */
    var selected: Boolean? = false
) : Parcelable
