package com.selrovel.zjxw.detail.request.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * 社区常用服务
 */
@Parcelize
data class CommunityServiceBean(
    /**
     * 名称
     */
    var name: String? = null,
    /**
     * 图标
     */
    var icon: String? = null,
    /**
     * 跳转链接，有链接时直接打开
     */
    var link: String? = null,
    /**
     * 无链接时交给社区助手的问题
     */
    var question: String? = null,
    /**
     * 问题可选的类型，选中的类型接在问题后面
     */
    var fields: MutableList<String>? = null
) : Parcelable
