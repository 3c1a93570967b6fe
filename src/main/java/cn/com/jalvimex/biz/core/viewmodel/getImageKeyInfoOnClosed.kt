/*
 * After a one-second wait, cancels the request and emits a load error, but only if the closed
 * stream is still mKeyInfoEventSource.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.AIErrorBean
import kotlinx.coroutines.delay
import okhttp3.sse.EventSource

suspend inline fun AIImageToTextViewModel.getImageKeyInfoOnClosed(
    eventSource: EventSource,
    messageId: Long?,
    context: Context
) {
    delay(1000)
    // A close from a stream that was already replaced fails this comparison, so no cancel or error
    // follows for it.
    if (mKeyInfoEventSource == eventSource) {
        cancelRequest()
        if (messageId == null) {
            mImageToTextSharedFlow.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
        } else {
            mImageToTextSharedFlow.emit(AIErrorBean(messageId, context.getString(R.string.module_core_load_error_tip)))
        }
    }
}
