/*
 * After a five-second wait, shows a failure toast if getVoiceChatStatus2() still returns 0;
 * live_room_type 1 selects the hand-raise wording.
 */
package zjol.com.cn.player.ui.widget

import com.selrovel.core.utils.ZBToast

import kotlinx.coroutines.delay

internal suspend fun VoiceChatLiveView.checkApplyVoiceChatAfterDelay() {
    delay(5000L)
    if (getVoiceChatStatus2() == 0) {
        // 申请连麦失败
        ZBToast.showShortTextToast(
            context,
            "${if (getArticle()?.live_room?.live_room_type == 1) "举手" else "申请"}失败，请稍后重试"
        )
    }
}
