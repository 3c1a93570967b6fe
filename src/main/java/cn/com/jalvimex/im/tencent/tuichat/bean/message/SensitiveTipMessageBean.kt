/*
 * Sensitive-word notice message: the custom element's JSON is parsed into a temporary instance,
 * and its tip becomes this message's tip, extra text and display string.
 */
package cn.com.jalvimex.im.tencent.tuichat.bean.message

import com.tencent.imsdk.v2.V2TIMMessage
import com.selrovel.core.utils.JsonUtils

/**
 * 消息内容为敏感词提示
 */
data class SensitiveTipMessageBean(var businessID: String = "sensitive_tip",
    var tip: String? = null) : TUIMessageBean(){
    override fun onProcessMessage(v2TIMMessage: V2TIMMessage?) {
        // This is outside the try, so a null message throws to the caller instead of being caught.
        val customData = v2TIMMessage!!.customElem.data
        val customDataStr = String(customData)
        try {
            val jsonObject = JsonUtils.parseObject(customDataStr, SensitiveTipMessageBean::class.java)
            if (jsonObject != null) {
            this.tip = jsonObject.tip}
        } catch (e: Exception) {
            e.printStackTrace()
        }
        extra = tip
    }

    /**
     * Returns null when no tip has been parsed.
     */
    override fun onGetDisplayString(): String? {
        return tip
    }

    companion object {
        private const val serialVersionUID = 1147179112102008191L
    }
}
