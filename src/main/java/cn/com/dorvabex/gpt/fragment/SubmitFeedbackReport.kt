/*
 * Passes a message's like status and feedback text to the repository's feedback report as type and
 * comment.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatMessageBean

internal suspend fun AIChatFragment.reportFeedbackResult(
    message: AIChatMessageBean,
    likeStatus: Int,
    feedbackNeed: String
) {
    mSessionRepository.reportFeedback(
        bean = message,
        type = likeStatus,
        comment = feedbackNeed
    )
}
