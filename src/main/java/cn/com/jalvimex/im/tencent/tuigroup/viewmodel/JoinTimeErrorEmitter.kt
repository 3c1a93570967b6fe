/*
 * Emits a failure with no group list, wrapping the IM error code and converted message in a
 * CustomException.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.model.CustomException

private suspend fun emitJoinTimeError(viewModel: GroupViewModel, code: Int, desc: String) {
    viewModel.groupsInfoFlow.emit(
            Pair(null, CustomException(code, ErrorMessageConverter.convertIMError(code, desc)))
    )
}
