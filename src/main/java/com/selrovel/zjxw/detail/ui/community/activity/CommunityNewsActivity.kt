/*
 * Shows a paged list of community news articles, driven by the view model's UI state flow.
 * onCreate reads the community id from the launch URI, starts collecting newsListState and then
 * asks for the first page. Each emitted state is routed by its load type: Init and Retry go to the
 * full-page placeholder, Refresh to the pull-down header, and LoadMore to the footer. Full loads
 * replace the list and reset the recent-id queue, while load-more appends only unseen ids and
 * pages by the last article's timestamp. Load-more results that arrive during a refresh or a
 * full-page load are dropped.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.net.Uri
import android.os.Bundle
import android.view.View

import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics

import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.setPaddingTop
import com.selrovel.core.utils.updateHeight
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityCommunityNewsBinding
import com.selrovel.zjxw.detail.request.bean.CommunityNewsListBean
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityNewsAdapter
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel

import kotlinx.coroutines.launch

class CommunityNewsActivity : ViewBindingActivity<ModuleDetailActivityCommunityNewsBinding>(),
        RefreshHeader.OnRefreshListener, OnLoadMoreListener, OnItemClickListener, MakeLogin {
    private val viewModel: CommunityViewModel by viewModels()

    private var adapter: CommunityNewsAdapter? = null
    /**
     * Holds the published_timestamp of the last article in the most recent non-empty page and is
     * used as the load-more cursor. It stays null until such a page arrives.
     */
    private var lastTimestamp: Long? = null

    /**
     * The header and footer are created once, on the first showNews call. Until then every
     * null-safe call on them does nothing.
     */
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null

    // 最近60条新闻的缓存，用于过滤重复新闻
    private var recentIds: LimitQueue<String>? = null

    private val getViewModel: CommunityViewModel
        get() = viewModel

    /**
     * Draws behind the system bars, so the toolbar and root padding are set in
     * onWindowInsetsChanged.
     */
    override fun isEdgeToEdge(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // communityId must be set before initData issues the first request, and initView
        // subscribes before that request is sent.
        initArgs()
        initView()
        initData()
    }

    private fun initArgs() {
        // A missing URI, a missing id parameter or a non-numeric value all fall back to 1. For
        // example, "?id=abc" gives community 1.
        val communityId = intent.data?.getQueryParameter("id")?.toLongOrNull() ?: 1L
        getViewModel.communityId = communityId
    }

    /**
     * Covers the first load and retry. Both show the full-page loading state that isRefreshing
     * also checks.
     */
    private fun initData(loadType: LoadType = LoadType.Init) {
        mBinding.loadPlaceholder.showLoading()
        getViewModel.loadNewsList(loadType)
    }

    private fun initView() {
        lifecycleScope.launch {
            getViewModel.newsListState.collect { state ->
                when (state) {
                    is UiState.Success -> {
                        when (state.loadType) {
                            LoadType.Refresh -> {
                                refreshHeader?.finishRefresh()
                                showNews(state.data)
                            }
                            LoadType.LoadMore -> {
                                // This page would be appended to a list that the refresh is about
                                // to replace, so it is discarded and the footer is reset to Idle.
                                if (isRefreshing()) {
                                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                                    return@collect
                                }

                                // A null has_more, or missing data, counts as no more pages.
                                val hasMore = true == state.data?.has_more
                                footerLoadMore?.onStateChanged(if (hasMore) LoadMoreState.Idle else LoadMoreState.NoMore)

                                // An empty page leaves both the list and lastTimestamp unchanged;
                                // only the footer state above is updated.
                                if (!state.data?.article_list.isNullOrEmpty()) {
                                    updateLastTimestamp(state.data)
                                    // Only ids not seen since the last full load are appended. For
                                    // example, a page [a, b] after a list [b, c] appends only a.
                                    adapter?.addData(filterNewArticles(state.data?.article_list), true)
                                }
                            }
                            else -> {
                                // Init, Retry and any other load type: the placeholder is hidden
                                // before the list is rebuilt.
                                mBinding.loadPlaceholder.hide()
                                showNews(state.data)
                            }
                        }

                    }

                    is UiState.Error -> {
                        when (state.loadType) {
                            LoadType.Refresh -> {
                                refreshHeader?.finishRefresh()
                                // A failed refresh keeps the current list and only shows the error
                                // message.
                                ZBToast.showShortTextToast(this@CommunityNewsActivity, state.exception.errorMsg)
                            }

                            LoadType.LoadMore -> {
                                // The error is ignored and the footer is left as the refresh
                                // handling leaves it.
                                if (isRefreshing()) { // 刷新期间，抛弃此请求处理，防止状态紊乱
                                    return@collect
                                }

                                footerLoadMore?.onStateChanged(LoadMoreState.Error)
                            }

                            else -> {
                                // Shows the full-page error view; its retry click goes through
                                // initData(LoadType.Retry).
                                mBinding.loadPlaceholder.showError()
                            }
                        }
                    }

                    UiState.Idle -> {}
                }
            }
        }

        // 点击重试
        mBinding.loadPlaceholder.setOnRetryClickListener { initData(LoadType.Retry) }
    }

    /**
     * True while either kind of full reload is in progress, since both will replace the list.
     */
    private fun isRefreshing(): Boolean =
            (refreshHeader?.isRefreshing() == true) || mBinding.loadPlaceholder.isLoading

    private fun filterNewArticles(articles: List<ArticleBean>?): MutableList<ArticleBean>{
        val res = mutableListOf<ArticleBean>()
        if (articles.isNullOrEmpty()) return res
        articles.forEach {
            // If the queue has not been created yet, every article is kept and nothing is
            // recorded. Otherwise a repeated id in the same batch is also dropped, because the
            // first copy is recorded before the next one is checked.
            if (recentIds == null || recentIds?.contains(it.id) == false) {
                res.add(it)
                recentIds?.put(it.id)
            }
        }
        return res
    }

    private fun showNews(newsListBean: CommunityNewsListBean?) {
        // The queue is emptied on every full load, so the new list is never filtered against ids
        // from the list it replaces.
        updateLastTimestamp(newsListBean)

        if (recentIds == null) {
            recentIds = LimitQueue(60)
        } else {
            recentIds?.clear()
        }

        // The first call builds the adapter, header, footer, empty view and click listener. Later
        // calls only replace the data and the footer state.
        if (adapter == null) {
            mBinding.rvNews.layoutManager = LinearLayoutManager(this)
            // 创建adapter
            adapter = CommunityNewsAdapter(filterNewArticles(newsListBean?.article_list))

            // 添加头部刷新/加载组件
            // 刷新组件
            refreshHeader = RefreshHeader(mBinding.rvNews, this)
            adapter?.setHeaderRefresh(refreshHeader?.itemView)

            // 加载更多组件
            footerLoadMore = FooterLoadMore(mBinding.rvNews, this)
            // The footer starts as Idle only when has_more is exactly true.
            val hasMore = true == newsListBean?.has_more
            footerLoadMore?.onStateChanged(if (hasMore) LoadMoreState.Idle else LoadMoreState.NoMore)
            adapter?.setFooterLoadMore(footerLoadMore?.itemView)

            // 暂无数据相关
            adapter?.let {
                val emptyArgs = EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")
                it.setEmptyView(EmptyPageHolder(mBinding.rvNews, emptyArgs).itemView)
            }

            adapter?.setOnItemClickListener(this)
            mBinding.rvNews.adapter = adapter
        } else {
            // Uses the same has_more rule as the first build, so a refresh can switch the footer
            // back to Idle or to NoMore.
            footerLoadMore?.onStateChanged(if (newsListBean?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)

            adapter?.setData(filterNewArticles(newsListBean?.article_list), true)
        }
    }

    /**
     * A null bean or an empty list leaves the previous cursor in place.
     */
    private fun updateLastTimestamp(newsListBean: CommunityNewsListBean?) {
        val lastArticle = newsListBean?.article_list?.lastOrNull()
        if (lastArticle != null) {
            lastTimestamp = lastArticle.published_timestamp
        }
    }

    /**
     * Opens the tapped article and then reports a click event carrying its ids, title, account and
     * channel, plus the current community id.
     */
    override fun onItemClick(itemView: View, position: Int) {
        // 防止过快进入二级页
        if (ClickTracker.isFastClick()) return

        // The result is null when the adapter does not exist yet; in that case nothing happens.
        val articleBean = adapter?.getData(position) as ArticleBean?
        if (articleBean != null) {
            // A non-empty original_publish_url takes priority over url. Otherwise doc_type 10 is
            // sent to the single-video route, and every other type opens url unchanged.
            if (articleBean.original_publish_url.isNullOrEmpty()) {
                if (articleBean.doc_type != 10) {
                    Nav.with(this)
                            .to(articleBean.url)
                } else {
                    Nav.with(this)
                            .to(articleBean.url?.let {
                                // Only the path is replaced, with the
                                // router_path_play_single_video string; the scheme, host and query
                                // of url are kept. A null url passes null to Nav.
                                Uri.parse(it).buildUpon().path(getString(R.string.router_path_play_single_video)).build().toString()
                            })
                }
            } else {
                Nav.with(this)
                        .to(articleBean.original_publish_url)
            }

            // 埋点
            GsAnalytics.event("861007")
                    .eventName("点击社区新鲜事稿件")
                    .eventObjectId(articleBean.mlf_id)
                    .selfObjectId(articleBean.id)
                    .eventObjectName(articleBean.doc_title)
                    .eventLinkUrl(articleBean.url)
                    .eventObjectClassId(articleBean.account_id)
                    .eventObjectClassName(articleBean.account_nick_name)
                    .eventChannelClassId(articleBean.channel_id)
                    .eventChannelClassName(articleBean.channel_name)
                    .ext(AnalyticsExtBean().communityId(getViewModel.communityId))
                    .onEvent()
        }
    }

    override fun onRefresh() {
        // 点击刷新时，若上滑加载组件展示中，则先取消其展示
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            // Cancels the in-flight load-more call so its result cannot arrive during the refresh;
            // the footer was set to Idle just above.
            getViewModel.cancelApiCall()
        }

        getViewModel.loadNewsList(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // Load-more is refused while refreshing, and a spinning footer is reset so it does not
        // stay in the loading state.
        if (refreshHeader?.isRefreshing() == true) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }

        // Passes the cursor, which may be null if no page with articles has been received yet.
        getViewModel.loadNewsList(LoadType.LoadMore, lastTimestamp)

    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChanged(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // The height is the dp_44 dimension plus the status bar height. For example, 132 px + 72
        // px gives a 204 px toolbar, and the 72 px top padding pushes its contents below the
        // status bar.
        mBinding.toolBar.updateHeight(R.dimen.dp_44.dimenToPx(this) + statusBarHeight)
        mBinding.toolBar.setPaddingTop(statusBarHeight)
        // Bottom padding keeps the content above the navigation bar while drawing edge to edge.
        mBinding.root.setPaddingBottom(navigationBarHeight)

    }

}
