/*
 * Receives float-window UI states from a flow and hands the floating_windows of each successful
 * response to the fragment's floatHolder.
 */
package zjol.com.cn.news.home.fragment

import cn.com.jalvimex.biz.core.model.UiState
import kotlinx.coroutines.flow.FlowCollector
import zjol.com.cn.news.home.bean.FloatWindowResponse

class FloatWindowStateCollector(
    private val fragment: HomeNewsFragment
) : FlowCollector<UiState<FloatWindowResponse>> {

    override suspend fun emit(value: UiState<FloatWindowResponse>) {
        handleFloatWindowState(value)
    }

    private fun handleFloatWindowState(state: UiState<FloatWindowResponse>) {
        // Non-success states are ignored; a null floatHolder skips the bind, while null data binds
        // null.
        if (state is UiState.Success) {
            fragment.floatHolder?.bind(state.data?.floating_windows)
        }
    }
}
