/*
 * Shows a paged list of live-preview articles that can be pulled to refresh, extended at the
 * bottom and tapped to open an item, with visible videos auto-playing. onViewCreated registers
 * observers on the view model's list and error LiveData and then requests the first page. The
 * observers route each result by LoadType to the refresh header, the load-more footer or the
 * full-page placeholder. The adapter, header and footer are built on the first bound result and
 * reused afterwards. The view model's cursor follows the last item's sort_number so the next page
 * continues from there.
 */
package zjol.com.cn.news.common.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.list.adapter.NewsBaseAdapter
import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.news.R
import zjol.com.cn.news.common.viewmodel.NewsViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentLivePreviewBinding
import zjol.com.cn.player.manager.list.ListVideoPlayerManager

class LivePreviewFragment : AbsAutoPlayVideoFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener,
        OnLoadMoreListener {

    /**
     * Scoped to this fragment, so the view model and its cursor outlive view recreation.
     */
    val viewModel by viewModels<NewsViewModel>()

    private lateinit var mBinding: ModuleNewsFragmentLivePreviewBinding
    /**
     * These three stay null until the first bindData call, so every use goes through safe calls.
     */
    private var adapter: NewsBaseAdapter? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var refreshHeader: RefreshHeader? = null

    companion object {
        @JvmStatic
        fun newInstance(): LivePreviewFragment {
            return LivePreviewFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ModuleNewsFragmentLivePreviewBinding.inflate(inflater, container, false).let {
            mBinding = it
            return@let it.root
        }
    }

    private fun initListener() {
        // Refresh finishes the header and replaces the list. LoadMore appends the page unless a
        // refresh is running, because that page would be appended to a list about to be replaced.
        // Init and Retry hide the placeholder and bind the data.
        viewModel.livePreviewLiveData.observe(viewLifecycleOwner) { data ->
            if (data.first == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                bindData(data.second, data.first)
            } else if(data.first == LoadType.LoadMore) {
                if (isRefreshing()) {
                    // 处于刷新状态，结束加载更多
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                } else {
                    // Footer state is set even for an empty page, so an empty last page still ends
                    // at NoMore.
                    updateLoadMoreState(data.second)
                    if (!data.second?.article_list.isNullOrEmpty()) {
                        updateSortNumber(data.second)
                        adapter?.addData(data.second?.article_list, true)
                    }
                }
            } else {
                mBinding.loadPlaceholder.hide()
                bindData(data.second, data.first)
            }
        }
        // Only a non-null contentIfUnHandled is handled, so each error wrapper acts here at most
        // once.
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            val data = it.contentIfUnHandled
            if (data != null) {
                if (data.first == LoadType.Refresh) {
                    refreshHeader?.finishRefresh()
                    ZBToast.showShortTextToast(activity, data.second.errorMsg)
                } else if (data.first == LoadType.LoadMore) {
                    if (isRefreshing()){
                        // A failed load-more during a refresh is ignored and the footer keeps its
                        // current state.
                        return@observe
                    }
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                } else {
                    // Init and Retry failures show the placeholder error, whose retry button at
                    // the next listener reruns the load.
                    mBinding.loadPlaceholder.showError()
                }
            }
        }
        mBinding.loadPlaceholder.setOnRetryClickListener { loadData(LoadType.Retry) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        loadData(LoadType.Init)
    }

    private fun loadData(type: LoadType) {
        // Only Init and Retry show the full-page loading view; Refresh relies on the header
        // animation instead.
        if (type == LoadType.Init || type == LoadType.Retry){
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadArticleListLivePreview(type)
    }

    /**
     * 刷新是否正在执行
     */
    private fun isRefreshing(): Boolean {
        // The loading placeholder also counts as refreshing, so a first load or retry blocks
        // load-more and notifyRefresh.
        return refreshHeader?.isRefreshing() == true || mBinding.loadPlaceholder.isLoading
    }

    fun updateLoadMoreState(data: DataArticleList?) {
        // A has_more flag that is false, or data that is null, gives NoMore.
        footerLoadMore?.onStateChanged(if (data?.isHas_more == true) {
            LoadMoreState.Idle
        } else {
            LoadMoreState.NoMore
        })
    }

    fun bindData(data: DataArticleList?, type: LoadType) {
        // The cursor is updated before binding; an empty or null list leaves the previous cursor
        // in place.
        updateSortNumber(data)
        // The recycler setup runs only once, because calling it again would stack another divider
        // and a new header and footer.
        if (adapter == null) {
            mBinding.recycler.layoutManager = LinearLayoutManager(context)
            mBinding.recycler.addItemDecoration(ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                    .setColor(requireActivity().getColor(R.color.color_ececec))
                    .setStartOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .setEndOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .build()
            )
            adapter = NewsBaseAdapter(mBinding.recycler, data?.article_list)
            refreshHeader = RefreshHeader(mBinding.recycler, this)
            adapter?.setHeaderRefresh(refreshHeader?.itemView)
            footerLoadMore = FooterLoadMore(mBinding.recycler, this)
            adapter?.setFooterLoadMore(footerLoadMore?.itemView)
            updateLoadMoreState(data)
            if (adapter != null) {
                adapter?.setEmptyView(EmptyPageHolder(mBinding.recycler, EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")).itemView)
            }
            adapter?.setOnItemClickListener(this)
            mBinding.recycler.adapter = adapter
        } else {
            updateLoadMoreState(data)
            adapter?.setData(data?.article_list, true)
        }
        // Auto-play is only attempted while the fragment is resumed and marked visible to the
        // user.
        if (isResumed && userVisibleHint) {
            // 刷新时销毁当前列表播放器
            if (type == LoadType.Refresh) {
                // The current list player is torn down before refreshed items play.
                ListVideoPlayerManager.getInstance().onDestroy()
            }
            viewLifecycleOwner.lifecycleScope.launch {
                // Refresh waits 500 ms and other types wait 200 ms. The check is repeated
                // afterwards because the page may have been hidden in the meantime. The coroutine
                // is tied to the view lifecycle, so it is cancelled with the view.
                delay(if (type == LoadType.Refresh) 500L else 200L)
                // 延迟后页面仍可见时自动播放
                if (isResumed && userVisibleHint) {
                    autoPlayVisibleVideo()
                }
            }
        }
    }

    fun updateSortNumber(data: DataArticleList?) {
        // Example: if the last article has sort_number 1024, the cursor becomes 1024 for the next
        // LoadMore request.
        data?.article_list?.lastOrNull()?.let {
            viewModel.cursor = it.sort_number
        }
    }

    override fun onLoadMore() {
        // A refresh takes precedence, so a load-more raised meanwhile only resets a spinning
        // footer and sends no request.
        if (isRefreshing()) {
            // 处于刷新状态，结束加载更多
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadArticleListLivePreview(LoadType.LoadMore)
    }

    override fun onRefresh() {
        // An in-flight load-more is cancelled and its footer reset, so its late result cannot mix
        // with the refreshed list.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeated taps are dropped by ClickTracker before the item is opened.
        if (ClickTracker.isFastClick()) {
            return
        }
        val data = adapter?.getData(position)
        NewsUtils.itemClick(itemView.context, data)
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null before onCreateView has set the binding, so callers must handle a missing
        // list.
        return if (this::mBinding.isInitialized) mBinding.recycler else null
    }

    /**
     * If the error placeholder is showing, this retries the full load. Otherwise it scrolls to the
     * top and starts the header refresh. Nothing happens before the binding or the header exists,
     * or while a refresh is running.
     */
    override fun notifyRefresh() {
        if (!this::mBinding.isInitialized) {
            return
        }
        if (isRefreshing()) {
            return
        }
        if (mBinding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else {
            if (refreshHeader != null) {
                mBinding.recycler.scrollToPosition(0)
                refreshHeader?.startRefresh()
            }
        }
    }
}
