package com.selrovel.zjxw.detail.request.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * 社区首页通知
 */
@Parcelize
data class CommunityNotificationBean(
    /**
     * 标题
     */
    var title: String? = null,
    /**
     * 内容
     */
    var content: String? = null,
    /**
     * 更新时间
     */
    var updated_at: Long? = 0
) : Parcelable
