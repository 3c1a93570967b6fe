/*
 * Signals success by emitting a fixed message, wrapped in a Throwable, to the shared flow.
 */
package cn.com.jalvimex.biz.core.viewmodel

suspend inline fun AIImageToTextViewModel.feedbackOnSuccess() {
    mImageToTextSharedFlow.emit(Throwable("感谢您的反馈"))
}
