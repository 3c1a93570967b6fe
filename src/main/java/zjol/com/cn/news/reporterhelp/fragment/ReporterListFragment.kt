/*
 * Shows a paged list of user entries in a RecyclerView, with its look and empty-page text chosen
 * by an integer type taken from the arguments. Each load goes through ReporterHelpViewModel:
 * loadData, onRefresh and onLoadMore request a page, and the view model's two LiveData streams
 * hand results to onDataLoaded or onDataError, which branch on the LoadType paired with each
 * result. The first successful result builds the adapter, refresh header and load-more footer, and
 * later results replace or append data. The root view is cached so a recreated view keeps its
 * list, and the first load waits until the fragment is both visible and has a view.
 */
package zjol.com.cn.news.reporterhelp.fragment

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserInfoBean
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
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentReporterListBinding
import zjol.com.cn.news.reporterhelp.adapter.ReporterListAdapter
import zjol.com.cn.news.reporterhelp.bean.ReporterListBean
import zjol.com.cn.news.reporterhelp.viewmodel.ReporterHelpViewModel

/**
 * Acts as its own listener for pull-to-refresh, item clicks and load-more, so the header, footer
 * and adapter built in showData call back into the methods below.
 */
class ReporterListFragment : BaseFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener,
    OnLoadMoreListener {

    companion object {
        @JvmStatic
        fun newInstance(type: Int, title: String? = null): ReporterListFragment {
            val bundle = Bundle().apply {
                putInt("type", type)
                if (!title.isNullOrEmpty()) {
                    putString("title", title)
                }
            }
            val fragment = ReporterListFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<ReporterHelpViewModel>()
    private lateinit var binding : ModuleNewsFragmentReporterListBinding
    /**
     * Set when the first Init load starts, from either onViewCreated or setUserVisibleHint, so the
     * initial load runs at most once per instance.
     */
    private var hasLoaded = false

    /**
     * Defaults to 2, but initArgs overwrites it with getInt("type"), which yields 0 if arguments
     * exist without that key; 2, 3 and every other value get different styling and empty text.
     */
    private var type = 2
    private var title: String? = null

    /**
     * 加载更多控件包装
     */
    private var footerLoadMore: FooterLoadMore? = null

    /**
     * 刷新头部
     */
    private var refreshHeader: RefreshHeader? = null

    /**
     * Null until the first successful load; showData uses that null to decide between building the
     * list widgets and only swapping data.
     */
    private var adapter: ReporterListAdapter? = null

    /**
     * Sort number of the last item received, sent with each load-more request as the paging
     * cursor.
     */
    private var lastSortNumber: Long? = null

    /**
     * 缓存的 rootView
     */
    private var cacheView: View? = null

    /**
     * Only Init and Retry show the full-screen loading placeholder; Refresh and LoadMore rely on
     * the header and footer instead.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadReporterList(type, this.type, title)
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    private fun onDataLoaded(message: SingleMessage<*>) {
        // Each message's content is taken once; if it was already handled the method returns
        // without touching the UI.
        val pair = message.contentIfUnHandled as Pair<LoadType, ReporterListBean?>? ?: return
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                showData(pair.second)
            }

            LoadType.LoadMore -> {
                // A load-more result that arrives while a refresh or full load is running is
                // dropped and the footer reset, so a stale page is not appended to data about to
                // be replaced.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }
                updateLastSortNumber(pair.second)
                updateFooterState(pair.second)
                // Items are appended only for a non-empty page, while the cursor and footer are
                // updated first, so an empty last page with has_more false still shows NoMore.
                if (!pair.second?.user_list.isNullOrEmpty()) {
                    adapter?.addData(pair.second?.user_list, true)
                }
            }

            else -> {
                // Init and Retry results land here: the placeholder is hidden before showData
                // builds or refreshes the list.
                binding.loadPlaceholder.hide()
                showData(pair.second)
            }
        }
    }

    private fun onDataError(message: SingleMessage<*>) {
        // Same take-once rule as onDataLoaded; the exception's errorMsg is what the refresh toast
        // shows.
        val pair = message.contentIfUnHandled as Pair<LoadType, CustomException>? ?: return
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            }

            LoadType.LoadMore -> {
                // An error from a load-more that overlapped a refresh leaves the footer alone,
                // since onRefresh already set it back to Idle.
                if (isRefreshing()) {
                    return
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> {
                // An Init or Retry failure shows the placeholder's error state, whose retry button
                // calls retryLoad.
                binding.loadPlaceholder.showError()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments are read before any view exists, so initView and every load see the final type
        // and title.
        initArgs()
    }

    private fun initArgs() {
        arguments?.let {
            type = it.getInt("type")
            title = it.getString("title")
        }
    }

    private fun initListener() {
        binding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
        // Observers are tied to viewLifecycleOwner and re-added on every onViewCreated, including
        // when the cached view is reused, because observers of an ended view lifecycle are removed
        // by LiveData.
        viewModel.reporterListLiveData.observe(viewLifecycleOwner) {
            onDataLoaded(it)
        }
        viewModel.listErrorLiveData.observe(viewLifecycleOwner) {
            onDataError(it)
        }
    }

    private fun initView() {
        // Type 2 gets a light grey background, 15dp side and 10dp top padding and 10dp gaps; type
        // 3 gets a drawable background with 0.5dp coloured lines inset 15dp on both sides; any
        // other type gets a white background with the same lines.
        when (type) {
            2 -> {
                binding.root.setBackgroundColor(
                    ContextCompat.getColor(
                        requireActivity(),
                        R.color.color_f8f8f8
                    )
                )
                binding.moduleNewsRvReporter.apply {
                    setPadding(
                        getDimenPixelSize(R.dimen.dp_15, requireActivity()),
                        getDimenPixelSize(R.dimen.dp_10, requireActivity()),
                        getDimenPixelSize(R.dimen.dp_15, requireActivity()),
                        paddingBottom
                    )
                    addItemDecoration(
                        ListSpaceDivider.Builder()
                            .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_10))
                            .build()
                    )
                }
            }
            3 -> {
                binding.root.setBackgroundResource(R.drawable.module_news_bg_reporter_help_zone)
                binding.moduleNewsRvReporter.addItemDecoration(
                    ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                        .setColor(requireActivity().getColor(R.color.color_ececec))
                        .setStartOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                        .setEndOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                        .build()
                )
            }
            else -> {
                binding.root.setBackgroundColor(
                    Color.WHITE
                )
                binding.moduleNewsRvReporter.addItemDecoration(
                    ListSpaceDivider.Builder()
                        .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                        .setColor(requireActivity().getColor(R.color.color_ececec))
                        .setStartOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                        .setEndOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                        .build()
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // When a view from an earlier call exists, it is detached from its old parent and returned
        // as is, so binding, adapter and decorations are not rebuilt.
        val cachedView = cacheView
        if (cachedView != null) {
            (cachedView.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView
        }
        binding = ModuleNewsFragmentReporterListBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat taps are ignored; otherwise it navigates to author_url of the tapped item
        // when it is a UserInfoBean, with hide_reporter_help set to true in the extras.
        if (ClickTracker.isFastClick()) {
            return
        }
        Nav.with(activity).setExtras(bundleOf("hide_reporter_help" to true)).to((adapter?.getData(position) as? UserInfoBean)?.author_url)
    }

    override fun onLoadMore() {
        // Load-more is refused while a refresh or full load runs; the footer is put back to Idle
        // only if it had already switched to loading.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadReporterList(LoadType.LoadMore, type, title, lastSortNumber)
    }

    override fun onRefresh() {
        // A pending load-more is abandoned before refreshing: the footer is reset and the view
        // model's call cancelled, so only the refresh result reaches the list.
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.loadReporterList(LoadType.Refresh, type, title)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // Listeners are bound first; a reused cached view then returns early, skipping initView,
        // which would otherwise add a second item decoration, and skipping the initial load.
        cacheView?.also {
            return
        }

        cacheView = view
        initView()
        // If the view is created while the page is visible, loading starts here; if it is created
        // hidden, loading waits for setUserVisibleHint(true).
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requires cacheView so binding exists before loadData touches the placeholder; a
        // visibility hint that arrives before the view is created is handled later by
        // onViewCreated.
        if (isVisibleToUser && !hasLoaded && cacheView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    /**
     * 刷新中
     */
    private fun isRefreshing(): Boolean {
        // Both a pull-to-refresh and the full-screen placeholder loading count as refreshing,
        // since either will replace the whole list.
        return refreshHeader?.isRefreshing() == true || binding.loadPlaceholder.isLoading
    }

    private fun showData(bean: ReporterListBean?) {
        updateLastSortNumber(bean)
        if (adapter == null) {
            binding.moduleNewsRvReporter.layoutManager = LinearLayoutManager(activity)
            refreshHeader = RefreshHeader(binding.moduleNewsRvReporter, this)
            footerLoadMore = FooterLoadMore(binding.moduleNewsRvReporter, this)
            updateFooterState(bean)
            // The header and footer views are given to the adapter, and the empty view text
            // depends on type: one text for 2, one for 3, and a shared one otherwise.
            adapter = ReporterListAdapter(bean?.user_list, type).apply {
                setHeaderRefresh(refreshHeader?.itemView)
                setFooterLoadMore(footerLoadMore?.itemView)
                setOnItemClickListener(this@ReporterListFragment)
                setEmptyView(
                    EmptyPageHolder(
                        binding.moduleNewsRvReporter,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withContent(
                                when (type) {
                                    2 -> "暂无专家"
                                    3 -> "暂无联盟记者"
                                    else -> "暂无记者"
                                }
                            ).withIconRes(R.mipmap.module_news_ic_empty_alliance)
                    ).itemView
                )
            }
            binding.moduleNewsRvReporter.adapter = adapter
        } else {
            // Later Refresh, Init and Retry results replace the whole list with the new page and
            // recompute the footer.
            updateFooterState(bean)
            adapter?.setData(bean?.user_list, true)
        }
    }

    /**
     * 更新最近的序号, 加载更多时需要带上
     */
    private fun updateLastSortNumber(bean: ReporterListBean?) {
        // Only a non-empty page moves the cursor; a null or empty list leaves the previous value
        // in place.
        bean?.user_list?.lastOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }

    /**
     * 更新脚更多状态
     */
    private fun updateFooterState(bean: ReporterListBean?) {
        // Idle lets the footer trigger onLoadMore again; a null bean or has_more false gives
        // NoMore.
        footerLoadMore?.onStateChanged(if (bean?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }
}
