/*
 * Asks the stream manager to stop a session's answer. If that fails, it shows a toast with the
 * error message or a fixed fallback.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.manager.AIChatStreamManager
import com.selrovel.core.utils.ZBToast
import java.util.concurrent.CancellationException

internal suspend fun AIChatFragment.stopAnswerSession(sessionId: String?) {
    try {
        AIChatStreamManager.stopSession(sessionId)
    } catch (cancellation: CancellationException) {
        throw cancellation
    } catch (exception: Exception) {
        ZBToast.showShortTextToast(requireContext(), exception.message ?: "停止回答失败")
    }
}
