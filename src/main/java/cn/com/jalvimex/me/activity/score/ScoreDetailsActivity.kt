/*
 * Shows a paged list of score details. onCreate sets up the recycler with its divider, load-more
 * footer and empty view, observes the view model's details and error LiveData, and then requests
 * the first page. Each response is flattened into items: a DetailTimeType header whenever a
 * group's timestamp differs from the latest header, followed by that group's entries. Paging
 * requests pass lastSortNumber from the latest response's final entry. Errors go to the footer
 * during paging and to the full-page placeholder otherwise.
 */
package cn.com.jalvimex.me.activity.score

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.score.ScoreDetailsAdapter
import cn.com.jalvimex.me.bean.score.DetailTimeType
import cn.com.jalvimex.me.bean.score.ScoreDetailsResponse
import cn.com.jalvimex.me.databinding.ModuleMeActivityScoreDetailsBinding
import cn.com.jalvimex.me.viewmodel.ScoreViewModel
import cn.com.jalvimex.me.widget.ScoreDetailDivider
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.utils.getDimenPixelSize
import kotlin.Pair

/**
 * 我-积分明细页
 */
class ScoreDetailsActivity : ViewBindingActivity<ModuleMeActivityScoreDetailsBinding>(),
    MakeLogin,
    OnLoadMoreListener {

    private lateinit var mAdapter: ScoreDetailsAdapter
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Stays null until a response with at least one entry arrives, so an early load-more sends
     * null.
     */
    private var lastSortNumber: Double? = null // 记录加载更多时的标识

    private val viewModel by viewModels<ScoreViewModel>()

    private fun loadData(type: LoadType) {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadDetails(type)
    }

    /**
     * The adapter is built on this same list, so every change to it must be followed by a notify
     * call. It mixes DetailTimeType headers with detail entries.
     */
    val items = mutableListOf<Any>()

    private fun initView() {

        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        mBinding.recycler.addItemDecoration(
            ScoreDetailDivider(
                getDimenPixelSize(R.dimen.dp_0_5, this),
                0,
                0,
                getColor(R.color.color_ececec)
            )
        )

        mAdapter = ScoreDetailsAdapter(items)

        footerLoadMore = FooterLoadMore(mBinding.recycler, this)
        mAdapter.setFooterLoadMore(footerLoadMore?.itemView)

        mBinding.recycler.adapter = mAdapter

        // 空布局
        mAdapter.setEmptyView(
            EmptyPageHolder(
                mBinding.recycler,
                EmptyPageHolder.ArgsBuilder.create().withContent("暂无内容")
            ).itemView
        )

        viewModel.detailsLiveData.observe(this) {
            onDataLoaded(it)
        }

        viewModel.mErrorLiveData.observe(this) {
            onLoadError(it)
        }

        mBinding.loadPlaceholder.setOnRetryClickListener { onRetry() }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadData(LoadType.Init)
    }

    /**
     * 上拉加载
     */
    override fun onLoadMore() {
        // Unlike loadData, this does not show the loading placeholder, because paging progress is
        // shown by the footer.
        viewModel.loadDetails(loadType = LoadType.LoadMore, lastSortNumber)
    }

    // 刷新顺序号，取不到时保留原值
    private fun updateSortNumber(rsp: ScoreDetailsResponse?) {
        // The marker comes from the last entry of the last group in this response.
        rsp?.all_detail_list?.lastOrNull()?.detail_list?.lastOrNull()?.let {
            // If the last group has an empty detail_list, the marker is not advanced, even when
            // earlier groups in the response had entries.
            lastSortNumber = it.sort_number
        }
    }

    private fun updateFooterState(rsp: ScoreDetailsResponse?) {
        // This runs before any other handling, so a null or empty response on any load type sets
        // the footer to NoMore.
        footerLoadMore?.onStateChanged(if (rsp?.all_detail_list.isNullOrEmpty()) LoadMoreState.NoMore else LoadMoreState.Idle)
    }

    private fun onDataLoaded(it: Pair<LoadType, ScoreDetailsResponse?>) {
        // 更新加载状态
        updateFooterState(it.second)

        val rsp = it.second
        if (rsp == null || rsp.all_detail_list.isNullOrEmpty()) {
            // For Init and Retry, the placeholder still has to be hidden when nothing came back.
            // For LoadMore, only the footer state changes.
            if (it.first != LoadType.LoadMore) {
                mAdapter.notifyDataSetChanged()
                mBinding.loadPlaceholder.hide()
            }
            return
        }

        // This is the start of the inserted range. For example, 10 existing items plus 4 appended
        // gives a range from 10 to 13.
        val previousCount = items.size
        // 状态更新
        updateSortNumber(rsp)
        // 列表更新
        rsp.all_detail_list.forEach {

            // Headers are matched against the newest header. So if the previous page ended in
            // timestamp T and this page starts with T, the entries continue under the existing
            // header instead of adding a duplicate.
            var last = items.findLast { it is DetailTimeType } as? DetailTimeType

            if (last == null || last.timestamp != it.timestamp)
                items.add(DetailTimeType(it.timestamp))

            if (!it.detail_list.isNullOrEmpty())
                items.addAll(it.detail_list)
        }
        if (it.first == LoadType.LoadMore) {
            mAdapter.notifyItemRangeInserted(previousCount, (items.size - previousCount))
        } else {
            mAdapter.notifyDataSetChanged()
            // 加载占位
            mBinding.loadPlaceholder.hide()
        }
    }

    private fun onLoadError(it: Pair<LoadType, *>) {
        // Paging failures leave the shown list in place and mark only the footer as failed.
        if (it.first == LoadType.LoadMore) {
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {
            mBinding.loadPlaceholder.showError()
        }
    }

    private fun onRetry() {
        loadData(LoadType.Retry)
    }
}
