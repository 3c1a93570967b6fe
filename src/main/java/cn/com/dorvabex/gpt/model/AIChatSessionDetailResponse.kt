/*
 * Parcelable response pairing one session's info with its message list and a has_more flag.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Each field can be null, including has_more.
 */
@Parcelize
data class AIChatSessionDetailResponse(
    var session_info: AIChatSessionBean? = null,
    var msg_list: List<AIChatMessageBean>? = null,
    var has_more: Boolean? = null // 是否有更多信息
) : Parcelable
