/*
 * Handles the IM callback for a cancel request: success starts a delayed five-second status check,
 * and an error shows the failure toast at once.
 */
package zjol.com.cn.player.ui.widget

import com.tencent.qcloud.tuicore.interfaces.IUIKitCallback
import com.selrovel.core.utils.ZBToast

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GroupMemberAvatarCallback(
    private val view: VoiceChatLiveView
) : IUIKitCallback<String>() {
    override fun onSuccess(data: String?) {
        // Keeping the Job in pendingJob holds a handle to the delayed check so it can be
        // cancelled; MainScope runs the toast on the main thread.
        view.pendingJob = MainScope().launch {
            delay(5000L)
            // If the status is still 1 after the wait, the same toast as onError is shown.
            if (view.getVoiceChatStatus2() == 1) {
                // 取消连麦失败
                ZBToast.showShortTextToast(
                    view.context,
                    "${if (view.getArticle()?.live_room?.live_room_type == 1) "取消举手" else "取消连麦申请"}失败，请稍后重试"
                )
            }
        }
    }

    override fun onError(errCode: Int, errMsg: String?) {
        super.onError(errCode, errMsg)

        // 取消连麦失败
        ZBToast.showShortTextToast(
            view.context,
            "${if (view.getArticle()?.live_room?.live_room_type == 1) "取消举手" else "取消连麦申请"}失败，请稍后重试"
        )
    }
}
