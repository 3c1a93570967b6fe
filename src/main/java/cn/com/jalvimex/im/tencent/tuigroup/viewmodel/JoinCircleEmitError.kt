/*
 * Emits null on groupErrorFlow, with no error code or message.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

internal suspend fun GroupViewModel.emitJoinCircleError() = groupErrorFlow.emit(null)
