/*
 * Emits whether an apply exists; a null bean or a null exist flag emits false.
 */
package cn.com.jalvimex.im.tencent.tuigroup.viewmodel

import cn.com.jalvimex.biz.core.model.GroupApplyStatusBean

/**
 * Description:加群申请状态处理
 */
suspend fun emitApplyStatus(viewModel: GroupViewModel, applyStatusBean: GroupApplyStatusBean?) {
    viewModel.applyStatusFlow.emit(applyStatusBean?.exist ?: false)
}
