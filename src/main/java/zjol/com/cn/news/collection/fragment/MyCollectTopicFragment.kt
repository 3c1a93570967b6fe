/*
 * Shows the user's collected topics in a paged list fed by CollectionViewModel. initData and
 * onLoadMore ask the view model for data, and the view model answers through LiveData with a
 * SingleMessage holding a pair of load type and result or error; onLoadSuccess and onLoadError
 * turn each message into updates of the placeholder, header, footer and adapter. The first load
 * runs once per view, on the first onResume, guarded by dataLoaded, which onDestroyView resets.
 * Pages are chained through sortNumber, taken from the last item of each page and sent with the
 * next load-more request.
 */
package zjol.com.cn.news.collection.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.news.R
import zjol.com.cn.news.collection.adapter.MyCollectTopicAdapter
import zjol.com.cn.news.collection.videmodel.CollectionViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentCollectTopicBinding
import zjol.com.cn.news.home.bean.DataTopicList

/**
 * 收藏专题Fragment
 */
class MyCollectTopicFragment : BaseFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener, OnLoadMoreListener {
    private lateinit var binding: ModuleNewsFragmentCollectTopicBinding
    private val viewModel by viewModels<CollectionViewModel>()
    /**
     * Set on the first onResume and cleared in onDestroyView, so a recreated view loads its list
     * again instead of staying empty.
     */
    private var dataLoaded = false
    private var adapter: MyCollectTopicAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Paging cursor: the sort_number of the last item received so far. It stays null until a page
     * has items, and a page with no items leaves it unchanged.
     */
    private var sortNumber: Long? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ModuleNewsFragmentCollectTopicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        dataLoaded = false
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            initData(LoadType.Init)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        initView()
    }

    private fun initData(type: LoadType) {
        // Only Init and Retry cover the list with the loading placeholder. Because isRefreshing
        // reads that placeholder, any LoadMore result that arrives during such a load is dropped.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadTopicList(type)
    }

    private fun initListener() {
        // Both observers are bound to viewLifecycleOwner, so they are removed with the view and
        // attached again in the next onViewCreated.
        viewModel.topicListLiveData.observe(viewLifecycleOwner, ::onLoadSuccess)
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, ::onLoadError)
        binding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
    }

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.addItemDecoration(ListSpaceDivider.Builder()
                .h(UIUtils.h(activity, R.dimen.dp_15))
                .f())
        adapter = MyCollectTopicAdapter(null)
        // 头部和尾部, 添加到Adapter
        val header = RefreshHeader(binding.recycler, this)
        refreshHeader = header
        adapter?.setHeaderRefresh(header.itemView)
        val footer = FooterLoadMore(binding.recycler, this)
        footerLoadMore = footer
        adapter?.setFooterLoadMore(footer.itemView)

        // 缺省视图
        adapter?.setEmptyView(EmptyPageHolder(binding.recycler,
                EmptyPageHolder.ArgsBuilder.t.a()
                        .a(getString(R.string.module_core_load_no_content))
                        .L(R.mipmap.module_core_ic_empty_content)
                ).itemView)

        adapter?.setOnItemClickListener(this)
        binding.recycler.adapter = adapter
    }

    override fun onItemClick(itemView: View, position: Int) {
        // When ClickTracker.c() returns true the click is dropped before any lookup.
        if (ClickTracker.c()) return
        val adapter = adapter ?: return
        (adapter.getData(position) as? TopicLabelBean)?.let { topicTag ->
            NewsUtils.itemClick(this, topicTag)
            GsAnalytics.event("200006")
                .pageType("收藏列表页")
                .topicID(topicTag.id)
                .topicName(topicTag.name)
                .onEvent()
        }
    }

    private fun onLoadSuccess(message: SingleMessage) {
        // A message whose content comes back null or is not a pair leaves the screen unchanged.
        val t = message.contentIfUnHandled as? Pair<LoadType, DataTopicList?> ?: return

        // Every result hides the placeholder except a LoadMore that lands while it shows loading,
        // so an Init or Retry still in flight keeps its loading view.
        if (t.first != LoadType.LoadMore || !isRefreshing()) {
            binding.loadPlaceholder.hide()
        }

        refreshHeader?.apply {
            if (C()) {
                x()
            }
        }
        // Example: a LoadMore page with has_more true and three items sets the footer idle, stores
        // the third item's sort_number, marks all three followed and appends them. If the same
        // page has no items, only the footer changes.
        if (t.first == LoadType.LoadMore) {
            if (isRefreshing()) {
                footerLoadMore?.b(LoadMoreState.Idle.a)
                return
            }
            updateLoadMoreState(t.second)
            if (t.second?.collection_list.isNullOrEmpty()) {
                return
            }
            updateSortNumber(t.second)
            t.second?.collection_list?.forEach {
                it?.setFollowed(true)
            }
            adapter?.addData(t.second?.collection_list, true)
        } else {
            updateLoadMoreState(t.second)
            updateSortNumber(t.second)
            t.second?.collection_list?.forEach {
                it?.setFollowed(true)
            }
            adapter?.setData(t.second?.collection_list, true)
        }
    }

    private fun onLoadError(message: SingleMessage) {
        val t = message.contentIfUnHandled as? Pair<LoadType, CustomException> ?: return

        // A Refresh error keeps the current list and shows a toast. A LoadMore error puts the
        // footer in the error state. Init and Retry errors show the placeholder error view, whose
        // retry button leads back to initData through retryLoad.
        when (t.first) {
            LoadType.Refresh -> {
                refreshHeader?.apply {
                    if (C()) {
                        x()
                    }
                }
                ZBToast.f(activity, t.second.errorMsg)
            }
            LoadType.LoadMore -> {
                if (isRefreshing()) {
                    return
                }
                footerLoadMore?.b(LoadMoreState.Error.a)
            }
            else -> binding.loadPlaceholder.showError()
        }
    }

    private fun retryLoad() {
        initData(LoadType.Retry)
    }

    override fun onRefresh() {
        // When k() returns true, the footer is set idle and the pending view model call is
        // cancelled before the refresh is requested.
        footerLoadMore?.apply {
            if (k()) {
                b(LoadMoreState.Idle.a)
                viewModel.cancelApiCall()
            }
        }
        initData(LoadType.Refresh)
    }

    private fun isRefreshing(): Boolean {
        return binding.loadPlaceholder.isLoading()
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // Called before onCreateView has run, there is no binding yet, so it returns without doing
        // anything.
        if (!::binding.isInitialized) return
        if (isRefreshing()) {
            return
        }
        // An error page is reloaded as a full Retry, because the header is only reachable through
        // the list.
        if (binding.loadPlaceholder.isError()) {
            initData(LoadType.Retry)
            return
        }
        if (refreshHeader != null) {
            binding.recycler.scrollToPosition(0)
            refreshHeader?.t()
        }
    }

    private fun updateSortNumber(dataTopicList: DataTopicList?) {
        dataTopicList?.collection_list?.lastOrNull()?.let {
            sortNumber = it.sort_number
        }
    }

    private fun updateLoadMoreState(dataTopicList: DataTopicList?) {
        // A null list, or a has_more that is null or false, gives NoMore; only true leaves the
        // footer idle.
        footerLoadMore?.b(if (dataTopicList?.has_more == true) LoadMoreState.Idle.a else LoadMoreState.NoMore.a)
    }

    override fun onLoadMore() {
        // While the placeholder shows loading, a load-more request is refused, and the footer is
        // set back to idle if k() is true.
        if (isRefreshing()) {
            footerLoadMore?.let {
                if (it.k()) {
                    it.b(LoadMoreState.Idle.a)
                }
            }
            return
        }
        viewModel.loadTopicList(LoadType.LoadMore, sortNumber)
    }

    companion object {
        @JvmStatic
        fun newInstance(): MyCollectTopicFragment {
            return MyCollectTopicFragment()
        }
    }
}
