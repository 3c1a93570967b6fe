/*
 * Link text message: JSON from the custom element is parsed into a temporary instance, and its
 * text and url are copied here, with the text also used for display.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils

/**
 * 消息内容为带链接的特殊文字消息
 */
class SpecialLinkMessageBean(
    var businessID: String? = "special_open_link",
    var text: String? = null,
    var url: String? = null
) : TUIMessageBean() {
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        try {
            val customElement = String(v2TIMMessage!!.customElem.data)
            val customElemObj =
                JsonUtils.parseObject(customElement, SpecialLinkMessageBean::class.java)
            customElemObj?.let {
                text = it.text
                // Extra is set only when parsing yields an object; on failure it keeps its earlier
                // value.
                extra = text
                url = it.url
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onGetDisplayString(): String? {
        return text
    }

    companion object {
        private const val serialVersionUID = -704023301663815733L
    }
}
