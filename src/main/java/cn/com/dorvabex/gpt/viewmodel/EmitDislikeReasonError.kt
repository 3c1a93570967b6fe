/*
 * Reports a failed dislike-reason load by emitting a null list with its message ID.
 */
package cn.com.dorvabex.gpt.viewmodel

/**
 * 发送踩原因列表获取失败通知
 */
suspend fun emitDislikeReasonError(viewModel: CommunityAIAssistantViewModel, messageId: Long) {
    viewModel.mDislikeReasonListStateFlow.emit(
        Pair(null, messageId)
    )
}
