/*
 * Shows one tab of search results in a RecyclerView: initArgs reads the search parameters from the
 * arguments, and the first request goes to SearchViewModel once the fragment has a view and is
 * both visible and not hidden. Responses come back through the view model's LiveData. An Init or
 * Retry response rebuilds the items list with articles plus recommendation blocks at capped
 * positions, while a LoadMore response appends articles to the adapter. Each page request sends
 * back the running article count and the last time stamp. The root view is cached, so initView and
 * the first load run once per instance, while initListener re-binds observers for every new view
 * lifecycle.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.SearchRecommendShortVideoBean
import cn.com.jalvimex.biz.core.model.SearchRecommendTianMuBean
import cn.com.jalvimex.biz.core.model.SearchRecommendUserBean
import cn.com.jalvimex.biz.core.model.SearchResponse
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findFragment
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentResultBinding
import com.selrovel.daily.search.result.adapter.SearchArticleAdapter
import com.selrovel.daily.search.result.model.SearchServiceResponse
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

import zjol.com.cn.list.fragment.AbsSyncStatusFragment
import zjol.com.cn.list.widget.CommonNewsDivider
import cn.com.jalvimex.biz.core.model.type.SearchType

class SearchCommonFragment : AbsSyncStatusFragment(), OnItemClickListener, OnLoadMoreListener, View.OnClickListener {

    private lateinit var mBinding: ModuleSearchFragmentResultBinding

    /**
     * Set on the first onViewCreated and reused by onCreateView afterwards; being non-null also
     * means initView has run, which the visibility callbacks check before loading.
     */
    private var cachedView: View? = null

    private var articleAdapter: SearchArticleAdapter? = null

    private var channelName: String? = null

    private var keyword: String? = null

    private var searchType = SearchType.ALL

    private var sortBy = -1

    private var circleId: Long = 0

    private var reporterId: String? = null

    private var reporterName: String? = null

    /**
     * Guards the Init load so it fires once, whichever of onViewCreated, setUserVisibleHint or
     * onHiddenChanged first sees the fragment visible and not hidden.
     */
    private var hasLoaded = false

    private var exposureHelper: ExposureAnalyticsHelper? = null

    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Passed to the adapter in initView; showResult clears and refills it in place and then calls
     * notifyDataSetChanged.
     */
    private val items = mutableListOf<Any>()

    /**
     * Last time_stamp received, sent with the next load-more request.
     */
    private var timeStamp: Long? = null

    /**
     * Null until the first showResult, which resets it to that page's size; each load-more page
     * adds its size, e.g. 20 then 10 more gives 30, which is sent with the next request.
     */
    private var articleCount: Int? = null

    private var headerView: View? = null

    private var resultTextView: TextView? = null

    private val viewModel: SearchViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // a cached view is detached from its old parent before being reused
        (cachedView?.parent as? ViewGroup)?.removeView(cachedView)
        // On reuse, mBinding still belongs to the first inflation, so it matches the cached view's
        // children.
        return cachedView ?: ModuleSearchFragmentResultBinding.inflate(inflater, container, false).let {
            mBinding = it
            mBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the cachedView early return so observers attach to each new
        // viewLifecycleOwner even when the view is reused.
        initListener()
        if (cachedView != null) return
        cachedView = view
        initView()
        // If the fragment is not yet visible or is hidden, the load is left to setUserVisibleHint
        // or onHiddenChanged.
        if (userVisibleHint && !isHidden && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null instead of throwing when asked before the first inflation.
        return if (::mBinding.isInitialized) {
            mBinding.recycler
        } else null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring cachedView makes sure initView has run before loadData touches mBinding and
        // the adapter; a hint that arrives earlier is handled by onViewCreated.
        if (isVisibleToUser && !isHidden && !hasLoaded && cachedView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (userVisibleHint && !hidden && !hasLoaded && cachedView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    private fun initView() {
        // The header is shown only when a reporter name was passed. The null check keeps the stub
        // from being inflated twice.
        if (!reporterName.isNullOrEmpty()) {
            if (headerView == null) {
                headerView = mBinding.moduleSearchClHeader.inflate()
                resultTextView = headerView?.findViewById(R.id.module_search_tv_result)
                resultTextView?.text = "以下是 $reporterName 报道的搜索结果"
            }
            headerView?.setOnClickListener(this)
        }

        mBinding.recycler.layoutManager = LinearLayoutManager(activity)
        mBinding.recycler.addItemDecoration(
            CommonNewsDivider(
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                requireActivity().getColor(R.color.color_ececec)
            )
        )
        articleAdapter = SearchArticleAdapter(items, mBinding.recycler)
        // The footer is given this fragment as its load-more listener, so scrolling to it ends in
        // onLoadMore.
        footerLoadMore = FooterLoadMore(mBinding.recycler, this)
        articleAdapter?.setFooterLoadMore(footerLoadMore?.itemView)
        articleAdapter?.setEmptyView(
            EmptyPageHolder(
                mBinding.recycler,
                EmptyPageHolder.ArgsBuilder.create()
                    .withContent("暂无搜索结果")
                    .withIconRes(R.mipmap.module_biz_ic_no_search_result)
            ).itemView
        )
        articleAdapter?.setOnItemClickListener(this)
        mBinding.recycler.adapter = articleAdapter
    }

    private fun initListener() {
        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }

        viewModel.searchLiveData.observe(viewLifecycleOwner) { data ->
            val content = data.contentIfUnHandled as Pair<LoadType, SearchResponse>? ?: return@observe
            // The first element of the pair tells a load-more page apart from an Init or Retry
            // result.
            if (content.first == LoadType.LoadMore) {
                // While the placeholder shows loading, a full refresh is under way, so a late page
                // is dropped and the footer reset rather than appended to results about to be
                // replaced.
                if (isRefreshing()) {
                    this.footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                // Time stamp and has_more are applied before the empty check, so an empty last
                // page still moves the footer to NoMore.
                updateTimeStamp(content.second)
                updateLoadMoreState(content.second)
                val loadMoreData = content.second.article_list
                if (loadMoreData.isNullOrEmpty()) return@observe
                AudioPlayerCompat.appendToQueue(articleAdapter?.data, loadMoreData)
                // Applies the same per-article adjustments as showResult before the page is added.
                if (searchType == 5 || circleId > 0) {
                    content.second.article_list?.forEach {
                        if (searchType == 5) {
                            it?.isNeedHighLightTitle = false
                        }
                        if (circleId > 0) {
                            //设置来源页为话题
                            it?.user_page_type = 10
                        }
                    }
                }
                articleCount = articleCount?.plus(loadMoreData.size)
                articleAdapter?.addData(loadMoreData, true)
            } else {
                mBinding.loadPlaceholder.hide()
                showResult(content.second)
            }
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { data ->
            val content = data.contentIfUnHandled as Pair<LoadType, SearchResponse>? ?: return@observe
            if (content.first == LoadType.LoadMore) {
                if (isRefreshing()) {
                    return@observe
                }
                this.footerLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    /**
     * Bundle.getInt and getLong yield 0 for an absent key, so "sort_by" and "search_type" are read
     * with the field values as fallbacks, keeping the -1 and 110 defaults when a key is missing.
     */
    private fun initArgs() {
        arguments?.apply {
            channelName = getString("channel_name")
            keyword = getString("keyword")
            sortBy = getInt("sort_by", sortBy)
            searchType = getInt("search_type", searchType)
            // Read without a fallback, so an absent key gives 0, which loadData and onLoadMore
            // treat as no circle.
            circleId = getLong("circleId")
            reporterId = getString("reporterID")
            reporterName = getString("reporterName")
        }
    }

    private fun isRefreshing(): Boolean {
        // The placeholder's loading state doubles as the full-refresh flag, since only Init and
        // Retry show it.
        return mBinding.loadPlaceholder.isLoading
    }

    /**
     * 绘制结果
     * 1、绘制文章列表
     * 2、绘制相关记者
     * 3、绘制相关服务
     */
    fun showResult(response: SearchResponse?) {
        //界面绘制完成后统计文章的曝光
        mBinding.recycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                // Removing itself first makes the exposure check run once per showResult;
                // returning true lets the frame draw.
                mBinding.recycler.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.recycler.childCount > 0) {
                    trackExposure()
                }
                return true
            }
        })
        updateLoadMoreState(response);
        updateTimeStamp(response);
        // Resets the paging count to this page, or 0 when the response has no article list.
        articleCount = response?.article_list?.size ?: 0
        items.clear()
        response?.article_list?.let {
            if (it.isNotEmpty()) {
                if (searchType == 5 || circleId > 0) {
                    response.article_list?.forEach {
                        if (searchType == 5) {
                            it?.isNeedHighLightTitle = false
                        }
                        if (circleId > 0) {
                            //设置来源页为话题
                            it?.user_page_type = 10
                        }
                    }
                }
                items.addAll(it)
            }
        }

        // The reporter block wins: add returns Unit, so the let result is never null, and the
        // services block is tried only when related_reporter is null.
        response?.related_reporter?.let {
            it.keyword = keyword
            items.add(0, it)
        } ?: response?.related_service_list?.let {
            if (it.isNotEmpty()) {
                val searchServiceResponse = SearchServiceResponse()
                searchServiceResponse.services = it
                items.add(0, searchServiceResponse)
            }
        }

        response?.short_video_list?.let {
            if (it.elements?.isNotEmpty() == true) {
                // Each position is a cap applied to the list as it stands after the earlier
                // insertions. With a reporter and 10 articles (11 items): short videos at 2,
                // circles at 5, government accounts at 8, common accounts at 11, then AI at 2,
                // which pushes the short videos to 3. With no articles, each block lands at the
                // current end of the list.
                val index = minOf(items.size, 2)
                items.add(index, it as SearchRecommendShortVideoBean)
            }
        }

        response?.recommend_circle?.let {
            val list = it.circle_list
            if (list?.isNotEmpty() == true) {
                val index = minOf(items.size, 5)
                items.add(index, it as CircleListResponse)
            }
        }

        //政府媒体号 政府机构
        response?.gov_account_list?.let {
            val list = it.elements
            if (list?.isNotEmpty() == true) {
                response.gov_account_list?.elements?.forEach {
                    it.keyword = keyword
                }
                val index = minOf(items.size, 8)
                items.add(index, it as SearchRecommendTianMuBean)
            }
        }
        //普通媒体号 社会影响力媒体号 影响力政务号
        response?.common_account_list?.elements?.let {
            if (it.isNotEmpty()) {
                response.common_account_list?.elements?.forEach {
                    it.keyword = keyword
                }
                val index = minOf(items.size, 11)
                items.add(index, response.common_account_list as SearchRecommendUserBean)
            }
        }

        //搜索AI
        if (searchType == SearchType.ALL) {
            val index = minOf(items.size, 2)
            // The AI entry is a plain String; onItemClick sends any String item to
            // onSearchAiClick.
            items.add(index, "AI")
        }

        articleAdapter?.notifyDataSetChanged()
    }

    /**
     * 查找所在的容器Fragment
     */
    fun findContainerFragment(start: Fragment?): SearchContainerFragment? {
        // Walks up the parent chain from start and returns the first SearchContainerFragment, or
        // null when none is found.
        var fragment = start
        while (fragment != null) {
            if (fragment is SearchContainerFragment) return fragment
            fragment = fragment.parentFragment
        }
        return null
    }

    fun onSearchAiClick(view: View) {
        // When no container is found, no tab changes and only the analytics event is reported.
        val containerFragment = findContainerFragment(view.findFragment())
        containerFragment?.selectTabById(SearchType.AI_OFFICIAL)
        Analytics.createBuilderWithPageAndTrack("7000016", "搜索结果列表页",false)
            .eventName("点击综合下ai搜")
            .build().report()
    }

    fun trackExposure() {
        // The helper is created and bound to the recycler on first use, then reused by later
        // calls.
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalyticsHelper().apply {
                setRecyclerView(mBinding.recycler)
                setPageType("搜索结果列表页")
                setDataSource("")
            }
        }
        exposureHelper?.doAnalytics()
    }

    fun updateTimeStamp(response: SearchResponse?) {
        response?.let {
            timeStamp = it.time_stamp
        }
    }

    fun updateLoadMoreState(response: SearchResponse?) {
        // A null response or a missing or false has_more gives NoMore; loadData uses the null case
        // to stop paging.
        footerLoadMore?.onStateChanged(if (response?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    private fun loadData(type: LoadType) {
        // With no keyword, any pending call is cancelled and the list is cleared instead of
        // sending a request.
        if (keyword.isNullOrEmpty()) {
            viewModel.cancelApiCall()
            mBinding.loadPlaceholder.hide()
            updateLoadMoreState(null);
            articleAdapter?.setData(null, true)
            return
        }
        // LoadMore does not show the placeholder, so isRefreshing stays false during paging.
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        // A negative sortBy and a circleId of 0 are sent as null. The two paging arguments are
        // null here, while onLoadMore fills them.
        viewModel.searchResult(type, keyword, searchType, if (sortBy >= 0) sortBy else null, null, null, if (circleId > 0) circleId else null, reporterId)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat clicks are ignored.
        if (ClickTracker.isFastClick()) return
        articleAdapter?.getData(position)?.let { model ->
            if (model is ArticleBean) {
                NewsUtils.itemClick(this, model)
                AudioPlayerCompat.setPending(articleAdapter?.data, model)
                Analytics.createBuilderWithPageAndTrack("100014","搜索页")
                    .eventName("搜索结果列表点击")
                    .eventAction(channelName)
                    .eventObjectId(model.mlf_id)
                    .selfObjectId(model.id)
                    .eventObjectName(model.doc_title)
                    .eventLinkUrl(model.url)
                    .eventObjectClassId(model.account_id)
                    .eventObjectClassName(model.account_nick_name)
                    .eventObjectType(EventObjectType.C01.code)
                    .eventSearchWord(keyword)
                    .ext(
                        Analytics.AnalyticsExtBuilder()
                            .circleId(circleId)
                            .reporterId(reporterId)
                            .build()
                    ).build().report()
            } else if (model is String) {
                onSearchAiClick(itemView)
            }
        }
    }

    override fun onLoadMore() {
        // During a refresh, paging is skipped, and a footer stuck in loading is put back to Idle
        // so it can fire again.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // articleCount and timeStamp from the previous responses tell the view model which page to
        // fetch next.
        viewModel.searchResult(
            LoadType.LoadMore,
            keyword,
            searchType,
            if (sortBy >= 0) {
                sortBy
            } else {
                null
            },
            articleCount,
            timeStamp,
            if (circleId > 0) circleId else null,
            reporterId
        )
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            // The header only exists, and only gets this listener, when a reporter name was
            // passed; it opens the search route with the keyword and auto_search set.
            headerView -> {
                Nav.with(activity).setExtras(Bundle().apply {
                    if (!keyword.isNullOrEmpty()) {
                        putString("keyword", keyword)
                    }
                    putBoolean("auto_search", true)
                }).to(APIManager.uri(activity, R.string.router_path_news_search))
                Analytics.createBuilderWithPageAndTrack("840001","记者个人主页")
                    .eventName("点击前往全局搜索")
                    .eventObjectClassId(reporterId)
                    .eventObjectClassName(reporterName)
                    .eventSearchWord(keyword)
                    .build().report()
            }
        }
    }

    companion object {
        @JvmStatic
        fun create(
            channelName: String?,
            searchType: Int?,
            keyword: String?,
            sortBy: Int? = null,
            circleId: Long? = null,
            reporterId: String? = null,
            reporterName: String? = null,
        ): SearchCommonFragment {
            // Only non-empty strings and non-null numbers are stored, so initArgs falls back to
            // the field defaults for every omitted key.
            return SearchCommonFragment().apply {
                arguments = Bundle().apply {
                    if (!channelName.isNullOrEmpty()) {
                        putString("channel_name", channelName)
                    }

                    if (!keyword.isNullOrEmpty()) {
                        putString("keyword", keyword)
                    }

                    if (sortBy != null) {
                        putInt("sort_by", sortBy)
                    }

                    if (searchType != null) {
                        putInt("search_type", searchType)
                    }

                    if (circleId != null) {
                        putLong("circleId", circleId)
                    }

                    if (!reporterId.isNullOrEmpty()) {
                        putString("reporterID", reporterId)
                    }

                    if (!reporterName.isNullOrEmpty()) {
                        putString("reporterName", reporterName)
                    }
                }
            }
        }
    }
}
