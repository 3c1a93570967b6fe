/*
 * Shows the user's collected newspaper items in a RecyclerView with pull-to-refresh, paged loading
 * and a full-page loading and error placeholder. The first load starts in onResume. initData and
 * the pager callbacks ask CollectionViewModel for pages, and the observers set up in initListener
 * feed the results into the adapter or the error UI. Each result carries its LoadType as first and
 * its payload as second, so one observer can tell initial, refresh and load-more results apart.
 * sortNumber keeps the sort_number of the last loaded item and is sent as the cursor for the next
 * page.
 */
package zjol.com.cn.news.collection.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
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
import zjol.com.cn.list.bean.NewspaperBean
import zjol.com.cn.list.bean.NewspaperCollectListBean
import zjol.com.cn.news.R
import zjol.com.cn.news.collection.adapter.MyCollectNewspaperAdapter
import zjol.com.cn.news.collection.videmodel.CollectionViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentCommonNewsBinding

/**
 * 描述	电子报的收藏列表
 */
class MyCollectNewspaperFragment : BaseFragment(), OnItemClickListener,
    RefreshHeader.OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: ModuleNewsFragmentCommonNewsBinding
    /**
     * Makes onResume start the first load only once per view; onDestroyView clears it so a
     * recreated view loads again.
     */
    private var initialized = false
    private var adapter: MyCollectNewspaperAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Paging cursor taken from the last item received; it stays null until a non-empty list
     * arrives.
     */
    private var sortNumber: Long? = null

    private val collectionViewModel by viewModels<CollectionViewModel>()

    private fun initData(loadType: LoadType) {

        // Only Init and Retry cover the list with the full-page loading state; Refresh uses the
        // pull header instead.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        collectionViewModel.loadNewspaperList(loadType)
    }

    private fun initListener() {
        // The result is read through contentIfUnHandled, and a null result skips the whole block.
        collectionViewModel.newspaperLiveData.observe(viewLifecycleOwner){
            it.contentIfUnHandled
                ?.apply {
                    // A load-more result that arrives while the full-page loader is up belongs to
                    // a list being reloaded, so the loader stays for the pending Init or Retry
                    // result.
                    if (first != LoadType.LoadMore || !isRefreshing()) binding.loadPlaceholder.hide()
                    refreshHeader?.apply {
                        if (this.C()) {
                            refreshHeader?.x()
                        }
                    }

                    if (first == LoadType.LoadMore) {
                        // While a full reload is showing, a load-more page is dropped rather than
                        // appended to a list that is about to be replaced.
                        if (isRefreshing()) {
                            footerLoadMore?.b(LoadMoreState.Idle.a)
                            return@apply
                        }
                        val data: NewspaperCollectListBean? = second as NewspaperCollectListBean?
                        updateLoadMoreState(data)

                        // An empty page adds nothing and keeps the old cursor; the footer state
                        // was already set from has_more above.
                        if (data?.collect_list.isNullOrEmpty()) {
                            return@apply
                        }

                        updateSortNumber(data)

                        adapter?.addData(data?.collect_list, true)
                    } else {
                        // Init, Retry and Refresh replace the whole list. If the new list is
                        // empty, the previous sortNumber is left unchanged.
                        val data: NewspaperCollectListBean? = second as NewspaperCollectListBean?
                        updateLoadMoreState(data)
                        updateSortNumber(data)
                        adapter?.setData(data?.collect_list, true)
                    }
                }
        }

        // Errors are handled according to the LoadType of the request that failed.
        collectionViewModel.mErrorLiveData.observe(viewLifecycleOwner){
            it.contentIfUnHandled
                ?.apply {
                    when (first) {
                        LoadType.Refresh -> {
                            refreshHeader?.apply {
                                if (this.C()) {
                                    refreshHeader?.x()
                                }
                            }
                            // second is cast to CustomException, its errorMsg is shown in a toast,
                            // and the list already on screen stays.
                            ZBToast.f(activity, (second as CustomException).errorMsg)
                        }
                        LoadType.LoadMore -> {
                            // Ignored during a full reload, in the same way as successful
                            // load-more results.
                            if (isRefreshing()) {
                                return@apply
                            }
                            footerLoadMore?.b(LoadMoreState.Error.a)
                        }
                        else -> binding.loadPlaceholder.showError()
                    }
                }
        }

        // Retry shows the loading placeholder again before asking for the list.
        binding.loadPlaceholder.setOnRetryClickListener {
            initData(LoadType.Retry)
        }
    }

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.addItemDecoration(
            ListSpaceDivider.Builder().h(UIUtils.h(activity, R.dimen.dp_0_5))
                .g(requireActivity().getColor(R.color.color_ececec))
                .k(UIUtils.h(activity, R.dimen.dp_15))
                .j(UIUtils.h(activity, R.dimen.dp_15))
                .f()
        )
        // The adapter starts with no data; the header, footer, empty view and click listener are
        // attached before it is set on the recycler.
        adapter = MyCollectNewspaperAdapter(null)
        val header = RefreshHeader(binding.recycler, this)
        refreshHeader = header
        adapter?.apply {
            setHeaderRefresh(header.itemView)
        }
        val more = FooterLoadMore(binding.recycler, this)
        footerLoadMore = more
        adapter?.apply {
            setFooterLoadMore(more.itemView)
        }
        adapter?.setEmptyView(
            EmptyPageHolder(
                binding.recycler,
                EmptyPageHolder.ArgsBuilder.t.a().a(getString(R.string.module_core_load_no_content))
                    .L(R.mipmap.module_core_ic_empty_content)
            ).itemView
        )
        adapter?.run {
            setOnItemClickListener(this@MyCollectNewspaperFragment)
        }
        binding.recycler.adapter = adapter
    }

    /**
     * True while the full-page placeholder is loading, which means an Init or Retry load is still
     * pending.
     */
    private fun isRefreshing(): Boolean {
        return binding.loadPlaceholder.isLoading
    }

    override fun onResume() {
        super.onResume()
        if (!initialized) {
            initialized = true
            initData(LoadType.Init)
        }
    }

    /**
     * Only a non-empty list moves the cursor. For example, a page whose last item has sort_number
     * 120 makes the next load-more request send 120.
     */
    fun updateSortNumber(data: NewspaperCollectListBean?) {
        data?.collect_list?.lastOrNull()?.let {
            sortNumber = it.sort_number
        }
    }

    /**
     * A null bean, or a has_more that is false or null, ends paging.
     */
    fun updateLoadMoreState(data: NewspaperCollectListBean?) {
        footerLoadMore?.b(
            if (null != data && data.has_more == true)
                LoadMoreState.Idle.a
            else LoadMoreState.NoMore.a
        )
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // binding exists only after onCreateView, so an early call returns here.
        if (!this::binding.isInitialized) {
            return
        }
        if (isRefreshing()) {
            return
        }
        // An error page is retried in full; otherwise the list scrolls to the top before the
        // header is triggered.
        if (binding.loadPlaceholder.isError) {
            initData(LoadType.Retry)
            return
        }

        refreshHeader?.run {
            binding.recycler.scrollToPosition(0)
            refreshHeader?.t()
        }
    }

    companion object {
        @JvmStatic
        fun create(): MyCollectNewspaperFragment {
            return MyCollectNewspaperFragment()
        }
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
        // Both steps use binding, which onCreateView has already set.
        initListener()
        initView()
    }

    override fun onDestroyView() {
        initialized = false
        // Drops the adapter reference together with the view it was attached to.
        adapter = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.c()) {
            return
        }
        val url = (adapter?.getData(position) as NewspaperBean?)?.url
        // Items without a url do nothing; the others are opened through Nav.
        if (url.isNullOrEmpty()) {
            return
        }
        Nav.with(requireActivity()).to(url)
    }

    override fun onLoadMore() {
        // No page is requested while the full-page loader is up, because sortNumber may still
        // belong to the list being replaced.
        if (isRefreshing()) {
            if (footerLoadMore?.k() == true) {
                footerLoadMore?.b(LoadMoreState.Idle.a)
            }
            return
        }
        collectionViewModel.loadNewspaperList(LoadType.LoadMore, sortNumber)
    }

    override fun onRefresh() {
        // Under the footer's k() check, the footer is set back to Idle and the pending API call is
        // cancelled before the list reloads from the start.
        if (footerLoadMore?.k() == true) {
            footerLoadMore?.b(LoadMoreState.Idle.a)
            collectionViewModel.cancelApiCall()
        }
        initData(LoadType.Refresh)
    }
}
