/*
 * Int codes 0 and 1 for kinds of voice chat room, held in a marker annotation that exists only at
 * compile time.
 */
package cn.com.jalvimex.biz.core.model.type

import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Retention(AnnotationRetention.SOURCE)
annotation class VoiceChatLiveRoomType {
    companion object {
        const val TYPE_NORMAL = 0 //普通语聊房
        const val TYPE_EDUCATION = 1  //教育直播间
    }
}
