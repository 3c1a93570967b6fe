/*
 * Emits a failure result: a null group list plus a CustomException carrying the code and its
 * converted IM message.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.model.CustomException

private suspend fun emitMessageTimeError(viewModel: GroupViewModel, code: Int, desc: String) {
    viewModel.groupsInfoFlow.emit(
            Pair(null, CustomException(code, ErrorMessageConverter.convertIMError(code, desc)))
    )
}
