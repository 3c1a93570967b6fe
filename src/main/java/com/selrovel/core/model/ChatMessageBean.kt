/*
 * Holds one AI chat message as mutable, nullable fields with defaults, and can travel between
 * Android components through the Parcelable code that @Parcelize generates or through Java
 * serialization.
 */
package com.selrovel.core.model

import android.os.Parcelable
import java.io.Serializable
import kotlinx.parcelize.Parcelize

/**
 * AI 对话消息数据
 */
@Parcelize
data class ChatMessageBean(
    var message_id: Long? = -1L,//消息id
    var message_type: Int? = 0,//消息类型：0-发送 1-接收
    var message_event: Int? = null,
    var content: String? = null,
    var search_results_arr: String? = null,
    @Deprecated("历史数据type:-1表示问题，新版本根据message_type区分，消息类型：0-发送 1-接收")
    var type: Int? = null,
    var is_end: Boolean? = false,
    var ask_question: String? = null,
    var local_image_ids: String? = null,
    var local_image_urls: MutableList<String>? = null,
    var jsonData: String? = null,
    var is_error: Boolean? = false,//是否出错
    var deep_seek_start_time: Long? = 0,
    var ai_source_type: Int? = 0,
    var deep_seek: Boolean? = false,//深度思考
    var network_search: Boolean? = false,//联网搜索
    var message_think_duration: Long? = 0,
    var ai_content_append_keys: MutableMap<String, String>? = null,
    var is_ths: Boolean? = false,
    var ths_text_answer: String? = null,
) : Serializable, Parcelable {

    /**
     * Keeps the serialization version beside the fields so that Java serialization finds it.
     */
    companion object {
        /**
         * A fixed value lets objects serialized earlier still be read after compatible field
         * changes. Changing it makes that stored data fail to deserialize.
         */
        private const val serialVersionUID = 148480339299389896L
    }
}
