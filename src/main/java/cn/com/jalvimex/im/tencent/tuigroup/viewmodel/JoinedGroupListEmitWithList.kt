/*
 * Emits the joined group list on groupsInfoFlow, paired with null in the second slot.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo

internal suspend fun GroupViewModel.emitJoinedGroupList(groupList: List<GroupInfo>) = groupsInfoFlow.emit(Pair(groupList, null))
