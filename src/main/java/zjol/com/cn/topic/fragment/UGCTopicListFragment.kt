/*
 * Shows the article list of one user-generated topic, fetched page by page through TopicViewModel,
 * and picks one of three layouts from the topic's show_type and type. Observed LiveData results go
 * through handleDataMessage and handleErrorMessage: a refresh, initial load or retry replaces the
 * list in bindData, and load-more appends. Paging uses the sort number of the last article
 * received. shownIds drops duplicates across pages. A sort change made during a refresh is held in
 * sortPending and replayed when that refresh finishes. The inflated view is cached and reused, and
 * the first load waits until the fragment is visible to the user.
 */
package zjol.com.cn.topic.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicArticleListBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.GridSpaceDivider
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.list.adapter.CommunityBaseAdapter
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.player.manager.list.ListVideoPlayerManager
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.UGCTopicDoubleColumnAdapter
import zjol.com.cn.topic.adapter.UGCUGCTopicVideoAdapter
import zjol.com.cn.topic.databinding.ModuleTopicFragmentUgcTopicBinding
import zjol.com.cn.topic.viewmodel.TopicViewModel

/**
 * UGC话题文章列表
 */
class UGCTopicListFragment : AbsAutoPlayVideoFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Shared source of article pages and errors. Results arrive as one-shot SingleMessage values
     * tagged with the LoadType that asked for them.
     */
    val viewModel by viewModels<TopicViewModel>()
    private lateinit var mBinding: ModuleTopicFragmentUgcTopicBinding
    private var adapter: CommunityBaseAdapter<ArticleBean>? = null
    private var loadMoreFooter: FooterLoadMore? = null
    private var refreshHeader: RefreshHeader? = null
    private lateinit var mTopicLabelBean: TopicLabelBean
    /**
     * 排序方式
     */
    private var sortBy = 0
    /**
     * Paging cursor: the sort number of the last article in the newest non-empty page. It is sent
     * with load-more requests and passed to the short-video page as "start".
     */
    private var sortNumber: Double? = null
    /**
     * Set when the sort order changes while a refresh or placeholder load is running. The next
     * non-load-more result or error clears it and starts another refresh, so the new order is
     * actually loaded.
     */
    private var sortPending = false

    /**
     * Root view kept after the first onCreateView and handed back on later ones. Its being
     * non-null also means the first onViewCreated has run.
     */
    private var mCacheView: View? = null
    /**
     * Makes sure the Init load runs once, whether onViewCreated or setUserVisibleHint reaches it
     * first.
     */
    private var initialLoaded = false
    private var mExposureAnalyticsHelper: ExposureAnalyticsHelper? = null
    private var loginReceiver: BroadcastReceiver? = null
    /**
     * Ids already placed in the list, capped at 60 entries. Load-more pages skip any article found
     * here. bindData clears it before each full reload.
     */
    private var shownIds: LimitQueue<String>? = null

    /**
     * Reads the arguments written by newInstance under the same keys.
     */
    private fun initArgs() {
        val arguments = arguments
        if (arguments != null) {
            sortBy = arguments.getInt("sort_by")
            val topicLabel = try {
                // From API 33 on, the typed getSerializable overload is used; older versions use
                // the untyped call with a safe cast. A missing, wrong-typed or failing value
                // returns before mTopicLabelBean is assigned.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    arguments.getSerializable("data", TopicLabelBean::class.java)
                } else {
                    @Suppress("DEPRECATION")
                    arguments.getSerializable("data") as? TopicLabelBean
                }
            } catch (e: Exception) {
                null
            } ?: return
            this.mTopicLabelBean = topicLabel
        }
    }

    /**
     * Runs on every onViewCreated, cached view included. Each call adds observers tied to the new
     * viewLifecycleOwner and registers a fresh receiver, which onDestroyView unregisters.
     */
    private fun initListener() {
        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }

        viewModel.getArticleResult().observe(viewLifecycleOwner) {
            handleDataMessage(it)
        }

        viewModel.getErrorResult().observe(viewLifecycleOwner) {
            handleErrorMessage(it)
        }

        // A login or logout broadcast refreshes the list, since its content may depend on the
        // user.
        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                notifyRefresh()
            }
        }
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
            loginReceiver!!,
            IntentFilter().apply {
                addAction("user_login")
                addAction("user_logout")
            }
        )
    }

    /**
     * True while the pull-to-refresh header is refreshing or the full-page placeholder is loading
     * (Init or Retry). Load-more results and requests are ignored in that window.
     */
    private fun isRefreshing(): Boolean {
        return refreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading
    }

    /**
     * Filters and tags articles in place. It drops nulls and any id already in shownIds, then
     * stamps topic and page fields used later by item views and analytics.
     */
    private fun decorateArticles(
        articles: List<ArticleBean?>?,
        isLoadMore: Boolean = false
    ): List<ArticleBean> {
        val items = mutableListOf<ArticleBean>()
        var topNum = 0
        articles?.forEach { article ->
            if (article != null) {
                if (shownIds?.contains(article.id) == true) return@forEach
                article.user_page_type = 2
                article.topicId = mTopicLabelBean.id
                article.topicName = mTopicLabelBean.name
                article.pageType = if (mTopicLabelBean.type == 1) "视频话题主页" else "普通话题主页"
                // Only in a full load sorted by 0 or 2, the first three non-topped articles get
                // topic_flag 1, 2 and 3. For [topped, A, B, C, D], A=1, B=2, C=3, and D gets no
                // flag.
                if (!isLoadMore && (sortBy == 0 || sortBy == 2) && topNum < 3 && article.isTopped != true) {
                    topNum += 1
                    article.topic_flag = topNum
                }
                items += article
                shownIds?.put(article.id)
            }
        }
        return items
    }

    /**
     * Only Init and Retry show the full-page loading placeholder; Refresh relies on the header. No
     * cursor is passed, so these loads start from the first page.
     */
    private fun loadData(type: LoadType) {
        val isInit = type == LoadType.Init
        if (isInit || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadUgcTopicArticles(type, mTopicLabelBean.id, sortBy)
    }

    /**
     * Returns early if the message was already handled, so a re-delivered LiveData value is not
     * applied twice.
     */
    private fun handleDataMessage(msg: SingleMessage<Pair<LoadType, TopicArticleListBean?>>) {
        val (type, bean) = msg.contentIfUnHandled ?: return
        if (type == LoadType.Refresh) {
            refreshHeader?.finishRefresh()
            bindData(bean, type)
        } else if (type == LoadType.LoadMore) {
            // A load-more page that arrives during a refresh is thrown away and the footer reset,
            // so a stale page is not appended to the list being replaced.
            if (isRefreshing()) {
                loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
            } else {
                updateLoadMoreState(bean)
                if (bean?.article_list?.isNotEmpty() == true) {
                    updateSortNumber(bean)
                    // Passing isLoadMore=true keeps top-three flags off appended articles.
                    adapter?.addData(decorateArticles(bean?.article_list, true), true)
                }
            }
        } else {
            mBinding.loadPlaceholder.hide()
            bindData(bean, type)
        }
        // Load-more results are skipped here. A pending sort is replayed only after the load that
        // was blocking it, a refresh or placeholder load, has finished.
        if (type != LoadType.LoadMore && sortPending) {
            sortPending = false
            notifyRefresh()
        }
    }

    /**
     * Shows the error where the user looks for that kind of load. A refresh shows a toast and
     * keeps the list. A load-more sets the footer to its error state unless a refresh is running.
     * Init or Retry switches the placeholder to its error view.
     */
    private fun handleErrorMessage(msg: SingleMessage<Pair<LoadType, CustomException>>) {
        val (type, error) = msg.contentIfUnHandled ?: return
        if (type == LoadType.Refresh) {
            refreshHeader?.finishRefresh()
            ZBToast.showShortTextToast(getActivity(), error.errorMsg)
        } else if (type == LoadType.LoadMore) {
            if (isRefreshing()) {
                return
            }
            loadMoreFooter?.onStateChanged(LoadMoreState.Error)
        } else {
            mBinding.loadPlaceholder.showError()
        }
        if (type != LoadType.LoadMore && sortPending) {
            sortPending = false
            notifyRefresh()
        }
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    /**
     * Returns null until onCreateView has inflated the binding.
     */
    override fun getRecyclerView(): RecyclerView? = if (::mBinding.isInitialized) mBinding.recycler else null

    /**
     * Replaces the whole list with a page from a non-load-more request, building the adapter,
     * header and footer on the first call.
     */
    fun bindData(dataBean: TopicArticleListBean?, type: LoadType) {
        // One-shot listener: it removes itself on the next pre-draw and reports exposure only if
        // the recycler has laid out at least one child.
        mBinding.recycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.recycler.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.recycler.childCount > 0) {
                    reportExposure()
                }
                return true
            }
        })

        updateSortNumber(dataBean)
        // A full reload starts deduplication over, so ids from the previous list do not hide
        // articles on the new first page.
        if (shownIds == null) {
            shownIds = LimitQueue(60)
        } else {
            shownIds?.clear()
        }

        val articles = decorateArticles(dataBean?.article_list, type == LoadType.LoadMore)

        if (adapter == null) {
            setupAdapter(articles)

            // The header and footer are created once, with this fragment as their refresh and
            // load-more listener. Later binds only update the footer state and the data.
            refreshHeader = RefreshHeader(mBinding.recycler, this).also {
                adapter?.setHeaderRefresh(it.itemView)
            }
            loadMoreFooter = FooterLoadMore(mBinding.recycler, this).also {
                adapter?.setFooterLoadMore(it.itemView)
            }
            updateLoadMoreState(dataBean)

            adapter?.setEmptyView(
                EmptyPageHolder(
                    mBinding.recycler,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")
                ).itemView
            )
            adapter?.setOnItemClickListener(this)

            mBinding.recycler.adapter = adapter
        } else {
            updateLoadMoreState(dataBean)
            adapter?.setData(articles, true)
        }

        // 是否需要自动播放
        if (this.isResumed && userVisibleHint) {
            if (type == LoadType.Refresh) {
                // On refresh, the list player manager's onDestroy is called before autoplay is
                // scheduled again.
                ListVideoPlayerManager.getInstance().onDestroy()
            }

            // Autoplay is skipped for the two-column layout and for video topics (type 1). Both
            // use their own adapters instead of the linear list.
            if (mTopicLabelBean.show_type != 2 && mTopicLabelBean.type != 1) {
                viewLifecycleOwner.lifecycleScope.launch {
                    // The delay gives the new items time to lay out: 500 ms after a refresh, 200
                    // ms otherwise. Visibility is checked again because it may change during the
                    // wait.
                    delay(if (type == LoadType.Refresh) 500L else 200L)
                    if (this@UGCTopicListFragment.isResumed && userVisibleHint) {
                        autoPlayVisibleVideo()
                    }
                }
            }
        }
    }

    /**
     * Picks layout, padding, divider and adapter from the topic. show_type 2 gives a two-column
     * staggered grid. Otherwise type 1 gives a three-column video grid, and anything else a
     * divided linear list. It is called only once, when the adapter is first created, since each
     * call adds another item decoration.
     */
    fun setupAdapter(articles: List<ArticleBean>) {
        if (mTopicLabelBean.show_type == 2) {  // 双列瀑布流
            mBinding.recycler.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_f8f8f8))
            mBinding.recycler.setPadding(
                UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10),
                UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_5),
                UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10),
                0
            )

            mBinding.recycler.layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            mBinding.recycler.addItemDecoration(
                StaggeredSpaceDivider.Builder()
                    .setSpace(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_5))
                    .build()
            )

            adapter = UGCTopicDoubleColumnAdapter(articles)
        } else {
            if (mTopicLabelBean.type == 1) {
                // 视频话题
                mBinding.recycler.setPadding(
                    UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15),
                    UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10),
                    UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15),
                    0
                )
                mBinding.recycler.layoutManager = GridLayoutManager(context, 3)
                mBinding.recycler.addItemDecoration(
                    GridSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_6))
                        .build()
                )

                adapter = UGCUGCTopicVideoAdapter(articles)
            } else {
                mBinding.recycler.setPadding(
                    0,
                    UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_10),
                    0,
                    0
                )
                mBinding.recycler.layoutManager = LinearLayoutManager(context)
                mBinding.recycler.addItemDecoration(
                    ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_0_5))
                        .setColor(requireActivity().getColor(R.color.color_ececec))
                        .setStartOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15))
                        .setEndOffset(UIUtils.getDimensionPixelSize(getActivity(), R.dimen.dp_15))
                        .build()
                )

                adapter = CommunityBaseAdapter(articles)
            }
        }
    }

    /**
     * Entry point for outside refresh requests. It does nothing before the view exists or while a
     * load is already running. After a placeholder error it retries the full load; otherwise it
     * scrolls to the top and starts the header's refresh.
     */
    override fun notifyRefresh() {
        if (!::mBinding.isInitialized) return

        if (isRefreshing()) return

        if (mBinding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else if (refreshHeader != null) {
            mBinding.recycler.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Reuses the cached root when the fragment's view is recreated. It is detached from its
        // old parent first, since a view cannot have two parents.
        val cached = mCacheView
        if (cached != null) {
            (cached.parent as? ViewGroup)?.removeView(cached)
            return cached
        }
        mBinding = ModuleTopicFragmentUgcTopicBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onDestroyView() {
        loginReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        loginReceiver = null
        super.onDestroyView()
    }

    /**
     * Fast repeated taps are ignored. The position is bounds-checked against the adapter's current
     * data before use.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return

        adapter?.data?.let {
            if (position >= it.size) return

            val item = it.getOrNull(position) ?: return

            val outerItemClick: (Context, ArticleBean) -> Unit = { c, article ->
                if (article.doc_type == 10) {
                    val videos = it.filter { a -> a.doc_type == 10 }
                        .onEach { b -> b.isNeedExposure = true }
                    val args = Bundle().apply {
                        putInt("position", videos.indexOf(article))
                        putString("topic_id", mTopicLabelBean.id)
                        putInt("sort_by", sortBy)
                        sortNumber?.let { putDouble("start", it) }
                        // The list travels in a binder wrapper rather than as serialized extras.
                        putBinder("data", BigDataWrapper(videos))
                    }
                    Nav.with(c).setExtras(args).to(getString(R.string.router_path_topic_short_video))
                } else {
                   NewsUtils.itemClick(c, article)
                }
            }
            
            outerItemClick(itemView.context, item)

            val eventName = if (mTopicLabelBean.type == 1) "话题关联视频点击" else "话题列表点击"
            val predType = if (mTopicLabelBean.type == 1) EventObjectType.C01 else EventObjectType.C61

            // Analytics positions are 1-based, so the item at adapter position 0 is reported as 1.
            val ext = Analytics.AnalyticsExtBuilder()
                .articlePosition(position + 1)
                .exposureIds(item.id)
                .dataSource("TM")
                .build()
            Analytics.createBuilderWithPageAndTrack(
                "200007",
                if (mTopicLabelBean.type == 1) "视频话题主页" else "普通话题主页",
                false
            )
                .eventName(eventName)
                .selfObjectId(item.id)
                .eventObjectId(item.mlf_id)
                .eventObjectName(item.doc_title)
                .eventLinkUrl(item.url)
                .eventChannelClassId(item.channel_id)
                .eventChannelClassName(item.channel_name)
                .eventObjectType(predType.code)
                .eventObjectClassName(item.account_nick_name)
                .eventObjectClassId(item.account_id)
                .topicID(mTopicLabelBean.id)
                .topicName(mTopicLabelBean.name)
                .ext(ext)
                .build()
                .report()
        }
    }

    /**
     * Load-more is refused during a refresh, and a footer already showing loading is reset to
     * idle. Otherwise the next page is requested after the sortNumber cursor.
     */
    override fun onLoadMore() {
        if (isRefreshing()) {
            if (loadMoreFooter?.isLoading == true) {
                loadMoreFooter?.onStateChanged(LoadMoreState.Idle);
            }
            return
        }

        viewModel.loadUgcTopicArticles(LoadType.LoadMore, mTopicLabelBean.id, sortBy, sortNumber)
    }

    /**
     * A refresh overrides any load-more that is running: the footer is reset and the view model is
     * asked to cancel its call before the first page is requested again.
     */
    override fun onRefresh() {
        if (loadMoreFooter?.isLoading == true) {
            loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }

        loadData(LoadType.Refresh)
    }

     /**
      * initListener runs before the cache check, so listeners are rebound on every view
      * recreation. Only the first creation stores the view and may start the Init load.
      */
     override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        initListener()

        if (mCacheView != null) return

        mCacheView = view

        // The first load waits for user visibility; otherwise setUserVisibleHint starts it later.
        if (userVisibleHint && !initialLoaded) {
            initialLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Covers the fragment becoming visible after its view was created. mCacheView != null
        // ensures the binding exists before loading.
        if (isVisibleToUser && !initialLoaded && mCacheView != null) {
            initialLoaded = true
            loadData(LoadType.Init)
        }
    }

    /**
     * Creates and configures the exposure helper the first time it is needed, then reuses it for
     * every later report.
     */
    fun reportExposure() {
        var exposureHelper = this.mExposureAnalyticsHelper
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalyticsHelper().also {
                this.mExposureAnalyticsHelper = it
            }

            exposureHelper.setRecyclerView(mBinding.recycler)
            exposureHelper.setTopicId(mTopicLabelBean.id)
            exposureHelper.setTopicName(mTopicLabelBean.name)
            exposureHelper.setPageType(if (mTopicLabelBean.type == 1) "视频话题主页" else "普通话题主页")
        }

        exposureHelper.doAnalytics()
    }

    /**
     * 设置下拉刷新是否可用
     */
    fun setRefreshing(refreshing: Boolean) {
        val header = refreshHeader ?: return
        if (refreshing) {
            if (!header.isEnabled) {
                refreshHeader?.setRefreshEnabled(true)
            }
        } else {
            if (!header.isRefreshing) {
                if (header.isEnabled) {
                    refreshHeader?.setRefreshEnabled(false)
                }
            }
        }
    }

    /**
     * 设置排序方式
     */
    fun setSortBy(sort: Int) {
        sortBy = sort
        if (::mBinding.isInitialized && isRefreshing()) sortPending = true
        notifyRefresh()
    }

    /**
     * An empty or null page leaves the previous cursor as it was.
     */
    fun updateSortNumber(dataBean: TopicArticleListBean?) {
        val last = dataBean?.article_list?.lastOrNull()
        if (last != null) {
            sortNumber = last.getSort_number_double()
        }
    }

    /**
     * A null bean or has_more other than true puts the footer into NoMore.
     */
    fun updateLoadMoreState(dataBean: TopicArticleListBean?) {
        loadMoreFooter?.onStateChanged(
            if (dataBean?.isHas_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    companion object {
        /**
         * 创建实例.
         */
        @JvmStatic
        fun newInstance(topicLabel: TopicLabelBean?, sortBy: Int): UGCTopicListFragment {
            val fragment = UGCTopicListFragment()
            val args = Bundle().apply {
                putSerializable("data", topicLabel)
                putInt("sort_by", sortBy)
            }
            fragment.arguments = args
            return fragment
        }
    }
}
