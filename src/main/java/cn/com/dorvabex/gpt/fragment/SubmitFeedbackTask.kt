/*
 * Sets a like status on a stored chat message, syncs it, then reports the feedback and toasts the
 * result. Lookup and sync run on the IO dispatcher, and a message that isn't found ends the call
 * silently.
 */
package cn.com.dorvabex.gpt.fragment

import com.selrovel.core.utils.ZBToast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private suspend fun AIChatFragment.submitFeedbackTask(
    likeStatus: Int,
    accountId: String,
    sessionId: String,
    messageId: String,
    reason: String,
) {
    val targetMessage = withContext(Dispatchers.IO) {
        findSessionMessage(accountId, sessionId, messageId)
    } ?: return
    // The status is set before the sync so that the synced message carries it.
    targetMessage.message_like = likeStatus
    withContext(Dispatchers.IO) {
        syncFeedbackMessage(accountId, sessionId, targetMessage)
    }
    // Only the report and the toast are guarded; earlier failures propagate.
    try {
        withContext(Dispatchers.IO) {
            reportFeedbackResult(targetMessage, likeStatus, reason)
        }
        if (likeStatus != 0) {
            context?.let { ctx -> ZBToast.showShortTextToast(ctx, "感谢您的反馈") }
        }
    } catch (ce: CancellationException) {
        throw ce
    } catch (error: Exception) {
        val errorMsg = error.message?.takeIf { it.isNotEmpty() } ?: "反馈失败，请稍后重试"
        context?.let { ctx -> ZBToast.showShortTextToast(ctx, errorMsg) }
    }
}
