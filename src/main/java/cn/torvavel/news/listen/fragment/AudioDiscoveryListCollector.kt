/*
 * Applies each UiState from the discovery list flow to the fragment. Success binds the first
 * element of the pair: a refresh also closes the pull-to-refresh header, while other loads hide
 * the placeholder. Errors show a toast during a refresh but show the error placeholder otherwise,
 * and other states are ignored.
 */
package cn.torvavel.news.listen.fragment

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.torvavel.news.listen.bean.AudioSquareHomeBean
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

internal class AudioDiscoveryListCollector(private val fragment: AudioDiscoveryFragment) :
    FlowCollector<UiState<Pair<AudioSquareHomeBean?, Boolean>>> {
    override suspend fun emit(value: UiState<Pair<AudioSquareHomeBean?, Boolean>>) {
        when (value) {
            is UiState.Success -> {
                if (value.loadType == LoadType.Refresh) {
                    fragment.mRefreshHeader?.finishRefresh()
                    fragment.bindData(value.data.first)
                } else {
                    fragment.mBinding.loadPlaceholder.hide()
                    fragment.bindData(value.data.first)
                    // Only on the initial load does a true second element make the fragment start
                    // a refresh as well.
                    if (value.loadType == LoadType.Init && value.data.second) {
                        fragment.notifyRefresh()
                    }
                }
            }

            is UiState.Error -> {
                if (value.loadType == LoadType.Refresh) {
                    fragment.mRefreshHeader?.finishRefresh()
                    ZBToast.showShortTextToast(fragment.activity, value.exception.errorMsg)
                } else {
                    fragment.mBinding.loadPlaceholder.showError()
                }
            }

            else -> {
            }
        }
    }
}
