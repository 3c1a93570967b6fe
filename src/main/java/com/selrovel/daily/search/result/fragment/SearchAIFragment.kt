/*
 * Shows AI-search results for a keyword taken from the fragment arguments, loading the first page
 * lazily and appending later pages as the list scrolls. onViewCreated and setUserVisibleHint share
 * the hasLoadedData flag, so whichever call first finds the fragment both visible and holding a
 * view starts the single Init load. Requests go through SearchViewModel.searchOuterArticle, and
 * replies come back through two LiveData observers. The companion handlers route those replies by
 * LoadType: LoadMore replies touch only the footer and append rows, while any other type resets
 * the placeholder and replaces the list.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.SearchResponse
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentSearchAiBinding
import com.selrovel.daily.search.result.adapter.SearchAIAdapter
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

class SearchAIFragment : BaseFragment(), OnLoadMoreListener, OnItemClickListener {
    private val viewModel: SearchViewModel by viewModels()
    private lateinit var mBinding: ModuleSearchFragmentSearchAiBinding
    /**
     * Holds the first inflated view so that later onCreateView calls hand back the same view and
     * keep its list and scroll state.
     */
    private var rootView: View? = null
    private var keyword: String? = null
    /**
     * Set once and never cleared, so hiding and showing the fragment again never reloads.
     */
    private var hasLoadedData = false
    private var adapter: SearchAIAdapter? = null
    private var footerLoadMore: FooterLoadMore? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    private fun initArgs() {
        keyword = arguments?.getString("keyword")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A view can have only one parent, so the cached view is detached from its old container
        // before it is returned; mBinding keeps pointing at that first inflation.
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        }
        mBinding = ModuleSearchFragmentSearchAiBinding.inflate(
            inflater, container, false
        )
        return mBinding.root
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the cached-view check so that each new viewLifecycleOwner gets its own
        // observers, even when the view is reused.
        initListener()
        if (rootView != null) {
            return
        }
        rootView = view
        initView()
        // If the fragment is not yet visible, setUserVisibleHint starts the load later, once
        // rootView is set.
        if (userVisibleHint && !hasLoadedData) {
            hasLoadedData = true
            loadData(LoadType.Init)
        }
    }

    private fun initListener() {
        mBinding.loadPlaceholder.setOnRetryClickListener { retryLoad(this) }
        viewModel.searchLiveData.observe(viewLifecycleOwner, { message ->
            handleSearchResult(this, message)
        })
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, { message ->
            handleSearchError(this, message)
        })
    }

    private fun initView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(activity)
        mBinding.recycler.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(R.dimen.dp_0_5.getDimenPixelSize(activity))
                .setStartOffset(R.dimen.dp_0_5.getDimenPixelSize(activity))
                .setEndOffset(R.dimen.dp_0_5.getDimenPixelSize(activity))
                .setColor(requireActivity().getColor(R.color.color_ececec))
                .build()
        )
        adapter = SearchAIAdapter(null).apply {
            // The fragment is passed as the OnLoadMoreListener, so scrolling to the footer calls
            // onLoadMore.
            footerLoadMore = FooterLoadMore(mBinding.recycler, this@SearchAIFragment)
            setFooterLoadMore(footerLoadMore!!.itemView)
            setEmptyView(
                EmptyPageHolder(
                    mBinding.recycler,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withContent("暂无搜索结果")
                        .withIconRes(R.mipmap.module_biz_ic_no_search_result)
                ).itemView
            )
            setOnItemClickListener(this@SearchAIFragment)
        }
        mBinding.recycler.adapter = adapter
    }

    override fun onItemClick(
        itemView: View,
        position: Int
    ) {
        // Repeated taps in quick succession are ignored.
        if (ClickTracker.isFastClick()) return
        // Items that are not ArticleBean cast to null and do nothing.
        val data = adapter?.getData(position) as? ArticleBean
        if (data != null && !data.url.isNullOrEmpty()) {
            Nav.with(activity).to(data.url)
            Analytics.createBuilderWithPageAndTrack("100014", "搜索页")
                .eventName("搜索结果列表点击")
                .eventAction("AI搜")
                .eventLinkUrl(data.url)
                .eventObjectType(EventObjectType.C01.code)
                .build()
                .report()
        }
    }

    /**
     * Offset for the next LoadMore request. For example, a first page of 10 sets it to 10, and a
     * following page of 10 raises it to 20.
     */
    private var loadedCount = 0

    override fun onLoadMore() {
        // 如果当前在刷新列表，此时不要去加载
        if (isRefreshing) {
            // Returns a footer stuck in loading to Idle so it can trigger again once the refresh
            // ends.
            footerLoadMore?.run {
                if (isLoading) onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.searchOuterArticle(LoadType.LoadMore, keyword, loadedCount)
    }

    /**
     * True while the full-page placeholder spinner shows, meaning an Init or Retry load is still
     * in flight.
     */
    private val isRefreshing
        get() = mBinding.loadPlaceholder.isLoading

    private fun loadData(type: LoadType) {
        if (!keyword.isNullOrEmpty()) {
            // LoadMore never shows the full-page spinner; only the footer reflects its progress.
            if (type == LoadType.Init || type == LoadType.Retry) {
                mBinding.loadPlaceholder.showLoading()
            }
            // No offset is passed here, unlike onLoadMore, so Init and Retry load from the start
            // of the list.
            viewModel.searchOuterArticle(type, keyword)
        } else {
            // With no keyword, any pending request is cancelled and the page is cleared. Passing
            // null to updateFooterState sets the footer to NoMore.
            viewModel.cancelApiCall()
            mBinding.loadPlaceholder.hide()
            updateFooterState(null)
            mBinding.moduleSearchAiResultTip.visibility = View.GONE
            adapter?.setData(null, true)
        }
    }

    private fun updateFooterState(response: SearchResponse?) {
        // Only an explicit has_more of true keeps paging open. A null response, or has_more false
        // or null, gives NoMore.
        footerLoadMore?.onStateChanged(if (response?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        //判断标志位
        if (isVisibleToUser && !hasLoadedData && rootView != null) {
            hasLoadedData = true
            loadData(LoadType.Init)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(keyword: String?): SearchAIFragment {
            return SearchAIFragment().apply {
                // A null or empty keyword leaves arguments null, so loadData later takes the
                // clearing branch.
                if (!keyword.isNullOrEmpty()) arguments = Bundle().apply {
                    putString("keyword", keyword)
                }
            }
        }

        /**
         * 刷新
         */
        private fun retryLoad(fragment: SearchAIFragment) {
            fragment.loadData(LoadType.Retry)
        }

        private fun handleSearchResult(
            fragment: SearchAIFragment,
            it: SingleMessage<Pair<LoadType, SearchResponse>>
        ) {
            // Nothing happens when contentIfUnHandled yields null.
            it.contentIfUnHandled?.let { data ->
                if (data.first == LoadType.LoadMore) {
                    // A page that arrives while a refresh is running is dropped and the footer is
                    // reset, so stale rows never join the refreshed list.
                    if (fragment.isRefreshing) {
                        fragment.footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                        return
                    }
                    fragment.updateFooterState(data.second)
                    val articles = data.second.article_list
                    // The footer was already updated from has_more, so an empty page changes only
                    // the footer state and leaves loadedCount alone.
                    if (articles.isNullOrEmpty()) return@let
                    for (bean in articles) {
                        // Each appended bean is flagged outArticle, the same as on the replacing
                        // path below.
                        bean?.outArticle = true
                    }
                    fragment.loadedCount += articles.size
                    fragment.adapter?.addData(data.second.article_list, true)
                } else {
                    fragment.mBinding.loadPlaceholder.hide()
                    fragment.updateFooterState(data.second)
                    val articles = data.second.article_list
                    // The tip is shown only when at least one article came back.
                    fragment.mBinding.moduleSearchAiResultTip.visibility =
                        if (articles.isNullOrEmpty()) View.GONE else View.VISIBLE
                    articles?.forEach {
                        it?.outArticle = true
                    }
                    // Replacing the list also resets the paging offset, for example to 0 when the
                    // page is empty.
                    fragment.loadedCount = articles?.size ?: 0
                    fragment.adapter?.setData(data.second.article_list, true)
                }
            }
        }

        private fun handleSearchError(
            fragment: SearchAIFragment,
            it: SingleMessage<out Pair<LoadType, *>>
        ) {
            it.contentIfUnHandled?.let { data ->
                if (data.first == LoadType.LoadMore) {
                    // A LoadMore failure during a refresh is ignored, leaving the footer as
                    // onLoadMore or the result handler set it.
                    if (fragment.isRefreshing) return@let
                    fragment.footerLoadMore?.onStateChanged(LoadMoreState.Error)
                } else {
                    // The error placeholder's retry click calls retryLoad, which reloads with
                    // LoadType.Retry.
                    fragment.mBinding.loadPlaceholder.showError()
                }
            }
        }
    }
}
