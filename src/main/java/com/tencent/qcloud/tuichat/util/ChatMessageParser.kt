/*
 * Decodes a custom message's payload bytes as UTF-8 JSON and reads its businessID field.
 */
package com.tencent.qcloud.tuichat.util

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils

/**
 * @Description 消息相关逻辑工具类
 */
object ChatMessageParser {
    /**
     * 获取自定义消息中的 businessID，解析失败或不存在时返回 null
     */
    @JvmStatic
    fun getCustomBusinessId(v2TIMMessage: V2TIMMessage): String? {
        val customElemData: String = v2TIMMessage.getCustomElem().getData().toString(charset = Charsets.UTF_8)
        var hashMap : HashMap<*, *>? = null
        try {
            hashMap = JsonUtils.parseObject(customElemData, HashMap::class.java) as HashMap<*, *>?
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        val businessID = hashMap?.get("businessID")
        // A businessID that is present but not a string, such as a number, also gives null.
        return if (businessID is String) {
            businessID
        } else {
            null
        }
    }
}
