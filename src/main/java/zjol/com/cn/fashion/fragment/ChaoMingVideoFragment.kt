/*
 * Shows a two-column staggered grid of short-video articles and loads it through
 * ChaoMingVideoViewModel. Loads are requested by type (Init, Retry, Refresh or LoadMore). Results
 * come back on mLiveData as a Triple of type, ShortVideoBean and a flag, and errors on
 * mErrorLiveData as a Pair of type and CustomException; the two handlers route each message by its
 * type. The adapter, the pull-to-refresh header and the load-more footer are built on the first
 * showVideos call and reused after that. A queue of recent ids drops repeated articles across
 * pages, and the view model's lastCursor follows the last article's sort_number. The first load
 * starts once, from onViewCreated or setUserVisibleHint, whichever finds the view created and the
 * fragment visible.
 */
package zjol.com.cn.fashion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.os.BundleCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomException
import com.selrovel.core.model.TabBean
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.setHeight
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.ChaoMingVideoAdapter
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentTianmuVideoBinding
import zjol.com.cn.fashion.viewmodel.ChaoMingVideoViewModel
import zjol.com.cn.list.fragment.AbsSyncStatusFragment

 class ChaoMingVideoFragment : AbsSyncStatusFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener,
    OnLoadMoreListener, OnWindowInsetsListener {
 /**
  * Assigned only in onCreateView when no root view is cached, so getRecyclerView and notifyRefresh
  * check isInitialized before using it.
  */
 lateinit var mBinding: ModuleFashionFragmentTianmuVideoBinding
 /**
  * Shared by onViewCreated and setUserVisibleHint so the Init load is requested at most once per
  * fragment instance.
  */
 var initialLoadDone = false
 /**
  * Cached root; onCreateView returns it when set, so a re-created view keeps the same binding,
  * adapter and loaded data.
  */
 var rootView: View? = null
 var adapter: ChaoMingVideoAdapter? = null
 var refreshHeader: RefreshHeader? = null
 var footerLoadMore: FooterLoadMore? = null
 /**
  * Created with size 60 in showVideos and cleared on each full list replacement; while it is null,
  * filterData keeps every non-null item.
  */
 var recentIds: LimitQueue<String>? = null
 var exposureHelper: ExposureAnalyticsHelper? = null
 var tab: TabBean? = null
    val viewModel: ChaoMingVideoViewModel by viewModels()
    /**
     * Only Init and Retry show the full-page loading placeholder; Refresh and LoadMore show their
     * progress in the header and footer instead.
     */
    private fun requestLoad(type: LoadType) {
        when (type) {
            LoadType.Init, LoadType.Retry -> mBinding.loadPlaceholder.showLoading()
            else -> {}
        }
        viewModel.loadData(type)
    }

    /**
     * The helper is built on the first call, bound to the recycler and the current tab's channel,
     * and then reused; each call reports exposure again.
     */
    private fun trackExposure() {
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalyticsHelper().also {
                it.setRecyclerView(mBinding.recycler)
                it.setPageType("首页")
                it.setChannelId(tab?.nav_parameter)
                it.setChannelName(tab?.name)
            }
        }
        exposureHelper?.doAnalytics()
    }

    /**
     * Keeps non-null items whose id is not yet in recentIds and records each kept id, so repeats
     * inside one list are dropped too: [A, null, B, A] with an empty queue gives [A, B].
     */
    private fun filterData(list: List<ArticleBean?>?): List<ArticleBean> {
        val filtered = mutableListOf<ArticleBean>()
        if (!list.isNullOrEmpty()) {
            list.forEach {
                if (it != null && (recentIds == null || !recentIds!!.contains(it.id))) {
                    filtered.add(it)
                    recentIds?.put(it.id)
                }
            }
        }
        return filtered
    }

    /**
     * Leaves the cursor unchanged when the bean or its list is null or empty.
     */
    private fun updateLastSortNumber(bean: ShortVideoBean?) {
        val lastArticle = bean?.article_list?.lastOrNull()
        lastArticle?.let { viewModel.lastCursor = it.sort_number }
    }


    private fun initArgs() {
        arguments?.let {
            tab = BundleCompat.getParcelable(it,"data",TabBean::class.java)
        }
    }

    private fun initListener() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        viewModel.mLiveData.observe(viewLifecycleOwner) {
            handleListMessage(it)
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            handleErrorMessage(it)
        }
    }

    private fun initView() {
        mBinding.recycler.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(
                StaggeredSpaceDivider.Builder().setSpace(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5))
                    .build()
            )

        }
        mBinding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
    }


    /**
     * True while either a pull refresh or a full-page load is running; load-more results and
     * errors are ignored during that time.
     */
    private fun isRefreshing(): Boolean = (refreshHeader?.isRefreshing == true) || mBinding.loadPlaceholder.isLoading

    /**
     * Returns null until the binding has been inflated.
     */
    override fun getRecyclerView(): RecyclerView? =
        if (this::mBinding.isInitialized) mBinding.recycler else null

    private fun handleListMessage(message: SingleMessage<*>) {
        // The cast returns early when the message was already handled or holds another shape, so
        // each message is acted on once.
        val pair =
            message.getContentIfUnHandled() as? Triple<LoadType, ShortVideoBean?, Boolean>?: return
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                showVideos(pair.second)
            }

            LoadType.LoadMore -> {
                // A page that arrives during a refresh is dropped and the footer is reset to Idle,
                // so it is not appended to a list that the refresh is about to replace.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }
                updateLoadMoreState(pair.second)
                // The footer state follows has_more even for an empty page, but the cursor only
                // moves and items are only appended when the page has articles.
                if (!pair.second?.article_list.isNullOrEmpty()) {
                    updateLastSortNumber(pair.second)
                    adapter?.addData(filterData(pair.second?.article_list),true)
                }
            }

            else -> {
                // Init and Retry results hide the placeholder and replace the whole list.
                mBinding.loadPlaceholder.hide()
                showVideos(pair.second)
                // For an Init result with the flag set, a pull refresh starts right after the
                // first data is shown.
                if (pair.first == LoadType.Init && pair.third) {
                    notifyRefresh()
                }
            }
        }
    }

    private fun handleErrorMessage(message: SingleMessage<*>) {
        // Uses the same one-shot check as the list handler.
        val pair = message.getContentIfUnHandled() as? Pair<LoadType, CustomException>? ?: return
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            }

            LoadType.LoadMore -> {
                // A load-more error during a refresh is ignored because the refresh decides the
                // list.
                if (isRefreshing()) return
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> {
                // Init and Retry failures show the error page, whose retry button calls retryLoad.
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    private fun retryLoad() {
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadData(LoadType.Retry)
    }

    fun showVideos(videoList: ShortVideoBean?) {
        // This listener runs once: it removes itself, then reports exposure only if the recycler
        // has laid out children for the new data.
        mBinding.recycler.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.recycler.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.recycler.childCount > 0) {
                    trackExposure()
                }
                return true
            }
        })
        updateLastSortNumber(videoList)
        // The queue is reset before filtering, so a full replacement is checked for repeats only
        // within itself and not against older pages.
        if (recentIds == null) recentIds = LimitQueue(60) else recentIds?.clear()
        if (adapter == null) {
            adapter = ChaoMingVideoAdapter(filterData(videoList?.article_list)).also { adp ->
                refreshHeader = RefreshHeader(mBinding.recycler, this@ChaoMingVideoFragment)
                adp.setHeaderRefresh(refreshHeader!!.itemView)
                footerLoadMore = FooterLoadMore(mBinding.recycler, this@ChaoMingVideoFragment)
                // This runs after footerLoadMore is created; called earlier, the null footer would
                // make the call do nothing.
                updateLoadMoreState(videoList)
                adp.setFooterLoadMore(footerLoadMore?.itemView)
                adp.emptyView = EmptyPageHolder(
                    mBinding.recycler, EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无内容")
                ).itemView
                adp.setOnItemClickListener(this@ChaoMingVideoFragment)
                mBinding.recycler.adapter = adp

            }
        } else {
            // Later calls keep the existing header and footer and replace only the data and footer
            // state.
            updateLoadMoreState(videoList)
            adapter?.setData(filterData(videoList?.article_list), true)
        }
    }

    fun updateLoadMoreState(bodyVo: ShortVideoBean?) {
        // has_more true gives Idle; false, or a null bean, gives NoMore.
        footerLoadMore?.onStateChanged(if (bodyVo?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return rootView ?: run {
            mBinding = ModuleFashionFragmentTianmuVideoBinding.inflate(inflater, container, false)
            mBinding.root
        }.also { view ->
            (view.parent as? ViewGroup)?.removeView(view)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation because the observers are tied to the new
        // viewLifecycleOwner; the early return below skips only the one-time view setup.
        initListener()

        if (rootView != null) return
        rootView = view
        initView()


        // The first load needs the fragment to be visible; if it is not, setUserVisibleHint starts
        // the load later.
        if (userVisibleHint && !initialLoadDone) {
            initialLoadDone = true
            requestLoad(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // rootView != null ensures the binding and placeholder exist before the load is requested.
        if (isVisibleToUser && !initialLoadDone && rootView != null) {
            initialLoadDone = true
            requestLoad(LoadType.Init)
        }
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // Uses a local copy of the adapter so later calls use a non-null value.
        val adapter = adapter ?: return
        val data = adapter.getData(position)
        if (data != null) {
            val intent = Bundle()
            intent.putInt("position", position)
            intent.putString("channel_name", getString(R.string.module_biz_chao_ming_hao) + ";最新")
            // Passes the whole adapter list, wrapped as a binder, together with the tapped
            // position to the player screen.
            intent.putBinder("data", BigDataWrapper(adapter.getData()))
            Nav.with(activity).setExtras(intent).to(getString(R.string.router_path_short_video_tianmu_play_activity))
            Analytics
                .createBuilderWithPageAndTrack("200007", "首页", false)
                .eventName("新闻列表点击").eventObjectId(data.mlf_id).selfObjectId(data.id)
                .eventObjectName(data.doc_title).eventLinkUrl(data.url).eventChannelClassId(data.channel_id)
                .eventChannelClassName(data.channel_name).eventObjectType(EventObjectType.C01.code)
                .eventObjectClassName(data.account_nick_name).ext(
                    Analytics.AnalyticsExtBuilder().dataSource("TM").articlePosition(position + 1)
                        .exposureIds(data.id).build()
                ).eventObjectClassId(data.account_id).build().report()
        }
    }

    /**
     * Load-more is skipped during a refresh, and the footer is reset to Idle only if it is showing
     * loading.
     */
    override fun onLoadMore() {
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadData(LoadType.LoadMore)
    }

    override fun onRefresh() {
        // A refresh takes priority: a load-more still in flight is cancelled and its footer is
        // reset before the Refresh request.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.loadData(LoadType.Refresh)
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // Does nothing before the view is inflated or while a load is already running.
        if (!this::mBinding.isInitialized || isRefreshing()) return

        // From the error page, reloads through the full-page placeholder as a Retry rather than
        // through the pull header.
        if (mBinding.loadPlaceholder.isShowError) {
            mBinding.loadPlaceholder.showLoading()
            viewModel.loadData(LoadType.Retry)
            return
        }
        // Scrolls to the top first so the refresh header is in view when it starts.
        mBinding.recycler.scrollToPosition(0)
        refreshHeader?.startRefresh()
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // The header height is the status bar height plus the dp_44 dimension, in pixels.
        mBinding.viewHeader.setHeight(
            statusBarHeight + UIUtils.getDimensionPixelSize(activity, R.dimen.dp_44)
        )
    }

    companion object {
        /**
         * Stores the tab under "data", which initArgs reads back in onCreate.
         */
        fun create(data: TabBean?): ChaoMingVideoFragment = ChaoMingVideoFragment().apply {
            arguments = Bundle().apply {
                putParcelable("data", data)
            }
        }
    }
}
