package cn.com.jalvimex.im.tencent.tuichat.util

import cn.com.jalvimex.im.tencent.tuichat.bean.message.CustomImageMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.ImageMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.SensitiveTipMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TextAtMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TextMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TipsMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.UserBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.VideoMessageBean

import android.util.Pair

import cn.com.jalvimex.im.R

import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.qcloud.tuicore.TUIConfig

import org.json.JSONException
import org.json.JSONObject

import java.util.concurrent.ConcurrentHashMap

/**
 * Turns an IM SDK message into the chat kit's message bean: text messages (with mentions or not),
 * images, videos and group tips directly, custom messages by the "businessID" of their JSON data
 * through the bean class registered for it.
 */
object ChatMessageParser {

    private val customMessageClasses = ConcurrentHashMap<String, Class<out TUIMessageBean>>()

    init {
        // The custom messages that the chat list shows with a holder of its own.
        customMessageClasses["custom_image"] = CustomImageMessageBean::class.java
        customMessageClasses["sensitive_tip"] = SensitiveTipMessageBean::class.java
    }

    /** The chat service registers the bean class of each custom message kind. */
    @JvmStatic
    fun registerCustomMessage(businessId: String, beanClass: Class<out TUIMessageBean>) {
        customMessageClasses[businessId] = beanClass
    }

    /**
     * The bean of the message, with its common attributes and content read; null for no message,
     * for a kind the kit does not show, or a custom message whose businessID has no bean.
     */
    @JvmStatic
    fun parseMessage(v2TIMMessage: V2TIMMessage?): TUIMessageBean? {
        if (v2TIMMessage == null) return null
        val bean: TUIMessageBean = when (v2TIMMessage.elemType) {
            V2TIMMessage.V2TIM_ELEM_TYPE_TEXT ->
                if (v2TIMMessage.groupAtUserList.isNullOrEmpty()) TextMessageBean() else TextAtMessageBean()
            V2TIMMessage.V2TIM_ELEM_TYPE_CUSTOM -> {
                val beanClass = getCustomBusinessId(v2TIMMessage)?.let { customMessageClasses[it] } ?: return null
                try {
                    beanClass.getDeclaredConstructor().newInstance()
                } catch (e: ReflectiveOperationException) {
                    e.printStackTrace()
                    return null
                }
            }
            V2TIMMessage.V2TIM_ELEM_TYPE_IMAGE -> ImageMessageBean()
            V2TIMMessage.V2TIM_ELEM_TYPE_VIDEO -> VideoMessageBean()
            V2TIMMessage.V2TIM_ELEM_TYPE_GROUP_TIPS -> TipsMessageBean()
            else -> return null
        }
        bean.setCommonAttribute(v2TIMMessage)
        bean.onProcessMessage(v2TIMMessage)
        return bean
    }

    /** The "businessID" of a custom message's JSON data; null when absent, not a string, or not JSON. */
    @JvmStatic
    fun getCustomBusinessId(v2TIMMessage: V2TIMMessage?): String? {
        val data = v2TIMMessage?.customElem?.data ?: return null
        return try {
            val value = JSONObject(String(data, Charsets.UTF_8)).opt("businessID")
            value as? String
        } catch (e: JSONException) {
            null
        }
    }

    /**
     * The revoker of a revoked message and the tip shown in its place ("you" for the user logged in
     * now); null when the message is not revoked or the tip cannot be made.
     */
    @JvmStatic
    fun parseRevokeTips(messageBean: TUIMessageBean?): Pair<UserBean, String>? {
        if (messageBean == null || messageBean.status != TUIMessageBean.MSG_STATUS_REVOKE) return null
        val context = TUIConfig.getAppContext() ?: return null
        val revoker = messageBean.revoker ?: UserBean().apply {
            userId = messageBean.sender
            setNickName(messageBean.nickName)
            setNameCard(messageBean.nameCard)
        }
        val content = if (messageBean.isSelf && revoker.userId == messageBean.sender) {
            context.getString(R.string.im_tips_revoke_self)
        } else {
            context.getString(R.string.im_tips_revoke, revoker.displayName)
        }
        return Pair(revoker, content)
    }
}
