/*
 * Prepares the local message store for regenerating an answer. Earlier answers to the question are
 * deselected, and a selected placeholder answer is added. The placeholder takes its library info,
 * and in most cases its expert, from the source answer. The result is the Int returned by the last
 * syncMessages call.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatMessageContentBean

internal class RegenerateAnswerLambda(
    private val fragment: AIChatFragment,
    private val accountId: String,
    private val sessionId: String,
    private val questionMessageId: String,
    private val isExpertSession: Boolean,
    private val regenerateExpert: AIChatExpertBean?,
    private val sourceAnswer: AIChatMessageBean,
    private val contentMessageId: String,
    private val responseSessionId: String,
    private val prompt: String,
    private val regenerateExtendType: Int,
    private val regenerateExtendId: String,
) {
    suspend operator fun invoke(): Int {
        // When no stored answers are found for the question, the source answer stands in alone, so
        // it still gets deselected.
        val questionAnswerMessages = fragment.loadQuestionAnswerMessages(
            accountId = accountId,
            sessionId = sessionId,
            questionMessageId = questionMessageId,
        ).ifEmpty { listOf(sourceAnswer) }
        // With select_flag cleared on every earlier answer, the placeholder is the only selected
        // message among those synced.
        questionAnswerMessages.forEach { it.select_flag = 0 }
        val regeneratedPlaceholder = AIChatMessageBean(
            contentMessageId,
            1,
            0,
            responseSessionId,
            questionMessageId,
            prompt,
            select_flag = 1,
            expert_info = if (isExpertSession) {
                // In an expert session, a given regenerate expert takes priority. When it is null,
                // the source answer's expert is used.
                regenerateExpert ?: sourceAnswer.expert_info
            } else {
                sourceAnswer.expert_info
            },
            lib_info = sourceAnswer.lib_info,
            msg_content = AIChatMessageContentBean("tide_start"),
            extend_type = regenerateExtendType,
            extend_id = regenerateExtendId,
        )
        // For a response in the same session, one sync writes both. Otherwise the old answers stay
        // in the original session, the placeholder goes to the response session, and only the
        // second call's result is returned.
        return if (responseSessionId == sessionId) {
            fragment.mSessionRepository.syncMessages(
                account_id = accountId,
                session_id = sessionId,
                messages = questionAnswerMessages + regeneratedPlaceholder,
            )
        } else {
            fragment.mSessionRepository.syncMessages(
                account_id = accountId,
                session_id = sessionId,
                messages = questionAnswerMessages,
            )
            fragment.mSessionRepository.syncMessages(
                account_id = accountId,
                session_id = responseSessionId,
                messages = listOf(regeneratedPlaceholder),
            )
        }
    }
}
