package com.selrovel.zjxw.detail.request.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * 消息列表
 */
@Parcelize
data class CommunityMessageBean(
    /**
     * 消息id
     */
    var id: Long? = null,
    /**
     * 标题
     */
    var title: String? = null,
    /**
     * 内容
     */
    var content: String? = null,
    /**
     * 状态
     */
    var order_status: Int? = null,
    /**
     * 状态文案
     */
    var order_status_str: String? = null,
    //是否已读
    var read_status: Boolean? = null,
    /**
     * 点击消息跳转
     */
    var url: String? = null,
    /**
     * 时间
     */
    var created_at: Long? = null,
    /**
     * 时间
     */
    var time_str: String? = null
) : Parcelable
