/*
 * Shows a points ranking as a paged list, taking either the total or the weekly ranking from each
 * response by rankType (0 selects total, any other value weekly). The first page arrives through
 * the constructor. Later pages are fetched by onLoadMore through ScoreRankTask, using
 * lastSortNumber as the cursor, and onLoadMoreSuccess appends them. The cursor, loadedCount and
 * footer state are refreshed together on each page received.
 */
package cn.com.jalvimex.me.adapter.score

import android.content.Context
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.me.bean.score.ScoreRankBean
import cn.com.jalvimex.me.bean.score.ScoreRankResponse
import cn.com.jalvimex.me.holder.score.ScoreRankViewHolder
import cn.com.jalvimex.me.task.ScoreRankTask
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.LoadMoreListener
import com.obribex.adapter.page.FooterLoadMoreV2
import com.obribex.adapter.page.ILoadMore
import com.obribex.adapter.page.LoadMoreState
import com.core.network.callback.ApiCallback
import com.selrovel.core.utils.isViewAlive

/**
 * 积分排行榜适配器
 */
class ScoreRankAdapter(
    mParent: RecyclerView,
    data: ScoreRankResponse?,
    private val rankPageType: Int,
    private val rankType: Int
) : BaseRecyclerAdapter<ScoreRankBean>(null),
    LoadMoreListener<ScoreRankResponse> {

    /**
     * Cursor for the next page: the sort_number of the last row received. It stays null until a
     * non-empty page arrives, and an empty page leaves it unchanged.
     */
    var lastSortNumber: Long? = null

    var context: Context? = mParent.context

    private val footerLoadMore = FooterLoadMoreV2(mParent, this)

    val recyclerView: RecyclerView = mParent

    // 当前已加载条目数
    private var loadedCount: Int = 0

    /**
     * loadedCount must be set before updateFooterState, because that method compares it with
     * rank_max_num. The first page then becomes the adapter data.
     */
    init {
        updateLastSortNumber(data)
        // 初始化 loadedCount
        loadedCount = if (rankType == 0) {
            (data?.total_score_rank?.rank_list?.size ?: 0)
        } else {
            (data?.week_score_rank?.rank_list?.size ?: 0)
        }

        // 根据这一页数据判断是否还有更多
        updateFooterState(data)

        setFooterLoadMore(footerLoadMore.itemView)
        setData(
            if (rankType == 0) {
                data?.total_score_rank?.rank_list
            } else {
                data?.week_score_rank?.rank_list
            }
        )
    }

    override fun onAbsCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseRecyclerViewHolder<*> {
        return ScoreRankViewHolder(parent)
    }

    /**
     * Skips the cache ("force_network", age 0) so each page is fetched fresh, sending
     * rankPageType, rankType and the current cursor.
     */
    override fun onLoadMore(callback: ApiCallback<ScoreRankResponse>?) {
        ScoreRankTask(callback)
            .cacheMode("force_network")
            .cacheAge(0)
            .exe(rankPageType, rankType, lastSortNumber)
    }

    override fun onLoadMoreSuccess(response: ScoreRankResponse?, loadMore: ILoadMore) {
        // When the RecyclerView is no longer alive, the response is dropped and the cursor, count
        // and footer are left as they were.
        if (!recyclerView.isViewAlive()) return

        updateLastSortNumber(response)

        // 本次返回条目数
        val returnedCount = if (rankType == 0) {
            (response?.total_score_rank?.rank_list?.size ?: 0)
        } else {
            (response?.week_score_rank?.rank_list?.size ?: 0)
        }

        // 累加已加载数
        loadedCount += returnedCount

        // 根据分页信息设置底部加载状态
        updateFooterState(response)

        val dataList = if (rankType == 0) {
            response?.total_score_rank?.rank_list
        } else {
            response?.week_score_rank?.rank_list
        }

        // Empty or missing lists are not appended, even though the count and footer were already
        // updated from them.
        dataList?.let { list ->
            if (list.isNotEmpty()) addData(list, true)
        }
    }

    /**
     * 更新用于下一页的 lastSortNumber（取当前页最后一条的 sort_number）
     */
    private fun updateLastSortNumber(response: ScoreRankResponse?) {
        if (rankType == 0) {
            response?.total_score_rank?.rank_list?.lastOrNull()?.let {
                lastSortNumber = it.sort_number
            }
        } else {
            response?.week_score_rank?.rank_list?.lastOrNull()?.let {
                lastSortNumber = it.sort_number
            }
        }
    }

    /**
     * The footer is Idle only when fewer rows than rank_max_num are loaded and has_more is true;
     * otherwise it is NoMore. Example: with rank_max_num 100, 50 rows loaded and has_more true,
     * the footer is Idle. After another 50 rows, 100 is not below 100, so it becomes NoMore even
     * with has_more true. A null response gives maxNum 0, which also leads to NoMore.
     */
    private fun updateFooterState(response: ScoreRankResponse?) {
        if (rankType == 0) {
            val maxNum = response?.total_score_rank?.rank_max_num ?: 0
            if (loadedCount < maxNum && true == response?.total_score_rank?.has_more) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            } else {
                footerLoadMore?.onStateChanged(LoadMoreState.NoMore)
            }
        } else {
            val maxNum = response?.week_score_rank?.rank_max_num ?: 0
            if (loadedCount < maxNum && true == response?.week_score_rank?.has_more) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            } else {
                footerLoadMore?.onStateChanged(LoadMoreState.NoMore)
            }
        }
    }
}
