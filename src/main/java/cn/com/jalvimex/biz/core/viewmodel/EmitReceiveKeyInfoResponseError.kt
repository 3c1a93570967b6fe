/*
 * Works like the key-info error emitter but reads message from an AICreateResponse. After emitting
 * the error it calls cancelRequest.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.AICreateResponse
import cn.com.jalvimex.biz.core.model.AIErrorBean

/**
 * 发射关键信息响应错误
 */
private suspend fun AIImageToTextViewModel.emitReceiveKeyInfoResponseError(
    response: AICreateResponse,
    messageId: Long?,
    context: Context
) {
    // A null id gives a Throwable; otherwise an AIErrorBean carries the id.
    if (messageId == null) {
        mImageToTextSharedFlow.emit(Throwable(
            if (response.message.isNullOrEmpty()) {
                // Fallback text when message is null or empty.
                context.getString(R.string.module_core_load_error_tip)
            } else {
                response.message
            }
        ))
    } else {
        mImageToTextSharedFlow.emit(AIErrorBean(
            messageId,
            if (response.message.isNullOrEmpty()) {
                context.getString(R.string.module_core_load_error_tip)
            } else {
                response.message
            }
        ))
    }
    // Runs only after emit returns, so the error event is sent before the request is cancelled.
    cancelRequest()
}
