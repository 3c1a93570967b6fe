/*
 * Handles a recording failure. Callbacks from a stale record token or a dead activity are ignored;
 * otherwise recording is cancelled and a short toast is shown.
 */
package cn.com.dorvabex.gpt.activity

import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isActivityAlive

fun onRecordError(activity: CommunityAIAssistantActivity, token: Any, error: String?) {
    if (activity.mRecordToken !== token || !activity.isActivityAlive()) {
        return
    }
    activity.cancelRecord()
    // A null or empty error falls back to a default retry message.
    val errorTips = error?.takeIf { it.isNotEmpty() } ?: "录音暂不可用，请重试"
    ZBToast.showShortTextToast(activity, errorTips)
}
