/*
 * Passes a feedback error message on to the feedback flow's observers.
 */
package cn.com.dorvabex.gpt.viewmodel

private suspend fun CommunityAIAssistantViewModel.feedbackOnError(errMsg: String) {
    mFeedbackSharedFlow.emit(errMsg)
}
