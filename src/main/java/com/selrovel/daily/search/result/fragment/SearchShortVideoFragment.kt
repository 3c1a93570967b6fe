/*
 * Shows short-video search results for a keyword in a two-column staggered grid, with pages
 * fetched through SearchViewModel and rendered by SearchShortVideoAdapter. The first page is
 * requested once, and only when the view exists, the user-visible hint is set and the fragment is
 * not hidden. Results and errors arrive as SingleMessage events on LiveData and are routed by
 * LoadType: either to the full-page placeholder and first-page path, or to the footer load-more
 * path. The timeStamp and listCount taken from responses feed later load-more requests and the
 * bundle opened on item click. Follow-status changes from LocalUserFollowStatusManager refresh the
 * matching items.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.SearchResponse
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentUgcBinding
import com.selrovel.daily.search.result.adapter.SearchShortVideoAdapter
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

class SearchShortVideoFragment : BaseFragment(), OnItemClickListener, OnLoadMoreListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {
    /**
     * The first created view is cached here so onCreateView can return it again; it also marks
     * that initView has run, which the visibility callbacks check before loading.
     */
    private var rootView: View? = null
    private var adapter: SearchShortVideoAdapter? = null
    private var channelName: String? = null
    private var keyword: String? = null
    private var circleId: Long? = null

    /**
     * Makes sure the Init load fires at most once, whichever of onViewCreated, setUserVisibleHint
     * or onHiddenChanged reaches it first.
     */
    private var hasLoaded = false // 是否已加载数据

    private lateinit var mBinding: ModuleSearchFragmentUgcBinding
    private val viewModel: SearchViewModel by viewModels()
    private var exposureHelper: ExposureAnalyticsHelper? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Taken from the latest response, then sent with load-more requests and in the item-click
     * bundle.
     */
    private var timeStamp: Long? = null
    /**
     * Running count of loaded items, used as the load-more offset. It stays null until showResult
     * sets it, and while null the plus in handleLoadResult keeps it null. Example: a first page of
     * 10 sets it to 10, and a load-more of 6 makes it 16.
     */
    private var listCount: Int? = null

    /**
     * 加载数据
     */
    private fun loadData(type: LoadType) {
        // With no keyword, any pending call is cancelled, the footer is set to NoMore (a null
        // response maps to NoMore) and the list is cleared, so no request is sent.
        if (keyword.isNullOrEmpty()) {
            viewModel.cancelApiCall()
            mBinding.loadPlaceholder.hide()
            updateLoadMoreState(null)
            adapter?.setData(null, true)
            return
        }

        // Only Init and Retry show the full-page loading state, and isRefreshing reads that same
        // state to tell a refresh from a load-more.
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }

        // The 8 is the same search type that onItemClick puts in the bundle; circleId is sent only
        // when it is positive.
        viewModel.searchResult(
            type,
            keyword,
            8,
            null,
            null,
            null,
            if ((circleId ?: 0L) > 0L) circleId else null
        )
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    private fun handleLoadResult(event: SingleMessage<*>) {
        // The cast is unchecked, and a null content ends handling, so an event already consumed is
        // not applied twice.
        val pairMessage = event.contentIfUnHandled as Pair<LoadType, SearchResponse>? ?: return
        if (pairMessage.first == LoadType.LoadMore) {
            // A load-more result that lands while a full refresh is showing is dropped and the
            // footer is reset to Idle, so an old page is not appended to the refreshed list.
            if (isRefreshing()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateTimeStamp(pairMessage.second)
            updateLoadMoreState(pairMessage.second)
            if (!pairMessage.second.article_list.isNullOrEmpty()) {
                // The queue call runs before addData, so it gets the adapter's data as it was
                // before the new items are added.
                AudioPlayerCompat.appendToQueue(
                    adapter?.data,
                    pairMessage.second.article_list
                )
                listCount = listCount?.plus(pairMessage.second.article_list!!.size)
                adapter?.addData(pairMessage.second.article_list, true)
            }
        } else {
            // An Init or Retry result replaces the whole list through showResult.
            mBinding.loadPlaceholder.hide()
            showResult(pairMessage.second)
        }
    }

    private fun handleLoadError(event: SingleMessage<*>) {
        val pairMessage = event.contentIfUnHandled as Pair<LoadType, SearchResponse>? ?: return

        if (pairMessage.first == LoadType.LoadMore) {
            // A load-more error during a full refresh is ignored, since the refresh owns the page
            // state.
            if (isRefreshing()) return
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {
            mBinding.loadPlaceholder.showError()
        }
    }

    private fun updateTimeStamp(response: SearchResponse?) {
        response ?: return
        timeStamp = response.time_stamp
    }

    private fun updateLoadMoreState(response: SearchResponse?) {
        // A has_more that is false or null, or a null response, gives NoMore, which stops further
        // footer loading.
        footerLoadMore?.onStateChanged(if (response?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    private fun initArgs() {
        arguments?.apply {
            channelName = getString("channel_name")
            keyword = getString("keyword")
            // getLong returns 0 when the key is absent, so circleId stays null unless a positive
            // value was passed.
            val circleId = getLong("circleId")
            if (circleId > 0) this@SearchShortVideoFragment.circleId = circleId
        }
    }

    private fun initListener() {
        // Registered on every view creation and removed in onDestroyView, so the add and remove
        // calls stay paired.
        LocalUserFollowStatusManager.getInstance().addListener(this)
        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
        // Observers are bound to the view lifecycle, so they must be attached again for each new
        // view.
        viewModel.searchLiveData.observe(viewLifecycleOwner) { event ->
            handleLoadResult(event)
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { event ->
            handleLoadError(event)
        }
    }

    private fun initView() {
        mBinding.recycler.layoutManager =
            StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
        mBinding.recycler.addItemDecoration(
            StaggeredSpaceDivider.Builder()
                .setSpace(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5))
                .build()
        )
        adapter = SearchShortVideoAdapter(null)
        footerLoadMore = FooterLoadMore(mBinding.recycler, this)
        // The footer holder keeps the state changes, while the adapter only gets its item view.
        adapter?.setFooterLoadMore(footerLoadMore!!.itemView)
        adapter?.setEmptyView(
            EmptyPageHolder(
                mBinding.recycler,
                EmptyPageHolder.ArgsBuilder.create()
                    .withContent("暂无搜索结果")
                    .withIconRes(R.mipmap.module_biz_ic_no_search_result)
            ).itemView
        )
        adapter?.setOnItemClickListener(this)
        mBinding.recycler.adapter = adapter
    }

    private fun isRefreshing(): Boolean {
        return mBinding.loadPlaceholder.isLoading
    }

    private fun showResult(response: SearchResponse?) {
        // The listener removes itself at once, so exposure runs a single time on the first frame
        // after setData, and only if items were laid out.
        mBinding.recycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                mBinding.recycler.viewTreeObserver.removeOnPreDrawListener(this)
                if (mBinding.recycler.childCount > 0) {
                    doExposureAnalytics()
                }
                return true
            }
        })

        updateLoadMoreState(response)
        updateTimeStamp(response)

        // A new result resets the running count to the first page size, or 0 when there is no
        // list.
        listCount = response?.article_list?.size ?: 0

        // The adapter's empty view shows when the list is null or empty.
        adapter?.setData(if (response != null) response.article_list else null, true)
    }

    fun doExposureAnalytics() {
        // The helper is created lazily once and bound to the recycler; later calls reuse it.
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalyticsHelper().apply {
                this.setRecyclerView(mBinding.recycler)
                this.setPageType("搜索结果列表页")
                this.setDataSource("")
            }
        }
        exposureHelper?.doAnalytics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 获取初始化参数
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A cached view is detached from its old parent before being returned, because Android
        // throws when a view that still has a parent is added again.
        if (rootView != null) {
            (rootView!!.parent as? ViewGroup)?.apply {
                removeView(rootView)
            }
            return rootView
        }

        mBinding = ModuleSearchFragmentUgcBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化监听
        initListener()

        // initListener has already run above this return, so listeners are re-attached for a
        // reused view, while initView runs only once.
        if (rootView != null) {
            return
        }

        rootView = view

        initView()

        // viewPager加载的Fragment，走此方法
        if (userVisibleHint && !isHidden && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun onDestroyView() {
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    /**
     * viewPager加载的Fragment，走此方法
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Without rootView the binding and adapter are not ready, so loading is put off until
        // onViewCreated.
        if (isVisibleToUser && !isHidden && !hasLoaded &&
            rootView != null // rootView初始化必须在loadData时，否则会空指针异常
        ) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    /**
     * FragmentManager管理的Fragment，走此方法
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Same gate as setUserVisibleHint, for fragments shown and hidden by a FragmentManager.
        if (userVisibleHint && !hidden && !hasLoaded
            && rootView != null // rootView初始化必须在loadData时，否则会空指针异常
        ) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Fast repeated taps are ignored, so only one player screen opens.
        if (ClickTracker.isFastClick()) return

        val bundle = Bundle().apply {
            putString("keyword", keyword)
            putInt("search_type", 8)
            // timestamp and circleId are put only when known, so the player screen can tell them
            // from absent.
            timeStamp?.apply { putLong("timestamp", this) }
            putInt("position", position)
            putString("channel_name", channelName)
            circleId?.apply { putLong("circleId", this) }
            putInt("list_count", listCount ?: 0)
            // The current list goes in wrapped as a binder rather than as plain extras.
            putBinder("data", BigDataWrapper(adapter?.data))
        }
        Nav.with(context).setExtras(bundle)
            .to(getString(R.string.router_path_short_video_search_play_activity))
    }

    override fun onLoadMore() {
        // While a full refresh runs, a footer that already went to loading is put back to Idle and
        // no request is sent.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // Paging uses listCount as the offset and the last timeStamp, so both must come from the
        // latest response.
        viewModel.searchResult(
            LoadType.LoadMore,
            keyword,
            8,
            null,
            listCount,
            timeStamp,
            if ((circleId ?: 0L) > 0L) circleId else null
        )
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        if (adapter?.data == null) return
        for (i in 0 until adapter!!.data.size) {
            val articleBean = adapter!!.getData(i) as ArticleBean?
            if (articleBean?.account_id == userId) {
                // Items whose status already matches are skipped, so only changed items are
                // redrawn.
                if (articleBean != null && articleBean.follow_status != null && followStatus == articleBean.follow_status) continue
                articleBean?.follow_status =
                    if (UserBiz.get().isLoginUser) followStatus else 0
                // Data indexes exclude headers, so the header count is added to get the adapter
                // position.
                adapter?.notifyItemChanged(i + adapter!!.headerCount)
            }
        }
    }

    companion object {
        /**
         * 创建实例
         *
         * @param channelName   栏目名称
         * @param keyword       搜索关键字
         * @param circleId      圈子ID
         */
        @JvmStatic
        fun create(
            channelName: String?, keyword: String?, circleId: Long? = null
        ): SearchShortVideoFragment {
            val fragment = SearchShortVideoFragment()
            val bundle = Bundle()
            // Empty strings are not stored, so initArgs reads them as null and an empty keyword
            // leads to the no-request path in loadData.
            if (!channelName.isNullOrEmpty()) {
                bundle.putString("channel_name", channelName)
            }
            if (!keyword.isNullOrEmpty()) {
                bundle.putString("keyword", keyword)
            }
            // Any non-null circleId is stored, but initArgs keeps it only when it is positive.
            if (circleId != null) {
                bundle.putLong("circleId", circleId)
            }
            fragment.arguments = bundle
            return fragment
        }
    }
}
