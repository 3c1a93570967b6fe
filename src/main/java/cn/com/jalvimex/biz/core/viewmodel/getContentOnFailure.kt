/*
 * Emits a load-error message when fetching content fails: a plain Throwable if messageId is null,
 * else an AIErrorBean carrying the message id.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context
import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.AIErrorBean

suspend inline fun AIImageToTextViewModel.getContentOnFailure(
    messageId: Long?,
    context: Context
) {
    if (messageId == null) {
        mImageToTextSharedFlow.emit(Throwable(context.getString(R.string.module_core_load_error_tip)))
    } else {
        mImageToTextSharedFlow.emit(AIErrorBean(messageId, context.getString(R.string.module_core_load_error_tip)))
    }
}
