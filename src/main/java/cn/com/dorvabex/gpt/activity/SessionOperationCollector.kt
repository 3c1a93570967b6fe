/*
 * Handles the result of each drawer session operation. On success it passes the operation to
 * AIChatActivity, on error it shows the message as a toast, and it ignores results while the page
 * is unusable.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIChatSessionOperation
import cn.com.jalvimex.biz.core.model.UiState
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集侧边栏操作结果
 */
internal class SessionOperationCollector(
    private val activity: AIChatActivity,
) : FlowCollector<Pair<AIChatSessionOperation, UiState<Unit>>> {
    override suspend fun emit(value: Pair<AIChatSessionOperation, UiState<Unit>>) {
        val operation = value.first
        val state = value.second
        if (!activity.canUseChatPage()) {
            return
        }
        // Only Success and Error are handled; any other UiState subtype is silently ignored.
        if (state is UiState.Success) {
            activity.handleSessionOperationSuccess(operation)
        } else if (state is UiState.Error) {
            // 错误提示 toast
            ZBToast.showShortTextToast(activity, state.exception.errorMsg)
        }
    }
}
