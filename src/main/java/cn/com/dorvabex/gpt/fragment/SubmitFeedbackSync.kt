/*
 * Syncs a feedback message to the session repository under the given account and session. It
 * returns the repository's nullable string result.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatMessageBean

internal suspend fun AIChatFragment.syncFeedbackMessage(
    accountId: String?,
    sessionId: String?,
    message: AIChatMessageBean
): String? {
    return mSessionRepository.syncMessage(
        account_id = accountId,
        session_id = sessionId,
        bean = message
    )
}
