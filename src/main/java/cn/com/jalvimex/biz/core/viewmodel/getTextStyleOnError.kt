/*
 * Reports a failed text-style fetch by emitting a CustomException that carries errCode and a
 * message.
 */
package cn.com.jalvimex.biz.core.viewmodel

import android.content.Context
import cn.com.jalvimex.biz.core.R
import com.selrovel.core.model.CustomException

suspend inline fun AIImageToTextViewModel.getTextStyleOnError(
    errCode: Int,
    errMsg: String?,
    context: Context
) {
    // A null or empty errMsg is replaced by the generic load-error string, so the exception always
    // has text.
    mImageToTextSharedFlow.emit(
        CustomException(
            errCode,
            if (errMsg.isNullOrEmpty()) context.getString(R.string.module_core_load_error_tip)
            else errMsg
        )
    )
}
