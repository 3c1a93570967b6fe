/*
 * Runs processMediaEntity on the IO dispatcher for an upload and reports the outcome on the view
 * model's shared flow: a Throwable carrying the message for failure, a plain string for success.
 */
package cn.com.jalvimex.biz.core.viewmodel

import com.selrovel.core.model.ScanEntity

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun uploadMediaEntity(mediaEntity: ScanEntity) {
    withContext(Dispatchers.IO) {
        processMediaEntity(mediaEntity)
    }
}

internal suspend fun emitUploadError(
    viewModel: AIImageToTextViewModel,
    errorMsg: String
) {
    viewModel.mImageToTextSharedFlow.emit(Throwable(errorMsg))
}

internal suspend fun emitUploadSuccess(viewModel: AIImageToTextViewModel) {
    viewModel.mImageToTextSharedFlow.emit("upload image success")
}
