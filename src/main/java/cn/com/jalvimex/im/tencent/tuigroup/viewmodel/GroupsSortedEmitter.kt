/*
 * Emits the groups reordered by each id's list position, paired with no error.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo

internal suspend fun emitSortedGroups(
        viewModel: GroupViewModel,
        groupList: MutableList<GroupInfo>,
        orderMap: Map<String, Int>
) {
    // Ids missing from orderMap yield null and sort first.
    val list = groupList.sortedBy { orderMap[it.id] }
    viewModel.groupsInfoFlow.emit(Pair(list, null))
}
