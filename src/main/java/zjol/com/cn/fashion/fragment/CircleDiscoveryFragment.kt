/*
 * Shows a two-column staggered feed of circle discovery articles that a view model delivers
 * through three LiveData streams: list pages, load errors and recommended circles. On the first
 * view, onViewCreated runs initListener and initView, and it runs initData once the page is
 * visible. Each result reaches onListLoaded, which either rebuilds the list through bindContent or
 * appends a page after filterData drops repeated article ids. Pull-to-refresh, load-more, retry
 * and the "action_join_circles" local broadcast all end in viewModel.loadData with different
 * LoadType values. isRefreshing keeps load-more results from mixing with a refresh, and the
 * inflated root view is cached and reused when the view is recreated.
 */
package zjol.com.cn.fashion.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CircleDiscoveryBean
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.db.SPHelper
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.CircleDiscoveryAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentCircleDiscoveryBinding
import zjol.com.cn.fashion.dialog.RecommendCirclesDialogFragment
import zjol.com.cn.fashion.viewmodel.CircleDiscoveryViewModel
import zjol.com.cn.list.fragment.AbsSyncStatusFragment

/**
 * 潮圈-发现页
 */
class CircleDiscoveryFragment : AbsSyncStatusFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener, OnLoadMoreListener, OnWindowInsetsListener {

    companion object {

        @JvmStatic
        fun newInstance(): CircleDiscoveryFragment = CircleDiscoveryFragment()
    }

    /**
     * Assigned only by the first inflation in onCreateView; when the cached rootView is returned
     * later, the same binding stays in use.
     */
    private lateinit var mBinding: ModuleFashionFragmentCircleDiscoveryBinding
    private val viewModel: CircleDiscoveryViewModel by viewModels()
    /**
     * Guards initData so the initial load runs once, whether onViewCreated or setUserVisibleHint
     * first sees a visible page with a view.
     */
    private var dataInitialized: Boolean = false
    /**
     * Cached after the first onViewCreated; onCreateView returns it instead of inflating again.
     */
    private var rootView: View? = null
    /**
     * 列表适配器
     */
    private lateinit var mAdapter: CircleDiscoveryAdapter
    /**
     * 下拉刷新头
     */
    private var refreshHeader: RefreshHeader? = null

    /**
     * 加载更多脚
     */
    private var loadMoreFooter: FooterLoadMore? = null
    /**
     * 关注圈子回调广播
     */
    private var refreshReceiver: BroadcastReceiver? = null

    /**
     * Ids of articles already shown, capped at 60 entries; created or cleared on every full bind,
     * and filterData skips ids already present.
     */
    private var recentArticleIds : LimitQueue<String?>? = null

    // 界面曝光
    private lateinit var exposureAnalyzeHelper: ExposureAnalyticsHelper

    /**
     * Kept so setUserVisibleHint can scan the visible range; it stays null until initView runs.
     */
    private var layoutManager : StaggeredGridLayoutManager? = null

    /**
     * 绑定列表数据
     */
    private fun bindContent(template: Triple<LoadType, CircleDiscoveryBean?, Boolean>) {
        // One-shot listener that removes itself before doing anything, so exposure is reported
        // once on the next frame after binding, and only if items were laid out.
        mBinding.rvCircle.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.rvCircle.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.rvCircle.childCount != 0) {
                    reportExposure()
                }
                return true
            }
        })
        // The cursor comes from the unfiltered article_list, so a recommend-widget or duplicate
        // entry at the end still moves it.
        updateLastSortNumber(template.second)
        // A full bind starts the dedup window over, so a refreshed page can show articles seen
        // before.
        recentArticleIds?.clear() ?: run { recentArticleIds = LimitQueue(60) }
        // Only an explicit false asks for recommended circles; a null join_circle does not.
        if (template.second?.join_circle == false) {
            fetchRecommendCircles()
        }
        // The hot-topic block, if present, always comes first, with the filtered articles after
        // it.
        val dataList: MutableList<Any> = mutableListOf<Any>()
        template.second?.circle_hot_topic?.let {
            dataList.add(it)
        }

        filterData(template.second?.article_list).takeIf { it.isNotEmpty() }?.let {
            dataList.addAll(it)
        }
        // The first bind creates the adapter along with its refresh header, load-more footer and
        // empty view; later binds only replace the data and update the footer state.
        if (!this::mAdapter.isInitialized) {
            mAdapter = CircleDiscoveryAdapter(dataList)
            refreshHeader = RefreshHeader(mBinding.rvCircle, this)
            mAdapter.setHeaderRefresh(refreshHeader?.itemView)
            loadMoreFooter = FooterLoadMore(mBinding.rvCircle, this);
            loadMoreFooter?.onStateChanged(if (template.second?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
            mAdapter.setFooterLoadMore(loadMoreFooter!!.itemView)
            mAdapter.setEmptyView(EmptyPageHolder(mBinding.rvCircle, EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_core_ic_empty_content)
                .withContent("暂无内容")).itemView)
            mBinding.rvCircle.adapter = mAdapter
            mAdapter.setOnItemClickListener(this)
            // An Init result whose third flag is true is followed at once by a silent refresh, so
            // the first content is replaced by a Refresh load.
            if (template.first == LoadType.Init && template.third) {
                refreshHeader?.startRefreshSilently()
                viewModel.loadData(LoadType.Refresh)
            }
        } else {
            loadMoreFooter?.onStateChanged(if (template.second?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
            mAdapter.setData(dataList, true)
        }
    }

    /**
     * 界面数据监听
     */
    private fun onListLoaded(message: SingleMessage<Triple<LoadType, CircleDiscoveryBean?, Boolean>>) {
        // A null payload means there is nothing to handle, so the message is ignored and the list
        // is not rebound twice.
        val payload: Triple<LoadType, CircleDiscoveryBean?, Boolean>? = message.contentIfUnHandled
        if (payload == null) {
            return
        }
        when (payload.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                bindContent(payload)
            }

            LoadType.LoadMore -> {
                // A page that arrives while a refresh or the placeholder load is running is
                // dropped and the footer reset, since the list is about to be replaced.
                if (isRefreshing()) {
                    loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
                    return
                }
                // The footer is updated before the empty check, so an empty last page still
                // switches it to NoMore.
                loadMoreFooter?.onStateChanged(if (payload.second?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
                if (payload.second?.article_list.isNullOrEmpty()) {
                    return
                }
                updateLastSortNumber(payload.second)
                mAdapter.addData(filterData(payload.second?.article_list), true)
            }

            else -> {
                // Init and Retry results land here; the placeholder is hidden before the list is
                // built.
                mBinding.loadPlaceholder.hide()
                bindContent(payload)
            }
        }
    }

    /**
     * Drops null entries and turns doc_type -1 items into their recommend_widget, keeping a widget
     * only if isValid(6) passes and copying its strategy over. Other articles are kept only if
     * their id is not already in recentArticleIds, and each kept id is recorded. Example: [A(id
     * 1), B(id 2), C(id 1)] gives [A, B]. Before the first bind the queue is null, so contains
     * yields null, every article passes and nothing is recorded.
     */
    private fun filterData(list : List<ArticleBean?>?) : MutableList<Any>{
        val result : MutableList<Any> = mutableListOf()
        if (!list.isNullOrEmpty()){
            list.forEach { article ->
                if (article != null) {
                    // 推荐圈子单独处理
                    if (article.doc_type == -1){
                        val recommendBean = article.recommend_widget
                        if (recommendBean != null && recommendBean.isValid(6)){
                            recommendBean.strategy = article.strategy
                            result.add(recommendBean)
                        }
                    } else if (recentArticleIds?.contains(article.id) != true) {
                        result.add(article)
                        recentArticleIds?.put(article.id)
                    }
                }
            }
        }
        return result
    }

    /**
     * 获取推荐的圈子，并显示推荐圈子弹窗
     *
     */
    private fun onRecommendCirclesLoaded(singleMessage: SingleMessage<CircleListResponse>) {
        val payload = singleMessage.contentIfUnHandled ?: return
        val circles = payload.circle_list;
        // The dialog is added only for a non-empty list, and the preference flag is set so
        // fetchRecommendCircles will not request again; commitAllowingStateLoss avoids an
        // exception if state was already saved.
        if (!circles.isNullOrEmpty()) {
            childFragmentManager.beginTransaction()
                .add(RecommendCirclesDialogFragment.create(circles), RecommendCirclesDialogFragment::class.simpleName)
                .commitAllowingStateLoss();
            SPHelper.getInstance().put("sp_key_has_show_join_circles_dialog", true);
        }
    }

    /**
     * 加载失败监听
     */
    private fun onListError(singleMessage: SingleMessage<Pair<LoadType, CustomException>>) {
        val payload: Pair<LoadType, CustomException>? = singleMessage.contentIfUnHandled
        if (payload == null) {
            return
        }
        // A failed refresh keeps the current list and shows a toast, a failed load-more puts the
        // footer in Error, and a failed Init or Retry shows the error placeholder.
        when (payload.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, payload.second.errorMsg)
            }

            LoadType.LoadMore -> {
                // Load-more errors that arrive during a refresh are ignored, and the footer is
                // left as it is.
                if (isRefreshing()) {
                    return
                }
                loadMoreFooter?.onStateChanged(LoadMoreState.Error)
            }

            else -> {
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    /**
     * 重试加载
     */
    private fun onRetryClicked() {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadData(LoadType.Retry)
    }

    /**
     * 初始加载数据
     */
    private fun initData() {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadData(LoadType.Init)
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        // This runs on every onViewCreated, even with a cached rootView, because observers tied to
        // viewLifecycleOwner and the receiver removed in onDestroyView both end with the old view.
        viewModel.mLiveData.observe(viewLifecycleOwner, Observer(this::onListLoaded))
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, Observer(this::onListError))
        viewModel.mCircleLiveData.observe(viewLifecycleOwner, Observer(this::onRecommendCirclesLoaded))
        refreshReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                notifyRefresh()
            }
        }
        val filter = IntentFilter()
        filter.addAction("action_join_circles")
        LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver!!, filter)
    }

    /**
     * 初始化列表框架视图
     */
    private fun initView() {
        // Two vertical columns; the same manager is read later in setUserVisibleHint.
        layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).also {
            mBinding.rvCircle.layoutManager = it;
        }
        mBinding.rvCircle.addItemDecoration(StaggeredSpaceDivider.Builder()
            .setSpace(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5))
            .build())
        mBinding.loadPlaceholder.setOnRetryClickListener { onRetryClicked() }
    }

    private fun isRefreshing(): Boolean {
        // True while the header is refreshing or the placeholder is in its loading state (an Init
        // or Retry in flight).
        return if (refreshHeader?.isRefreshing() == true) {
            true
        } else {
            mBinding.loadPlaceholder.isLoading
        }
    }

    override fun getRecyclerView(): RecyclerView? {
        // Null before the first inflation, so callers must handle it.
        return if (this::mBinding.isInitialized) mBinding.rvCircle else null
    }

    /**
     * 曝光埋点
     */
    private fun reportExposure() {
        // The helper is created lazily on the first exposure report and bound to the list once.
        if (!this::exposureAnalyzeHelper.isInitialized) {
            exposureAnalyzeHelper = ExposureAnalyticsHelper()
            exposureAnalyzeHelper.setRecyclerView(mBinding.rvCircle)
            exposureAnalyzeHelper.setPageType("潮圈发现")
        }
        exposureAnalyzeHelper.doAnalytics()
    }


    /**
     * 请求推荐的圈子
     */
    fun fetchRecommendCircles() {
        // Requests are made only for logged-in users who have not yet been shown the dialog.
        if (UserBiz.get().isLoginUser()
            && !SPHelper.getInstance().getBoolean("sp_key_has_show_join_circles_dialog", false)
        ) {
            viewModel.loadRecommendCircles()
        }
    }

    /**
     * 更新本地最后一个sort_number 用于加载更多
     *
     */
    private fun updateLastSortNumber(bean: CircleDiscoveryBean?) {
        // The last article's sort_number becomes the load-more cursor; a null or empty list leaves
        // the cursor unchanged.
        bean?.article_list?.lastOrNull()?.let {
            viewModel.loadMoreCursor = it.sort_number
        }
    }

    /**
     * 刷新
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        // Does nothing before the view exists or while a load is running. From an error
        // placeholder it retries the same way as the retry button; otherwise it scrolls to the top
        // and starts a visible refresh.
        if (this::mBinding.isInitialized) {
            if (!isRefreshing()) {
                if (mBinding.loadPlaceholder.isShowError) {
                    mBinding.loadPlaceholder.showLoading()
                    viewModel.loadData(LoadType.Retry)
                } else {
                    mBinding.rvCircle.scrollToPosition(0)
                    refreshHeader?.startRefresh()
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The cached view is detached from its old parent first, because a view that still has a
        // parent cannot be added to the new container.
        if (this.rootView != null) {
            (this.rootView!!.parent as? ViewGroup)?.removeView(this.rootView)
            return rootView!!
        }
        return ModuleFashionFragmentCircleDiscoveryBinding.inflate(inflater, container, false).also {
            mBinding = it
        }.root
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        if (refreshReceiver != null) {
            // Unregistered here because initListener registers a new receiver on every view
            // creation.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(refreshReceiver!!)
        }
        refreshReceiver = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Fast repeat taps are ignored, so the same page is not opened twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        val item: Any? = mAdapter.getData(position)
        if (item is ArticleBean) {
            // Video items open the discovery video route with the page index, timestamp and
            // like/collect id; other items open their own url.
            if (item.doc_type == 10) { // 进入发现视频页
                var extras = Bundle()
                extras.putInt("refresh_times", viewModel.pageIndex)
                extras.putLong("timestamp", viewModel.lastTimestamp)
                extras.putString("id", NewsUtils.getLikeAndCollectId(item))
                Nav.with(activity).setExtras(extras).to(getString(R.string.router_path_tide_circles_discovery_video))
            } else {
                Nav.with(activity).to(item.url)
            }
            // exposureIds is "id:strategy" when a strategy is set, for example id "12" and
            // strategy "s1" give "12:s1"; otherwise it is the bare id.
            Analytics.createBuilderWithPageAndTrack("200007", "潮圈发现", false)
                    .eventName("列表点击")
                    .selfObjectId(item.id)
                    .eventObjectId(item.mlf_id)
                    .eventObjectName(item.doc_title)
                    .eventLinkUrl(item.url)
                    .eventObjectClassName(item.account_nick_name)
                    .eventObjectClassId(item.account_id)
                    .ext(Analytics.AnalyticsExtBuilder().exposureIds(if (!item.strategy.isNullOrEmpty()) "${item.id}:${item.strategy}" else item.id).build())
                    .build()
                    .report()
        }
    }

    override fun onLoadMore() {
        // Load-more is not started during a refresh; the footer is set back to Idle so it can
        // trigger again later.
        if (isRefreshing()) {
            if (loadMoreFooter?.isLoading() == true) {
                loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadData(LoadType.LoadMore)
    }

    override fun onRefresh() {
        // A pending load-more is cancelled so its page cannot arrive after the refreshed list.
        if (loadMoreFooter?.isLoading() == true) {
            loadMoreFooter?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        // pageIndex goes up once per pull-to-refresh; its value is passed to the video page as
        // refresh_times.
        viewModel.pageIndex = viewModel.pageIndex + 1
        viewModel.loadData(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // For a recreated view that reuses rootView, only listeners are set up again; initView and
        // the initial load run only for the first view.
        if (rootView != null) {
            return
        }
        rootView = view
        initView()
        // The first load starts only if the page is already visible; otherwise setUserVisibleHint
        // starts it.
        if (userVisibleHint && !dataInitialized) {
            dataInitialized = true
            initData()
        }
    }

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // The header height is the status bar height plus 44dp.
        mBinding.viewHeader.setHeight(statusBarHeight + getDimenPixelSize(R.dimen.dp_44, activity))
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // This can be called before any view exists, so without rootView the load waits for
        // onViewCreated.
        if (isVisibleToUser && !dataInitialized && rootView != null) {
            dataInitialized = true
            initData()
        }
        // Passes the visibility change to every visible holder. Example: first positions [-1, 4]
        // give a minimum of 4, and last positions [7, 9] give 9, so the loop covers positions 4 to
        // 9.
        layoutManager?.let { lm ->
            // 遍历可见项，同步可见状态
            val minIndex = minValue(
                lm.findFirstVisibleItemPositions(IntArray(lm.spanCount))
            )
            val maxIndex =  maxValue(
                lm.findLastVisibleItemPositions(IntArray(lm.spanCount))
            ) + 1
            for (index in minIndex until maxIndex){
                // The scan stops at the first position with no laid-out view, and holders after it
                // are skipped.
                val childViewHolder = mBinding.rvCircle.getChildViewHolder(lm.findViewByPosition(index) ?: break)
                if (childViewHolder is BaseRecyclerViewHolder<*>) {
                    childViewHolder.setUserVisibleHint(isVisibleToUser)
                }
            }
        }
    }


    /**
     * Starts at 0, so an array with only negative entries, or an empty or null one, returns 0.
     */
    fun maxValue(array: IntArray?): Int {
        if (array == null || array.isEmpty()) {
            return 0
        }
        var max = 0
        for (i in array.indices) {
            if (array[i] > max) {
                max = array[i]
            }
        }
        return max
    }

    /**
     * Negative entries, such as a span with no position, are skipped; if none are left the result
     * is 0.
     */
    fun minValue(array: IntArray?): Int {
        if (array == null || array.isEmpty()) {
            return 0
        }
        var min = Integer.MAX_VALUE
        for (i in array.indices) {
            if (array[i] >= 0 && array[i] < min) {
                min = array[i]
            }
        }
        return if (min == Integer.MAX_VALUE) {
            0
        } else min
    }
}
