/*
 * Emits true, which permits joining, when the forbid-chat request fails.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

/**
 *
 * 群聊禁言接口请求失败时，默认可以进群
 *
 */
suspend fun emitJoinGroupPermissionError(viewModel: GroupViewModel) {
    viewModel.groupJoinFlow.emit(true)
}
