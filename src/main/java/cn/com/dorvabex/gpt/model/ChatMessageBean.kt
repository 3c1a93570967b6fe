/*
 * Holds one chat message as a Parcelable data class: its content, flags for error, end of reply,
 * deep thinking and network search, thinking timing, and attached image data.
 */
package cn.com.dorvabex.gpt.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class ChatMessageBean(
    var message_id: Long? = -1,
    var message_type: Int? = 0,
    var content: String? = null,
    var search_results_arr: String? = null,
    var is_end: Boolean? = false,
    var ask_question: String? = null,  // 追问的消息
    var local_image_ids: String? = null,
    var local_image_urls: List<String>? = null,
    var jsonData: String? = null,
    var is_error: Boolean? = false, // 是否发生错误
    var deep_seek_start_time: Long? = 0L, // 深度思考开始时间
    var ai_source_type: Int? = 0,
    var deep_seek: Boolean? = false, // 深度思考
    var network_search: Boolean? = false, // 网络搜索
    var message_think_duration: Long? = 0L, // 消息思考时长
    var ai_content_append_keys: Map<String, String>? = null,
    var is_ths: Boolean? = false,  // 是否是同花顺大模型 true 是
    var ths_text_answer: String? = null,  // 同花顺的文本回答
) : Parcelable
