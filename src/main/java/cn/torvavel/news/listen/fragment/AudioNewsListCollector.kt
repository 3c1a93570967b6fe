/*
 * Applies each UiState from the audio news list flow to the fragment. Refresh results rebind the
 * list. Load-more results append filtered articles to the shared list, the adapter and the player
 * queue. Any other success hides the placeholder and binds the whole pair.
 */
package cn.torvavel.news.listen.fragment

import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.torvavel.news.listen.bean.AudioNewsListBean
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.flow.FlowCollector

internal class AudioNewsListCollector(private val fragment: AudioNewsFragment) :
    FlowCollector<UiState<Pair<AudioNewsListBean?, Boolean>>> {
    override suspend fun emit(value: UiState<Pair<AudioNewsListBean?, Boolean>>) {
        when (value) {
            is UiState.Success -> {
                when (value.loadType) {
                    LoadType.Refresh -> {
                        fragment.mBinding.refreshLayout.onRefreshFinish()
                        fragment.bindData(value.data, false)
                    }

                    LoadType.LoadMore -> {

                        // A page that arrives while a refresh is running is dropped, so it cannot
                        // append to a list that is about to be replaced.
                        if (fragment.isRefreshing()) {
                            return
                        }

                        // has_more is applied before the empty checks, so an empty last page still
                        // stops further paging; a null bean counts as no more.
                        fragment.mBinding.recyclerView.setHasMore(value.data.first?.has_more == true)
                        if (value.data.first?.article_list.isNullOrEmpty()) {
                            return
                        }
                        // The sort marker advances even if filtering then removes every article.
                        fragment.updateLastSortNumber(value.data.first)
                        val goodList = fragment.filterData(value.data.first?.article_list)
                        if (goodList.isNullOrEmpty()) {
                            return
                        }
                        // The old size is the insert position: with 10 items and 3 new ones, the
                        // adapter is told of 3 rows inserted at position 10.
                        val endIndex = fragment.mAudioList.size
                        fragment.mAudioList.addAll(goodList)
                        fragment.mAdapter?.notifyItemRangeInserted(endIndex, goodList.size)
                        AudioPlayerCompat.appendAudio(fragment.mAudioList, goodList)
                    }

                    else -> {
                        fragment.mBinding.loadPlaceholder.hide()
                        // The second argument is true only on the initial load when the pair's
                        // second value is true; the refresh branch always passes false.
                        fragment.bindData(
                            value.data,
                            value.loadType == LoadType.Init && value.data.second
                        )
                    }
                }
            }

            is UiState.Error -> {
                // A failed refresh or page load keeps the shown list. Other failures switch to the
                // error placeholder.
                if (value.loadType == LoadType.Refresh) {
                    fragment.mBinding.refreshLayout.onRefreshFinish()
                    ZBToast.showShortTextToast(fragment.activity, value.exception.errorMsg)
                } else if (value.loadType == LoadType.LoadMore) {
                    ZBToast.showShortTextToast(fragment.activity, value.exception.errorMsg)
                } else {
                    fragment.mBinding.loadPlaceholder.showError()
                }
            }

            else -> {}
        }
    }
}
