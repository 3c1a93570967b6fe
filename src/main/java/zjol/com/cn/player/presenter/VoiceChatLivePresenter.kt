/*
 * Drives the group chat of a live voice-chat room over the Tencent IM SDK and sends results to two
 * optional views. enterRoom stores the group ID, logs into IM if needed, then joins. A successful
 * join sets the joined flag, reads the room's voice-chat attributes and starts a member refresh
 * once a minute. Most other calls check that flag and do nothing, or report an error, until the
 * join has succeeded. registerListener filters incoming IM events by the stored group ID.
 * leaveGroup removes that listener, quits the group and clears the ID and flag, while
 * cancelMemberPolling stops the refresh loop on its own.
 */
package zjol.com.cn.player.presenter

import android.content.Context

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.im.tencent.tuichat.TUIChatService
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.com.jalvimex.im.tencent.tuichat.bean.message.VoiceChatMessageBean
import cn.com.jalvimex.im.tencent.tuichat.interfaces.GroupChatEventListener
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageBuilder
import cn.com.jalvimex.im.tencent.tuichat.util.ChatMessageParser
import cn.com.jalvimex.im.utils.ContactUtils

import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.tencent.imsdk.v2.V2TIMGroupMemberInfoResult
import com.tencent.imsdk.v2.V2TIMManager
import com.tencent.imsdk.v2.V2TIMMessage
import com.tencent.imsdk.v2.V2TIMSendCallback
import com.tencent.imsdk.v2.V2TIMValueCallback
import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.utils.JsonUtils

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.MainScope

import zjol.com.cn.player.bean.GroupBarrageListBean
import cn.com.jalvimex.im.bean.LiveGroupNoticeBean
import zjol.com.cn.player.bean.LiveRoomTokenBean
import zjol.com.cn.player.impl.ILiveChatView
import zjol.com.cn.player.impl.ILiveTopView
import zjol.com.cn.player.task.GroupBarrageTask
import zjol.com.cn.player.task.LiveRoomTokenTask

class VoiceChatLivePresenter {

    /** 群组ID */
    private var groupId: String? = null

    /**
     * Receives chat-side results such as notices, messages, barrage lists and attribute updates;
     * every call goes through ?. so a null view just drops them.
     */
    private var chatView: ILiveChatView? = null

    /**
     * Only member-list results from loadGroupMembers are delivered here.
     */
    private var topView: ILiveTopView? = null

    /** 群组ID是否加入 */
    private var joined = false

    /** 群组消息监听事件 */
    private var chatListener: GroupChatEventListener? = null

    /** 轮询任务 */
    private var memberPollJob: Job? = null


    fun setChatView(c: ILiveChatView?) {
        this.chatView = c
    }

    /**
     * 用户进入聊天群
     * 群组ID
     */
    fun enterRoom(context: Context?, groupId: String?) {
        // Stored first because joinGroup4 reads this field, not a parameter, so it joins this
        // group even when it runs later from the login callback.
        this.groupId = groupId
        if (TUIUtils.isUserLogin()) {
            joinGroup4()
        } else {
            // If login fails the join is never attempted and joined stays false, so every call
            // gated on it stays inert.
            TUIUtils.loginIM(context, object : V2TIMCallback {
                override fun onSuccess() {
                    joinGroup4()
                }

                override fun onError(i: Int, s: String?) {
                    chatView?.showNotice(ErrorMessageConverter.convertIMError(i, s))
                }
            })
        }
    }

    fun joinGroup4() {
        // Joins with an empty request message; a failure only shows a converted error notice and
        // is not retried.
        V2TIMManager.getInstance().joinGroup(groupId, "", object : V2TIMCallback {
            override fun onSuccess() {
                // Must be set before the two calls below, because both return early unless joined
                // is true.
                joined = true //群组ID是否加入
                loadGroupAttributes()
                startMemberPolling()
            }

            override fun onError(i: Int, s: String?) {
                chatView?.showNotice(ErrorMessageConverter.convertIMError(i, s))
            }
        })
    }

    fun resumeLiveChat() {
        // Before a successful join, resuming does nothing, while pauseLiveChat shows loading
        // whether or not the room was joined.
        if (!joined) return
        chatView?.clearComments()
    }

    fun pauseLiveChat() {
        chatView?.showLoading()
    }

    fun loadGroupAttributes() {
        if (!joined) return
        // Requests only the two voice-chat keys and passes true with the result, while
        // attribute-change events pass false; errors are ignored, so the view keeps its old state.
        V2TIMManager.getGroupManager()
            .getGroupAttributes(
                groupId,
                listOf("current_voice_chat_user", "apply_voice_chat_user"),
                object : V2TIMValueCallback<Map<String, String>> {
                    override fun onSuccess(map: Map<String, String>?) {
                        chatView?.updateUserInfo(map, true)
                    }

                    override fun onError(i: Int, s: String?) {

                    }
                })
    }

    /** 弹幕 */
    fun loadBarrageList(optional: String? = null, timeStamp: Long? = null) {
        // A null or empty optional value returns without a request or any view callback; timeStamp
        // may be null and is passed through as is.
        if (optional.isNullOrEmpty()) return
        GroupBarrageTask(object : APIExpandCallback<GroupBarrageListBean>() {
            override fun onSuccess(bean: GroupBarrageListBean?) {
                // Success and failure both go to showBarrageList, with the first argument telling
                // them apart; on failure the bean is null and the error text is passed.
                chatView?.showBarrageList(true, null, bean)
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                chatView?.showBarrageList(false, errMsg, null)
            }
        }).exe(optional, timeStamp)
    }

    fun loadGroupMembers() {
        if (!joined) return
        // Filter 0 and sequence 0 request the first page of members; the next sequence in the
        // result is never used, so only that page reaches the top view.
        V2TIMManager.getGroupManager().getGroupMemberList(
            groupId,
            0,
            0,
            object : V2TIMValueCallback<V2TIMGroupMemberInfoResult> {
                override fun onSuccess(result: V2TIMGroupMemberInfoResult?) {
                    topView?.setTopMembers(result?.memberInfoList)
                }

                override fun onError(code: Int, desc: String?) {

                }
            })
    }

    fun setTopView(d: ILiveTopView?) {
        this.topView = d
    }

    /**
     * 每分钟轮询一次群成员列表
     */
    fun startMemberPolling() {
        if (!joined) return
        // A new loop starts only when none exists or the previous one is no longer active, so
        // repeated joins do not stack loops.
        if (memberPollJob == null || !memberPollJob!!.isActive) {
            // The loop runs on the main-thread scope until cancelMemberPolling cancels it;
            // leaveGroup does not stop it, but after leaving, each tick returns early in
            // loadGroupMembers because joined is false.
            memberPollJob = MainScope().launch {
                while (isActive) {
                    try {
                        // The first load runs at once, then again every 60,000 ms (1 × 60 × 1000);
                        // the catch only covers exceptions thrown by the call itself.
                        loadGroupMembers()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    delay(1 * 60 * 1000)
                }
            }
        }
    }

    /**获取直播间连线 token*/
    fun fetchLiveRoomToken(optional: String? = null, callback: IUIKitCallback<String>? = null) {
        // No join check is made here; a response with a null or empty token becomes error -1 with
        // the same retry message used by the send methods.
        LiveRoomTokenTask(object : APIExpandCallback<LiveRoomTokenBean>() {
            override fun onSuccess(bean: LiveRoomTokenBean?) {
                val token = bean?.token
                if (token.isNullOrEmpty()) {
                    callback?.onError(-1, "连线失败，请稍后重试")
                } else {
                    callback?.onSuccess(token)
                }
            }

            override fun onError(errCode: Int, errMsg: String?) {
                super.onError(errCode, errMsg)
                callback?.onError(errCode, errMsg)
            }
        }).exe(optional)
    }

    /**
     * IM群组监听，更新房间
     */
    fun registerListener() {
        // Each call builds a new listener and overwrites the field, and leaveGroup removes only
        // the listener held in the field.
        chatListener = object : GroupChatEventListener() {
            override fun onNewMessage(bean: TUIMessageBean?) {
                bean ?: return
                if (groupId == bean.groupId) {
                    // Messages for other groups, and messages with no nickname, are not shown.
                    if (bean.nickName.isNullOrEmpty()) return
                    chatView?.appendMessage(bean)
                }
            }

            override fun onGroupNotice(groupId: String?, notice: String?) {
                if (groupId == this@VoiceChatLivePresenter.groupId) {
                    if (notice != null) {
                        try {
                            // A parse exception is caught and printed, a null bean or null data
                            // stops handling, and only notice type 7 has an effect.
                            val bean = JsonUtils.parseObject(
                                notice,
                                LiveGroupNoticeBean::class.java
                            )
                            if (bean == null || bean.data == null) return
                            when (bean.type) {
                                // 7: 点赞数更新
                                7 -> chatView?.setLikeCount(bean.data.like_count)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            }

            override fun onMemberLeave(groupId: String?, groupMember: V2TIMGroupMemberInfo) {
                if (groupId == this@VoiceChatLivePresenter.groupId) {

                }
            }

            override fun onMemberEnter(groupId: String?, groupMemberInfoList: List<V2TIMGroupMemberInfo>?) {
                if (groupId == this@VoiceChatLivePresenter.groupId) {
                    // Passes only the members named in this event, not the full member list.
                    chatView?.setOnlineMembers(groupMemberInfoList)
                }
            }

            override fun onGroupAttributeChanged(groupId: String?, attributes: Map<String, String>?) {
                super.onGroupAttributeChanged(groupId, attributes)
                if (groupId == this@VoiceChatLivePresenter.groupId) {
                    chatView?.updateUserInfo(attributes, false)
                }
            }
        }
        TUIChatService.getInstance()?.addGroupChatEventListener(chatListener)
    }

    /**
     * 用户退出聊天室
     */
    fun leaveGroup() {
        // 清理 UI Listener
        if (chatListener != null) {
            TUIChatService.getInstance()?.let { mService ->
                mService.removeGroupChatEventListener(chatListener)
            }
            // Clearing the field makes a second leaveGroup skip the removal.
            chatListener = null
        }

        // 清理房间相关缓存
        if (!groupId.isNullOrEmpty() && joined) {
            V2TIMManager.getInstance().quitGroup(groupId, object : V2TIMCallback {
                override fun onSuccess() {
                }

                override fun onError(error: Int, errorMessage: String?) {

                }
            })
            joined = false // 房间退出
            groupId = null
        }

    }


    /**
     * 发送自定义消息
     */
    fun sendCustomMessage(type: Int, mute: Boolean? = false, callback: IUIKitCallback<String>? = null) {
        // Uses the same -1 error as the other gated calls, so callers see the same failure text
        // before joining.
        if (!joined) {
            callback?.onError(-1, "连线失败，请稍后重试")
            return
        }
        val voiceChatMessageBean = VoiceChatMessageBean()
        voiceChatMessageBean.type = type
        // Only type 5 carries the mute value; for other types mute is not set on the bean.
        when (voiceChatMessageBean.type) {
            // 5: 带静音状态
            5 -> voiceChatMessageBean.mute = mute
            else -> {}
        }
        val data = JsonUtils.toJson(voiceChatMessageBean)
        // The bean's JSON becomes the custom message payload.
        val message: TUIMessageBean = ChatMessageBuilder.buildCustomMessage(data, null, null)
        // A null receiver with the group ID sends to the group, with priority 0, not online-only
        // and no offline push info; success reports an empty string, not the sent message.
        V2TIMManager.getMessageManager().sendMessage(message.v2TIMMessage, null, groupId, 0, false, null, object :
            V2TIMSendCallback<V2TIMMessage?> {
            override fun onSuccess(message: V2TIMMessage?) {
                callback?.onSuccess("")
            }

            override fun onError(code: Int, desc: String?) {
                ContactUtils.callbackOnError(callback, code, desc)
            }

            override fun onProgress(progress: Int) {}
        })
    }


    /**
     * 发送聊天消息
     */
    fun sendTextMessage(text: String?, callback: IUIKitCallback<TUIMessageBean>?) {
        if (!joined) {
            callback?.onError(-1, "连线失败，请稍后重试")
            return
        }
        // The text is passed through unchecked, so null or empty values go straight to the SDK.
        val message = V2TIMManager.getMessageManager().createTextMessage(text)
        V2TIMManager.getMessageManager()
            .sendMessage(message, null, groupId, 0, false, null, object : V2TIMSendCallback<V2TIMMessage?> {
                override fun onSuccess(message: V2TIMMessage?) {
                    // The sent message is parsed back into a TUIMessageBean so the caller can show
                    // its own message.
                    callback?.onSuccess(ChatMessageParser.parseMessage(message))
                }

                override fun onError(code: Int, desc: String?) {
                    ContactUtils.callbackOnError(callback, code, desc)
                }

                override fun onProgress(progress: Int) {}
            })
    }

    /**
     * 取消轮询
     */
    fun cancelMemberPolling() {
        memberPollJob?.cancel()
        // Clearing the field lets startMemberPolling launch a new loop later; with no loop, the
        // cancel call does nothing.
        memberPollJob = null
    }

}
