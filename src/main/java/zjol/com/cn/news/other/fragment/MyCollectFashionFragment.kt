/*
 * Shows the user's collected short videos in a two-column staggered grid, fetched page by page
 * through CollectionViewModel and rendered from its LiveData results. The first load runs once the
 * view exists and the fragment is visible, whichever of onViewCreated and setUserVisibleHint sees
 * that second. Retry, pull-to-refresh and load-more go through loadData or the view model, and
 * onMessageLoaded and onErrorLoaded then route each result by its LoadType. The root view is
 * cached, so a re-created view reuses the same binding, adapter, header and footer. Tapping an
 * item opens the player for audited items or offers to remove unaudited ones from favorites.
 */
package zjol.com.cn.news.other.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import zjol.com.cn.list.fragment.AbsSyncStatusFragment
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentMyCollectFashionBinding
import zjol.com.cn.news.other.adapter.MyCollectFashionListAdapter
import zjol.com.cn.news.other.videmodel.CollectionViewModel

/**
 * @描述 我的收藏 小视频
 */
class MyCollectFashionFragment : AbsSyncStatusFragment(),
    OnItemClickListener,
    RefreshHeader.OnRefreshListener, OnLoadMoreListener {

    /**
     * Makes the initial load run once per fragment instance, whichever visibility path reaches it
     * first.
     */
    private var hasLoaded = false
    val viewModel: CollectionViewModel by viewModels()

    private lateinit var mBinding: ModuleNewsFragmentMyCollectFashionBinding
    private var rootView: View? = null
    private var adapter: MyCollectFashionListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Paging cursor: sort_number of the last item in the latest non-empty page. It is sent with
     * load-more requests and passed to the player as "start", and it stays unchanged when a page
     * has no items.
     */
    private var lastSortNumber: Long? = null

    private var channelName: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A cached root is detached from its old parent before being returned, because a View can
        // have only one parent. mBinding still refers to this same view tree.
        if (rootView != null) {
            val parent = rootView!!.parent as? ViewGroup
            parent?.removeView(rootView)
            return rootView
        }
        mBinding = ModuleNewsFragmentMyCollectFashionBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are bound to viewLifecycleOwner, which is new for each view, so they are
        // registered on every call. initView and the first load run only for the first view.
        initListener()
        if (rootView != null) {
            return
        }

        rootView = view
        initView()

        // Covers the case where the fragment became visible before its view existed;
        // setUserVisibleHint covers the opposite order.
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    private fun initArgs() {
        channelName = arguments?.getString("channel_name")
    }

    private fun initListener() {
        viewModel.getShortVideoLiveData().observe(viewLifecycleOwner) { message ->
            onMessageLoaded(message)
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { message ->
            onErrorLoaded(message)
        }

        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
    }

    private fun initView() {
        mBinding.recycler.run {
            layoutManager = StaggeredGridLayoutManager(2, RecyclerView.VERTICAL)
            //间隔线
            addItemDecoration(
                StaggeredSpaceDivider.Builder()
                    .setSpace(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_5))
                    .build()
            )

        }
    }

    /**
     * Uses the full-page placeholder's loading flag, which loadData turns on for Init and Retry.
     * Load-more code checks it to drop pages that arrive during such a load.
     */
    private fun isRefreshing(): Boolean {
        return mBinding.loadPlaceholder.isLoading
    }

    private fun isBindingReady(): Boolean {
        // Guards callers that can run before onCreateView has inflated the binding.
        return this::mBinding.isInitialized
    }

    private fun updateSortNumber(data: ShortVideoBean?) {
        // Only a non-empty list moves the cursor; a null bean or empty list leaves the previous
        // value.
        data?.collection_list?.lastOrNull()?.run {
            lastSortNumber = sort_number
        }
    }

    private fun updateLoadMoreState(data: ShortVideoBean?) {
        // Any has-more value other than true, including a null bean, puts the footer into NoMore.
        footerLoadMore?.onStateChanged(
            if (data?.isHas_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    private fun onMessageLoaded(message: SingleMessage<Pair<LoadType, ShortVideoBean?>>) {
        // When the message yields no content, there is nothing to apply and it is ignored.
        val result = message.contentIfUnHandled ?: return

        // Every non-load-more result hides the placeholder. A load-more result hides it only when
        // no full load is running, so an Init or Retry spinner stays up.
        if (result.first != LoadType.LoadMore || !isRefreshing()) mBinding.loadPlaceholder.hide()
        refreshHeader?.run {
            if (isRefreshing()) finishRefresh()
        }

        if (result.first == LoadType.LoadMore) {
            // A page that arrives during a full load is discarded and the footer reset to Idle,
            // since its cursor belongs to the list being replaced.
            if (isRefreshing()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateLoadMoreState(result.second)
            result.second?.run {
                if (!collection_list.isNullOrEmpty()) {
                    updateSortNumber(result.second)
                    // The audio queue gets the new items while the adapter still holds only the
                    // old ones; addData runs after.
                    AudioPlayerCompat.appendToQueue(adapter?.getData(), result.second?.collection_list)
                    adapter?.addData(result.second?.collection_list, true)
                }
            }
        } else {
            // Init, Retry and Refresh results replace the whole list.
            showCollectList(result.second)
        }
    }

    /**
     * The first call builds the adapter and attaches refresh header, load-more footer, empty view
     * and click listener. Later calls only swap the data, so the header and footer instances
     * persist across refreshes.
     */
    private fun showCollectList(data: ShortVideoBean?) {
        updateLoadMoreState(data)
        updateSortNumber(data)

        adapter.run {
            if (this == null) {
                adapter = MyCollectFashionListAdapter(data?.collection_list)

                adapter?.run {
                    refreshHeader = RefreshHeader(mBinding.recycler, this@MyCollectFashionFragment)
                    setHeaderRefresh(refreshHeader!!.itemView)

                    footerLoadMore = FooterLoadMore(mBinding.recycler, this@MyCollectFashionFragment)
                    setFooterLoadMore(footerLoadMore!!.itemView)

                    setEmptyView(
                        EmptyPageHolder(
                            mBinding.recycler,
                            EmptyPageHolder.ArgsBuilder
                                .create()
                                .withContent(getString(R.string.module_core_load_no_content))
                                .withIconRes(R.mipmap.module_core_ic_empty_content)
                        ).itemView
                    )

                    setOnItemClickListener(this@MyCollectFashionFragment)
                }

                mBinding.recycler.adapter = adapter
            } else {
                this.setData(data?.collection_list, true)
            }
        }
    }

    private fun onErrorLoaded(message: SingleMessage<Pair<LoadType, CustomException>>) {
        val result = message.contentIfUnHandled ?: return
        // A failed refresh keeps the list and shows a toast. A failed load-more only marks the
        // footer, unless a full load is running. Init and Retry failures show the retryable error
        // page.
        when (result.first) {
            LoadType.Refresh -> {
                refreshHeader?.run {
                    if (isRefreshing()) finishRefresh()
                }
                ZBToast.showShortTextToast(activity, result.second.errorMsg)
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

    override fun getRecyclerView(): RecyclerView? {
        return if (isBindingReady()) mBinding.recycler else null
    }

    /**
     * When the error page is showing, this reloads the full page. Otherwise it scrolls to the top
     * and starts the header refresh, and only once the header exists, that is, after the first
     * successful load.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (isBindingReady() && !isRefreshing()) {
            if (mBinding.loadPlaceholder.isShowError) {
                loadData(LoadType.Retry)
            } else {
                refreshHeader.run {
                    if (this != null) {
                        mBinding.recycler.scrollToPosition(0)
                        startRefresh()
                    }
                }
            }
        }
    }

    private fun loadData(type: LoadType) {
        // Only full loads show the placeholder. Refresh relies on the header and load-more on the
        // footer. No cursor is passed here.
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadFashionList(type)
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {  //防止快速点击
            return
        }

        // getData(position) can return null, and then the tap does nothing, not even the report
        // below.
        val article = adapter?.getData(position)
        if (article != null) {

            if (article.isAudited()) {
                val extras = Bundle()
                extras.putString("channel_name", channelName)
                // The player gets only audited items, so the position is re-counted within that
                // list. Example: with A and C audited and B not, tapping C at adapter position 2
                // sends position 1.
                val auditedList = adapter?.getData()?.filter { it.isAudited() }?.toList()
                extras.putInt(
                    "position",
                    auditedList?.indexOfFirst { it.id == article.id } ?: 0
                )
                lastSortNumber?.let {
                    extras.putLong("start", it)
                }
                // The list is passed inside a BigDataWrapper put into the extras as a binder, not
                // as per-item extras.
                extras.putBinder("data", BigDataWrapper(auditedList))
                Nav.with(activity)
                    .setExtras(extras)
                    .to(getString(R.string.router_path_short_video_collect_play_activity))
            } else {
                showInvalidDialog(position)
            }
            // Reported for audited and unaudited taps alike; articlePosition is one-based.
            Analytics.createBuilderWithPageAndTrack("200007", "收藏列表页", false)
                .eventName("收藏小视频列表点击")
                .selfObjectId(article.id)
                .eventObjectId(article.mlf_id)
                .eventObjectName(article.doc_title)
                .eventLinkUrl(article.url)
                .eventChannelClassId(article.channel_id)
                .eventChannelClassName(article.channel_name)
                .eventObjectType(EventObjectType.C01.code)
                .eventObjectClassName(article.account_nick_name)
                .eventObjectClassId(article.account_id)
                .ext(
                    Analytics.AnalyticsExtBuilder()
                        .articlePosition(position + 1)
                        .exposureIds(article.id)
                        .build()
                )
                .build()
                .report()
        }
    }

    override fun onRefresh() {
        // A refresh cancels an in-flight load-more and resets the footer, so an older page cannot
        // land on the refreshed list.
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // Load-more is ignored while a full load runs, and a footer already spinning is put back
        // to Idle.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadFashionList(LoadType.LoadMore, lastSortNumber)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // rootView being set means the view is built, so a load started here can safely use
        // mBinding.
        if (isVisibleToUser && !hasLoaded && rootView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    fun removeFavorite(position: Int) {
        // The position is the one captured when the dialog opened. On success that item is removed
        // and the whole list is redrawn; a failure changes nothing.
        adapter?.getData(position)?.let {
            CollectUtils.favorite(activity, false,
                NewsUtils.getLikeAndCollectId(it),
                NewsUtils.getCollectCategory(it),
                object : OnCollectListener {
                    override fun onOperationSuccess() {
                        // Skips touching the adapter when the fragment is no longer alive by the
                        // time the callback arrives.
                        if (!isFragmentAlive()) return
                        adapter?.getData()?.removeAt(position)
                        adapter?.notifyDataSetChanged()
                    }

                    override fun onOperationFail() {}
                })
        }
    }

    /**
     * The confirm button removes the favorite; the other button only closes the dialog.
     */
    fun showInvalidDialog(position: Int) {
        ZBDialog.Builder(activity)
            .setMessage("内容已失效,是否取消收藏？")
            .setRightText("是")
            .setLeftText("否")
            .setRightTextColor(ContextCompat.getColor(requireActivity(), R.color.color_d12324))
            .setRightClickListener { removeFavorite(position) }
            .create()
            .show()
    }

    companion object {
        @JvmStatic
        fun newInstance(channelName: String?): MyCollectFashionFragment {
            return MyCollectFashionFragment().apply {
                arguments = Bundle().apply {
                    putString("channel_name", channelName)
                }
            }
        }
    }
}
