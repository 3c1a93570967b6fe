/*
 * Shows one account's reports as a paged list with pull-to-refresh, a load-more footer and an
 * empty page. loadData and onLoadMore ask UserHomeViewModel for reports, and the observers set up
 * in initListener receive (LoadType, payload) pairs. By load type they replace the list, append to
 * it or show an error. sortNumber holds the last item's sort_number and is sent as the paging
 * cursor. The root view is cached and reused when the view is created again, and the first Init
 * load runs once, as soon as the view exists and the fragment is visible to the user.
 */
package cn.com.jalvimex.userhome.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean
import cn.com.jalvimex.biz.core.model.reporthelp.ReporterHelpDetailBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.adapter.ReportListAdapter
import cn.com.jalvimex.biz.core.ui.dialog.SelectReportTypeDialog
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.userhome.R
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeFragmentUserReportsBinding
import cn.com.jalvimex.userhome.viewmodel.UserHomeViewModel
import cn.com.jalvimex.userhome.widget.UserHomeReportsEmptyPageHolder
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.list.fragment.AbsSyncStatusFragment

class UserReportFragment : AbsSyncStatusFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener,
    OnLoadMoreListener {
    /**
     * Read from the "account_id" argument. Compared with UserBiz's current account to decide
     * whether the empty page shows its report action and whether a delete reloads the parent's
     * user info.
     */
    private var accountId: String? = null
    /**
     * Ensures the Init load happens once. Whichever of onViewCreated and setUserVisibleHint first
     * sees both a view and visibility sets it.
     */
    private var initialLoaded = false
    /**
     * First root view created. onCreateView returns it again after detaching it from its old
     * parent, so binding, adapter and decorations carry over.
     */
    private var cacheView: View? = null

    private val viewModel by viewModels<UserHomeViewModel>()

    /**
     * The adapter, header and footer are built lazily on the first showReportData, not in
     * initView, so they stay null until the first result.
     */
    private var adapter: ReportListAdapter? = null

    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private lateinit var binding: ModuleUserHomeFragmentUserReportsBinding;

    /** 排序ID */
    private var sortNumber: Long? = null

    /**
     * The first call builds the adapter with header, footer, empty view and click listener and
     * attaches it. Later calls only reset the footer and replace the whole list. Each item's
     * account_info is set to null before display, here and in the load-more path.
     */
    fun showReportData(bean: ReporterHelpZoneBean?) {
        if (bean != null && bean.report_list != null) {
            bean.report_list!!.forEach { e -> e.account_info = null }
        }
        updateSortNumber(bean)
        if (adapter == null) {
            adapter = ReportListAdapter(bean?.report_list)
            refreshHeader = RefreshHeader(binding.recycler, this)
            adapter!!.setHeaderRefresh(refreshHeader!!.itemView)
            footerLoadMore = FooterLoadMore(binding.recycler!!, this)
            adapter!!.setFooterLoadMore(footerLoadMore!!.itemView)
            updateLoadMoreState(bean)
            val builder = UserHomeReportsEmptyPageHolder.ArgsBuilder.create()
                .setText("暂无报料")
                .setShowEmpty(accountId == UserBiz.get().accountID)
                .setClickListener({ v ->
                    if (ClickTracker.isFastClick()) {
                        return@setClickListener
                    }
                    Analytics.createBuilderWithPageAndTrack("600015", "个人主页", false)
                        .eventName("点击报料按钮")
                        .build().report()
                    // Inside the callback, this is the selected type: 0 opens the voice report
                    // route and any other value opens the text one. The chosen action is then
                    // reported to analytics.
                    SelectReportTypeDialog.showDialog(childFragmentManager, {
                        var route = ""
                        var eventName = ""
                        if (this == 0) {
                            //语音
                            route = getString(R.string.router_path_native_ai_report)
                            eventName = "语音报料"
                        } else {
                            //文字
                            route = getString(R.string.router_path_native_reporter_help_publish)
                            eventName = "文字报料"
                        }
                        Nav.with(activity).to(route)
                        Analytics.createBuilderWithPageAndTrack("630005", "个人主页", false)
                            .eventName("点击报料按钮")
                            .eventAction(eventName).build().report()
                    })
                })
                .setIconRes(R.mipmap.module_core_ic_empty_content)
            adapter!!.setEmptyView(UserHomeReportsEmptyPageHolder(binding.recycler, builder).getItemView())

            adapter!!.setOnItemClickListener(this)
            binding.recycler!!.adapter = adapter
        } else {
            updateLoadMoreState(bean)
            adapter!!.setData(bean?.report_list, true)
        }
    }

    /**
     * Does nothing before the first result, because the adapter is still null. Otherwise it
     * scrolls to the top and empties the list.
     */
    fun clearReports() {
        if (adapter != null) {
            binding.recycler.scrollToPosition(0)
            adapter?.setData(null, true)
        }
    }

    private fun initArgs() {
        accountId = arguments?.getString("account_id")
    }

    private fun initView() {
        binding.recycler!!.layoutManager = LinearLayoutManager(context)
        binding.recycler!!.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                .setColor(requireActivity().getColor(R.color.color_ececec))
                .build()
        )
    }

    private fun initListener() {
        binding.loadPlaceholder.setOnRetryClickListener { loadData(LoadType.Retry) }

        // Messages whose contentIfUnHandled is null are skipped. Refresh replaces the list,
        // LoadMore appends, and any other type (Init, Retry) hides the placeholder and replaces
        // the list.
        viewModel.mReportLiveData.observe(viewLifecycleOwner) { message ->
            val pair = message.contentIfUnHandled ?: return@observe

            if (pair.first == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                showReportData(pair.second)
            } else if (pair.first == LoadType.LoadMore) {
                // A load-more result that arrives during a refresh or full load is dropped and the
                // footer reset to Idle. Appending it would mix an old page into a list about to be
                // replaced.
                if (isRefreshing) {//如果目前正在刷新
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                updateLoadMoreState(pair.second)
                // The footer state was already set from has_more, so an empty page only leaves the
                // cursor and list as they are.
                if (pair.second?.report_list != null && !pair.second?.report_list!!.isEmpty()) {
                    updateSortNumber(pair.second)
                    if (pair.second?.report_list != null) {
                        pair.second?.report_list!!.forEach { e -> e.account_info = null }
                    }
                    adapter?.addData(pair.second?.report_list, true)
                }
            } else {
                binding.loadPlaceholder.hide()
                showReportData(pair.second)
            }
        }

        // Refresh errors show a toast and close the header, and load-more errors set the footer to
        // Error unless a refresh is running. Init and Retry errors show the placeholder's error
        // state, whose retry button calls loadData(Retry).
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { message ->
            val pair = message.contentIfUnHandled ?: return@observe

            if (pair.first == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            } else if (pair.first == LoadType.LoadMore) {
                if (isRefreshing) {
                    return@observe
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                binding.loadPlaceholder!!.showError()
            }
        }

        // A new receiver is created and registered every time initListener runs, which is on every
        // onViewCreated, even for a cached view. onDestroyView unregisters it.
        reportSuccessReceiver = object : BroadcastReceiver() {
            public override fun onReceive(context: Context, intent: Intent?) {
                if (intent?.action == "report_success") {
                    notifyRefresh()
                }
            }
        }

        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(
                reportSuccessReceiver!!,
                IntentFilter().apply { addAction("report_success") }
            )
    }

    //是否处于加载中
    private val isRefreshing: Boolean
        get() {
            if (refreshHeader != null && refreshHeader!!.isRefreshing()) {
                return true
            }
            if (binding.loadPlaceholder.isLoading) {
                return true
            }
            return false
        }

    /**
     * Keeps the last item's sort_number. For example, items with 30, 20, 10 give 10. A null or
     * empty list keeps the previous cursor.
     */
    fun updateSortNumber(bean: ReporterHelpZoneBean?) {
        if (bean == null || bean.report_list == null) {
            return
        }
        if (bean.report_list!!.isNotEmpty()) {
            sortNumber = bean.report_list!![bean.report_list!!.size - 1].sort_number
        }
    }

    /**
     * The footer goes to Idle only for a non-null bean with isHas_more set. A null bean counts as
     * NoMore.
     */
    fun updateLoadMoreState(bean: ReporterHelpZoneBean?) {
        footerLoadMore?.onStateChanged(if (bean != null && bean.isHas_more) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    /**
     * Turning refreshing on enables the header. Turning it off disables the header only when no
     * refresh is in progress.
     */
    fun setRefreshing(refreshing: Boolean) {
        if (refreshHeader == null) {
            return
        }
        if (refreshing) {
            if (!refreshHeader!!.isEnabled) {
                refreshHeader!!.setRefreshEnabled(true)
            }
        } else {
            if (!refreshHeader!!.isRefreshing && refreshHeader!!.isEnabled) {
                refreshHeader!!.setRefreshEnabled(false)
            }
        }
    }

    /** 请求数据  */
    private fun loadData(loadType: LoadType) {
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadReports(loadType, accountId);
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null until onCreateView has inflated the binding.
        return if (::binding.isInitialized) binding.recycler else null
    }

    /**
     * Ignored before inflation or while loading. After an Init or Retry error it retries the full
     * load. Otherwise it scrolls to the top and starts the header refresh, which needs the header
     * that showReportData creates.
     */
    override fun notifyRefresh() {
        if (!::binding.isInitialized || isRefreshing) {
            return
        }
        if (binding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else if (refreshHeader != null) {
            binding.recycler!!.scrollToPosition(0)
            refreshHeader!!.startRefresh()
        }
    }

    /**
     * Finds the item whose id matches the intent's "id". If it is the only item, the list is
     * reloaded instead. Otherwise it is removed and the adapter positions are shifted by the
     * header count. Example: one header, a match at i=2 with 5 items gives removal at position 3
     * and a change of 2 items from 3.
     */
    override fun handleDeleteIntent(intent: Intent) {
        val id: CharSequence? = intent.getStringExtra("id")
        if (!id.isNullOrEmpty()) {
            val data = adapter?.getData()
            if (data != null) {
                val size = data.size
                for (i in 0 until size) {
                    if ((data[i] as ReporterHelpDetailBean).id == id) {
                        if (size == 1) {
                            notifyRefresh()
                        } else {
                            data.removeAt(i)
                            adapter?.notifyItemRemoved((adapter?.getHeaderCount() ?: 0) + i)
                            adapter?.notifyItemRangeChanged(
                                (adapter?.getHeaderCount() ?: 0) + i,
                                data.size - i
                            )
                        }
                        // Deleting from the signed-in user's own list makes the parent
                        // UserHomeFragment reload the user info.
                        if (accountId == UserBiz.get().accountID) {
                            (this.parentFragment as? UserHomeFragment)?.loadUserInfo()
                        }
                        break
                    }
                }
            }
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
        // Reuses the cached root instead of inflating, so binding keeps pointing at the first
        // inflated layout.
        if (cacheView != null) {
            val parent = cacheView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(cacheView)
            }
            return cacheView!!
        }
        binding = ModuleUserHomeFragmentUserReportsBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    private var reportSuccessReceiver: BroadcastReceiver? = null

    /**
     * Unregisters before the super call, while requireActivity() still resolves.
     */
    override fun onDestroyView() {
        if (reportSuccessReceiver != null) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(reportSuccessReceiver!!)
            reportSuccessReceiver = null
        }
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Opens the url of the clicked item. Rapid repeated clicks are dropped.
        Nav.with(activity).to((adapter?.getData(position) as ReporterHelpDetailBean?)?.url)
    }

    /**
     * Blocked during a refresh or full load, and a footer left loading is put back to Idle.
     * Otherwise it requests the next page after sortNumber.
     */
    override fun onLoadMore() {
        if (isRefreshing) {//如果目前正在刷新 则阻断
            if (footerLoadMore != null && footerLoadMore!!.isLoading) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadReports(LoadType.LoadMore, accountId, sortNumber)
    }

    /**
     * A load-more in flight is cancelled and its footer reset first, so its result cannot land
     * after the refresh.
     */
    override fun onRefresh() {
        //如果目前在加载更多需要停止加载
        if (footerLoadMore != null && footerLoadMore!!.isLoading) {
            footerLoadMore!!.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the cache check so the observers bind to the new viewLifecycleOwner and a
        // new receiver is registered each time the view is created.
        initListener()
        // A cached view already has its layout manager and divider, so initView and the lazy-load
        // check are skipped. The Init load then depends on setUserVisibleHint.
        if (cacheView != null) {
            return
        } else {
            cacheView = view
            initView()
        }
        //进行懒加载的判断
        if (userVisibleHint && !initialLoaded) {
            initialLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The check on cacheView makes sure a view exists before the Init load uses the binding.
        if (isVisibleToUser && !initialLoaded && cacheView != null) {
            initialLoaded = true
            loadData(LoadType.Init)
        }
    }

    companion object {
        @JvmStatic
        fun create(accountId: String?): UserReportFragment {
            val fragment = UserReportFragment()
            val arguments = Bundle()
            arguments.putString("account_id", accountId)
            fragment.setArguments(arguments)
            return fragment
        }
    }
}
