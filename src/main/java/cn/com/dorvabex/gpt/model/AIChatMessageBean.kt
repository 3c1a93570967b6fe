/*
 * Parcelable chat message whose fields are all nullable and defaulted, so a partly filled message
 * can be built or passed between Android components with its nested expert, library and content
 * beans.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Declared open so other types can subclass it; Parcelize writes the primary-constructor
 * properties to the parcel.
 */
@Parcelize
open class AIChatMessageBean(
    var id: String? = null,
    var type: Int? = null,
    var status: Int? = null,
    var session_id: String? = null,
    var reply_from_msg_id: String? = null,
    var prompt: String? = null,
    var created_at: Long? = null,
    var updated_at: Long? = null,
    var sort_number: Long? = null,
    var select_flag: Int? = 1,//1=已选中，0=未选中, 默认都是选中
    var message_like: Int? = 0,//1:点赞，-1：点踩，0：未点赞/点

    var expert_info: AIChatExpertBean? = null,
    var lib_info: AIChatKnowledgeBean? = null,
    var msg_content: AIChatMessageContentBean? = null,

    var extend_type: Int? = 0, //0不是扩展，1是扩展
    var extend_id: String? = null, //扩展后返回的id
) : Parcelable
