/*
 * Emits a pair of two nulls on groupsInfoFlow, standing for no joined groups.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

internal suspend fun GroupViewModel.emitEmptyJoinedGroupList() =
        groupsInfoFlow.emit(Pair(null, null))
