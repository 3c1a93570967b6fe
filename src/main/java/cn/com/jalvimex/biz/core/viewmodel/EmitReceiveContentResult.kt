/*
 * Sends the result of a text-generation response to mImageToTextSharedFlow. A successful response
 * is emitted unchanged. A failed one becomes an error event whose text falls back to a default
 * string resource.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context

import cn.com.jalvimex.biz.core.R
import cn.com.jalvimex.biz.core.model.AICreateBean
import cn.com.jalvimex.biz.core.model.AIErrorBean

/**
 * 统一发送文本生成结果或错误事件。
 * @param response 服务端返回的文本结果对象。
 * @param messageId 当前消息id，为空时以异常形式发送错误。
 * @param context 用于读取默认错误提示。
 */
private suspend fun AIImageToTextViewModel.emitReceiveContentResult(
    response: AICreateBean,
    messageId: Long?,
    context: Context
) {
    // isError is nullable, and only an explicit true counts as a failure, so a null isError is
    // emitted as a success.
    if (response.isError == true) {
        // Without a message id the error goes out as a Throwable; with one it goes out as an
        // AIErrorBean bound to that message.
        if (messageId == null) {
            mImageToTextSharedFlow.emit(
                Throwable(
                    if (response.errorMessage.isNullOrEmpty()) {
                        // Used when errorMessage is null or empty.
                        context.getString(R.string.module_core_load_error_tip)
                    } else {
                        response.errorMessage
                    }
                )
            )
        } else {
            mImageToTextSharedFlow.emit(
                AIErrorBean(
                    messageId,
                    if (response.errorMessage.isNullOrEmpty()) {
                        context.getString(R.string.module_core_load_error_tip)
                    } else {
                        response.errorMessage
                    }
                )
            )
        }
    } else {
        mImageToTextSharedFlow.emit(response)
    }
}
