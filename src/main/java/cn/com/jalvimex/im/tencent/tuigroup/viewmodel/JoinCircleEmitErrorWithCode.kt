/*
 * Emits a CustomException of the given code and message on groupErrorFlow.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.selrovel.core.model.CustomException

internal suspend fun GroupViewModel.emitJoinCircleErrorWithCode(errCode: Int, errMsg: String) =
        groupErrorFlow.emit(CustomException(errCode, errMsg))
