/*
 * Parcelable chat-session record holding an id, title, status, timestamps, sort number, count and
 * optional expert info.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * extend_type alone defaults to 0; every other field defaults to null.
 */
@Parcelize
data class AIChatSessionBean(
    var id: String? = null,
    var title: String? = null,
    var status: Int? = null,
    var url: String? = null,
    var created_at: Long? = null,
    var updated_at: Long? = null,
    var sort_number: Long? = null,
    var count: Int? = null,
    var extend_type: Int? = 0,
    var extend_id: String? = null,
    var expert_info: AIChatExpertBean? = null, // 专家信息

    ) : Parcelable
