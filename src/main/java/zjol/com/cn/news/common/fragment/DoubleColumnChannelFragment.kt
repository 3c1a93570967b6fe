/*
 * Shows a news channel as a two-column staggered grid with pull-to-refresh, load-more paging, an
 * empty page and exposure reporting. Arguments built from a TabBean are copied into the
 * NewsViewModel in onCreate. Once the view exists and the page is visible, an Init load starts.
 * Each result arrives through articleListLiveData and, by its LoadType, either replaces the whole
 * list in renderList or is appended after filterData drops repeats. The view model's cursor,
 * pageIndex and channelOffsets carry paging state between requests, and isRefreshing keeps a
 * refresh and a load-more from running over each other.
 */
package zjol.com.cn.news.common.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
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
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setPaddingBottom
import zjol.com.cn.fashion.R
import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.fragment.AbsSyncStatusFragment
import zjol.com.cn.news.common.activity.VideoChannelActivity
import zjol.com.cn.news.common.adapter.DoubleColumnChannelAdapter
import zjol.com.cn.news.common.viewmodel.NewsViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentDoubleColumnChannelBinding

/**
 * The fragment is itself the listener for refresh, item clicks, load-more and window insets, so
 * each callback below acts directly on its own fields.
 */
class DoubleColumnChannelFragment : AbsSyncStatusFragment(), RefreshHeader.OnRefreshListener,
        OnItemClickListener, OnLoadMoreListener, OnWindowInsetsListener {

    /**
     * Scoped to this fragment, so the channel id, cursor, pageIndex and channelOffsets outlive
     * view recreation along with the fragment.
     */
    private val viewModel by viewModels<NewsViewModel>()
    /**
     * Lateinit, so getRecyclerView and notifyRefresh check isInitialized before touching it.
     */
    private lateinit var binding: ModuleNewsFragmentDoubleColumnChannelBinding
    private var adapter: DoubleColumnChannelAdapter? = null
    /**
     * The first created view, reused by onCreateView so the list and adapter survive view
     * recreation; non-null also means the view is ready for setUserVisibleHint.
     */
    private var rootView: View? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Ids already shown, capped at 60 by renderList and cleared on every full render.
     */
    private var recentArticleIds: LimitQueue<String>? = null
    private var exposureHelper: ExposureAnalyticsHelper? = null
    /**
     * Makes initData run once, from whichever of setUserVisibleHint or onViewCreated first sees
     * both a view and visibility.
     */
    private var dataInitialized = false
    private var layoutManager: StaggeredGridLayoutManager? = null
    /**
     * Only created for the recommend channel and dropped in onDestroyView.
     */
    private var refreshReceiver: BroadcastReceiver? = null

    companion object {
        @JvmStatic
        fun createFragment(tabBean: TabBean): Fragment {
            val fragment = DoubleColumnChannelFragment()
            val bundle = Bundle()
            if (!tabBean.nav_parameter.isNullOrEmpty()) {
                bundle.putString("channel_id", tabBean.nav_parameter)
            }
            if (!tabBean.name.isNullOrEmpty()) {
                bundle.putString("channel_name", tabBean.name)
            }
            if (!tabBean.nav_type.isNullOrEmpty()) {
                bundle.putString("channel_type", tabBean.nav_type)
            }
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Keeps displayable articles only: nulls and ids in recentArticleIds are dropped, and widget
     * entries (doc_type -1) are counted but not shown. Example: a page with a widget of ref_type 2
     * and two pinned articles adds 1 to key 2 and 2 to key 0 of channelOffsets. While
     * channelOffsets is null, nothing is counted.
     */
    private fun filterData(list: List<ArticleBean?>?): MutableList<Any> {
        val dataList = ArrayList<Any>()
        if (!list.isNullOrEmpty()) {
            for (item in list) {
                if (item == null) continue
                if (recentArticleIds?.contains(item.id) == true) {
                    //本地重复去除
                    continue
                }
                if (item.doc_type == -1) {
                    //有插件
                    item.recommend_widget?.let {
                        // A widget with no ref_type counts under key 0, the same key as pinned
                        // articles.
                        viewModel.channelOffsets?.merge(it.ref_type ?: 0, 1) { count, added -> count + added }
                    }
                } else {
                    if ((item.doc_type ?: 0) >1 && (item.fixed_number ?: 0) >0) {
                        //定坑稿件，累计偏移
                        viewModel.channelOffsets?.merge(0, 1) { count, added -> count + added }
                    }
                    item.show_channel_id = viewModel.channelId
                    dataList.add(item)
                    // The id is recorded as soon as the item is kept, so a repeat later in the
                    // same page is also dropped.
                    recentArticleIds?.put(item.id)
                }
            }
        }
        return dataList
    }

    /**
     * Runs in onCreate, before any load reads the channel fields; the channel name is stored as
     * areaCode.
     */
    private fun initArgs() {
        arguments?.let {
            viewModel.areaCode = it.getString("channel_name")
            viewModel.channelId = it.getString("channel_id")
            viewModel.channelType = it.getString("channel_type")
        }
    }

    /**
     * Inside VideoChannelActivity the full-page loading state is not shown, but the Init request
     * still goes out.
     */
    private fun initData() {
        if (activity !is VideoChannelActivity) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadDoubleColumnNews(LoadType.Init)
    }

    /**
     * Runs on every onViewCreated; the observers are tied to viewLifecycleOwner and the receiver
     * is unregistered in onDestroyView, so nothing stays registered twice.
     */
    private fun initListener() {
        if (activity is VideoChannelActivity) {
            (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        }
        viewModel.articleListLiveData.observe(viewLifecycleOwner) {
            // An event that was already consumed gives null and is ignored.
            val type = it.getContentIfUnHandled() ?: return@observe
            val load = type.first
            if (load == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                renderList(type.second)
            } else if (load == LoadType.LoadMore) {
                // A page that arrives while a refresh or full-page load is running is thrown away,
                // so it cannot be appended to a list about to be replaced.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                // The footer is updated before the empty check, so an empty last page still
                // switches it to NoMore.
                updateFooterState(type.second)
                if (type.second?.article_list.isNullOrEmpty()) return@observe
                updateSortNumber(type.second)
                // Advances by the raw page size, so widgets and filtered repeats count too.
                viewModel.pageIndex += type.second?.article_list?.size ?: 0
                adapter?.addData(filterData(type.second?.article_list), true)
            } else {
                binding.loadPlaceholder.hide()
                renderList(type.second)
                // When an Init result carries true as its third value, a refresh starts right
                // after the first render.
                if (type.first == LoadType.Init && type.third == true) {
                    notifyRefresh()
                }
            }
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            val type = it.getContentIfUnHandled() ?: return@observe
            val load = type.first
            if (load == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, type.second.errorMsg)
            } else if (load == LoadType.LoadMore) {
                // A load-more error during a refresh is ignored, because the footer was already
                // reset.
                if (isRefreshing()) return@observe
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                binding.loadPlaceholder.showError()
            }
        }
        // Only the recommend channel reacts to the local refresh_recommend_channel broadcast.
        if (viewModel.channelType == "recommend") {
            refreshReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "refresh_recommend_channel") {
                        notifyRefresh()
                    }
                }
            }
            LocalBroadcastManager.getInstance(requireActivity())
                .registerReceiver(refreshReceiver!!, IntentFilter("refresh_recommend_channel"))
        }
    }

    /**
     * Runs once per retained root view; the layout manager is also kept in a field for
     * setUserVisibleHint.
     */
    private fun initView() {
        binding.rvNews.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
                .also { this@DoubleColumnChannelFragment.layoutManager = it }
            addItemDecoration(
                StaggeredSpaceDivider.Builder()
                    .setSpace(
                        UIUtils.getDimensionPixelSize(
                            activity,
                            R.dimen.dp_5
                        )
                    )
                    .build()
            )
        }
        binding.loadPlaceholder.setOnRetryClickListener {
            binding.loadPlaceholder.showLoading()
            // Retry goes through the same observer branch as Init, so its result replaces the
            // list.
            viewModel.loadDoubleColumnNews(LoadType.Retry)
        }
    }

    /**
     * A header refresh and the placeholder's full-page loading both count, and both block
     * overlapping loads.
     */
    private fun isRefreshing(): Boolean {
        return refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Without a view yet, the first load is left to onViewCreated.
        if (isVisibleToUser && !dataInitialized && rootView != null) {
            dataInitialized = true
            initData()
        }
        // Each span reports its own first and last visible positions, and -1 marks a span with
        // nothing visible.
        val firstVisibleItems: IntArray? =
            layoutManager?.findFirstVisibleItemPositions(IntArray(layoutManager!!.spanCount))
        val lastVisibleItems: IntArray? =
            layoutManager?.findLastVisibleItemPositions(IntArray(layoutManager!!.spanCount))
        val firstPosition = firstVisibleItems.minOfPositions()
        // Example: first [3,-1] and last [7,6] give positions 3 to 7, each of which gets the
        // visibility hint.
        val lastPosition = lastVisibleItems.maxOfPositions() + 1
        for (i in firstPosition until lastPosition) {
            // A position without an attached view (such as -1 of an empty span) is skipped.
            val v = layoutManager?.findViewByPosition(i) ?: continue
            val vh = binding.rvNews.getChildViewHolder(v)
            if (vh is BaseRecyclerViewHolder<*>) {
                vh.setUserVisibleHint(isVisibleToUser)
            }
        }
    }

    /**
     * Skips negative entries; an empty array, null or all negatives gives 0.
     */
    private fun IntArray?.minOfPositions(): Int {
        if (this == null || this.isEmpty()) return 0
        var min = Int.MAX_VALUE
        for (k in this) {
            if (k >= 0 && k < min) {
                min = k
            }
        }
        return if (min == Int.MAX_VALUE) 0 else min
    }

    /**
     * Starts from 0, so negative entries never win; the caller adds 1 to get an exclusive bound.
     */
    private fun IntArray?.maxOfPositions(): Int {
        if (this == null || this.isEmpty()) return 0
        var max = 0
        for (k in this) {
            if (k > max) {
                max = k
            }
        }
        return max
    }

    /**
     * Null until the binding exists.
     */
    override fun getRecyclerView(): RecyclerView? {
        return if (::binding.isInitialized) binding.rvNews else null
    }

    /**
     * Replaces the whole list. A one-shot pre-draw listener reports exposure after the new items
     * are laid out, and skips it when the list has no children.
     */
    fun renderList(list: DataArticleList?) {
        binding.rvNews.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.rvNews.viewTreeObserver.removeOnPreDrawListener(this)
                if (binding.rvNews.childCount == 0) return true
                reportExposure()
                return true
            }
        })
        // The widget and pinned offsets count only the current list, so they are reset here before
        // filterData adds to them.
        viewModel.channelOffsets?.clear() ?: run { viewModel.channelOffsets = LinkedHashMap() }
        // Counts the raw page, the same way the load-more branch does.
        viewModel.pageIndex = list?.article_list?.size ?: 0
        // When the response carries a channel, the stored arguments are rewritten from the view
        // model's current values.
        list?.channel?.let {
            val bundle = arguments
            bundle?.let { b ->
                b.putString("channel_type", viewModel.channelType)
                b.putString("channel_name", viewModel.areaCode)
            }
        }
        updateSortNumber(list)
        // Cleared before filtering, so repeats are checked against the new list only.
        if (recentArticleIds == null) {
            recentArticleIds = LimitQueue(60)
        } else {
            recentArticleIds?.clear()
        }
        val dataList = filterData(list?.article_list)
        if (adapter == null) {
            adapter = DoubleColumnChannelAdapter(dataList).apply {
                // The header and footer are built before updateFooterState runs; with the footer
                // still null, that call would do nothing.
                refreshHeader = RefreshHeader(binding.rvNews, this@DoubleColumnChannelFragment)
                setHeaderRefresh(refreshHeader?.itemView)
                footerLoadMore = FooterLoadMore(binding.rvNews, this@DoubleColumnChannelFragment)
                updateFooterState(list)
                setFooterLoadMore(footerLoadMore?.itemView)
                setEmptyView(
                    EmptyPageHolder(
                        binding.rvNews,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                            .withContent("暂无内容")
                    ).itemView
                )
                setOnItemClickListener(this@DoubleColumnChannelFragment)
            }
            binding.rvNews.adapter = adapter
        } else {
            // On later renders only the footer state and data change; the header, footer and empty
            // views stay as they are.
            updateFooterState(list)
            adapter?.setData(dataList, true)
        }
    }

    /**
     * Built on first use and bound to this list and channel, then reused for every later report.
     */
    private fun reportExposure() {
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalyticsHelper().apply {
                setRecyclerView(binding.rvNews)
                setChannelId(viewModel.channelId)
                setChannelName(viewModel.areaCode)
                setDataSource("TM")
                setPageType("首页")
            }
        }
        exposureHelper?.doAnalytics()
    }

    /**
     * Takes the last raw item, widgets included, as the next cursor; a null or empty page leaves
     * the cursor unchanged.
     */
    private fun updateSortNumber(list: DataArticleList?) {
        if (list?.article_list != null) {
            val last = list.article_list?.lastOrNull()
            if (last != null) {
                viewModel.cursor = last.sort_number

            }
        }
    }

    /**
     * Anything but a true has_more, a null list included, shows NoMore.
     */
    private fun updateFooterState(list: DataArticleList?) {
        footerLoadMore?.onStateChanged(
            if (list?.isHas_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    /**
     * Does nothing before the view exists or while a load is running. From the error page it
     * retries as a full-page load; otherwise it scrolls to the top and starts the header refresh,
     * whose listener is onRefresh.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (!::binding.isInitialized) return
        if (isRefreshing()) return
        if (binding.loadPlaceholder.isShowError) {
            binding.loadPlaceholder.showLoading()
            viewModel.loadDoubleColumnNews(LoadType.Retry)
        } else {
            binding.rvNews.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // A retained view is detached from its old parent and returned as is, so binding still
        // points at the same views.
        if (rootView != null) {
            val parent = rootView?.parent as? ViewGroup
            parent?.removeView(rootView)
            return rootView!!
        }
        binding = ModuleNewsFragmentDoubleColumnChannelBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Undoes what initListener and initListener's insets registration set up, so the next
     * onViewCreated can register them again.
     */
    override fun onDestroyView() {
        if (activity is VideoChannelActivity) {
            (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        }
        refreshReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
            refreshReceiver = null
        }
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat taps are ignored.
        if (ClickTracker.isFastClick()) return
        adapter?.getData(position)?.let {
            if (it is ArticleBean && viewModel.channelType == "recommend") {
                // In the recommend channel, a doc_type 9 item opens the vertical video page with
                // every doc_type 9 item now in the adapter. Example: items [A(9), B(1), C(9)] and
                // a tap on C pass [A, C] with position 1.
                if (it.doc_type != null && it.doc_type == 9) {
                    var list = adapter?.data!!.filterIsInstance<ArticleBean>()
                    list = list.filter { itt -> itt.doc_type == 9 }
                    val dataList = ArrayList<Any>()
                    list.let { l ->
                        dataList.addAll(l)
                    }
                    dataList.filterIsInstance<ArticleBean>().forEach {
                        it.isFromRecommend = true
                        it.isQueryRecommendVideo = false
                    }
                    val bundle = Bundle()
                    bundle.putBinder("data", BigDataWrapper(dataList))
                    bundle.putInt("position", dataList.indexOf(it))
                    // Taps within the first four adapter positions set refresh_video_channel.
                    bundle.putBoolean("refresh_video_channel", position < 4)
                    bundle.putString("channel_id", viewModel.channelId)
                    bundle.putString("channel_name", viewModel.areaCode)
                    // Keeps the item URL's scheme, host and query but swaps its path for the
                    // vertical video route.
                    val path = Uri.parse(it.url).buildUpon()
                        .path(getString(zjol.com.cn.news.R.string.router_path_normal_vertical_video)).build()
                        .toString()
                    Nav.with(activity).setExtras(bundle).to(path)
                    return
                }
            }
            // Every other item, and any item outside the recommend channel, goes through the
            // shared click handling.
            NewsUtils.itemClick(this, it)
        }
    }

    /**
     * The listeners are attached for every new view, while view setup and the first load happen
     * only for the first one.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        if (rootView != null) return
        rootView = view
        initView()
        if (userVisibleHint && !dataInitialized) {
            dataInitialized = true
            initData()
        }
    }

    /**
     * While a refresh runs, load-more is refused, and a footer stuck in loading is set back to
     * Idle so it can trigger again.
     */
    override fun onLoadMore() {
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadDoubleColumnNews(LoadType.LoadMore)
    }

    /**
     * A running load-more is cancelled first, so its page cannot land after the refreshed list.
     */
    override fun onRefresh() {
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.loadDoubleColumnNews(LoadType.Refresh)
    }

    /**
     * Only registered inside VideoChannelActivity. The header spans the status bar plus the 44dp
     * dimension, and the root's bottom padding matches the navigation bar.
     */
    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // 设置顶部背景区域高度
        binding.viewHeader.setHeight(statusBarHeight + R.dimen.dp_44.getDimenPixelSize(activity))

        // 底部留出导航栏高度
        binding.root.setPaddingBottom(navigationBarHeight)
    }
}
