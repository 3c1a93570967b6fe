/*
 * Chat message carrying an image with a title. It is filled by parsing the JSON in the message's
 * custom element into a temporary instance and copying that instance's fields. The title then
 * serves as both the extra text and the display string.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message

import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.CustomImageReplyQuoteBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.reply.TUIReplyQuoteBean

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils

/**
 * 消息内容为图片的自定义消息类型，含 标题、图片地址、图片宽、图片高 信息
 */
class CustomImageMessageBean(
    var businessID: String? = "custom_image",
    var title: String? = null,
    var imageUrl: String? = null,
    var imageWidth: Int? = 0,
    var imageHeight: Int? = 0
) : TUIMessageBean() {
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        try {
            // Bytes are decoded as UTF-8; a null message throws here and is swallowed by the catch
            // below.
            val customElement = String(v2TIMMessage!!.customElem.data)
            val customElemObj =
                JsonUtils.parseObject(customElement, CustomImageMessageBean::class.java)
            customElemObj?.let {
                title = it.title
                imageUrl = it.imageUrl
                imageWidth = it.imageWidth
                imageHeight = it.imageHeight
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs even after a parse failure, so extra takes whatever title was already set.
        extra = title
    }

    override fun getReplyQuoteBeanClass(): Class<out TUIReplyQuoteBean?> {
        return CustomImageReplyQuoteBean::class.java
    }

    override fun onGetDisplayString(): String {
        return title ?: ""
    }

    companion object {
        private const val serialVersionUID = 1494766666648036632L
    }
}
