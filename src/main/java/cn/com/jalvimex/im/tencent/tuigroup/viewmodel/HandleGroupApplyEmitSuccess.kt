/*
 * Emits successful group-apply account IDs on groupIdsFlow, with null in the error slot.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

internal suspend fun GroupViewModel.emitGroupApplySuccess(accountIds: List<String>) = groupIdsFlow.emit(Pair(accountIds, null))
