/*
 * Handles a closed event stream. After a one-second wait, it checks whether that stream is still
 * the current one. If so, it ends the current answer with an error status, emits the answer,
 * cancels the request and then reports a load-error exception.
 */
package cn.com.dorvabex.gpt.viewmodel

import android.content.Context

import cn.com.dorvabex.gpt.R
import cn.com.dorvabex.gpt.model.AIMessageType
import cn.com.dorvabex.gpt.model.NewsAIAnswerType
import cn.com.dorvabex.gpt.model.NewsAIMessageBean
import cn.com.dorvabex.gpt.model.NewsAITideStatus

import com.selrovel.core.model.CustomException

import kotlin.time.Duration.Companion.milliseconds

import kotlinx.coroutines.delay

import okhttp3.sse.EventSource

private suspend fun CommunityAIAssistantViewModel.askQuestionOnClosed(
    eventSource: EventSource,
    context: Context,
    answerMessageId: Long?,
    questionMessageId: Long?,
    question: String?
) {
    delay(1000.milliseconds)
    // Drops this callback if a newer request has replaced mEventSource during the delay.
    if (mEventSource != eventSource) return
    // If no answer has arrived yet, builds a selected answer linked to the question's ids and
    // text, so observers still receive an ended entry.
    val newsAIMessageBean = mNewsAIMessageBean ?: NewsAIMessageBean().apply {
        message_id = answerMessageId
        message_type = AIMessageType.ANSWER.type
        tide_type = NewsAIAnswerType.NORMAL.code
        tide_question_id = questionMessageId
        tide_question = question
        tide_index_selected = true
    }
    newsAIMessageBean.is_end = true
    newsAIMessageBean.tide_status = NewsAITideStatus.ERROR.status
    // The message is emitted before cancelRequest and before the exception, so observers see the
    // final error state first.
    mMessageSharedFlow.emit(newsAIMessageBean)
    cancelRequest()
    mExceptionSharedFlow.emit(
        CustomException(
            -1, context.getString(R.string.module_core_load_error_tip)
        )
    )
}
