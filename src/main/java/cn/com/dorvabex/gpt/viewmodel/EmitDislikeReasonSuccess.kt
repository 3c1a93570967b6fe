/*
 * Emits the config's feedback_reasons5 list paired with the message ID; a null data bean yields a
 * null list, like the error path.
 */
package cn.com.dorvabex.gpt.viewmodel

import cn.com.jalvimex.biz.core.model.AICreateConfigBean

/**
 * 发送踩原因列表获取成功通知
 */
suspend fun emitDislikeReasonSuccess(
    viewModel: CommunityAIAssistantViewModel,
    data: AICreateConfigBean?,
    messageId: Long
) {
    viewModel.mDislikeReasonListStateFlow.emit(Pair(data?.feedback_reasons5, messageId))
}
