/*
 * Sends like or dislike feedback for a message: it loads the two model IDs on the IO dispatcher,
 * then runs an AIFeedbackTask whose FeedbackResultCallback reports the outcome.
 */
package cn.com.dorvabex.gpt.viewmodel

import cn.com.jalvimex.biz.core.network.task.AIFeedbackTask

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 发送反馈
 *
 * 在 IO 上查询反馈所需的两个 ID，再异步调用反馈 API
 */
suspend fun sendFeedback(
    viewModel: CommunityAIAssistantViewModel,
    type: Int,
    reason: String,
    likeStatus: Int,
    messageId: Long
) {

    // 在 IO 中执行耗时的数据库查询，获取反馈所需的两个 ID
    val (gptConverseModel, gptMessageModel) = withContext(Dispatchers.IO) {
        // The caller suspends until both IDs are loaded, so the task never starts without them.
        loadFeedbackPair(viewModel, messageId, likeStatus)
    }
    val aiFeedbackTask =
        AIFeedbackTask(
            FeedbackResultCallback(viewModel, likeStatus)
        )
    // likeStatus=1 时 feedbackReasonType=-1，likeStatus=2 时 feedbackReasonType=0，其余为 -1
    val feedbackReasonType = when (likeStatus) {
        1 -> -1
        2 -> 0
        else -> -1
    }
    // The outcome reaches the UI through FeedbackResultCallback, not through this function's
    // return.
    aiFeedbackTask.exe(
        type,
        gptConverseModel,
        gptMessageModel,
        reason,
        feedbackReasonType
    )
}
