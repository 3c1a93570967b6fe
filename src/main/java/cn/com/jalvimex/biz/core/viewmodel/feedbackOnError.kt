/*
 * Reports a failure by emitting errMsg, wrapped in a Throwable, to mImageToTextSharedFlow.
 */
package cn.com.jalvimex.biz.core.viewmodel

suspend inline fun AIImageToTextViewModel.feedbackOnError(errMsg: String?) {
    mImageToTextSharedFlow.emit(Throwable(errMsg))
}
