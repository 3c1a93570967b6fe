package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import kotlinx.coroutines.CoroutineScope

/** Coroutine body launched when an answer is stopped: finishes the given message. */
internal fun CommunityAIAssistantActivity.stopAnswerFinish(bean: NewsAIMessageBean): suspend CoroutineScope.() -> Unit =
    { onAnswerFinish(bean) }
