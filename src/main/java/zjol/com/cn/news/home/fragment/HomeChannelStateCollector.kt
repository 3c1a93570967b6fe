/*
 * Routes home channel list states from a flow to the fragment: successes apply the channel list,
 * errors may show the placeholder's error view, and idle does nothing.
 */
package zjol.com.cn.news.home.fragment

import cn.com.jalvimex.biz.core.model.DataHomeChannelList
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import kotlinx.coroutines.flow.FlowCollector

class HomeChannelStateCollector(
    private val fragment: HomeNewsFragment
) : FlowCollector<UiState<Triple<DataHomeChannelList, Boolean, String>>> {

    override suspend fun emit(value: UiState<Triple<DataHomeChannelList, Boolean, String>>) {
        handleHomeChannelState(value)
    }

    private suspend fun handleHomeChannelState(state: UiState<Triple<DataHomeChannelList, Boolean, String>>) {
        when (state) {
            is UiState.Success -> {
                // The triple carries the channel list, a cache status flag and a string passed on
                // as httpData, together with the state's load type.
                val (data, cacheStatus, httpData) = state.data
                fragment.applyChannelListOn(data, httpData, state.loadType, cacheStatus)
            }

            is UiState.Error -> {
                // Only Init and Retry loads show the error placeholder; a failure of any other
                // load type leaves the screen untouched.
                if (state.loadType == LoadType.Init || state.loadType == LoadType.Retry) {
                    fragment.mBinding.loadPlaceholder.showError()
                }
            }

            UiState.Idle -> Unit
        }
    }
}
