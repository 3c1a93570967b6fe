/*
 * Shows a paged list of the user's collected audio items for one collection category. Data comes
 * from CollectionViewModel and is shown by MyCollectAudioAdapter, with a pull-to-refresh header
 * and a load-more footer. Results and errors arrive as one-shot SingleMessage events tagged with a
 * LoadType, and the handlers decide whether to replace the list, append to it or ignore the event.
 * The placeholder's loading state marks an initial or retry load in progress; while it is shown,
 * load-more is refused and its results are dropped. Tapping an item plays it and opens its page,
 * or offers to remove it from the collection if it is no longer valid.
 */
package zjol.com.cn.news.collection.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import cn.torvavel.news.listen.utils.AudioUtils
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentActive
import zjol.com.cn.news.R
import zjol.com.cn.news.collection.adapter.MyCollectAudioAdapter
import zjol.com.cn.news.collection.videmodel.CollectionViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentCollectAudioBinding
import zjol.com.cn.news.home.bean.DataAudioList

/**
 * The fragment itself is passed as the item-click, refresh and load-more callback, so these
 * overrides are driven by the adapter, header and footer built in initView.
 */
class MyCollectAudioFragment : BaseFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener, OnLoadMoreListener {
    /**
     * Assigned in onCreateView; notifyRefresh checks isInitialized because it can be called before
     * the view exists.
     */
    lateinit var mBinding: ModuleNewsFragmentCollectAudioBinding

    /**
     * 每个业务自定义ViewModel
     */
    private val viewModel by viewModels<CollectionViewModel>()

    /**
     * (刷新)头布局
     */
    private var refreshHeader: RefreshHeader? = null

    /**
     * (加载)尾布局
     */
    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Adapter
     */
    private var adapter: MyCollectAudioAdapter? = null

    /**
     * 收藏分类id
     */
    private var categoryId = 7

    /**
     * sort_number of the last loaded item, sent as the paging cursor on load-more only. It stays
     * null until a non-empty page arrives.
     */
    private var lastSortNumber: Long? = null
    /**
     * Makes sure only the first onResume after each view creation requests data; onDestroyView
     * clears it.
     */
    private var dataRequested = false

    /**
     * Cancelling a running load-more keeps a stale page from being appended after this refresh
     * replaces the list.
     */
    override fun onRefresh() {
        //点击刷新时如果正在加载更多需要cancel接口
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.setState(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        initData(LoadType.Refresh)
    }

    /**
     * 是否处于初始加载的loading
     */
    private fun isRefreshing(): Boolean {
        // Only Init and Retry show this placeholder loading, so this is true only during those
        // loads and not during pull-to-refresh.
        return mBinding.loadPlaceholder.isLoading
    }

    override fun onLoadMore() {
        // The footer is reset to Idle so that it can trigger load-more again once the initial load
        // finishes.
        if (isRefreshing()) {
            //初始加载中，不加载更多
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.setState(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadAudioList(LoadType.LoadMore, categoryId, lastSortNumber)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Read in onCreate so categoryId is set before initView passes it to the adapter.
        // Bundle.getInt returns 0 for a missing key, so the default 7 is kept only when arguments
        // is null.
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before onResume, which sends the first request.
        initListener()
        initView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mBinding = ModuleNewsFragmentCollectAudioBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    private fun initArgs() {
        arguments?.getInt("category_id")
            ?.let { categoryId = it }
    }

    private fun initData(loadType: LoadType) {
        // Refresh shows progress in the header instead, so the list stays visible.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        // No sort number is passed, so this always asks for the first page.
        viewModel.loadAudioList(loadType, categoryId)
    }

    private fun initListener() {
        // Bound to viewLifecycleOwner, so both observers are removed when the view is destroyed
        // and added again with the new view.
        viewModel.audioListLiveData.observe(viewLifecycleOwner, this@MyCollectAudioFragment::handleLoadSuccess)
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, this@MyCollectAudioFragment::handleLoadError)
        mBinding.loadPlaceholder.setOnRetryClickListener {
            initData(LoadType.Retry)
        }
    }

    private fun handleLoadSuccess(singleMessage: SingleMessage) {
        // getContentIfUnHandled returns null once the event has been consumed, so an event
        // delivered again to a new observer is ignored.
        val pairData =
            singleMessage.getContentIfUnHandled() as Pair<LoadType, DataAudioList?>? ?: return
        // The placeholder is hidden for every result except a load-more result that arrives during
        // an initial load.
        if (pairData.first != LoadType.LoadMore || !isRefreshing()) {
            mBinding.loadPlaceholder.hide()
        }
        if (refreshHeader != null && refreshHeader!!.isRefreshing()) {
            refreshHeader!!.finishRefresh()
        }
        if (pairData.first == LoadType.LoadMore) {
            //初始加载中，忽略加载更多请求的结果
            if (isRefreshing()) {
                footerLoadMore?.setState(LoadMoreState.Idle)
                return
            }
            updateFooterState(pairData.second)
            // An empty load-more page changes only the footer state; the cursor and the list stay
            // as they are.
            if (pairData.second?.collection_list.isNullOrEmpty().not()) {
                updateSortNumber(pairData.second)
                // 追加到已有的音频播放列表
                AudioPlayerCompat.appendAudio(adapter?.data, pairData.second?.collection_list)
                adapter?.addData(pairData.second?.collection_list, true)
            }
        } else {
            // Init, Retry and Refresh replace the whole list. If the new list is empty,
            // lastSortNumber keeps its earlier value.
            updateFooterState(pairData.second)
            updateSortNumber(pairData.second)
            adapter?.setData(pairData.second?.collection_list, true)
        }
    }


    private fun handleLoadError(singleMessage: SingleMessage) {
        val pairData =
            singleMessage.getContentIfUnHandled() as Pair<LoadType, CustomException>? ?: return
        // A failed refresh keeps the current list and only shows the error text.
        if (pairData.first == LoadType.Refresh) {
            if (refreshHeader != null && refreshHeader!!.isRefreshing()) {
                refreshHeader!!.finishRefresh()
            }
            ZBToast.show(activity, pairData.second.errorMsg)
        } else if (pairData.first == LoadType.LoadMore) {
            //初始加载中，忽略加载更多请求的报错
            if (isRefreshing()) {
                return
            }
            footerLoadMore?.setState(LoadMoreState.Error)
        } else {
            // Init and Retry errors show the full error page, whose retry button calls
            // initData(Retry).
            mBinding.loadPlaceholder.showError()
        }
    }

    private fun initView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(activity)
        //添加列表分割线
        mBinding.recycler.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    activity,
                    R.dimen.dp_25
                )
            ).build()
        )
        // The adapter starts with no data; handleLoadSuccess fills it.
        adapter =
            MyCollectAudioAdapter(null, fragmentCategoryId = categoryId)
        refreshHeader = RefreshHeader(mBinding.recycler, this@MyCollectAudioFragment)
        // Header and footer are attached as extra adapter rows, which is why cancelCollect offsets
        // positions by headerCount.
        adapter!!.setHeaderRefresh(refreshHeader!!.itemView)
        footerLoadMore = FooterLoadMore(mBinding.recycler, this@MyCollectAudioFragment)
        adapter!!.setFooterLoadMore(footerLoadMore!!.itemView)
        adapter?.emptyView = EmptyPageHolder(
            mBinding.recycler,
            EmptyPageHolder.ArgsBuilder.newBuilder().setContent(getString(R.string.module_core_load_no_content))
                .setImageRes(R.mipmap.module_core_ic_empty_content)
        ).itemView
        adapter!!.setOnItemClickListener(this)
        //设置Adapter
        mBinding.recycler.adapter = adapter
    }


    override fun onResume() {
        super.onResume()
        if (dataRequested.not()) {//当前fragment第一次可见时，请求数据
            dataRequested = true
            initData(LoadType.Init)
        }
    }

    override fun onDestroyView() {
        // 重置状态，视图重建后onResume时重新请求数据
        dataRequested = false
        // Callbacks that arrive after the view is gone reach the adapter only through null-safe
        // calls, so with it null they do nothing.
        adapter = null
        super.onDestroyView()
    }

    // 取消收藏
    private fun cancelCollect(position: Int) {
        // position is a data index, not an adapter position that includes the header.
        val bean = adapter?.getData(position) as ArticleBean? ?: return
        CollectUtils.favorite(activity, false, NewsUtils.getLikeAndCollectId(bean), categoryId,
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    // The network callback may arrive after the fragment has left the screen.
                    if (isFragmentActive(this@MyCollectAudioFragment)) {
                        adapter?.getData()?.removeAt(position)
                        // For example, with headerCount 1 and five items, removing index 2
                        // notifies row 3 as removed. The range change then starts at row 3 and
                        // covers 4 − 2 = 2 rows, the items that moved up.
                        adapter?.notifyItemRemoved(position + (adapter?.headerCount ?: 0))
                        adapter?.notifyItemRangeChanged(
                            position + (adapter?.headerCount ?: 0),
                            (adapter?.dataSize ?: 0) - position
                        )
                    }
                }

                override fun onOperationFail() {}
            })
    }
    /**
     * Does nothing when the result or its list is null or empty.
     */
    fun updateSortNumber(videoResult: DataAudioList?) {
        videoResult?.collection_list?.lastOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }
    /**
     * Only has_more == true keeps the footer able to load more; false or a null result gives
     * NoMore.
     */
    fun updateFooterState(videoResult: DataAudioList?) {
        footerLoadMore?.setState(
            if (videoResult?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
        )
    }
    override fun notifyRefresh() {// 通知刷新数据
        super.notifyRefresh()
        // Skipped before the view is inflated, and while an initial load is already running.
        if (!this::mBinding.isInitialized || isRefreshing()) {
            return
        }
        //处于报错状态,刷新报错页面
        if (mBinding.loadPlaceholder.isError) {
            // On the error page, the external refresh becomes a full Retry load.
            initData(LoadType.Retry)
            return
        }
        //其他情况页面滚动到顶部刷新
        if (refreshHeader != null) {
            // Scrolls to the top so the refresh header is in view before startRefresh.
            mBinding.recycler!!.scrollToPosition(0)
            refreshHeader!!.startRefresh()
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // A repeated quick tap is ignored.
        if (ClickTracker.isDoubleClick()) {
            return
        }
        // 点击进入详情
        val bean = adapter?.getData(position) as ArticleBean?
        if (bean == null || adapter == null) {
            return
        }
        // Category 8 uses type 4, which is passed to the player and the router; every other
        // category uses 0.
        val type =  if (categoryId == 8) 4 else 0
        // An item that is not both audited and visible always goes to the remove dialog. With type
        // 4, an item with an empty podcast URL but a non-empty audio_url still plays through the
        // second branch.
        if (bean.isAudited && bean.visible == true) {
            //AI播客音频
            if (type == 4 && !bean.ai_podcast_info?.audioUrl.isNullOrEmpty()) {
                // Gives the player the whole list and the tapped index, then opens the detail page
                // for that item.
                AudioPlayerCompat.playAudio(adapter?.getData() ?: null, position, type)
                Nav.with(requireActivity())
                    .to(AudioUtils.getRouterPath(activity, bean, type))
                return
            }
            if (!bean.audio_url.isNullOrEmpty()) {
                AudioPlayerCompat.playAudio(adapter?.getData() ?: null, position, type)
                Nav.with(requireActivity())
                    .to(AudioUtils.getRouterPath(activity, bean, type))
                return
            }
        }
        // 内容已失效,弹框提示取消收藏
        showUncollectDialog(position)
    }

    /**
     * 弹出窗,取消收藏该项
     */
    private fun showUncollectDialog(position: Int) {
        // The OK action uses the position captured when the dialog was shown.
        val dialog = ZBDialog.Builder().setMessage("内容已失效,是否取消收藏？")
            .setOkText("是").setCancelText("否")
            .setOkTextColor(ContextCompat.getColor(requireActivity(), R.color.color_d12324))
            .setOnCancelListener { dialogTrackDialogCancel(it) }
            .setOnOkListener { onUncollectConfirm(position,it) }.build()
        dialog.show(parentFragmentManager)
    }

    private fun dialogTrackDialogCancel(view: View) {
        // Records that the user declined to remove the invalid item.
        GsAnalytics.event("200013")
            .pageType("收藏新闻弹框")
            .onEvent()
    }

    private fun onUncollectConfirm(position: Int, view: View) {
        // The confirm event is tracked right after the removal request is started, before its
        // result is known.
        cancelCollect(position)
        GsAnalytics.event("200012")
            .pageType("收藏新闻弹框")
            .onEvent()
    }

    companion object {
        @JvmStatic
        fun newInstance(categoryId: Int): MyCollectAudioFragment {
            // The key must match the one read in initArgs.
            val args = bundleOf(
                "category_id" to categoryId,
            )
            return MyCollectAudioFragment().apply { arguments = args }
        }
    }
}
