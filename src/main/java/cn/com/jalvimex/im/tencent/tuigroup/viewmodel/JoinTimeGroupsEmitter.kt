/*
 * Emits the given group list, possibly null, as a success with no error.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo

private suspend fun emitJoinTimeGroups(viewModel: GroupViewModel, groupList: MutableList<GroupInfo>?) {
    viewModel.groupsInfoFlow.emit(Pair(groupList, null))
}
