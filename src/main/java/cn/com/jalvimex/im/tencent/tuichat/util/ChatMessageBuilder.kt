package cn.com.jalvimex.im.tencent.tuichat.util

import cn.com.jalvimex.im.tencent.tuichat.bean.message.ImageMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TextMessageBean

import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage

/**
 * Builds the chat kit's message beans to send, on IM SDK messages made by its message manager.
 */
object ChatMessageBuilder {

    /** A text message. */
    @JvmStatic
    fun buildTextMessage(text: String?): TUIMessageBean {
        val v2TIMMessage = V2TIMManager.getMessageManager().createTextMessage(text)
        val bean = TextMessageBean()
        bean.setCommonAttribute(v2TIMMessage)
        bean.onProcessMessage(v2TIMMessage)
        return bean
    }

    /** An image message of a local image file. */
    @JvmStatic
    fun buildImageMessage(imagePath: String): TUIMessageBean {
        val v2TIMMessage = V2TIMManager.getMessageManager().createImageMessage(imagePath)
        val bean = ImageMessageBean()
        bean.setCommonAttribute(v2TIMMessage)
        bean.onProcessMessage(v2TIMMessage)
        return bean
    }

    /**
     * A custom message carrying data (JSON with a "businessID"), with description as its
     * one-line text and extension as its extra bytes. The bean is the one registered for the
     * businessID, else a plain bean that shows the description.
     */
    @JvmStatic
    fun buildCustomMessage(data: String, description: String?, extension: ByteArray?): TUIMessageBean {
        val v2TIMMessage = V2TIMManager.getMessageManager().createCustomMessage(data.toByteArray(Charsets.UTF_8), description, extension)
        return ChatMessageParser.parseMessage(v2TIMMessage) ?: CustomMessageBean(description).apply {
            setCommonAttribute(v2TIMMessage)
            onProcessMessage(v2TIMMessage)
        }
    }

    /** The bean of an existing message (e.g. the one to scroll to); null when it has none. */
    @JvmStatic
    fun buildMessage(v2TIMMessage: V2TIMMessage?): TUIMessageBean? = ChatMessageParser.parseMessage(v2TIMMessage)

    /** A custom message whose kind has no bean of its own: shown by its description. */
    private class CustomMessageBean(private var description: String?) : TUIMessageBean() {
        override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
            v2TIMMessage?.customElem?.description?.let { description = it }
            extra = description
        }

        override fun onGetDisplayString(): String? = description
    }
}
