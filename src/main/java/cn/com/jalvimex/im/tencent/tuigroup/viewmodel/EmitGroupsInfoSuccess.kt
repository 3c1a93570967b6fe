/*
 * Reports a successful group-info load by emitting a pair that has neither a group list nor an
 * exception.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import com.tencent.qcloud.tuigroup.bean.GroupInfo
import com.selrovel.core.model.CustomException

/**
 *
 * 处理群信息处理，成功
 *
 */
suspend fun emitGroupsInfoSuccess(viewModel: GroupViewModel) {
    val pair= Pair<MutableList<GroupInfo>?, CustomException?>(null, null)
    viewModel.groupsInfoFlow.emit(pair)
}
