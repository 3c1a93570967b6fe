/*
 * Applies successful home results to the recommendation list and ignores other UI states. The
 * adapter gets the response's recommend_list, which may be null, and then the status view is
 * refreshed.
 */
package cn.com.dorvabex.gpt.fragment

import cn.com.dorvabex.gpt.model.AIChatHomeResponse
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType

import kotlin.Pair

import kotlinx.coroutines.flow.FlowCollector

internal class RecommendListCollector(
    private val fragment: AIChatFragment,
) : FlowCollector<UiState<Pair<AIChatHomeResponse?, Boolean>>> {
    override suspend fun emit(value: UiState<Pair<AIChatHomeResponse?, Boolean>>) {
        if (value is UiState.Success) {
            fragment.mRecommendAdapter?.setData(value.data.first?.recommend_list, true)
            fragment.updateRecommendStatus()
            // When an initial load reports true in the pair's second value, the loaded flag is
            // reset and a refresh load follows.
            if (value.loadType == LoadType.Init && value.data.second) {
                fragment.mHasLoadedRecommendList = false
                fragment.loadRecommendList(loadType = LoadType.Refresh)
            }
        }
    }
}
