/*
 * Shows one category of the user's collected articles as a paged RecyclerView list, with a
 * pull-to-refresh header, a load-more footer, an empty page and a full-screen loading/error
 * placeholder. Loads are requested from CollectionViewModel, and its two LiveData streams deliver
 * one-shot results or errors tagged with the LoadType that asked for them. The observers use that
 * tag to update the placeholder, the header, the footer, the sort-number cursor and the adapter.
 * isRefreshing is read from the placeholder, so the binding must exist before any load or observer
 * runs; onViewCreated wires everything up before onResume starts the first load.
 */
package zjol.com.cn.news.collection.fragment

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
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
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
import com.selrovel.core.utils.isAlive

import zjol.com.cn.list.bean.DataArticleList
import zjol.com.cn.list.fragment.AbsSyncStatusFragment
import zjol.com.cn.list.utils.NewsItemAnalyUtils
import zjol.com.cn.list.widget.CommonNewsDivider
import zjol.com.cn.news.R
import zjol.com.cn.news.collection.adapter.MyCollectListAdapter
import zjol.com.cn.news.collection.videmodel.CollectionViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentCommonNewsBinding

/**
 * 我的收藏新闻列表
 */
class MyCollectNewsFragment : AbsSyncStatusFragment(), OnItemClickListener,
    RefreshHeader.OnRefreshListener, MyCollectNewsFragmentInterface, OnLoadMoreListener {

    private lateinit var binding: ModuleNewsFragmentCommonNewsBinding

    /**
     * Guards the first load so it runs once per view; onDestroyView resets it so a recreated view
     * loads again.
     */
    private var dataLoaded = false

    /**
     * Returns null until onCreateView has inflated the binding.
     */
    override val recyclerView: RecyclerView?
        get() = if (this::binding.isInitialized) binding.recycler else null

    private var adapter: MyCollectListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var loadMoreFooter: FooterLoadMore? = null
    /**
     * Paging cursor: the sort_number of the last item received, sent with each load-more request.
     */
    private var lastSortNumber: Long? = null
    private var category = 0
    private var channelName: String? = null

    private val viewModel: CollectionViewModel by viewModels()

    companion object {
        // The argument keys written here must match the ones initArgs reads back in onCreate.
        @JvmStatic
        fun newInstance(category: Int, channelName: String?): MyCollectNewsFragment {
            val fragment = MyCollectNewsFragment()
            val args = Bundle()
            args.putInt("category", category)
            args.putString("channel_name", channelName)
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Skips the call when there is no view yet or a full-screen load is already running.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (!this::binding.isInitialized || isRefreshing) {
            return
        }
        // If the placeholder shows an error, there is no list to pull down, so it runs a full
        // retry instead.
        if (binding.loadPlaceholder.isError()) {
            initData(LoadType.Retry)
            return
        }
        if (refreshHeader != null) {
            // Scrolls to the top so the refresh header is on screen when it starts animating.
            binding.recycler.scrollToPosition(0)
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
        binding = ModuleNewsFragmentCommonNewsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // The first load waits until onResume, after initListener has attached the observers in
        // onViewCreated.
        if (!dataLoaded) {
            dataLoaded = true
            initData(LoadType.Init)
        }
    }

    override fun onDestroyView() {
        dataLoaded = false
        // Dropping the adapter means later callbacks, such as a late cancel-collect success,
        // change nothing through the old view.
        adapter = null
        super.onDestroyView()
    }

    override fun onItemClick(v: View, position: Int) {
        // Repeated quick taps are ignored so an article does not open twice.
        if (ClickTracker.isDoubleClick()) return
        val data: Any? = adapter?.getData(position)
        if (data is ArticleBean) {
            // Only audited items open; for the rest, the dialog offers to remove the dead entry
            // instead.
            if (data.isAudited) {
                // Passes the whole current list and the clicked item to the audio cache before
                // opening the article.
                AudioPlayerCompat.cacheAudio(adapter?.getData(), data)
                NewsUtils.itemClick(this, data)
            } else {
                //内容已失效 提示框
                showCancelCollectDialog(position)
            }
            // Tracked for every article click, whether or not it opened.
            NewsItemAnalyUtils.trackItemClick(this, data)
        }
    }

    /**
     * 取消收藏
     */
    private fun cancelCollect(position: Int) {
        // Non-article rows, or a missing adapter, make this return without any request.
        val bean = adapter?.getData(position) as? ArticleBean ?: return
        CollectUtils.favorite(
            this@MyCollectNewsFragment.activity,
            false,
            NewsUtils.getLikeAndCollectId(bean),
            NewsUtils.getCollectCategory(bean),
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    // Both notifications add the header offset to the data index. For example,
                    // with headerCount 1, position 2 and 5 items left after removal, row 3 is
                    // removed and rows 3 to 5 are rebound.
                    if (this@MyCollectNewsFragment.isAlive()) {
                        adapter?.getData()?.removeAt(position)
                        adapter?.notifyItemRemoved(position + (adapter?.headerCount ?: 0))
                        adapter?.notifyItemRangeChanged(
                            position + (adapter?.headerCount ?: 0),
                            (adapter?.dataSize ?: 0) - position
                        )
                    }
                }

                // On failure the list stays unchanged.
                override fun onOperationFail() {
                }
            })
    }

    override fun onRefresh() {
        // An unfinished load-more is reset and the view model is told to cancel it, so a late page
        // cannot be appended to the list the refresh is about to replace.
        if (loadMoreFooter != null && loadMoreFooter!!.isLoading()) {
            loadMoreFooter!!.setState(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        initData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // While a full-screen load runs, no more pages are requested and a spinning footer is
        // reset.
        if (isRefreshing) {
            if (loadMoreFooter != null && loadMoreFooter!!.isLoading()) {
                loadMoreFooter!!.setState(LoadMoreState.Idle)
            }
        } else {
            viewModel.loadArticleList(LoadType.LoadMore, category, lastSortNumber)
        }
    }

    private fun initArgs() {
        arguments?.let {
            channelName = it.getString("channel_name")
            category = it.getInt("category")
        }
    }

    private fun initData(type: LoadType) {
        // Only the initial load and a retry cover the screen with the loading placeholder; a pull
        // refresh keeps the list visible.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        // No cursor is passed here, unlike load-more, so these calls ask for the first page.
        viewModel.loadArticleList(type, category)
    }

    private fun initListener() {
        viewModel.articleListLiveData.observe(viewLifecycleOwner) {
            it.apply {
                // Each event is handled once, so the event is not applied again when the observer
                // re-attaches.
                val pair = getContentIfUnHandled<Pair<LoadType, DataArticleList?>>() ?: return@observe
                // The placeholder stays up only when a load-more result arrives during a
                // full-screen load; that result is discarded just below.
                if (LoadType.LoadMore != pair.first || !isRefreshing) {
                    binding.loadPlaceholder.hide()
                }
                // Any result ends a running pull refresh, including a load-more result.
                if (null != refreshHeader && refreshHeader!!.isRefreshing()) {
                    refreshHeader!!.finishRefresh()
                }
                if (LoadType.LoadMore == pair.first) {
                    if (isRefreshing) {
                        loadMoreFooter?.setState(LoadMoreState.Idle)
                        return@observe
                    }
                    updateLoadMoreState(pair.second)
                    // The footer state is always updated, but the cursor moves and items are
                    // appended only when the page has items.
                    if (!pair.second?.collection_list.isNullOrEmpty()) {
                        updateLastSortNumber(pair.second)

                        //添加新闻音频
                        AudioPlayerCompat.appendAudio(
                            adapter?.getData(), pair.second?.collection_list
                        )
                        adapter?.addData(pair.second?.collection_list, true)
                    }
                } else {
                    updateLoadMoreState(pair.second)
                    // If the new first page is empty, lastSortNumber keeps its previous value,
                    // because updateLastSortNumber ignores empty lists.
                    updateLastSortNumber(pair.second)
                    // Init, Retry and Refresh results replace the whole list.
                    adapter?.setData(pair.second?.collection_list, true)
                }
            }
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            it.apply {
                val pair = getContentIfUnHandled<Pair<LoadType, CustomException>>() ?: return@observe
                // A failed refresh keeps the current list and only shows the error message as a
                // toast.
                if (LoadType.Refresh == pair.first) {
                    if (refreshHeader != null && refreshHeader!!.isRefreshing()) {
                        refreshHeader!!.finishRefresh()
                    }
                    ZBToast.show(activity, pair.second.errorMsg)
                } else if (LoadType.LoadMore == pair.first) {
                    // A load-more error during a full-screen load is ignored; otherwise the footer
                    // shows its error state.
                    if (isRefreshing) return@observe
                    loadMoreFooter?.setState(LoadMoreState.Error)
                } else {
                    // Init and Retry errors switch the placeholder to its error view, which the
                    // retry button and notifyRefresh both recover from.
                    binding.loadPlaceholder.showError()
                }
            }
        }

        binding.loadPlaceholder.setOnRetryClickListener {
            initData(LoadType.Retry)
        }
    }

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.addItemDecoration(
            CommonNewsDivider(
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                requireActivity().getColor(R.color.color_ececec)
            )
        )

        adapter = MyCollectListAdapter(null, binding.recycler)
        refreshHeader = RefreshHeader(binding.recycler, this)
        // Header and footer rows sit inside the adapter, which is why data positions are shifted
        // by headerCount in cancelCollect.
        adapter?.setHeaderRefresh(refreshHeader?.itemView)

        loadMoreFooter = FooterLoadMore(binding.recycler, this)
        adapter?.setFooterLoadMore(loadMoreFooter?.itemView)

        adapter?.setEmptyView(
            EmptyPageHolder(
                binding.recycler,
                EmptyPageHolder.ArgsBuilder.create()
                    .content(getString(R.string.module_core_load_no_content))
                    .image(R.mipmap.module_core_ic_empty_content)
            ).itemView
        )

        adapter?.setOnItemClickListener(this)
        binding.recycler.adapter = adapter
    }

    /**
     * True only while the full-screen placeholder is loading, which only Init and Retry start, not
     * while the pull-to-refresh header spins. It reads the binding, so it must not be used before
     * onCreateView.
     */
    private val isRefreshing: Boolean
        get() = binding.loadPlaceholder.isLoading()

    private fun showCancelCollectDialog(position: Int) {
        val dialog = ZBDialog.Builder()
            .setContent("内容已失效,是否取消收藏？")
            .setOkText("是")
            .setCancelText("否")
            .setOkTextColor(ContextCompat.getColor(requireActivity(), R.color.color_d12324))
            .setCancelListener {
                GsAnalytics.event("200013")
                    .pageType("收藏新闻弹框")
                    .onEvent()
            }
            .setOkListener {
                // The position was captured when the dialog was opened; the item is removed first
                // and the event is logged after.
                cancelCollect(position)
                GsAnalytics.event("200012")
                    .pageType("收藏新闻弹框")
                    .onEvent()
            }
            .build()
        dialog.show(parentFragmentManager)
    }

    private fun updateLastSortNumber(listData: DataArticleList?) {
        // This is true only when the list is non-null and has at least one item.
        if (listData?.collection_list?.isNullOrEmpty() == false) {
            val bean = listData.collection_list?.lastOrNull()
            if (bean != null) {
                lastSortNumber = bean.sort_number
            }
        }
    }

    /**
     * has_more set to true leaves the footer Idle so it can request the next page; false, or a
     * null response, shows NoMore.
     */
    private fun updateLoadMoreState(listData: DataArticleList?) {
        loadMoreFooter?.setState(
            if (listData?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
        )
    }
}
