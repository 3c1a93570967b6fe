/*
 * Bridges the feedback API's callbacks into the view model by emitting each success or error
 * result on mFeedbackResultStateFlow.
 */
package cn.com.dorvabex.gpt.viewmodel

import androidx.lifecycle.viewModelScope

import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback

import kotlinx.coroutines.launch

/**
 * 反馈结果回调
 *
 * 在 ViewModel 的协程作用域中通知点赞/点踩反馈的结果。
 *
 * @param likeStatus 本次反馈对应的点赞/点踩状态
 */
class FeedbackResultCallback(
    private val viewModel: CommunityAIAssistantViewModel,
    private val likeStatus: Int
) : APIExpandCallback<Any?>() {

    override fun onSuccess(data: Any?) {
        // The callback methods are not suspend functions, so each emit runs in a coroutine
        // launched in viewModelScope; the success payload uses the likeStatus captured at
        // construction.
        viewModel.viewModelScope.launch {
            viewModel.mFeedbackResultStateFlow.emit(showFeedbackSuccess(likeStatus))
        }
    }

    override fun onError(code: Int, message: String?) {
        // The base error handling runs first, then the message, which may be null, is forwarded to
        // the UI.
        super.onError(code, message)
        viewModel.viewModelScope.launch {
            viewModel.mFeedbackResultStateFlow.emit(showFeedbackError(message))
        }
    }
}
