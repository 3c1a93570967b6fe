/*
 * Voice chat control message: the custom element's JSON is parsed into a temporary instance, and
 * its type, account_id and mute are copied here. The companion constants name the type codes to
 * compare against.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils

class VoiceChatMessageBean(var businessID: String? = "voice_chat",
                           var type: Int? = null,// 发送消息类型 1、申请连麦 2、取消连麦 3、接受连麦 4、主播下麦 5、禁麦操作 6、主播拒绝连麦
                           var account_id: String? = null,// 申请或接受连麦用户的imid
                           var mute: Boolean? = false): TUIMessageBean() {
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        try {
            val customElement = String(v2TIMMessage!!.customElem.data)
            // If parsing fails or yields null, all three fields keep their earlier values.
            val customElemObj = JsonUtils.parseObject(customElement, VoiceChatMessageBean::class.java)
            if (customElemObj != null) {
                type = customElemObj.type
                account_id = customElemObj.account_id
                mute = customElemObj.mute
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onGetDisplayString(): String {
        // Always returns an empty string, and extra is never set in this class either.
        return ""
    }

    companion object{
        private const val serialVersionUID = -4467966139179280433L

        const val TYPE_APPLY_VOICE_CHAT = 1
        const val TYPE_CANCEL_APPLY_VOICE_CHAT = 2
        const val TYPE_ANCHOR_OFFLINE = 4
        const val TYPE_VOICE_CHAT_MUTE = 5
        const val TYPE_REFUSE_VOICE_CHAT = 6
    }
}
