/*
 * Shows a paged list of reports for one type id and sort order, fetched through
 * ReporterHelpViewModel. Initial loads, pull-to-refresh and load-more all call
 * viewModel.loadReportList. Results and errors come back through two LiveData streams tagged with
 * a LoadType, and initListener routes each one to the placeholder, the refresh header or the
 * load-more footer. lastSortNumber carries the last item's sort number into the next load-more
 * request. The root view is cached across view recreation, and the first load runs once, when the
 * view exists and the fragment is visible, whichever happens second.
 */
package zjol.com.cn.news.reporterhelp.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.ReportListAdapter
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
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
import zjol.com.cn.news.reporterhelp.viewmodel.ReporterHelpViewModel

/**
 * 报料列表
 */
class ReportListFragment : BaseFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener, OnLoadMoreListener{

    /**
     * Stores the type and the order under the keys "type" and "sort_by", which initArgs reads back
     * in onCreate.
     */
    companion object {
        @JvmStatic
        fun newInstance(type: Int, orderType: Int) =
            ReportListFragment().apply {
                arguments = Bundle().apply {
                    putInt("type", type)
                    putInt("sort_by", orderType)
                }
            }
    }

    private lateinit var mBinding: ModuleNewsFragmentReportListBinding

    /**
     * Ensures the initial load runs at most once per instance, whether onViewCreated or
     * setUserVisibleHint triggers it.
     */
    private var hasLoaded = false
    private var footerLoadMore: FooterLoadMore? = null
    private var refreshHeader: RefreshHeader? = null
    private var adapter: ReportListAdapter? = null
    private var typeId = 0
    private var sortBy = 0

    /**
     * 最后一条[sort_number]
     */
    private var lastSortNumber: Long? = null
    /*** 根缓存布局 */
    private var rootView: View? = null

    private val viewModel: ReporterHelpViewModel by viewModels()

    /**
     * Only Init and Retry show the full-page loading state; Refresh and LoadMore rely on the
     * header and footer indicators.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadReportList(type, typeId, sortBy)
    }

    /**
     * 更新最后一条的排序号
     */
    private fun updateLastSortNumber(data: ReporterHelpZoneBean?) {
        // A null or empty page leaves the previous cursor in place, so the next load-more asks
        // from the same point again.
        val lastData = data?.report_list?.lastOrNull()
        if (lastData != null) {
            lastSortNumber = lastData.sort_number
        }
    }

    /**
     * 更新加载更多状态
     */
    private fun updateLoadMoreState(data: ReporterHelpZoneBean?) {
        // The footer becomes Idle only for a non-null response with isHas_more true; a null
        // response, as after a failed parse, ends paging with NoMore.
        footerLoadMore?.onStateChanged(
            if (data != null && data.isHas_more) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    private fun initArgs() {
        arguments?.let {
            typeId = it.getInt("type")
            sortBy = it.getInt("sort_by")
        }
    }

    private fun initListener() {
        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
        // Events for which contentIfUnHandled yields null are ignored. Refresh replaces the list,
        // LoadMore appends, and any other type (Init or Retry) hides the placeholder and then
        // binds.
        viewModel.mReportLiveData.observe(viewLifecycleOwner) {
            val pair = it.contentIfUnHandled ?: return@observe
            if (pair.first == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                bindReportList(pair.second)
            } else if (pair.first == LoadType.LoadMore) {
                // A page that arrives while a refresh or full-page load is running is dropped and
                // the footer reset, so it is not appended to a list about to be replaced.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                updateLastSortNumber(pair.second)
                updateLoadMoreState(pair.second)

                // An empty page still updates the cursor and footer state but appends nothing.
                if(pair.second?.report_list?.isNotEmpty() == true){
                    adapter?.addData(pair.second?.report_list, true)
                }
            } else {
                mBinding.loadPlaceholder.hide()
                bindReportList(pair.second)
            }
        }

        viewModel.reportErrorLiveData.observe(viewLifecycleOwner) {
            val pair = it.contentIfUnHandled ?: return@observe
            // A refresh error keeps the current list and only toasts. A load-more error puts the
            // footer into Error. An Init or Retry error shows the placeholder error, whose retry
            // click is wired above.
            if (pair.first == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            } else if (pair.first == LoadType.LoadMore) {
                if (isRefreshing()) {
                    return@observe
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                mBinding.loadPlaceholder.showError()
            }
        }
    }

    private fun isRefreshing(): Boolean {
        // Counts as refreshing while the pull header is active or the full-page placeholder shows
        // loading. Before the first bind, refreshHeader is null and only the placeholder decides.
        return (refreshHeader != null && refreshHeader!!.isRefreshing) || mBinding.loadPlaceholder.isLoading
    }

    private fun bindReportList(data: ReporterHelpZoneBean?) {
        updateLastSortNumber(data)
        // The first bind builds the layout manager, divider, header, footer, empty view and
        // adapter once; later binds only replace the data and footer state.
        if (adapter == null) {
            mBinding.recycler.layoutManager = LinearLayoutManager(activity)
            mBinding.recycler.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                    .setColor(
                        requireActivity().getColor(R.color.color_ececec)
                    ).setStartOffset(
                        UIUtils.getDimensionPixelSize(
                            activity,
                            R.dimen.dp_15
                        )
                    ).setEndOffset(
                        UIUtils.getDimensionPixelSize(
                            activity,
                            R.dimen.dp_15
                        )
                    ).build()
            )
            refreshHeader = RefreshHeader(mBinding.recycler, this)
            footerLoadMore = FooterLoadMore(mBinding.recycler, this)
            // Must follow the footer creation just above, because updateLoadMoreState does nothing
            // while footerLoadMore is null.
            updateLoadMoreState(data)

            adapter = ReportListAdapter(data?.report_list).apply {
                setHeaderRefresh(refreshHeader?.itemView)
                setFooterLoadMore(footerLoadMore?.itemView)
                setOnItemClickListener(this@ReportListFragment)
                setEmptyView(
                    EmptyPageHolder(
                        mBinding.recycler,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withContent("暂无报料")
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                    ).itemView
                )
            }
            mBinding.recycler.adapter = adapter
        } else {
            updateLoadMoreState(data)
            adapter?.setData(data?.report_list, true)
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
    ): View? {
        // The cached view is detached from its old parent, since a view can have only one parent.
        // mBinding keeps pointing at the first inflated binding.
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        mBinding = ModuleNewsFragmentReportListBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Repeated taps within the tracker's fast-click window are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        adapter?.getData(position)?.let {
            // Items without a url trigger neither navigation nor the analytics event.
            if (it.url.isNullOrEmpty()) return
            Nav.with(activity)
                .setExtras(Bundle().apply {
                    putBoolean("from_reporter_help", true)
                })
                .to(it.url)

            // typeId 1, 2 and 5 get their own page names; every other value, including the default
            // 0, falls to the last branch.
            val pageName = when(typeId){
                1-> "问政页面"
                2-> "帮办页面"
                5-> "小店帮页面"
                else -> "帮帮团页面"
            }

            Analytics.createBuilderWithPageAndTrack("200007",pageName,false)
                .eventName("报料点击")
                .selfObjectId(it.id)
                .eventObjectName(it.title)
                .eventLinkUrl(it.url)
                .selfObjectId(it.id)
                .eventObjectClassName(it.account_info.account_nick_name)
                .eventObjectClassId(it.account_info.account_id)
                .eventObjectType(EventObjectType.C91.code)
                .ext(Analytics.AnalyticsExtBuilder().contentType(1).build())
                .build()
                .report()
        }
    }

    override fun onLoadMore() {
        // Load-more is refused during a refresh, and a spinning footer is reset to Idle so it can
        // trigger again later.
        if(isRefreshing()) {
            footerLoadMore?.let {
                if(it.isLoading) it.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // lastSortNumber is null until a non-empty page has been bound.
        viewModel.loadReportList(LoadType.LoadMore, typeId, sortBy, lastSortNumber)
    }

    override fun onRefresh() {
        // Refresh takes precedence: an in-flight load-more is stopped and its call cancelled
        // before the refresh request, which carries no cursor.
        if(footerLoadMore?.isLoading == true) {
            // 停止加载更多
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.loadReportList(LoadType.Refresh, typeId, sortBy)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered on every view creation, including the cached-view case, because
        // each new viewLifecycleOwner drops the old observers. The early return only skips the
        // first-load logic.
        initListener()
        if (rootView != null) return
        rootView = view
        // If the fragment is not yet visible, the load waits for setUserVisibleHint.
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // When the hint arrives before the view exists, rootView is still null and the load is
        // left to onViewCreated.
        if (isVisibleToUser && !hasLoaded) {
            if (rootView != null) {
                hasLoaded = true
                loadData(LoadType.Init)
            }
        }
    }
}
