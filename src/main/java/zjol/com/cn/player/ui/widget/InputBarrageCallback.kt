/*
 * On a successful send, appends the sent text as a local barrage message and scrolls to it; on
 * failure, toasts errMsg.
 */
package zjol.com.cn.player.ui.widget

import cn.com.jalvimex.biz.core.utils.UserBiz

import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.selrovel.core.utils.ZBToast

import zjol.com.cn.player.bean.LiveMessageBean

class InputBarrageCallback(
    private val view: VoiceChatLiveView,
    private val text: String,
) : IUIKitCallback<String>() {
    override fun onSuccess(data: String?) {
        // The shown name is the current account's live_real_name from the room's watch list,
        // falling back to the account nick_name when it is null or empty.
        val liveRealName =
            view.getArticle()?.live_room?.live_watch_user_list?.find { it?.account_id == UserBiz.get().getAccountID() }?.live_real_name
        val name =
            if (liveRealName.isNullOrEmpty()) UserBiz.get().getAccount()?.nick_name else liveRealName
        val msgs = mutableListOf<LiveMessageBean>()
        msgs.add(LiveMessageBean(name, text))
        view.getMessageAdapter()?.addData(msgs, true)
        // The scroll is posted so it runs after the adapter update has been queued to the list.
        view.getBinding().rvBarrageList.post {
            view.scrollToBottom()
        }
    }

    override fun onError(errCode: Int, errMsg: String?) {
        super.onError(errCode, errMsg)

        ZBToast.showShortTextToast(view.context, errMsg)
    }
}
