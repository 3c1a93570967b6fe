/*
 * Marks one answer to a question as the selected one. It loads the chosen answer, resolves its
 * question, and rewrites the select flag on every answer to that question in the local store. It
 * then reports the choice to the server and tells the page through the callback whether that
 * succeeded.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatMessageBean
import com.common.bridge.bean.ZBJTReturnBean
import com.selrovel.core.utils.ZBToast
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun AIChatFragment.changeMessageIndexAnswer(
    questionMessageId: String?,
    accountId: String?,
    sessionId: String,
    answerMessageId: String,
    callback: String
) {
    // When the answer is not found, the method returns without calling back to the page.
    val targetAnswer = withContext(Dispatchers.IO) {
        findSessionMessage(accountId, sessionId, answerMessageId)
    } ?: return

    // Fall back to the question the answer replies to when none was given
    val resolvedQuestionMessageId = questionMessageId?.takeIf { it.isNotEmpty() }
        ?: targetAnswer.reply_from_msg_id?.takeIf { it.isNotEmpty() }
        ?: return

    withContext(Dispatchers.IO) {
        val questionAnswerMessages = loadQuestionAnswerMessages(
            accountId,
            sessionId,
            resolvedQuestionMessageId
        )
        // Keyed by id in load order; items without an id are skipped.
        val questionAnswerById = questionAnswerMessages
            .mapNotNull { item -> item.id?.let { it to item } }
            .toMap(LinkedHashMap())

        // The target is added even when the loaded list lacks it. For example, with loaded answers
        // a and b and target c, c is saved with flag 1 and a and b with flag 0.
        questionAnswerById[answerMessageId] = targetAnswer
        questionAnswerById.values.forEach { item ->
            item.select_flag = if (item.id == answerMessageId) 1 else 0
            mSessionRepository.syncMessage(accountId, sessionId, item)
        }

        // The local flags stay rewritten even if the server report below fails.
        try {
            mSessionRepository.reportAnswerSelectState(answerMessageId)
            mChatWebView?.callbackToJs(callback, ZBJTReturnBean<Any>().apply { code = "1" })
        } catch (e: CancellationException) {
            // Rethrow cancellation so that a cancelled coroutine is not reported to the page as a
            // failure.
            throw e
        } catch (e: Exception) {
            ZBToast.showShortTextToast(activity, e.message)
            mChatWebView?.callbackToJs(callback, ZBJTReturnBean<Any>().apply { code = "0" })
        }
    }
}
