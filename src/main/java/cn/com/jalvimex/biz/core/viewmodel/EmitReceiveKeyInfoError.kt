/*
 * Emits a key-info failure to mImageToTextSharedFlow without checking isError. Callers must
 * therefore only call it for responses already known to have failed.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.AIErrorBean

private suspend fun AIImageToTextViewModel.emitReceiveKeyInfoError(
    response: AICreateBean,
    messageId: Long?,
    context: Context
) {
    // A null messageId produces a Throwable; otherwise an AIErrorBean carries the id.
    if (messageId == null) {
        mImageToTextSharedFlow.emit(Throwable(
            if (response.errorMessage.isNullOrEmpty()) {
                // Fallback text when errorMessage is null or empty.
                context.getString(R.string.module_core_load_error_tip)
            } else {
                response.errorMessage
            }
        ))
    } else {
        mImageToTextSharedFlow.emit(AIErrorBean(
            messageId,
            if (response.errorMessage.isNullOrEmpty()) {
                context.getString(R.string.module_core_load_error_tip)
            } else {
                response.errorMessage
            }
        ))
    }
}
