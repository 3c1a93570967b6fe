/*
 * Shows search results for one keyword as a paged list, loading the first page lazily once the
 * fragment has a view and is visible to the user. The keyword comes from the arguments set in
 * newInstance and is read in onCreate. SearchViewModel runs each search and posts results and
 * errors as messages tagged with a LoadType. The handlers send Init and Retry outcomes to the
 * full-screen placeholder and LoadMore outcomes to the list footer. The first view is cached and
 * reused, so initView runs once while the LiveData observers are registered again on every view
 * creation.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.ReportListAdapter
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentReportBinding
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

/**
 * 搜索结果 - 记者帮列表
 */
class SearchReportFragment : BaseFragment(), OnItemClickListener, OnLoadMoreListener {
    /**
     * viewModels scopes the SearchViewModel to this fragment, and the delegate is resolved on the
     * first read of viewModel.
     */
    private val viewModelDelegate = viewModels<SearchViewModel>()
    private val viewModel: SearchViewModel get() = viewModelDelegate.value
    private lateinit var mBinding: ModuleSearchFragmentReportBinding

    /**
     * Holds the first created view; once it is set, onCreateView returns it instead of inflating,
     * so mBinding keeps pointing at the binding that view came from.
     */
    var rootView: View? = null
    var keyword: String? = null
    /**
     * Ensures the Init load fires at most once, from whichever of onViewCreated or
     * setUserVisibleHint first sees both a view and visibility.
     */
    var hasLoadedInit = false
    var adapter: ReportListAdapter? = null
    var footerLoadMore: FooterLoadMore? = null
    /**
     * Count of items in the list, sent to searchReport as the next-page offset; with 20 loaded, a
     * LoadMore page of 10 makes it 30.
     */
    var loadedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // 已缓存 View 时，从原父布局移除后直接复用
        if (rootView != null) {
            // A View can have only one parent, so the cached view is detached before the framework
            // attaches it to the new container.
            val parent = rootView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        mBinding = ModuleSearchFragmentReportBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers tied to viewLifecycleOwner are removed when the view is destroyed, so they are
        // registered before the early return for a reused view.
        initListener()
        if (this.rootView != null) {
            return
        }
        rootView = view
        initView()
        // 不是立即可见时，停止懒加载操作
        if (!userVisibleHint || hasLoadedInit) {
            return
        }
        hasLoadedInit = true
        loadData(LoadType.Init)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The rootView check ensures that initView has already created mBinding and the adapter
        // before loading.
        if (isVisibleToUser && !hasLoadedInit && rootView != null) {
            hasLoadedInit = true
            loadData(LoadType.Init)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // Items whose url is null or empty are ignored.
        val data = adapter?.getData(position) as ReporterHelpDetailBean?
        data?.url?.takeIf { it.isNotEmpty() }?.let {
            Nav.with(activity).to(it)
        }
    }

    override fun onLoadMore() {
        // It is refreshing, ignore the load event
        if (isRefreshing) {
            // An Init or Retry load is in flight and will replace the list, so the footer is reset
            // to Idle instead of requesting a page.
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.searchReport(LoadType.LoadMore, keyword, loadedCount)
    }

    private fun initArgs() {
        keyword = arguments?.getString("keyword")
    }

    private fun initListener() {
        mBinding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        viewModel.reporterHelpZoneLiveData.observe(viewLifecycleOwner, ::onDataLoaded)
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, ::onErrorLoaded)
    }

    private fun initView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(activity)
        mBinding.recycler.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    activity, R.dimen.dp_0_5
                )
            ).setColor(requireActivity().getColor(R.color.color_ececec)).setStartOffset(
                UIUtils.getDimensionPixelSize(
                    activity, R.dimen.dp_15
                )
            ).setEndOffset(
                UIUtils.getDimensionPixelSize(
                    activity, R.dimen.dp_15
                )
            ).build()
        )

        adapter = ReportListAdapter(null)
        footerLoadMore = FooterLoadMore(mBinding.recycler, this)
        adapter?.setFooterLoadMore(footerLoadMore?.itemView)
        adapter?.setEmptyView(
            EmptyPageHolder(
                mBinding.recycler, EmptyPageHolder.ArgsBuilder.create()
                    .withContent("暂无搜索结果")
                    .withIconRes(R.mipmap.module_biz_ic_no_search_result)
            ).itemView
        )
        adapter?.setOnItemClickListener(this)
        mBinding.recycler.adapter = adapter
    }

    private fun loadData(type: LoadType) {
        // A null or empty keyword cancels any pending call, hides the placeholder, sets the footer
        // to NoMore and clears the list.
        if (!this.keyword.isNullOrEmpty()) {
            if (type == LoadType.Init || type == LoadType.Retry)
                mBinding.loadPlaceholder.showLoading()
            viewModel.searchReport(type, keyword)
        } else {
            viewModel.cancelApiCall()
            mBinding.loadPlaceholder.hide()
            updateFooterState(null)
            adapter?.setData(null, true)
        }
    }

    /**
     * True while an Init or Retry load shows the placeholder spinner.
     */
    private val isRefreshing: Boolean
        get() = mBinding.loadPlaceholder.isLoading

    /**
     * 重试操作
     */
    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    /**
     * 更新底部控件的状态。
     */
    private fun updateFooterState(bean: ReporterHelpZoneBean?) {
        // The footer is Idle only when isHas_more is true; a null bean or false gives NoMore.
        footerLoadMore?.onStateChanged(
            if (bean?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
        )
    }

    /**
     * 加载结果返回
     */
    private
    fun onDataLoaded(message: SingleMessage<*>) {
        // If the message yields no content, nothing changes.
        val pair =
            message.contentIfUnHandled as Pair<LoadType, ReporterHelpZoneBean?>? ?: return
        val reportBean = pair.second
        if (pair.first == LoadType.LoadMore) {
            // A LoadMore page that arrives during a refresh is dropped, because the refresh result
            // will replace the list.
            if (isRefreshing) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateFooterState(reportBean)
            // An empty page still updates the footer but leaves the count and list unchanged.
            if (!reportBean?.report_list.isNullOrEmpty()) {
                loadedCount += reportBean?.report_list?.size ?: 0
                adapter?.addData(reportBean?.report_list, true)
            }
        } else {
            mBinding.loadPlaceholder.hide()
            updateFooterState(reportBean)
            // An Init or Retry result resets the count to the page size; a 10-item page makes it
            // 10.
            loadedCount = reportBean?.report_list?.size ?: 0
            adapter?.setData(reportBean?.report_list, true)
        }
    }

    private
    fun onErrorLoaded(message: SingleMessage<*>) {
        val pair =
            message.contentIfUnHandled as Pair<LoadType, ReporterHelpZoneBean?>? ?: return
        if (pair.first == LoadType.LoadMore) {
            // A LoadMore error during a refresh is ignored; otherwise the footer shows Error.
            if (isRefreshing) return
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {
            // The placeholder's retry button is wired to retryLoad in initListener.
            mBinding.loadPlaceholder.showError()
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(keyword: String? = null) = SearchReportFragment().apply {
            // A null or empty keyword leaves the arguments unset, so initArgs yields null and
            // loadData takes its clearing branch.
            if (!keyword.isNullOrEmpty()) {
                arguments = Bundle().apply {
                    putString("keyword", keyword)
                }
            }
        }
    }
}
