/*
 * Shows one news channel as a RecyclerView list. Arguments go into a fragment-scoped
 * NewsViewModel, and the root view is inflated once and reused. The first page loads when the page
 * is first shown. bindData rebuilds the whole list: it clears the ad state, sorts ads and focus
 * cards into a TreeMap keyed by position, and builds article items while skipping ids already
 * seen. It then splices the pending inserts in and, when the single-column list has no more pages,
 * appends the Int 36 and the two-column items. Load-more pages go through appendData, which adds
 * rows and notifies only the inserted range. Refreshing goes through the parent HomeFragment when
 * one is linked, otherwise through this fragment's own RefreshHeader.
 */
package zjol.com.cn.news.common.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.InsertData
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.RefType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ThemeManager
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.type.AudioType
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.common.bridge.util.WebViewUtils
import com.common.bridge.widget.CommonWebView
import com.google.gson.JsonObject
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.model.CardListBean
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import kotlinx.coroutines.launch
import kotlinx.coroutines.delay
import java.io.File
import java.util.TreeMap
import kotlin.jvm.JvmStatic
import zjol.com.cn.list.adapter.NewsCommonAdapter
import zjol.com.cn.list.bean.BusinessAdBean
import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.bean.RecommendArticleFocusBean
import zjol.com.cn.list.bean.RecommendAsianGamesBannerBean
import zjol.com.cn.list.bean.RecommendEventFocusBean
import zjol.com.cn.list.fragment.AbsAutoPlayVideoFragment
import zjol.com.cn.list.listeners.NewsFragmentInterface
import zjol.com.cn.list.utils.NewsItemAnalyUtils
import zjol.com.cn.list.utils.SetAdBeanUtil
import zjol.com.cn.list.widget.CommonNewsDivider
import zjol.com.cn.news.R
import zjol.com.cn.news.common.activity.VideoChannelActivity
import zjol.com.cn.news.common.viewmodel.NewsViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentNewsBinding
import zjol.com.cn.news.home.activity.ChannelListActivity
import zjol.com.cn.news.home.fragment.HomeFragment
import zjol.com.cn.news.home.holder.HomeFloatHolder
import zjol.com.cn.news.home.holder.ShareChannelHeader
import zjol.com.cn.player.manager.list.ListVideoPlayerManager

/**
 * Implements its own item-click, pull-refresh, load-more and window-insets listeners, so the
 * adapter, FooterLoadMore, RefreshHeader and BaseActivity all call back into this one fragment. It
 * is open, so other fragments can extend it.
 */
open class NewsFragment : AbsAutoPlayVideoFragment(), OnItemClickListener, OnWindowInsetsListener,
    RefreshHeader.OnRefreshListener, NewsFragmentInterface, OnLoadMoreListener {

    /**
     * Scoped to this fragment by viewModels(). It holds the channel id, type and name, the paging
     * counters, the cursor and the per-type offsets that this fragment reads and writes while
     * building items.
     */
    private val viewModel: NewsViewModel by viewModels()
    private lateinit var mBinding: ModuleNewsFragmentNewsBinding

    /**
     * A non-null value means the view tree was already built. onCreateView hands it back instead
     * of inflating again, and onViewCreated then skips initView and the first load.
     */
    private var rootView: View? = null  // 抓放时 切勿变更此变量，因为采用了类似view复用机制

    /**
     * Created only when the parent is HomeFragment. Its own close click sets it back to null, so
     * later show and enable calls do nothing.
     */
    private var floatHolder: HomeFloatHolder? = null


    /**
     * Built on the first bindData. Later binds call setData on it, and appendData adds rows to it.
     */
    private var adapter: NewsCommonAdapter? = null

    /**
     * Created only when homeFragment is null, so each refresh path checks one of the two and falls
     * back to the other.
     */
    var refreshHeader: RefreshHeader? = null

    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Makes sure LoadType.Init is requested once. Whichever of onViewCreated or setUserVisibleHint
     * first sees the page visible with a built view sets it.
     */
    private var initialized: Boolean = false

    private var layoutManager: LinearLayoutManager? = null

    /**
     * Built lazily on the first pre-draw after a bind, then reused for every later exposure
     * report.
     */
    private var exposureHelper: ExposureAnalyticsHelper? = null

    /**
     * Set only for the "recommend" channel. onDestroyView unregisters it from
     * LocalBroadcastManager.
     */
    private var refreshReceiver: BroadcastReceiver? = null


    /**
     * Non-null only when the parent is HomeFragment and the channel type is "daguan". In that case
     * pull-to-refresh, auto refresh and finishing a refresh are all delegated to the parent, and
     * no RefreshHeader is made.
     */
    private var homeFragment: HomeFragment? = null

    /**
     * Holds the ids that buildItems has already placed, so a later page cannot add the same
     * article or widget twice. bindData creates it with 60 as its argument and clears it on every
     * full bind.
     */
    private var filterQueue: LimitQueue<String>? = null

    /**
     * Keys are 1-based list positions and values are the items waiting to go there. Because it is
     * a TreeMap, insertPendingAds places smaller positions first, and each insert shifts the items
     * after it before the next key is looked up.
     */
    private var insertMap: TreeMap<Int, MutableList<InsertData>>? = null

    private var type3Ad: BusinessAdBean? = null
    private var type4Ad: BusinessAdBean? = null
    private var bannerAds: MutableList<BusinessAdBean>? = null
    private var otherAds: MutableList<BusinessAdBean>? = null
    private var hzAds: MutableList<BusinessAdBean>? = null
    private var type2Ad: BusinessAdBean? = null
    /**
     * Either 0 or 1. It becomes 1 once a marquee is attached to the focus card, and
     * insertPendingAds subtracts it from every target position except position 1.
     */
    private var marqueeOffset = 0

    companion object {
        @JvmStatic
        fun newInstance(tabBean: TabBean): Fragment {
            // Puts only non-empty strings and a non-null style into the bundle. initArgs reads
            // these same keys back, so a missing key leaves the matching view model field null.
            val fragment = NewsFragment()
            val bundle = Bundle()
            if (!tabBean.nav_parameter.isNullOrEmpty())
                bundle.putString("channel_id", tabBean.nav_parameter)
            if (!tabBean.name.isNullOrEmpty())
                bundle.putString("channel_name", tabBean.name)
            if (!tabBean.nav_type.isNullOrEmpty()) {
                bundle.putString("channel_type", tabBean.nav_type)
            }

            if (tabBean.nav_head_set_two != null) {
                bundle.putSerializable("style", tabBean.nav_head_set_two)
            }
            fragment.arguments = bundle
            return fragment
        }
    }


    /**
     * Runs initArgs before any view exists, so initView and initListener already see the channel
     * type and header style.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // A View can have only one parent. The reused root is detached from its old container
        // first; otherwise the caller adding it to the new container would throw
        // IllegalStateException.
        if (rootView != null) {
            (rootView!!.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        } else {
            // mBinding is assigned only on the first inflation. The reuse branch keeps the binding
            // made then, which still points at the reused root.
            mBinding = ModuleNewsFragmentNewsBinding.inflate(inflater, container, false)
            return mBinding.root
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation, including reuse. LiveData observers bound to
        // viewLifecycleOwner are dropped when the previous view lifecycle ends, so they must be
        // attached again.
        initListener()
        // When the root is reused, the layout manager, decorations, adapter and loaded data are
        // already in place, so setup and the first load are skipped.
        if (rootView != null) return
        rootView = view
        // 初始化视图
        initView()
        //可见页面 第一次 上来做加载
        if (userVisibleHint && !initialized) {
            initialized = true
            loadData(LoadType.Init)
        }
    }

    /**
     * Called when the pager changes which page is shown. It can start the first load, pushes the
     * hint down to the visible holders, and re-evaluates whether the float window is enabled.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // rootView is required because loadData touches mBinding. If the hint arrives before the
        // view exists, onViewCreated does the first load instead.
        if (isVisibleToUser && !initialized && rootView != null) {
            initialized = true
            loadData(LoadType.Init)
        }

        // setUserVisibleHint can be called before onCreateView, while mBinding is still
        // unassigned.
        if (this::mBinding.isInitialized) {
            layoutManager?.apply {
                // The range is inclusive of the last visible position. With an empty list both
                // finders return RecyclerView.NO_POSITION (-1), so the loop runs once with i = -1,
                // finds no view and continues.
                for (i in findFirstVisibleItemPosition() until findLastVisibleItemPosition() + 1) {
                    // A position with no view is skipped, so the remaining holders and
                    // updateHolderVisibility below still run.
                    val view = layoutManager?.findViewByPosition(i) ?: continue
                    // Only holders of BaseRecyclerViewHolder get the hint. Other holder types are
                    // left alone.
                    when (val viewHolder = mBinding.recycler.getChildViewHolder(view)) {
                        is BaseRecyclerViewHolder<*> -> {
                            viewHolder.setUserVisibleHint(isVisibleToUser)
                        }

                        else -> {}
                    }
                }
            }
        }
        updateHolderVisibility()
    }

    /**
     * isResumed changes here, so the float window's enabled state is recomputed.
     */
    override fun onResume() {
        super.onResume()
        updateHolderVisibility()
    }

    override fun onPause() {
        super.onPause()
        updateHolderVisibility()
    }

    /**
     * Undoes what initListener registered. The parent's refresh indicator is finished so it does
     * not keep spinning for a page whose view is gone.
     */
    override fun onDestroyView() {

        homeFragment?.finishRefreshIfNeeded()
        refreshReceiver?.let {
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
            refreshReceiver = null
        }
        // The insets listener was registered only under VideoChannelActivity, so it is
        // unregistered only there.
        if (activity is VideoChannelActivity) {
            (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        }

        super.onDestroyView()
    }

    /**
     * A load-more request still in flight is cancelled and the footer is set back to Idle.
     * Otherwise its page could be appended after the refreshed list replaces the data.
     */
    override fun onRefresh() {
        // 停止加载
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        // 刷新新闻数据
        loadData(LoadType.Refresh)
    }

    /**
     * While any refresh or initial load is running, no page is requested. The footer is only set
     * back to Idle so it can trigger again later.
     */
    override fun onLoadMore() {
        // 如果正在刷新, 那么不请求
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
        } else {
            // 加载更多新闻数据
            viewModel.loadSingleColumnNews(LoadType.LoadMore)
        }
    }

    /**
     * Triggered from outside, for example by the recommend broadcast. If the error page is showing
     * it retries. Otherwise it scrolls to the top and starts a refresh through the parent or its
     * own header. Nothing happens while a refresh is already running or before the view exists.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (this::mBinding.isInitialized) {
            if (!isRefreshing()) {
                if (mBinding.loadPlaceholder.isShowError) {
                    // 说明页面报错了, 显示的是报错页面, 自动点击重试的效果
                    loadData(LoadType.Retry)
                } else {
                    // On the parent path, a pending load-more is cancelled as in onRefresh. The
                    // parent's auto refresh starts only when this page is the one shown.
                    if (homeFragment != null) {
                        mBinding.recycler.scrollToPosition(0)
                        if (footerLoadMore?.isLoading() == true) {
                            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                            viewModel.cancelApiCall()
                        }
                        if (userVisibleHint) {
                            homeFragment?.autoRefresh()
                        }
                    } else {
                        if (refreshHeader != null) {
                            mBinding.recycler.scrollToPosition(0)
                            refreshHeader?.startRefresh()
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the list below the status bar plus a dp_44 bar. For example, a 72 px status bar and
     * dp_44 resolving to 132 px give a 204 px top margin. The navigation bar height becomes bottom
     * padding.
     */
    override fun onWindowInsetsChanged(
            isKeyboardShown: Boolean,
            keyboardHeight: Int,
            statusBarHeight: Int,
            navigationBarHeight: Int
    ) {
        mBinding.recycler.setMarginTop(statusBarHeight + getDimenPixelSize(R.dimen.dp_44, activity))
        mBinding.root.setPaddingBottom(navigationBarHeight)
    }

    /**
     * Quick repeat taps are ignored, the click is tracked, and ArticleBean clicks pass the current
     * list to AudioPlayerCompat first. Articles with user_page_type 3 and doc_type 10, and
     * doc_type 9 items in the "recommend" channel, get their own routes. Everything else goes to
     * NewsUtils.itemClick.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        val adapter = this.adapter ?: return
        val data = adapter.getData(position) ?: return
        NewsItemAnalyUtils.trackListClick(this, data)
        if (data is ArticleBean) {
            AudioPlayerCompat.setPending(this.adapter!!.data, data)
            if (data.user_page_type == 3 && data.doc_type == 10) {
                // Keeps the article URL's scheme, host and query but swaps its path for the router
                // path read from resources.
                val url = Uri.parse(data.url).buildUpon().path(getString(R.string.router_path_play_single_video)).build().toString()
                Nav.with(activity).to(url)
                return
            } else if (viewModel.channelType == "recommend" && data.doc_type == 9) {
                val dataList = adapter.data
                // All doc_type 9 articles currently in the adapter are sent, in list order. Their
                // two flags are set on the same objects the adapter holds.
                val beans = dataList.filterIsInstance<ArticleBean>()
                val articleBeanList = beans.filter {
                    it.doc_type == 9
                }
                articleBeanList.forEach {
                    it.isFromRecommend = true
                    it.isQueryRecommendVideo = false
                }
                val extras = Bundle().apply {
                    putBinder(
                            "data", BigDataWrapper(articleBeanList)
                    )
                    // The position is within the filtered video list, not the adapter. If the
                    // clicked item is the third doc_type 9 article, 2 is sent, while its adapter
                    // position may be larger.
                    val index = articleBeanList.indexOfFirst { it == data }
                    putInt("position", index)
                    // True only when the tapped row is among the first three adapter positions (0,
                    // 1 or 2).
                    putBoolean("refresh_video_channel", position < 3)
                    putString("channel_id", viewModel.channelId)
                    putString("channel_name", viewModel.areaCode)
                }

                val url = Uri.parse(data.url).buildUpon().path(getString(R.string.router_path_normal_vertical_video)).build().toString()
                Nav.with(activity).setExtras(extras).to(url)
                return
            }
        }
        NewsUtils.itemClick(this, data)
    }


    /**
     * Returns null until the binding exists, so callers of getRecyclerView must handle an unbuilt
     * view.
     */
    override fun getRecyclerView(): RecyclerView? {
        return if (this::mBinding.isInitialized) mBinding.recycler else null
    }


    /**
     * 初始化数据
     */
    private fun initArgs() {
        // Without arguments every channel field stays null. On Android 13 (TIRAMISU) and later the
        // typed getSerializable is used; older versions use the deprecated call plus a safe cast.
        // Any exception leaves navHead null.
        val bundle = arguments ?: return
        viewModel.navHead = try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bundle.getSerializable("style", TabBean.NavHeadBean::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getSerializable("style") as? TabBean.NavHeadBean
            }
        } catch (e: Exception) {
            // 忽略类型转换错误
            null
        }

        viewModel.areaCode = bundle.getString("channel_name")
        viewModel.channelId = bundle.getString("channel_id")
        viewModel.channelType = bundle.getString("channel_type")
    }


    /**
     * 监听viewModel事件
     */
    private fun initListener() {
        // Each value is a triple of load type, article list and a flag. getContentIfUnHandled
        // returns content only once, so a new observer after view recreation does not bind the
        // same page again.
        viewModel.articleListLiveData.observe(viewLifecycleOwner) { message ->
            val content = message.getContentIfUnHandled() ?: return@observe
            when (content.first) {
                LoadType.Refresh -> {
                    if (homeFragment != null) {
                        homeFragment?.finishRefreshIfNeeded()
                    } else {
                        refreshHeader?.finishRefresh()
                    }
                    bindData(content.second, content.first)
                }

                // A page arriving during a refresh is dropped, because the refresh will replace
                // the list anyway.
                LoadType.LoadMore -> {
                    if (isRefreshing()) {
                        footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                        return@observe
                    }
                    // This runs before the null check, so a null page still sets the footer:
                    // hasMore(null) is false, which gives NoMore.
                    updateLoadMoreState(content.second)
                    val list = content.second ?: return@observe
                    appendData(list)
                }

                else -> {
                    mBinding.loadPlaceholder.hide()
                    bindData(content.second, content.first)
                    if (content.first == LoadType.Init && content.third == true) {
                        if (homeFragment != null) {
                            homeFragment?.autoRefresh()
                        } else {
                            refreshHeader?.startRefresh()
                        }
                    }
                }
            }
        }

        // A failed refresh keeps the current list and shows only a toast. A failed load-more shows
        // the footer's error state. A failed Init or Retry replaces the list with the
        // placeholder's error view.
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { message ->
            val content = message.getContentIfUnHandled() ?: return@observe
            when (content.first) {
                LoadType.Refresh -> {
                    if (homeFragment != null) {
                        homeFragment?.finishRefreshIfNeeded()
                    } else {
                        refreshHeader?.finishRefresh()
                    }
                    ZBToast.showShortTextToast(activity, content.second.errorMsg)
                }

                LoadType.LoadMore -> {
                    if (isRefreshing()) return@observe
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }

                else -> {
                    mBinding.loadPlaceholder.showError()
                }
            }
        }

        viewModel.floatWindowLiveData.observe(viewLifecycleOwner) { message ->
            val content = message.getContentIfUnHandled() ?: return@observe
            floatHolder?.show(content.floating_windows)
        }

        //重试监听
        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }

        // 推荐频道接收刷新广播
        if (viewModel.channelType == "recommend") {
            refreshReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    if (intent?.action == "refresh_recommend_channel") {
                        notifyRefresh()
                    }
                }
            }
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(refreshReceiver!!, IntentFilter("refresh_recommend_channel"))
        }

        if (activity is VideoChannelActivity){
            (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        }

    }


    /**
     * Sets up the header image, float holder, layout manager and divider once per built view.
     * Under a HomeFragment parent the header is shown; elsewhere it is hidden.
     */
    private fun initView() {
        if (activity is ChannelListActivity || activity is VideoChannelActivity) {
            mBinding.recycler.setPadding(0, 0, 0, 0)
        }
        if (parentFragment is HomeFragment) {
            if (viewModel.channelType == "daguan") {
                homeFragment = parentFragment as? HomeFragment
            }
            val moduleNewsChannelFloatStub = mBinding.moduleNewsChannelFloatStub
            val clearFloatHolder = View.OnClickListener {
                floatHolder = null
            }
            floatHolder = HomeFloatHolder(moduleNewsChannelFloatStub, clearFloatHolder)

            mBinding.moduleNewsViewHeader.visibility = View.VISIBLE
            mBinding.moduleNewsIvHeader.visibility = View.VISIBLE
            // 头部背景图: 频道配置 > 主题 > 默认图
            if (viewModel.navHead?.bg_up_image_url.isNullOrEmpty()) {
                if (ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path.isNullOrEmpty() || !File(
                                ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path!!
                        ).exists()
                ) {
                    GlideApp.with(requireActivity()).load(R.mipmap.module_biz_bg_header_top)
                            .apply(AppGlideOptions.topOrBottomCrop(0))
                            .into(mBinding.moduleNewsIvHeader)
                } else {
                    GlideApp.with(requireActivity())
                            .load(ThemeManager.instance.themeBean?.top_navigation_above_bg_image_path)
                            .error(R.mipmap.module_biz_bg_header_top)
                            .apply(AppGlideOptions.topOrBottomCrop(0))
                            .into(mBinding.moduleNewsIvHeader)
                }
            } else {
                GlideApp.with(requireActivity()).load(viewModel.navHead?.bg_up_image_url)
                        .error(R.mipmap.module_biz_bg_header_top)
                        .apply(AppGlideOptions.topOrBottomCrop(0))
                        .into(mBinding.moduleNewsIvHeader)
            }
        } else {
            mBinding.moduleNewsViewHeader.visibility = View.GONE
            mBinding.moduleNewsIvHeader.visibility = View.GONE
        }

        (parentFragment as? CityFragment)?.attachRecyclerToHome(mBinding.recycler)

        // The "live" channel uses a 2-span grid. Items of view type 37 take one span, so two of
        // them share a row, and every other row takes both spans.
        layoutManager = if (viewModel.channelType == "live") {
            GridLayoutManager(activity, 2).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    override fun getSpanSize(position: Int): Int {
                        val isFull = adapter?.getAbsItemViewType(position) == 37
                        return if (isFull) 1 else 2
                    }
                }
            }
        } else {
            LinearLayoutManager(activity)
        }
        mBinding.recycler.layoutManager = layoutManager

        // Divider sizes come from dimension resources and colors from the activity. It is added
        // once, because initView does not run again on view reuse.
        mBinding.recycler.addItemDecoration(CommonNewsDivider(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5), UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15), UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15), requireActivity().getColor(R.color.color_ececec), requireActivity().getColor(R.color.color_f8f8f8), UIUtils.getDimensionPixelSize(activity, R.dimen.dp_9)))
    }


    /**
     * The placeholder's loading state counts as refreshing. This keeps load-more from running
     * during an Init or Retry load as well as during a pull refresh.
     */
    private fun isRefreshing() = refreshHeader?.isRefreshing() == true ||
            homeFragment?.isRefreshing() == true ||
            mBinding.loadPlaceholder.isLoading


    /**
     * Only Init and Retry show the full-page spinner, because Refresh has its own header
     * indicator. The float window is fetched only under HomeFragment, where floatHolder exists.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        // 请求新闻数据
        viewModel.loadSingleColumnNews(type)
        // 请求浮窗数据
        if (parentFragment is HomeFragment) {
            viewModel.loadFloatWindow()
        }
    }


    /**
     * Rebuilds the whole list from one first page. The order matters: ad state is reset, then ads
     * are collected, then articles are built, then inserts are spliced in, then the two-column
     * section is added. Each step depends on state left by the one before.
     */
    private fun bindData(list: DataArticleList?, type: LoadType) {


        // The listener removes itself on first use, so exposure is reported once per bind, after
        // the new rows are laid out. It is skipped when nothing was laid out.
        mBinding.recycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.recycler.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.recycler.childCount != 0) {
                    reportExposure()
                }
                return true
            }
        })

        // 频道信息存入arguments
        arguments?.apply {
            // Written only when the page carries channel info. This adds video_jump_mode and
            // rewrites channel_type and channel_name from the view model.
            list?.channel?.let {
                putInt("video_jump_mode", it.video_jump_mode)
                putString("channel_type", viewModel.channelType)
                putString("channel_name", viewModel.areaCode)
            }
        }


        // 重置广告与偏移量
        resetAdState()

        // Both counters restart from the sizes of this first page. appendData later adds each next
        // page's size to one of them.
        viewModel.apply {
            pageIndex = list?.article_list?.size ?: 0

            livePage = list?.two_article_list?.size ?: 0

        }
        // 记录最后一条的sort_number作为游标
        updateCursor(list)

        // For "area" channels a missing query_city_type resets the index to 0.
        if (viewModel.channelType == "area") {
            viewModel.areaPageIndex = list?.query_city_type ?: 0
        }



        // 去重队列
        if (filterQueue == null) {
            filterQueue = LimitQueue(60)
        } else {
            filterQueue!!.clear()
        }

        // 普通数据
        val tmpList: MutableList<Any> = mutableListOf()

        // collectAds must come first: it fills insertMap and sets type3Ad and type4Ad, which
        // buildItems then consumes while building widgets.
        list?.run {
            collectAds(this)
            val filtered = filterData(article_list)
            tmpList.addAll(filtered)

            insertPendingAds(tmpList)
        }



        // 双列数据
        if (!hasMore(list)) {
            flushInsertMap(tmpList)

            if (!list?.two_article_list.isNullOrEmpty()) {
                // The Int 36 is stored in the list as an item ahead of the two-column entries.
                // contains compares it by value, so it is added at most once.
                if (!tmpList.contains(36)) {
                    tmpList.add(36)
                }
                // isDirect true marks doc_type 8 entries in this section with
                // double_column_live_playback.
                val filtered = buildItems(list?.two_article_list, true)
                tmpList.addAll(filtered)
            }
        }


        // The first bind builds the adapter together with its footer, optional refresh header,
        // optional share header and empty view. Later binds only swap the data in.
        if (adapter == null) {
            //初始化 adapter
            adapter = NewsCommonAdapter(mBinding.recycler, tmpList).apply {
                // 初始化自定义 加载更多
                footerLoadMore = FooterLoadMore(mBinding.recycler, this@NewsFragment).also {
                    if (viewModel.channelType == "english") it.setDefaultTexts()
                    it.itemView?.setBackgroundColor(ContextCompat.getColor(requireActivity(), R.color.color_f8f8f8))
                }
                // The footer is attached before updateLoadMoreState runs, so the first page's
                // has-more state lands on the footer that was just created.
                setFooterLoadMore(footerLoadMore?.itemView)

                // 重置加载更多状态
                updateLoadMoreState(list)

                // 刷新控件 嵌入主页Home不显示
                if (homeFragment == null) {
                    refreshHeader = RefreshHeader(mBinding.recycler, this@NewsFragment).also {
                        it.setEnglishLabels(viewModel.channelType == "english")
                    }
                    setHeaderRefresh(refreshHeader?.itemView)
                }

                if (viewModel.channelType == "jingxuan") {
                    // The "jingxuan" channel gets a header whose click calls shareCard.
                    addHeaderView(ShareChannelHeader(mBinding.recycler, this@NewsFragment::shareCard).itemView)
                }

                setEmptyView(EmptyPageHolder(
                        mBinding.recycler, EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无内容")
                ).itemView)

                this.setOnItemClickListener(this@NewsFragment)
                adapter = this
                mBinding.recycler.adapter = adapter
            }
        } else {
            // 更新加载更多状态
            updateLoadMoreState(list)
            // 刷新列表数据
            adapter?.setData(tmpList, true)
        }

        // 前景
        updateForegroundVisibility()

        // 数据可见
        if (userVisibleHint && isResumed) {
            // Before a refreshed list autoplays, the list video player is stopped so the old video
            // does not keep playing.
            if (type == LoadType.Refresh) {
                // 停止列表视频播放
                ListVideoPlayerManager.getInstance().onDestroy()
            }
            // Runs in the view lifecycle scope, so a view destroyed before the delay ends cancels
            // the autoplay.
            viewLifecycleOwner.lifecycleScope.launch {
                bindDataAsync(type, this@NewsFragment)
            }
        }

    }


    /**
     * 曝光数据
     */
    private fun reportExposure() {
        // The helper is configured once with this channel's id and name. Each call then reports
        // the rows currently visible in the recycler.
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalyticsHelper().apply {
                setRecyclerView(mBinding.recycler)
                setChannelId(viewModel.channelId)
                setChannelName(viewModel.areaCode)
                setDataSource("TM")
                setPageType("首页")
            }
        }
        exposureHelper?.doAnalytics()
    }

    /**
     * The cursor becomes the sort_number of the last two-column item when there are any, otherwise
     * of the last single-column item. If both lists are empty, the previous cursor is kept.
     */
    private fun updateCursor(list: DataArticleList?) {
        if (!list?.two_article_list.isNullOrEmpty()) {
            viewModel.cursor = list?.two_article_list?.lastOrNull()?.sort_number
        } else if (!list?.article_list.isNullOrEmpty()) {
            viewModel.cursor = list?.article_list?.lastOrNull()?.sort_number
        }
    }

    /**
     * The footer stays Idle while either list reports more pages. Only when both are false, or the
     * page is null, does it show NoMore.
     */
    private fun updateLoadMoreState(list: DataArticleList?) {
        footerLoadMore?.onStateChanged(if (hasMore(list) || isTwoHasMore(list)) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    /**
     * 过滤单列数据
     */
    private fun filterData(list: List<ArticleBean>?): List<Any> = buildItems(list, false)

    /**
     * 找到可插入广告的位置
     *
     * @param targetIndex 广告插入位置
     * @return 最优索引
     */
    fun findInsertIndex(list: List<Any>, targetIndex: Int): Int {
        // Returns -1 when the target is outside 0 until size, so an insert can never land at the
        // very end here. From the target onward, it skips InsertData items already placed at a
        // position no later than the target. For example, in [A, Ad(pos 1), B] with target 1, the
        // Ad is skipped and 2 is returned.
        if (targetIndex >= list.size || targetIndex < 0) return -1
        for (i in list.indices) {
            if (i >= targetIndex) {
                val item = list.getOrNull(i)
                if (item is InsertData) {
                    if (item.insertPosition > 0 && item.insertPosition <= targetIndex) {
                        continue
                    } else {
                        return i
                    }
                } else {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 插入待处理广告
     *
     * @param list 整体列表
     */
    fun insertPendingAds(list: MutableList<Any>) {
        // Goes through positions in ascending order. Position 1 always goes to index 0, even on an
        // empty list. Other positions aim at key - 1 - marqueeOffset; with a marquee, position 5
        // aims at index 3. Entries that still have no index stay in the map for the next page or
        // for flushInsertMap.
        if (insertMap.isNullOrEmpty()) return
        val iterator = insertMap!!.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            val key = entry.key
            val value = entry.value
            if (value.isEmpty()) {
                iterator.remove()
                continue
            }
            val index = if (key == 1) 0 else findInsertIndex(list, key - 1 - marqueeOffset)
            if (index >= 0) {
                list.addAll(index, value)
                iterator.remove()
            }
        }
    }

    /**
     * 未能插入的条目追加到数据集最后
     */
    fun flushInsertMap(list: MutableList<Any>) {
        // Appends every remaining group in ascending position order, then empties the map so
        // nothing is added twice.
        if (insertMap.isNullOrEmpty()) return
        for (value in insertMap!!.values) {
            if (value.isNullOrEmpty()) continue
            list.addAll(value)

        }
        insertMap!!.clear()
    }

    /**
     * 两列这根数据是否还有下一页
     */
    fun isTwoHasMore(list: DataArticleList?): Boolean {
        // A null page counts as having no more two-column data.
        return list?.isTwo_has_more ?: false
    }

    /**
     * 这根返回数据是否还有下一页
     */
    fun hasMore(list: DataArticleList?): Boolean {
        // A null page counts as having no more single-column data.
        return list?.isHas_more ?: false
    }

    /**
     * 重置广告
     */
    fun resetAdState() {
        // Existing collections are cleared rather than replaced. The view model's channelOffsets
        // is cleared too, because buildItems counts it up again from zero on every full bind.
        if (insertMap != null) {
            insertMap!!.clear()
        } else {
            insertMap = TreeMap()
        }

        type3Ad = null
        type4Ad = null
        type2Ad = null

        if (bannerAds != null) {
            bannerAds!!.clear()
        } else {
            bannerAds = mutableListOf()
        }

        if (otherAds != null) {
            otherAds!!.clear()
        } else {
            otherAds = mutableListOf()
        }

        // 偏移量
        if (viewModel.channelOffsets != null) {
            viewModel.channelOffsets?.clear()
        } else {
            viewModel.channelOffsets = mutableMapOf()
        }

        if (hzAds != null) {
            hzAds!!.clear()
        } else {
            hzAds = mutableListOf()
        }

        marqueeOffset = 0
    }

    /**
     * Under HomeFragment, the foreground is hidden when the first item is a focus card with
     * elements or one of the two banner types. In every other case, including when the parent is
     * not HomeFragment, the foreground view is set to VISIBLE.
     */
    fun updateForegroundVisibility() {
        var isShow = false

        if (parentFragment is HomeFragment) {
            if ((adapter?.dataSize ?: 0) > 0) {
                val data: Any? = adapter?.getData(0)
                val focusBannerBean = data as? RecommendArticleFocusBean
                if (focusBannerBean?.elements?.isNullOrEmpty() == false
                        || data is RecommendAsianGamesBannerBean
                        || data is RecommendEventFocusBean) {
                    isShow = true
                }

            }
        }
        mBinding.moduleNewsViewForeground.visibility = if (!isShow) View.VISIBLE else View.GONE
    }

    /**
     * The float item is enabled only while this page is both resumed and the one shown.
     */
    fun updateHolderVisibility() {
        floatHolder?.setFloatItemEnabled(isResumed && userVisibleHint)
    }

    fun collectAds(list: DataArticleList) {
        // Sorts converted ads by businessAdType: type 1 goes to banners, types 2, 3 and 4 go to
        // single slots where a later one overwrites an earlier one, and any other type goes to
        // otherAds. Null entries are skipped.
        val businessList = list.adInfoList
        if (!businessList.isNullOrEmpty()) {
            for (item in businessList) {
                if (item == null) continue
                val ad = SetAdBeanUtil.convertAdInfo(item)
                when (ad.businessAdType) {
                    1 -> {
                        bannerAds?.add(ad)
                    }

                    2 -> {
                        type2Ad = ad
                    }

                    3 -> {
                        type3Ad = ad
                    }

                    4 -> {
                        type4Ad = ad
                    }

                    else -> otherAds?.add(ad)
                }
            }
        }

        // An hz entry is dropped when a banner already takes the same insert position, so banners
        // win ties.
        if (!list.hzAdInfoList.isNullOrEmpty()) {
            for (hz in list.hzAdInfoList!!) {
                if (hz == null) continue
                if (!bannerAds.isNullOrEmpty()) {
                    var isContinue = false
                    for (banner in bannerAds!!) {
                        if (hz.position == banner.insertPosition) {
                            isContinue = true
                            break
                        }
                    }
                    if (isContinue) {
                        continue
                    }
                }

                hzAds?.add(SetAdBeanUtil.convertHzAdInfo(hz))
            }
        }
        when {
            !list.recommendEventFocusBean?.elements.isNullOrEmpty() -> {
                addInsertItem(list.recommendEventFocusBean)
            }

            !list.recommendAsianGamesBannerBean?.elements.isNullOrEmpty() -> {
                addInsertItem(list.recommendAsianGamesBannerBean)
            }

            else -> run focus@{
                if (list.recommend_focus?.elements.isNullOrEmpty()) {
                    val zmdlbNewsBean = list.recommend_zmdlb_news?.firstOrNull()
                    // 焦点图与走马灯均无数据时不插入
                    if (zmdlbNewsBean?.elements.isNullOrEmpty()
                            && zmdlbNewsBean?.elements2.isNullOrEmpty()
                            && zmdlbNewsBean?.elements3.isNullOrEmpty()
                    ) {
                        return@focus
                    }
                }

                // 焦点图插入类型2广告
                val focusRecommend = list.recommend_focus ?: RecommendArticleFocusBean()
                // A type 2 ad goes into the focus elements at ad_position - 1. If its position is
                // past the end it is appended instead: with 3 elements, position 2 goes to index 1
                // and position 5 is appended.
                if (type2Ad?.ad_position ?: 0 > 0 && !focusRecommend.elements.isNullOrEmpty()) {
                    if ((type2Ad?.ad_position
                                    ?: 0) > focusRecommend.elements!!.size
                    ) {
                        focusRecommend.elements!!.add(type2Ad)
                    } else {
                        focusRecommend.elements!!.add(type2Ad!!.ad_position!! - 1, type2Ad)
                    }
                }

                // 走马灯
                val zmdlbNewsBean = list.recommend_zmdlb_news?.firstOrNull()
                if (zmdlbNewsBean != null) {
                    val alignElements = mutableListOf<List<ArticleBean>>()
                    if (!zmdlbNewsBean.elements.isNullOrEmpty()) alignElements.add(zmdlbNewsBean.elements!!)
                    if (!zmdlbNewsBean.elements2.isNullOrEmpty()) alignElements.add(zmdlbNewsBean.elements2!!)
                    if (!zmdlbNewsBean.elements3.isNullOrEmpty()) alignElements.add(zmdlbNewsBean.elements3!!)
                    if (alignElements.isNotEmpty()) {
                        focusRecommend.marquee_list = alignElements
                        // With a marquee attached, every other insert after position 1 is shifted
                        // one slot earlier by insertPendingAds.
                        marqueeOffset = 1
                    }
                }
                addInsertItem(focusRecommend)
            }
        }

        if (!list.forecast_list?.elements.isNullOrEmpty()) {
            addInsertItem(list.forecast_list)
        }



        // Banners, then other ads, then hz ads are queued. Within one position they keep this
        // order, so a banner comes before an hz ad at the same position.
        if (!bannerAds.isNullOrEmpty()) {
            for (ad in bannerAds!!) {
                addInsertItem(ad)
            }
        }

        if (!otherAds.isNullOrEmpty()) {
            for (ad in otherAds!!) {
                addInsertItem(ad)
            }
        }

        if (!hzAds.isNullOrEmpty()) {
            for (ad in hzAds!!) {
                addInsertItem(ad)
            }
        }
    }

    /**
     * 待插入条件列表存放在这里
     */
    fun addInsertItem(data: InsertData?) {
        // Items with no position, or a position of 0 or below, are never queued. Items sharing a
        // position are kept together in arrival order.
        if (data == null) return
        val position = data.insertPosition
        if (position <= 0) return
        insertMap?.apply {
            if (this[position] == null) {
                this[position] = mutableListOf()
            }
            this[position]!!.add(data)
        }

    }


    /**
     * Turns articles into list items and skips null entries and ids already in filterQueue.
     * doc_type -1 entries are widget wrappers: each one adds 1 to channelOffsets under its
     * ref_type even when invalid, so two widgets of one ref_type give a count of 2. Only widgets
     * that pass isValid(1) are added.
     */
    fun buildItems(list: List<ArticleBean>?, isDirect: Boolean): MutableList<Any> {
        val items = mutableListOf<Any>()
        if (list.isNullOrEmpty()) return items
        for (e in list) {
            if (e == null) continue
            //如果过滤器打开并且本次返回的数据存在缓存中 则过滤
            if (filterQueue?.contains(e.id) == true) continue

            if (e.doc_type == -1) {
                val recommendWidget = e.recommend_widget ?: continue
                //计算推荐频道偏移量
                viewModel.channelOffsets?.merge(recommendWidget.ref_type ?: 0, 1) { old, incoming ->
                    old + incoming
                }

                if (e.recommend_widget?.isValid(1) == true) {
                    when (recommendWidget.ref_type) {
                        RefType.RECOMMEND_H5.type -> {
                            // H5卡片预先创建共用的WebView
                            if (WebViewUtils.getInstance().webView == null) {
                                // A single WebView is created and kept on the WebViewUtils
                                // singleton, so H5 cards can use it instead of building their own.
                                WebViewUtils.getInstance().webView = CommonWebView(activity)
                            }
                        }
                        // Instead of the widget, only its first article is added, marked with
                        // user_page_type 3 and recorded in filterQueue. The widget's own id is not
                        // recorded here.
                        RefType.RECOMMEND_SINGLE_COMMUNITY.type -> {
                            recommendWidget.articles?.also {
                                val firstOrNull = it.firstOrNull() ?: return@also
                                if (filterQueue?.contains(firstOrNull.id) == true) return@also
                                firstOrNull.user_page_type = 3
                                items.add(firstOrNull)
                                filterQueue?.put(firstOrNull.id)

                            }
                            continue
                        }
                        RefType.RECOMMEND_AUDIO.type -> {
                            recommendWidget.columns?.forEach {
                                it?.articles?.forEach { item ->
                                    item?.apply {
                                        // audio_play_id is built from the column type and id plus
                                        // the like/collect id. The same article in different
                                        // sections then gets different ids.
                                        audio_play_id = if (it.type == AudioType.AUDIO) {
                                            "audio_square_selected_audio_${NewsUtils.getLikeAndCollectId(item)}"
                                        } else {
                                            "audio_square_selected_column_${it.id}_${NewsUtils.getLikeAndCollectId(item)}"
                                        }
                                    }
                                }
                            }
                            recommendWidget.columns_two?.forEach {
                                it?.articles?.forEach { item ->
                                    if (item != null) {
                                        item.audio_play_id = "audio_square_selected_column_${it.id}_${NewsUtils.getLikeAndCollectId(item)}"
                                    }
                                }
                            }
                            recommendWidget.articles?.forEach {
                                it?.apply {
                                    audio_play_id = "list_recommend_audio_${NewsUtils.getLikeAndCollectId(this)}"
                                }
                            }
                        }
                        RefType.RECOMMEND_SHORT_VIDEO.type -> {
                            // type4Ad goes into the first short-video widget that has articles,
                            // then is cleared so later widgets do not get it.
                            if (type4Ad != null && !recommendWidget.articles.isNullOrEmpty()) {
                                insertAdInto(recommendWidget.articles as MutableList<ArticleBean>?, type4Ad!!)
                                type4Ad = null
                            }
                        }
                        RefType.RECOMMEND_NEWS.type -> {
                            // type3Ad is used only by a news widget with style 13 that has
                            // articles, and it is cleared once inserted.
                            if (recommendWidget.style == 13 && type3Ad != null) {
                                // 插入之后移除当前广告
                                if (!recommendWidget.articles.isNullOrEmpty()) {
                                    insertAdInto(recommendWidget.articles as MutableList<ArticleBean>?, type3Ad!!)

                                    type3Ad = null
                                }
                            }
                        }
                    }
                    items.add(e.recommend_widget!!)
                    filterQueue?.put(e.id)

                }

                continue
            }
            // 固定位置的稿件计入偏移量
            if ((e.doc_type ?: 0) > 1 && (e.fixed_number ?: 0) > 0) {
                viewModel.channelOffsets?.merge(0, 1) { old, incoming ->
                    old + incoming
                }
            }
            e.show_channel_id = viewModel.channelId
            // Only doc_type 8 items built for the two-column section (isDirect true) get this
            // flag.
            e.double_column_live_playback = e.doc_type == 8 && isDirect
            items.add(e)
            filterQueue?.put(e.id)
        }
        return items
    }

    /**
     * 广告插入列表
     */
    private fun insertAdInto(articles: MutableList<ArticleBean>?, ad: BusinessAdBean) {
        // Same rule as the focus ad: a position past the list size appends, otherwise the ad goes
        // to ad_position - 1. With 4 articles and position 2, it goes to index 1.
        if ((ad.ad_position ?: 0) > articles!!.size) {
            articles.add(ad)
        } else {
            articles.add(ad.ad_position!! - 1, ad)
        }
    }


    /**
     * Adds one page to the end. The counter of whichever list is present grows, with two-column
     * preferred. The page is then built, pending inserts are spliced in, the two-column section is
     * added if this is the last single-column page, and only the new range is notified.
     */
    fun appendData(list: DataArticleList) {
        viewModel.apply {
            if (!list.two_article_list.isNullOrEmpty()) {
                livePage += (list.two_article_list?.size ?: 0)
            } else if (!list.article_list.isNullOrEmpty()) {
                pageIndex += (list.article_list?.size ?: 0)
            }
        }
        updateCursor(list)
        if (viewModel.channelType == "area") {
            viewModel.areaPageIndex = list.query_city_type
        }
        // 数据处理
        val appendData = filterData(list.article_list)
        // 音频列表
        AudioPlayerCompat.appendToQueue(adapter?.data, appendData.filterIsInstance<ArticleBean>())


        // before is the first position after the existing data, excluding the footer. For example,
        // 23 items with 1 footer gives 22. If 11 rows are added, after is 33 and rows 22 to 32 are
        // reported as inserted.
        val preSize = adapter?.itemCount ?: 0

        val before = (preSize - (adapter?.footerCount ?: 0))
        // Added without notifying, so the later notifyItemRangeInserted is the only change
        // reported for this page.
        adapter?.addData(appendData, false)
        insertPendingAds(adapter?.data as MutableList<Any>)

        // 双列数据加载更多
        if (!hasMore(list)) {
            flushInsertMap(adapter?.getData() as MutableList<Any>)
            if (!list.two_article_list.isNullOrEmpty()) {

                // The Int 36 is written straight into the adapter's list, at most once across all
                // pages.
                if (adapter?.getData()?.contains(36) != true) {
                    adapter?.getData()?.add(36)
                }
                val buildItems = buildItems(list.two_article_list, true)
                adapter?.addData(buildItems, false)
            }
        }

        // 刷新
        adapter?.apply {
            val after = (itemCount - footerCount)
            notifyItemRangeInserted(before, after - before)
        }
    }

    /**
     * Serializes the first five ArticleBeans in the list under a "list" key and starts a card
     * share with a fixed card URL. Any exception while building or starting the share is caught
     * and printed.
     */
    fun shareCard() {
        val adapter = adapter ?: return
        val list = adapter.data ?: return
        val beans = list.filterIsInstance<ArticleBean>().take(5)
        try {
            val jsonObject = JsonObject()
            jsonObject.add("list", JsonUtils.toJsonArray(beans))
            val share = UmengShareBuilder()
                    .setAnalyticaBuilder(
                            Analytics.createBuilderWithPageAndTrack().pageType("首页").eventObjectType(EventObjectType.C01.code))
                    .setCardContent(JsonUtils.toJson(jsonObject))
                    .build()
            UmengShareUtils.getInstance().startCardShare(activity, share, mutableListOf(CardListBean().apply {
                url = "https://cards.example/card-share/video_selected.html"
                type = 1
            }))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}

/**
 * After a bind, lets the new rows lay out and then starts the most visible list video of the
 * channel, when the page is still resumed and shown (a refresh has already stopped the old one).
 */
private suspend fun bindDataAsync(type: LoadType, fragment: NewsFragment) {
    // delay suspends the coroutine without blocking the main thread.
    delay(if (type == LoadType.LoadMore) 0L else 200L)
    fragment.autoPlayIfResumed()
}
