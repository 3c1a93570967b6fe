package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import cn.com.jalvimex.biz.core.model.ForbidGroupChatBean

/**
 * Description:群聊禁言
 */
suspend fun emitJoinGroupPermission(
    viewModel: GroupViewModel,
    forbidGroupChatBean: ForbidGroupChatBean?,
) {
    //禁言,不允许进群 否则 允许进群
    viewModel.groupJoinFlow.emit(forbidGroupChatBean?.forbid != true)
}
