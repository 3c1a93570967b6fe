/*
 * Shows the user's collected news for one category in a RecyclerView, with pull-to-refresh,
 * page-by-page loading and a full-page loading/error placeholder. newInstance puts the category
 * into the arguments, and onCreate reads them back. The first load starts only once both the view
 * exists and the fragment is visible. Every request goes through CollectionViewModel, and its
 * results come back through two LiveData observers to onListLoaded and onLoadError. Those handlers
 * branch on the LoadType that was sent with the request. Pages after the first are requested with
 * the sort_number of the last loaded item. Clicking an item opens it, or offers to remove it from
 * the collection if it is no longer valid.
 */
package zjol.com.cn.news.other.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.MyCollectNewsFragmentInterface
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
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
import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.fragment.AbsSyncStatusFragment
import zjol.com.cn.list.utils.NewsItemAnalyUtils
import zjol.com.cn.list.widget.CommonNewsDivider
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentCommonNewsBinding
import zjol.com.cn.news.other.adapter.MyCollectListAdapter
import zjol.com.cn.news.other.videmodel.CollectionViewModel

class MyCollectNewsFragment : AbsSyncStatusFragment(),
    OnItemClickListener, RefreshHeader.OnRefreshListener, MyCollectNewsFragmentInterface, OnLoadMoreListener  {
    /**
     * Returns null until onCreateView has inflated the binding, because reading an uninitialized
     * lateinit property would throw.
     */
    override fun getRecyclerView(): RecyclerView? {
        return if (this::binding.isInitialized) binding.recycler else null
    }

    /**
     * Does nothing while the placeholder is loading. If the placeholder shows an error, it retries
     * the full load. Otherwise it jumps to the top and starts the header refresh.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (this::binding.isInitialized && !isRefreshing) {
            if (binding.loadPlaceholder.isShowError) {
                loadData(LoadType.Retry)
            } else if (null != refreshHeader) {
                binding.recycler.scrollToPosition(0)
                refreshHeader?.startRefresh()
            }
        }
    }

    private lateinit var binding: ModuleNewsFragmentCommonNewsBinding
    private val viewModel: CollectionViewModel by viewModels()
    private var rootView: View? = null
    /**
     * Ensures the Init load is sent once, whichever of onViewCreated or setUserVisibleHint sees
     * the fragment ready first.
     */
    private var dataRequested = false
    private var adapter: MyCollectListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Paging cursor taken from the last item of the most recent page. It stays null until a page
     * with items arrives.
     */
    private var lastSortNumber : Long? = null

    private var category = 0 //分类
    private var channelName: String? = null //频道名

    /**
     * position is an index into the adapter's data, not counting headers. On success the item is
     * removed and the notifications are shifted by headerCount. Example: headerCount 1, position
     * 2, 5 items left after removal: the item at adapter position 3 is removed and 3 items from
     * position 3 are rebound.
     */
    private fun cancelCollect(position: Int) {
        val itemData = adapter?.getData(position)
        if (itemData !is ArticleBean) return
        
        CollectUtils.favorite(activity, false, NewsUtils.getLikeAndCollectId(itemData),
            NewsUtils.getCollectCategory(itemData),object : OnCollectListener {
                override fun onOperationSuccess() {
                    // The favorite call completes asynchronously, so the list is left alone if the
                    // fragment has gone.
                    if (!isFragmentAlive()) return
                    adapter?.data?.removeAt(position)
                    adapter?.notifyItemRemoved(position + (adapter?.headerCount ?: 0))
                    adapter?.notifyItemRangeChanged(position + (adapter?.headerCount ?: 0), (adapter?.dataSize ?: 0) - position)
                }

                override fun onOperationFail() {
                }
            })
    }

    /**
     * 加载数据
     */
    private fun loadData(loadType: LoadType) {
        // Only Init and Retry cover the list with the loading placeholder. Refresh relies on the
        // header and LoadMore on the footer.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadNewsList(loadType, category)
    }

    /**
     * The right button removes the item from the collection and the left keeps it. Each choice
     * reports its own analytics event.
     */
    private fun showInvalidDialog(position: Int) {
        ZBDialog.Builder(activity)
            .setMessage("内容已失效,是否取消收藏？")
            .setRightText("是")
            .setLeftText("否")
            .setRightTextColor(ContextCompat.getColor(requireActivity(), R.color.color_d12324))
            .setLeftClickListener { onKeepCollectClick() }
            .setRightClickListener { onCancelCollectClick(position) }
            .create().show()
    }

    private fun onKeepCollectClick() {
        Analytics.createBuilderWithPageAndTrack(
            "200013", "收藏新闻弹框", false).build().report()
    }

    private fun onCancelCollectClick(position: Int) {
        cancelCollect(position)
        Analytics.createBuilderWithPageAndTrack(
            "200012", "收藏新闻弹框", false).build().report()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuses the first inflated view, detaching it from its old parent, so the list, adapter
        // and binding survive view recreation.
        if (null != rootView) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        }
        binding = ModuleNewsFragmentCommonNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered on every view creation because they are tied to
        // viewLifecycleOwner. The view setup and the first load run only once.
        initListener()
        if (null != rootView) {
            return
        }
        rootView = view
        initView()
        if (userVisibleHint && !dataRequested) {
            dataRequested = true
            loadData(LoadType.Init)
        }
    }

    /**
     * The hint can arrive before the view exists, so loading waits for rootView. In that case
     * onViewCreated starts it instead.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // 需要保证rootView不为空再加载数据
        if (isVisibleToUser && !dataRequested && rootView != null) {
            dataRequested = true
            loadData(LoadType.Init)
        }
    }

    private fun initArgs() {
        // Keys match the ones written by newInstance. Without arguments, category stays 0.
        arguments?.let {
            channelName = it.getString("channel_name")
            category = it.getInt("category")
        }
    }

    private fun initListener() {
        viewModel.getArticleListLiveData().observe(viewLifecycleOwner) { this.onListLoaded(it) }
        // 监听错误数据
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { this.onLoadError(it) }

        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
    }

    private fun initView() {
        binding.recycler.layoutManager = (LinearLayoutManager(activity))
        binding.recycler.addItemDecoration(CommonNewsDivider(
            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
            UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
            requireActivity().getColor(R.color.color_ececec)))

        // Adapter
        adapter = MyCollectListAdapter(null, binding.recycler)

        // RefreshHeader
        refreshHeader = RefreshHeader(binding.recycler, this)

        adapter?.setHeaderRefresh(refreshHeader?.itemView)

        // Footer
        footerLoadMore = FooterLoadMore(binding.recycler, this)
        adapter?.setFooterLoadMore(footerLoadMore?.itemView)

        // EmptyPage
        val emptyView = EmptyPageHolder(binding.recycler, EmptyPageHolder.ArgsBuilder
            .create()
            .withContent(getString(R.string.module_core_load_no_content))
            .withIconRes(R.mipmap.module_core_ic_empty_content))
            .itemView
        adapter?.setEmptyView(emptyView)

        // ItemClick.
        adapter?.setOnItemClickListener(this)

        binding.recycler.adapter = adapter
    }

    /**
     * True while the placeholder is in its loading state, which loadData turns on for Init and
     * Retry.
     */
    private val isRefreshing get() = binding.loadPlaceholder.isLoading

    /**
     * A null result, or one with has_more false, sets the footer to NoMore. Otherwise the footer
     * goes back to Idle so more pages can be requested.
     */
    private fun updateFooterState(dataList: DataArticleList?) {
        footerLoadMore?.onStateChanged(
            if (dataList != null && dataList.isHas_more)
                LoadMoreState.Idle
            else
                LoadMoreState.NoMore)
    }

    private fun updateSortNumber(dataList: DataArticleList?) {
        dataList?.collection_list?.lastOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat clicks are dropped. Only audited items whose visible is exactly true are
        // opened; null or false shows the invalid dialog. The click is tracked in both cases.
        if (ClickTracker.isFastClick()) return
        val itemData = adapter?.getData(position)
        if (itemData !is ArticleBean) return
        if (itemData.isAudited && itemData.visible == true) {
            //设置待播放的
            AudioPlayerCompat.setPending(adapter!!.data, itemData)
            NewsUtils.itemClick(this, itemData)
        } else {
            showInvalidDialog(position)
        }
        NewsItemAnalyUtils.trackListClick(this, itemData)
    }

    override fun onRefresh() {
        // An unfinished load-more is cancelled and its footer reset, so the refreshed first page
        // is not followed by a stale next page.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // While a full-page load is running, load-more is suppressed and a footer stuck in loading
        // is returned to Idle.
        if (isRefreshing) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
        } else {
            viewModel.loadNewsList(LoadType.LoadMore, category, lastSortNumber)
        }
    }

    /**
     * 监听数据加载完成并更新ui
     * @param message SingleMessage<Pair<LoadType, DataArticleList>>
     */
    private fun onListLoaded(message: SingleMessage<Pair<LoadType, DataArticleList?>>) {
        val dataArticleList = message.getContentIfUnHandled() ?: return
        // The placeholder stays visible only for a LoadMore result that arrives during a full-page
        // load.
        if (dataArticleList.first != LoadType.LoadMore || !isRefreshing) binding.loadPlaceholder.hide()
        if (null != refreshHeader && refreshHeader!!.isRefreshing) {
            refreshHeader?.finishRefresh()
        }
        if (dataArticleList.first == LoadType.LoadMore) {
            // That LoadMore result is dropped, because the pending full load will replace the
            // list.
            if (isRefreshing) {
                // 正在加载时需要手动恢复加载状态
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateFooterState(dataArticleList.second)
            // An empty page still updates the footer but keeps the previous sort number, so the
            // cursor does not move.
            if (dataArticleList.second?.collection_list.isNullOrEmpty()) return
            updateSortNumber(dataArticleList.second)
            val list = adapter?.data
            // Queues the new items for audio playback before they are appended to the list.
            AudioPlayerCompat.appendToQueue(list, dataArticleList.second?.collection_list)
            adapter?.addData(dataArticleList.second?.collection_list, true)
        } else {
            updateFooterState(dataArticleList.second)
            updateSortNumber(dataArticleList.second)
            // Init, Retry and Refresh results replace the whole list, and the cursor restarts from
            // this page.
            adapter?.setData(dataArticleList.second?.collection_list, true)
        }
    }

    // 重试加载
    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    // 加载失败
    private fun onLoadError(message: SingleMessage<Pair<LoadType, CustomException>>) {
        val error = message.getContentIfUnHandled() ?: return
        // Refresh errors end the header animation and show a toast, leaving the current list
        // untouched. LoadMore errors put the footer into its error state. Init and Retry errors
        // show the full-page error, which notifyRefresh and the retry button both recover from.
        if (error.first == LoadType.Refresh) {
            if (null != refreshHeader && refreshHeader!!.isRefreshing) {
                refreshHeader?.finishRefresh()
            }
            ZBToast.showShortTextToast(activity, error.second.errorMsg)
        } else if (error.first == LoadType.LoadMore) {
            // A LoadMore error during a full-page load is ignored, like a LoadMore success at that
            // time.
            if (isRefreshing) {
                return
            }
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else { // Init, Retry
            binding.loadPlaceholder.showError()
        }
    }

    companion object {
        /**
         * @param category 分类
         * @param channelName 频道名称
         */
        @JvmStatic
        fun newInstance(category: Int, channelName: String?): MyCollectNewsFragment {
            // The values are stored in the arguments rather than fields, so they survive
            // recreation and initArgs can read them in onCreate.
            val fragment = MyCollectNewsFragment()
            val bundle = Bundle()
            bundle.putInt("category", category)
            bundle.putString("channel_name", channelName)
            fragment.arguments = bundle
            return fragment
        }
    }
}
