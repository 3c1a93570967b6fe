/*
 * Wraps a suspending lookup of one message by account, session and message id, so it can be passed
 * around and called like a function. The result is whatever findSessionMessage returns, and may be
 * null.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatMessageBean

internal class SourceAnswerLambda(
    private val fragment: AIChatFragment,
    private val accountId: String,
    private val sessionId: String,
    private val targetAnswerMessageId: String,
) {
    suspend operator fun invoke(): AIChatMessageBean? {
        return fragment.findSessionMessage(
            accountId = accountId,
            sessionId = sessionId,
            messageId = targetAnswerMessageId,
        )
    }
}
