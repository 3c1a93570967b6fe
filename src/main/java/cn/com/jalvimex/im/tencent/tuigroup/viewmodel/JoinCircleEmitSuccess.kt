/*
 * Emits null on groupErrorFlow, the same value a successful join sends.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

internal suspend fun GroupViewModel.emitJoinCircleSuccess() = groupErrorFlow.emit(null)
