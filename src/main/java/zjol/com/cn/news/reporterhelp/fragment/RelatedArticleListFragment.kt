/*
 * Shows a paged list of related articles for a type taken from the fragment arguments, loaded
 * through ReporterHelpViewModel. Results and errors come back on two LiveData streams tagged with
 * a LoadType, and each tag is routed to the full-page placeholder, the pull-to-refresh header or
 * the load-more footer. The root view is cached and handed back on later onCreateView calls, so
 * the list and adapter outlive view recreation. The first load fires once, when the view exists
 * and the fragment is visible, whichever happens second. Later pages continue from the sort_number
 * of the last article received, and load-more results that arrive during a refresh are dropped.
 */
package zjol.com.cn.news.reporterhelp.fragment

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.NewsUtils
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentReportListBinding
import zjol.com.cn.news.reporterhelp.adapter.ReporterHelpLatestArticleAdapter
import zjol.com.cn.news.reporterhelp.bean.RelatedArticleListBean
import zjol.com.cn.news.reporterhelp.viewmodel.ReporterHelpViewModel

/**
 * 相关文章列表
 */
class RelatedArticleListFragment : BaseFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener, OnLoadMoreListener {

    companion object {
        @JvmStatic
        fun newInstance(type: Int): RelatedArticleListFragment {
            val bundle = Bundle()
            bundle.putInt("type", type)
            val fragment = RelatedArticleListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var binding: ModuleNewsFragmentReportListBinding
    private var initialLoadDone = false
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var adapter: ReporterHelpLatestArticleAdapter? = null
    /**
     * Paging cursor sent with load-more requests. It is null until a non-empty page has been
     * bound.
     */
    private var lastSortNumber: Long? = null
    /**
     * Root view from the first onViewCreated. It is returned again instead of inflating a new
     * binding.
     */
    private var cacheView: View? = null
    private var type = 2
    val viewModel: ReporterHelpViewModel by viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cached view may still be attached to its previous container. It is detached first
        // because Android refuses to add a view that already has a parent.
        val currentCacheView = cacheView
        if (currentCacheView != null) {
            (currentCacheView.parent as? ViewGroup)?.removeView(currentCacheView)
            return currentCacheView
        }

        binding = ModuleNewsFragmentReportListBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs on every view creation so the observers bind to the current viewLifecycleOwner,
        // even when the cached view is reused.
        initListener()
        if (cacheView != null) {
            return
        }
        cacheView = view
        // Covers the case where the fragment is already visible when its view is created.
        // setUserVisibleHint covers the opposite order, and initialLoadDone keeps the two from
        // both loading.
        if (userVisibleHint && !initialLoadDone) {
            initialLoadDone = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !initialLoadDone && cacheView != null) {
            initialLoadDone = true
            loadData(LoadType.Init)
        }
    }

    override fun onRefresh() {
        // An in-flight load-more is cancelled and its footer reset, so that a stale page cannot be
        // appended after the refresh result.
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // A load-more during a refresh or placeholder load is refused, and the footer is put back
        // to Idle.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // Unlike loadData, this passes the cursor and shows no placeholder.
        viewModel.loadRelatedArticles(LoadType.LoadMore, type, lastSortNumber)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Repeated taps within the tracker's window are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }

        // A position with no ArticleBean, such as a null item, ends the click.
        val bean = adapter?.getData(position) as ArticleBean? ?: return
        if (bean.isVideoArticle) {
            // Keeps the article URL's scheme, host and query but replaces its path with the
            // single-video route string, then opens it through Nav.
            val videoPath = Uri.parse(bean.url)
                .buildUpon()
                .path(getString(R.string.router_path_play_single_video))
                .build()
                .toString()
            Nav.with(itemView.context).to(videoPath)
            return
        }

        NewsUtils.itemClick(itemView.context, bean)
    }

    private fun initArgs() {
        // Bundle.getInt returns 0 for a missing key, so the fallback 2 applies only when there are
        // no arguments at all.
        type = arguments?.getInt("type") ?: 2
    }

    private fun initListener() {
        binding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }

        viewModel.relatedArticleLiveData.observe(viewLifecycleOwner) {
            // Each emission pairs a LoadType with its payload. Null content ends the observer
            // call.
            val pair = it.contentIfUnHandled ?: return@observe

            when (pair.first) {
                LoadType.Refresh -> {
                    refreshHeader?.finishRefresh()
                    bindArticles(pair.second)
                }

                LoadType.LoadMore -> {
                    // The refresh result will replace the whole list, so a late load-more page is
                    // discarded.
                    if (isRefreshing()) {
                        footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                        return@observe
                    }
                    // Strips the page, moves the cursor and sets the footer before appending.
                    // Empty pages are not appended.
                    clearAccountInfo(pair.second)
                    updateLastSortNumber(pair.second)
                    updateLoadMoreState(pair.second)
                    pair.second?.article_list?.takeIf { it.isNotEmpty() }?.let { adapter?.addData(it, true) }
                }

                else -> {
                    // Init and Retry both land here, hiding the full-page placeholder before
                    // binding.
                    binding.loadPlaceholder.hide()
                    bindArticles(pair.second)
                }
            }
        }

        viewModel.homeErrorLiveData.observe(viewLifecycleOwner) { errorMessage ->
            val pair = errorMessage.contentIfUnHandled ?: return@observe
            when (pair.first) {
                LoadType.Refresh -> {
                    refreshHeader?.finishRefresh()
                    // A failed refresh keeps the current list and only shows the error message.
                    ZBToast.showShortTextToast(activity, pair.second.errorMsg)
                }

                LoadType.LoadMore -> {
                    if (isRefreshing()) {
                        return@observe
                    }
                    // The footer's Error state marks the failed page.
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }

                else -> {
                    // Init and Retry failures show the placeholder error, whose retry click calls
                    // loadData(Retry).
                    binding.loadPlaceholder.showError()
                }
            }
        }
    }

    private fun loadData(type: LoadType) {
        // Only the first load and retries cover the page with the loading placeholder. Refresh
        // relies on the header.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        // No cursor is passed, so the request starts from the first page.
        viewModel.loadRelatedArticles(type, this.type)
    }

    /**
     * The first call builds the recycler, divider, header, footer and adapter. Later calls only
     * reset the footer and replace the adapter data.
     */
    fun bindArticles(bean: RelatedArticleListBean?) {
        clearAccountInfo(bean)
        updateLastSortNumber(bean)
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(activity)
            binding.recycler.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                    .setColor(requireActivity().getColor(R.color.color_ececec))
                    .setStartOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .setEndOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .build()
            )

            refreshHeader = RefreshHeader(binding.recycler, this)
            footerLoadMore = FooterLoadMore(binding.recycler, this)
            // The footer state is set before the adapter takes the footer view.
            updateLoadMoreState(bean)

            adapter = ReporterHelpLatestArticleAdapter(bean?.article_list).apply {
                setHeaderRefresh(refreshHeader?.itemView)
                setFooterLoadMore(footerLoadMore?.itemView)
                setOnItemClickListener(this@RelatedArticleListFragment)
                setEmptyView(
                    EmptyPageHolder(
                        binding.recycler,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withContent("暂无报道")
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                    ).itemView
                )
            }

            binding.recycler.adapter = adapter
        } else {
            updateLoadMoreState(bean)
            // Replaces the whole list, which is the behaviour refresh and retry need.
            adapter?.setData(bean?.article_list, true)
        }
    }

    private fun isRefreshing(): Boolean {
        // The placeholder's loading state counts as refreshing, which blocks load-more during Init
        // and Retry too.
        return refreshHeader?.isRefreshing() == true || binding.loadPlaceholder.isLoading
    }

    fun clearAccountInfo(bean: RelatedArticleListBean?) {
        // Mutates the article beans in place, before any of them reach the adapter.
        bean?.article_list?.forEach { article ->
            article?.account_id = null
            article?.account_nick_name = null
            article?.author_img = null
            article?.author_url = null
            article?.topic_labels = null
        }
    }

    fun updateLastSortNumber(bean: RelatedArticleListBean?) {
        // An empty or null page leaves the cursor unchanged.
        bean?.article_list?.lastOrNull()?.let { lastSortNumber = it.sort_number }
    }

    fun updateLoadMoreState(bean: RelatedArticleListBean?) {
        // A has_more of null or false gives NoMore. Only true keeps the footer Idle.
        footerLoadMore?.onStateChanged(if (bean?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }
}
