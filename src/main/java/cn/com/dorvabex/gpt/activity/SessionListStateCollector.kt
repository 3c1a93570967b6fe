/*
 * Applies each session-list UiState to the AIChatActivity drawer. Refresh results rebind the list.
 * LoadMore results add items to the adapter and re-observe session states. Other success load
 * types hide the placeholder first. Errors update either the load-more footer or the placeholder.
 */
package cn.com.dorvabex.gpt.activity

import cn.com.dorvabex.gpt.model.AIChatDrawerItem
import cn.com.dorvabex.gpt.model.AIChatSessionListResponse
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import com.obribex.adapter.page.LoadMoreState
import kotlinx.coroutines.flow.FlowCollector

/**
 * 收集侧边栏会话列表状态
 */
internal class SessionListStateCollector(
    private val activity: AIChatActivity,
) : FlowCollector<UiState<Pair<AIChatSessionListResponse?, Boolean>>> {
    override suspend fun emit(value: UiState<Pair<AIChatSessionListResponse?, Boolean>>) {
        if (!activity.canUseChatPage()) {
            return
        }
        when (value) {
            is UiState.Success -> {
                // Every success path except LoadMore calls bindData with LoadType.Refresh, so Init
                // and Retry results replace the list the same way a refresh does.
                when (value.loadType) {
                    LoadType.Refresh -> {
                        activity.bindData(value.data.first, value.data.second, LoadType.Refresh)
                    }

                    LoadType.LoadMore -> {
                        // This runs before the empty check, so the footer state still changes when
                        // a page comes back with no items.
                        activity.updateLoadMoreState(value.data.first)
                        val list = value.data.first?.list
                        if (list.isNullOrEmpty()) return
                        activity.mSessionAdapter.addData(
                            value.data.first?.list?.map {
                                AIChatDrawerItem(4, it)
                            },
                            true,
                        )
                        // 侧滑列表有新数据了, 重新观察侧滑会话状态
                        activity.observeDrawerSessionStates()
                    }

                    else -> {
                        activity.mBinding.moduleGptLoadAiChatDrawerPlaceholder.hide()
                        activity.bindData(value.data.first, value.data.second, LoadType.Refresh)
                    }
                }
            }

            is UiState.Error -> {
                // A failed LoadMore only marks the footer. Init and Retry failures show the drawer
                // error. Any other load type, including Refresh, leaves the screen unchanged.
                when (value.loadType) {
                    LoadType.LoadMore -> {
                        activity.mFooterLoadMore?.onStateChanged(LoadMoreState.Error)
                    }

                    LoadType.Init, LoadType.Retry -> {
                        // Drawer 加载失败: 显示错误占位
                        activity.mBinding.moduleGptLoadAiChatDrawerPlaceholder.showError()
                    }

                    else -> {
                    }
                }
            }

            else -> {}
        }
    }
}
