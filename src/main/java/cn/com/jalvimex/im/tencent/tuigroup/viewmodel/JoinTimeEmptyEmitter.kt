/*
 * Emits an empty result: no group list and no error.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

private suspend fun emitEmptyJoinTimeGroups(viewModel: GroupViewModel) {
    viewModel.groupsInfoFlow.emit(Pair(null, null))
}
