/*
 * Emits a fixed thank-you text after feedback, or null when likeStatus is 0.
 */
package cn.com.dorvabex.gpt.viewmodel

private suspend fun CommunityAIAssistantViewModel.feedbackOnSuccess(likeStatus: Int){
    mFeedbackSharedFlow.emit(
        if (likeStatus == 0) null else "感谢您的反馈"
    )
}
