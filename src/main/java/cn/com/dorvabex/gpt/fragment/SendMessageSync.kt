/*
 * Stores a newly sent question in the session repository as two messages, then logs an analytics
 * event. The question message (type 0) and a placeholder answer (type 1, stamp 0, content type
 * tide_start) share the session, expert, knowledge and extend fields. The answer points back to
 * the question through msgId. The calls run in sequence, so the question is synced before its
 * answer.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatExpertBean
import cn.com.dorvabex.gpt.model.AIChatKnowledgeBean
import cn.com.dorvabex.gpt.model.AIChatMessageBean
import cn.com.dorvabex.gpt.model.AIChatMessageContentBean
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics

/**
 * Both IDs come from the caller. contentMessageId becomes the answer's ID, and questionMessageId
 * is reused as the answer's msgId. formalSessionId may be null and is passed unchanged to both
 * messages.
 */
internal suspend fun AIChatFragment.syncSendMessage(
    accountId: String?,
    formalSessionId: String?,
    questionMessageId: String,
    question: String,
    questionExpert: AIChatExpertBean?,
    questionKnowledge: AIChatKnowledgeBean?,
    questionExtendType: Int,
    questionExtendId: String?,
    contentMessageId: String,
    questionFromVoice: Boolean?
) {
    // Question message
    mSessionRepository.syncMessage(
        accountId = accountId,
        sessionId = formalSessionId,
        message = AIChatMessageBean(
            id = questionMessageId,
            messageType = 0,
            sessionId = formalSessionId,
            question = question,
            source = null,
            answerType = null,
            expert = questionExpert,
            knowledge = questionKnowledge,
            extendType = questionExtendType,
            extendId = questionExtendId
        )
    )
    // Placeholder answer message that starts the stream
    mSessionRepository.syncMessage(
        accountId = accountId,
        sessionId = formalSessionId,
        message = AIChatMessageBean(
            id = contentMessageId,
            messageType = 1,
            stamp = 0,
            sessionId = formalSessionId,
            msgId = questionMessageId,
            question = question,
            source = 1,
            expert = questionExpert,
            knowledge = questionKnowledge,
            content = AIChatMessageContentBean(
                type = "tide_start"
            ),
            extendType = questionExtendType,
            extendId = questionExtendId
        )
    )
    // The action uses the voice label only when questionFromVoice is exactly true; null and false
    // both log the text label. The extras carry the question plus the expert and knowledge IDs,
    // which are null when absent.
    GsAnalytics.event("600021")
        .pageType("AI首页")
        .eventName("发送问题")
        .eventAction(if (questionFromVoice == true) "语音" else "文字")
        .ext(
            AnalyticsExtBean()
                .content(question)
                .expert(questionExpert?.id)
                .knowledge(questionKnowledge?.id)
        )
        .onEvent()
}
