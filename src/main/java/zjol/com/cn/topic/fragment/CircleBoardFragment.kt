/*
 * Shows a circle's article feed (one board, or the whole circle when the board id is 0 or less) in
 * one of three list styles, loading pages through ManageCircleViewModel. Requests go out from
 * loadData and onLoadMore, and results come back through LiveData observers to handleDataMessage
 * and handleErrorMessage. Those route by LoadType either to bindData, which replaces the first
 * page, or to adapter.addData, which appends a page. filterData flattens recommendation wrappers
 * and drops repeated ids using seenIds, while lastSortNumber and listCount act as the paging
 * cursor. The adapter is built on the first bind, and changeStyle swaps in a new adapter around
 * the same data, reusing the header, footer and empty views.
 */
package zjol.com.cn.topic.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.RefType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.list.widget.CommonNewsDivider
import zjol.com.cn.player.manager.list.ListVideoPlayerManager
import zjol.com.cn.topic.R
import zjol.com.cn.topic.activity.CircleActivity
import zjol.com.cn.topic.adapter.CircleMinimalismAdapter
import zjol.com.cn.topic.adapter.CircleMultiAdapter
import zjol.com.cn.topic.adapter.CircleSingleColumnAdapter
import zjol.com.cn.topic.databinding.ModuleTopicFragmentCirclesBoardBinding
import zjol.com.cn.topic.holder.CircleBoardHeader
import zjol.com.cn.topic.viewmodel.ManageCircleViewModel

/**
 * 圈子板块列表
 */
class CircleBoardFragment : AbsAutoPlayVideoFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener, OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Scoped to the fragment rather than its view, so loaded state survives the view being
     * recreated.
     */
    private val viewModelLazy by viewModels<ManageCircleViewModel>()
    /**
     * Ensures the Init load runs once, whichever of onViewCreated or setUserVisibleHint first sees
     * the fragment both visible and with a view.
     */
    private var initLoaded = false
    /**
     * Root view from the first onViewCreated; onCreateView hands it back on later calls, so the
     * binding, adapter and list state persist.
     */
    private var mCacheView: View? = null
    private lateinit var mBinding: ModuleTopicFragmentCirclesBoardBinding
    /**
     * Created on the first doExposureAnalytics call.
     */
    private var mExposureAnalyticsHelper: ExposureAnalyticsHelper? = null

    //圈子id
    private var circleId: Long? = 0

    //sort_number 0按照时间排序 1按照热门排序
    private var sortBy: Int? = 0

    //圈子描述
    private var content: String? = null

    /**
     * Only forwarded to CircleBoardHeader.
     */
    private var hasMore: Boolean? = false

    //板块ID
    private var boardId: Long? = 0

    /**
     * 0 is single column, 1 is a two-column staggered grid, 2 is the minimalism adapter; it also
     * picks the isValid argument in filterData.
     */
    private var style: Int? = 0

    /**
     * Set on the first bindData; setUserVisibleHint checks isInitialized before using it.
     */
    private lateinit var mLayoutManager: RecyclerView.LayoutManager
    private var refreshHeader: RefreshHeader? = null

    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Stays null until the first bindData; once non-null, later binds only replace its data.
     */
    private var adapter: BaseRecyclerAdapter<Any>? = null

    /**
     * Count of raw article_list items received, counted before filtering, across the first page
     * and appended pages. For example, pages of 20 and 15 give 35 even if duplicates were dropped.
     * It is sent as the load-more offset and to the short-video screen.
     */
    private var listCount = 0

    /**
     * sort_number_double of the last raw item of the latest non-empty page, used as the load-more
     * cursor.
     */
    private var lastSortNumber: Double? = null

    /**
     * Ids already shown, created with a limit argument of 60 and cleared on every bindData.
     */
    private var seenIds: LimitQueue<String>? = null

    /**
     * Kept so changeStyle can attach the same header to the new adapter.
     */
    private var boardHeader: CircleBoardHeader? = null

    private var emptyView: View? = null

    fun getViewModel() = viewModelLazy

    private fun updateLoadMoreState(bean: ShortVideoBean?) {
        // A null bean or a false has_more gives NoMore; only an explicit true leaves load-more
        // Idle.
        footerLoadMore?.onStateChanged(if (bean?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    /**
     * Returns a new list, which is empty for null or empty input. Each bean gets user_page_type
     * and pageType set in place. Plain documents (doc_type other than -1) pass through unless
     * their id is already in seenIds. doc_type -1 entries are recommendation wrappers, which are
     * unwrapped or kept depending on ref_type.
     */
    private fun filterData(list: List<ArticleBean>?): MutableList<Any> {
        val filteredList = mutableListOf<Any>()
        if (!list.isNullOrEmpty()) {
            for (bean in list) {
                if (bean == null) continue
                // boardId 0 or null gives 7 (whole circle), and boardId 12 gives 8.
                bean.user_page_type = if ((boardId ?: 0) <= 0) {
                    7
                } else {
                    8
                }
                bean.pageType = "圈子详情页"
                if (bean.doc_type != -1) {
                    if (seenIds?.contains(bean.id) == true) continue
                    filteredList.add(bean)
                    seenIds?.put(bean.id)
                    continue
                }
                // A doc_type -1 entry without a widget is dropped.
                val recommendWidget = bean.recommend_widget ?: continue
                // The argument follows the current style: style 1 gives 4, style 2 gives 5, and
                // style 0 gives 3.
                if (recommendWidget.isValid(
                        when (style) {
                            1 -> 4
                            2 -> 5
                            else -> 3
                        }
                    ).not()
                ) continue

                when (recommendWidget.ref_type) {
                    RefType.RECOMMEND_CIRCLE_NORMAL_NEWS.type -> {
                        // Only the first wrapped article is used; a widget with no articles is
                        // skipped.
                        val articleBean = recommendWidget.articles?.firstOrNull() ?: continue
                        if (seenIds?.contains(articleBean.id) == true) continue
                        articleBean.apply {
                            // Mutates the wrapped article in place before adding it, clearing its
                            // author fields.
                            account_id = null
                            account_nick_name = null
                            author_img = null
                            author_url = null
                            list_style = 2
                        }
                        filteredList.add(articleBean)
                        seenIds?.put(articleBean.id)
                    }

                    RefType.RECOMMEND_SINGLE_COMMUNITY.type -> {
                        val articleBean = recommendWidget.articles?.firstOrNull() ?: continue
                        if (seenIds?.contains(articleBean.id) == true) continue
                        filteredList.add(articleBean)
                        seenIds?.put(articleBean.id)
                    }

                    else -> {
                        // Any other widget type is added as the widget object itself, without a
                        // seenIds check. This is why the result is a list of Any.
                        filteredList.add(recommendWidget)
                    }
                }
            }
        }
        return filteredList
    }

    /**
     * Called from onCreate. Absent keys fall back to Bundle defaults, so circleId, boardId, sortBy
     * and style become 0 rather than null, and content becomes null.
     */
    private fun initArgs() {
        arguments?.apply {
            circleId = getLong("circleId")
            sortBy = getInt("sort_by")
            content = getString("content")
            hasMore = getBoolean("has_more")
            boardId = getLong("board_id")
            style = getInt("style")
        }
    }

    private fun initListener() {
        // The retry button on the error placeholder reruns the full first-page load.
        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
        // Bound to viewLifecycleOwner, so observers added on each onViewCreated (including a
        // reused cached view) are dropped when that view is destroyed.
        getViewModel().articleListLiveData.observe(viewLifecycleOwner) {
            handleDataMessage(it)
        }
        getViewModel().loadErrorLiveData.observe(viewLifecycleOwner) {
            handleErrorMessage(it)
        }
    }

    /**
     * True during a pull refresh or while the placeholder shows loading for Init or Retry.
     * Load-more results are ignored while this holds.
     */
    private fun isRefreshing() = refreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading

    private fun handleDataMessage(it: SingleMessage<*>) {
        // The payload is a pair of LoadType and page; a null content value means nothing new to
        // handle.
        val content = it.contentIfUnHandled as Pair<LoadType, ShortVideoBean?>? ?: return
        when (content.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                bindData(content.second, content.first)
            }

            LoadType.LoadMore -> {
                // A refresh will replace the list anyway, so the stale page is discarded and the
                // footer reset so load-more can trigger again.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }
                val shortVideoBean = content.second
                updateLoadMoreState(shortVideoBean)
                // An empty page only updates the footer; the cursor and count stay as they were.
                if (!shortVideoBean?.article_list.isNullOrEmpty()) {
                    updateLastSortNumber(shortVideoBean)
                    // Adds the raw size. For example, a page of 20 with 3 repeated ids adds 20
                    // while only 17 rows are appended.
                    listCount += shortVideoBean?.article_list?.size ?: 0
                    adapter?.addData(filterData(shortVideoBean?.article_list), true)
                }
            }

            else -> {
                // Init and Retry land here after the placeholder loading state.
                mBinding.loadPlaceholder.hide()
                bindData(content.second, content.first)
            }
        }
    }

    private fun handleErrorMessage(it: SingleMessage<*>) {
        // On a Refresh error the current list stays and only a toast is shown. On a LoadMore error
        // the footer goes to Error unless a refresh is running. Init and Retry errors show the
        // placeholder error.
        val data = it.contentIfUnHandled as Pair<LoadType, CustomException>? ?: return
        when (data.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, data.second.errorMsg)
            }

            LoadType.LoadMore -> {
                if (isRefreshing()) return
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> {
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    private fun updateLastSortNumber(shortVideoBean: ShortVideoBean?) {
        // A null or empty page sets the cursor to null.
        lastSortNumber = shortVideoBean?.article_list?.lastOrNull()?.sort_number_double
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null until onCreateView has inflated the binding.
        return if (this::mBinding.isInitialized) mBinding.moduleTopicRvBoard else null
    }

    /**
     * Replaces the list with a first page. It resets the cursor, count and seenIds before
     * filtering. On the first call it builds the adapter, layout manager and decoration for the
     * current style, and attaches refresh header, footer, board header and empty view. Later calls
     * refresh only the footer state, header article count and data. Visible-page player handling
     * runs afterwards.
     */
    fun bindData(bean: ShortVideoBean?, loadType: LoadType) {
        // One-shot pre-draw listener, so exposure analytics run once the new rows have been laid
        // out.
        mBinding.moduleTopicRvBoard.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                //执行完毕后移除
                mBinding.moduleTopicRvBoard.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.moduleTopicRvBoard.childCount > 0) {
                    doExposureAnalytics()
                }
                return true
            }
        })
        updateLastSortNumber(bean)
        listCount = bean?.article_list?.size ?: 0
        // Cleared before filterData so the new first page is not filtered against the previous
        // list.
        if (seenIds == null) {
            seenIds = LimitQueue(60)
        } else {
            seenIds?.clear()
        }

        if (adapter == null) {
            when (style) {
                2 -> {
                    adapter = CircleMinimalismAdapter(filterData(bean?.article_list)).also {
                        it.addItemChildClickViewIds(R.id.module_topic_user_click)
                    }
                    mLayoutManager = LinearLayoutManager(context)
                    // 设置分割线
                    mBinding.moduleTopicRvBoard.addItemDecoration(
                        CommonNewsDivider(
                            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_45),
                            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                            requireActivity().getColor(R.color.color_ececec)
                        )
                    )
                }

                1 -> {
                    // Only the grid gets 10dp side padding; changeStyle sets it back to 0 for the
                    // other styles.
                    mBinding.moduleTopicRvBoard.setPadding(
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10),
                        mBinding.moduleTopicRvBoard.paddingTop,
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10),
                        mBinding.moduleTopicRvBoard.paddingBottom
                    )
                    adapter = CircleMultiAdapter(filterData(bean?.article_list))
                    // Two vertical columns.
                    mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                    mBinding.moduleTopicRvBoard.addItemDecoration(
                        StaggeredSpaceDivider.Builder()
                            .setSpace(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5)).build()
                    )
                }

                else -> {
                    adapter = CircleSingleColumnAdapter(filterData(bean?.article_list)).also {
                        it.addItemChildClickViewIds(R.id.module_list_tv_circles_board)
                    }
                    mLayoutManager = LinearLayoutManager(context)
                    // 设置分割线
                    mBinding.moduleTopicRvBoard.addItemDecoration(CommonNewsDivider(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15), UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15), requireActivity().getColor(R.color.color_ececec)))
                }
            }
            mBinding.moduleTopicRvBoard.layoutManager = mLayoutManager
            // This fragment is passed as listener, so header refresh and footer load-more reach
            // onRefresh and onLoadMore.
            refreshHeader = RefreshHeader(mBinding.moduleTopicRvBoard, this)
            adapter?.setHeaderRefresh(refreshHeader?.itemView)
            footerLoadMore = FooterLoadMore(mBinding.moduleTopicRvBoard, this)
            adapter?.setFooterLoadMore(footerLoadMore?.itemView)
            updateLoadMoreState(bean)
            // Sort and style choices made in the header call back into changeSort and changeStyle.
            boardHeader = CircleBoardHeader(mBinding.moduleTopicRvBoard, content, style, sortBy, hasMore, bean?.article_count ?: 0, { sortType -> changeSort(sortType) }, { style -> changeStyle(style) })
            adapter?.addHeaderView(boardHeader?.itemView)
            emptyView = EmptyPageHolder(mBinding.moduleTopicRvBoard, EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无内容")).itemView
            adapter?.setEmptyView(emptyView)
            adapter?.setOnItemChildClickListener(this)
            adapter?.setOnItemClickListener(this)
            mBinding.moduleTopicRvBoard.adapter = adapter
        } else {
            updateLoadMoreState(bean)
            boardHeader?.updateArticleCount(bean?.article_count ?: 0)
            // The second argument is passed as true, the same as addData in handleDataMessage.
            adapter?.setData(filterData(bean?.article_list), true)
        }
        //如果停止刷新的时候是Activity前台页面
        if (userVisibleHint && isResumed) {
            //如果是下拉刷新则销毁播放器
            if (loadType == LoadType.Refresh) {
                // Pull refresh replaces the rows, so the shared list player is torn down first.
                ListVideoPlayerManager.getInstance().onDestroy()
            }

            // Autoplay only in single-column style. It waits 500ms after a refresh or 200ms
            // otherwise, then rechecks visibility because the user may have left. The coroutine is
            // tied to the view lifecycle.
            if (style == 0) {
                viewLifecycleOwner.lifecycleScope.launch {
                    val delayTime = if (loadType == LoadType.Refresh) {
                        500L
                    } else {
                        200L
                    }
                    delay(delayTime)
                    //如果还是当前页面
                    if (isResumed && userVisibleHint) {
                        autoPlayVisibleVideo()
                    }
                }
            }

        }
    }

    override fun notifyRefresh() {
        // Does nothing before inflation or while a load is already running.
        if (this::mBinding.isInitialized.not() || isRefreshing()) return
        if (mBinding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else {
            // refreshHeader is null until the first bindData, so before any data this does
            // nothing.
            if (refreshHeader != null) {
                mBinding.moduleTopicRvBoard.scrollToPosition(0)
                refreshHeader?.startRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A View can have only one parent, so the cached root is detached from its previous
        // container before being returned.
        if (mCacheView != null) {
            // 需要重新移除，否则会报错
            (mCacheView!!.parent as? ViewGroup)?.removeView(mCacheView)
            return mCacheView!!
        }
        mBinding = ModuleTopicFragmentCirclesBoardBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    /**
     * Acts only when hosted in CircleActivity. The board label switches the activity to the
     * article's board tab, and the user area opens author_url and reports the click.
     */
    override fun onItemChildClick(childView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        if (activity is CircleActivity) {
            val data = adapter?.getData(position) ?: return
            when (childView.id) {
                R.id.module_list_tv_circles_board -> {
                    if (data is ArticleBean) {
                        (activity as? CircleActivity)?.selectBoardTab(data.circle?.board_id)
                    }
                }

                R.id.module_topic_user_click -> {
                    if (data !is ArticleBean) return
                    Nav.with(activity).to(data.author_url)
                    val ext = if (data.circle != null) {
                        Analytics.AnalyticsExtBuilder().circleId(data.circle?.id ?: 0).build()
                    } else null
                    Analytics.createBuilderWithPageAndTrack("700074", data.pageType, false).eventName("点击进入个人主页").eventObjectClassName(data.account_nick_name).eventObjectClassId(data.account_id).topicID(data.topicId).topicName(data.topicName).ext(ext).build().report()
                }
            }
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val list = adapter ?: return
        val mData = list.data
        // Guards against a position outside the current data list.
        if (mData.isNullOrEmpty() || position >= mData.size) return
        val data = list.getData(position) ?: return
        if (data !is ArticleBean) return
        when (data.doc_type) {
            // doc_type 10 opens the short-video screen with every doc_type 10 article currently in
            // the list. For example, with data [article, video A, article, video B], tapping B
            // sends [A, B], position 1, and start set to B's sort number.
            10 -> {
                val videoList = mData.filter { item -> item is ArticleBean && item.doc_type == 10 }.toList()
                val bundle: Bundle = Bundle()
                bundle.putLong("circleId", circleId ?: 0)
                bundle.putLong("board_id", boardId ?: 0)
                bundle.putInt("list_count", listCount)
                (videoList.lastOrNull() as ArticleBean?)?.sort_number_double?.let {
                    bundle.putDouble("start", it.toDouble())
                }
                // Index within the video-only list, not the adapter position.
                bundle.putInt("position", videoList.indexOf(data))
                bundle.putInt("sort_by", sortBy ?: 0)
                bundle.putBinder("data", BigDataWrapper(videoList))
                Nav.with(itemView.context).setExtras(bundle).to(getString(R.string.router_path_circle_short_video))
            }

            else -> {
                NewsUtils.itemClick(requireActivity(), data)
            }
        }
        // Reported for both branches, with circle and board ids falling back to 0.
        Analytics.createBuilderWithPageAndTrack("200007", "圈子详情页", false).eventName("列表点击").selfObjectId(data.id).eventObjectClassId(data.account_id).eventObjectClassName(data.account_nick_name).ext(
            Analytics.AnalyticsExtBuilder().circleId(data.circle?.id ?: 0).circleBoardId(data.circle?.board_id ?: 0).build()
        ).build().report()
    }

    override fun onLoadMore() {
        // While a refresh runs, no page is requested, and a footer already in loading is reset to
        // Idle.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // Uses the stored cursor and raw count so the server returns the next page.
        getViewModel().loadArticleList(LoadType.LoadMore, circleId, boardId, sortBy, true, lastSortNumber, listCount)
    }

    override fun onRefresh() {
        // An in-flight load-more is cancelled before refreshing, so its page cannot be appended to
        // the new list.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            getViewModel().cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation; everything below runs only for the first view.
        initListener()
        if (mCacheView != null) return
        mCacheView = view
        // Loads here only if already visible; otherwise setUserVisibleHint triggers the Init load
        // later.
        if (userVisibleHint && !initLoaded) {
            initLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Lazy first load once the fragment becomes visible after its view exists.
        if (isVisibleToUser && !initLoaded && mCacheView != null) {
            initLoaded = true
            loadData(LoadType.Init)
        }
        if (!this::mLayoutManager.isInitialized || !this::mBinding.isInitialized) return
        // Visibility is forwarded to visible holders only for linear layouts (styles 0 and 2), not
        // the staggered grid.
        if (mLayoutManager !is LinearLayoutManager) return
        val linearLayoutManager = mLayoutManager as LinearLayoutManager
        val firstPosition = linearLayoutManager.findFirstVisibleItemPosition()
        val lastPosition = linearLayoutManager.findLastVisibleItemPosition()
        // With no visible rows both positions are -1, findViewByPosition returns null, and the
        // loop returns at once.
        for (vCurrentIndex in firstPosition..lastPosition) {
            val child = mLayoutManager.findViewByPosition(vCurrentIndex) ?: return
            val holder = mBinding.moduleTopicRvBoard.getChildViewHolder(child)
            if (holder is BaseRecyclerViewHolder<*>) {
                holder.setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    companion object {
        /**
         * @param circleId 圈子id
         * @param sort_by 0 按照时间排序 1 按照热度排序
         * @param content 圈子描述
         * @param boardId 板块ID
         * @param style 使用哪个样式
         */
        @JvmStatic
        fun create(circleId: Long?, sort_by: Int?, content: String?, hasMore: Boolean?, boardId: Long?, style: Int?) =
            CircleBoardFragment().apply {
                // Only non-null values are stored, and content only when non-empty, so initArgs
                // sees defaults for the rest.
                arguments = Bundle().apply {
                    circleId?.let { putLong("circleId", it) }
                    sort_by?.let { putInt("sort_by", it) }
                    if (content.isNullOrEmpty().not()) {
                        putString("content", content)
                    }
                    hasMore?.let { putBoolean("has_more", it) }
                    boardId?.let { putLong("board_id", it) }
                    style?.let { putInt("style", it) }
                }
            }
    }

    private fun loadData(loadType: LoadType) {
        // The placeholder loading state also makes isRefreshing true until the result is handled.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        // First-page request without a cursor or count.
        getViewModel().loadArticleList(loadType, circleId, boardId, sortBy, true)
    }

    fun doExposureAnalytics() {
        // The helper is bound to the list and ids once; sortBy is pushed on every call because
        // changeSort can change it.
        if (mExposureAnalyticsHelper == null) {
            mExposureAnalyticsHelper = ExposureAnalyticsHelper()
            mExposureAnalyticsHelper!!.setRecyclerView(mBinding.moduleTopicRvBoard)
            mExposureAnalyticsHelper!!.setCirclesId(circleId)
            mExposureAnalyticsHelper!!.setCirclesBoardId(boardId)
            mExposureAnalyticsHelper!!.setPageType("圈子详情页")
        }
        mExposureAnalyticsHelper!!.setSortType(sortBy)
        mExposureAnalyticsHelper?.doAnalytics()
    }

    fun updateRefreshState(isRefresh: Boolean) {
        refreshHeader?.apply {
            // Enabling is unconditional when requested, but disabling is skipped while a refresh
            // is in progress.
            if (isRefresh && !isEnabled) {
                setRefreshEnabled(true)
            } else if (!isRefresh && !isRefreshing && isEnabled) {
                setRefreshEnabled(false)
            }
        }
    }

    // sort_number 0按照时间排序 1按照热门排序
    fun changeSort(sort_number: Int) {
        // The report and the reload both read the new value.
        sortBy = sort_number

        Analytics.createBuilderWithPageAndTrack("540003", "圈子详情页", false).eventName("圈子排序切换").eventAction(if (sortBy == 1) "热门" else "最新").ext(
            Analytics.AnalyticsExtBuilder()
                .circleId(circleId)
                .circleBoardId(this.boardId)
                .build()
        ).build().report()

        // Reloads from the top with the new sort; this has no effect while a load is already
        // running.
        notifyRefresh()
    }

    fun changeStyle(style: Int) {
        // Stored before the adapter check, so when no data is bound yet the next bindData still
        // builds the chosen style.
        this.style = style
        // Key is per circle and board, for example circleId 5 and boardId 3 give
        // "circle_board_style_5_3".
        SPHelper.getInstance().put("circle_board_style_" + circleId + "_" + boardId, style);
        val list = adapter ?: return
        val mData = list.data
        // Index 0 is the one decoration this class adds, so the old style's divider is swapped
        // out.
        if (mBinding.moduleTopicRvBoard.itemDecorationCount > 0) {
            mBinding.moduleTopicRvBoard.removeItemDecorationAt(0)
        }
        when (this.style) {
            2 -> {
                // Clears the grid's 10dp side padding.
                mBinding.moduleTopicRvBoard.setPadding(0, mBinding.moduleTopicRvBoard.paddingTop, 0, mBinding.moduleTopicRvBoard.paddingBottom)
                adapter = CircleMinimalismAdapter(mData).also {
                    it.addItemChildClickViewIds(R.id.module_topic_user_click)
                }
                mLayoutManager = LinearLayoutManager(context)
                // 设置分割线
                mBinding.moduleTopicRvBoard.addItemDecoration(
                    CommonNewsDivider(
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_45),
                        UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                        requireActivity().getColor(R.color.color_ececec)
                    )
                )
            }

            1 -> {
                mBinding.moduleTopicRvBoard.setPadding(
                    UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10),
                    mBinding.moduleTopicRvBoard.paddingTop,
                    UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10),
                    mBinding.moduleTopicRvBoard.paddingBottom
                )
                // The new adapter wraps the existing data list, so seenIds, cursor and count carry
                // over and paging continues.
                adapter = CircleMultiAdapter(mData)
                mLayoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                mBinding.moduleTopicRvBoard.addItemDecoration(
                    StaggeredSpaceDivider.Builder()
                        .setSpace(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5)).build()
                )
            }

            else -> {
                mBinding.moduleTopicRvBoard.setPadding(0, mBinding.moduleTopicRvBoard.paddingTop, 0, mBinding.moduleTopicRvBoard.paddingBottom)
                adapter = CircleSingleColumnAdapter(mData).also {
                    it.addItemChildClickViewIds(R.id.module_list_tv_circles_board)
                }
                mLayoutManager = LinearLayoutManager(context)
                // 设置分割线
                mBinding.moduleTopicRvBoard.addItemDecoration(CommonNewsDivider(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15), UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15), requireActivity().getColor(R.color.color_ececec)))
            }
        }
        mBinding.moduleTopicRvBoard.layoutManager = mLayoutManager
        adapter?.setHeaderRefresh(refreshHeader?.itemView)
        adapter?.setFooterLoadMore(footerLoadMore?.itemView)
        // Non-null here because a non-null adapter means bindData has already created the header.
        adapter?.addHeaderView(boardHeader!!.itemView)
        adapter?.setEmptyView(emptyView)
        adapter?.setOnItemChildClickListener(this)
        adapter?.setOnItemClickListener(this)
        mBinding.moduleTopicRvBoard.adapter = adapter
    }
}
