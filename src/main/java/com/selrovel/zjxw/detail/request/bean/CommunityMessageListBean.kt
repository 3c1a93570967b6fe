/*
 * Holds one page of community messages and a flag for another page; both may be null.
 */
package com.selrovel.zjxw.detail.request.bean

import kotlinx.parcelize.Parcelize
import android.os.Parcelable

@Parcelize
data class CommunityMessageListBean(
    var has_more: Boolean? = false, //是否有下一页
    var message_list: MutableList<CommunityMessageBean>? = null
) : Parcelable
