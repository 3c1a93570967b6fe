/*
 * Emits failed group-apply account IDs on groupIdsFlow, paired with a CustomException of the given
 * code and message.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.selrovel.core.model.CustomException

internal suspend fun GroupViewModel.emitGroupApplyError(accountIds: List<String>, errCode: Int, errMsg: String) =
        groupIdsFlow.emit(Pair(accountIds, CustomException(errCode, errMsg)))
