package cn.com.jalvimex.me.activity.user

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ActivityCenterListResponse
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.adapter.ActivityCenterListAdapter
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.databinding.ModuleMeActivityActivityCenterBinding
import cn.com.jalvimex.me.viewmodel.ActivityCenterViewModel
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.ZBToast

class ActivityCenterActivity : LifecycleActivity(), RefreshHeader.OnRefreshListener, OnLoadMoreListener {

    private val binding by lazy { ModuleMeActivityActivityCenterBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<ActivityCenterViewModel>()
    private var listAdapter: ActivityCenterListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var loginReceiver: BroadcastReceiver? = null
    private var lastSortNumber: Double? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        initListener()
        loadData(LoadType.Init)
    }

    override fun onDestroy() {
        // The manager holds this receiver until it is removed, and the receiver touches binding
        // and viewModel.
        loginReceiver?.let { receiver ->
            LocalBroadcastManager.getInstance(this).unregisterReceiver(receiver)
        }
        loginReceiver = null
        super.onDestroy()
    }

    private fun isRefreshing(): Boolean {
        // Covers both the pull-to-refresh header and the full-screen placeholder shown for Init
        // and Retry loads.
        return refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading
    }

    private fun loadData(loadType: LoadType) {
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.fetchActivityList(loadType)
    }

    override fun onRefresh() {
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            // A page still in flight would otherwise append onto the list this refresh replaces.
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // Load-more is refused while any full reload runs. The footer goes back to Idle so it can
        // trigger again afterwards.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // lastSortNumber is the paging cursor, taken from the last item of the newest page.
        viewModel.fetchActivityList(LoadType.LoadMore, lastSortNumber)
    }

    private fun initListener() {
        // Reload the list whenever the user logs in or out
        loginReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                when (intent?.action) {
                    "user_login", "user_logout" -> {
                        // A reload already under way will pick up the new login state.
                        if (isRefreshing()) {
                            return
                        }
                        // From the error page, reload behind the placeholder, because the list and
                        // its refresh header may not exist yet.
                        if (binding.loadPlaceholder.isShowError) {
                            binding.loadPlaceholder.showLoading()
                            viewModel.fetchActivityList(LoadType.Retry)
                        } else if (refreshHeader != null) {
                            // Scrolling to the top first keeps the refresh header visible while it
                            // runs.
                            binding.moduleMeRvActivity.scrollToPosition(0)
                            refreshHeader?.startRefresh()
                        }
                    }
                }
            }
        }
        LocalBroadcastManager.getInstance(this).registerReceiver(loginReceiver!!, IntentFilter().apply {
            addAction("user_login")
            addAction("user_logout")
        })

        binding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }

        viewModel.mLiveData.observe(this) { data ->
            when (data.first) {
                LoadType.Refresh -> {
                    refreshHeader?.finishRefresh()
                    renderList(data.second)
                }

                LoadType.LoadMore -> {
                    // A page that arrives during a refresh or placeholder load is dropped, so it
                    // cannot append to a list about to be replaced.
                    if (isRefreshing()) {
                        footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                        return@observe
                    }
                    updateSortNumber(data.second)
                    updateFooterState(data.second)
                    data.second?.list?.let {
                        if (it.isNotEmpty()) {
                            listAdapter?.addData(it, true)
                        }
                    }
                }


                else -> {
                    binding.loadPlaceholder.hide()
                    renderList(data.second)
                }
            }
        }

        viewModel.mErrorLiveData.observe(this) { data ->
            when (data.first) {
                LoadType.Refresh -> {
                    refreshHeader?.finishRefresh()
                    // A failed refresh keeps the current list and only shows a toast.
                    ZBToast.showShortTextToast(this, data.second.errorMsg)
                }

                LoadType.LoadMore -> {
                    if (isRefreshing()) {
                        return@observe
                    }
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }
                else -> {
                    // Init and Retry failures have no list to fall back on.
                    binding.loadPlaceholder.showError()
                }
            }
        }
    }


    private fun renderList(data: ActivityCenterListResponse?) {
        val adapterData = ArrayList<Any>()
        // The whole king_kong_list goes in as one adapter item at the top, not item by item.
        if (!data?.king_kong_list.isNullOrEmpty()) {
            data?.king_kong_list?.let {
                adapterData.add(it)
            }
        }

        if (!data?.list.isNullOrEmpty()) {
            data?.list?.let {
                adapterData.addAll(it)
            }
        }

        updateSortNumber(data)

        // The adapter, refresh header and footer are built on the first successful load. Until
        // then refreshHeader and footerLoadMore stay null.
        if (listAdapter == null) {
            binding.moduleMeRvActivity.layoutManager = LinearLayoutManager(this)
            listAdapter = ActivityCenterListAdapter(adapterData)
            refreshHeader = RefreshHeader(binding.moduleMeRvActivity, this).also {
                listAdapter?.setHeaderRefresh(it.itemView)
            }
            footerLoadMore = FooterLoadMore(binding.moduleMeRvActivity, this).also {
                listAdapter?.setFooterLoadMore(it.itemView)
            }
            // Runs after footerLoadMore is created; the earlier null footer made no call possible.
            updateFooterState(data)
            listAdapter?.setEmptyView(
                EmptyPageHolder(
                    binding.moduleMeRvActivity,
                    EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")
                ).itemView
            )
            binding.moduleMeRvActivity.adapter = listAdapter
        } else {
            updateFooterState(data)
            listAdapter?.setData(adapterData, true)
        }
    }

    private fun updateSortNumber(data: ActivityCenterListResponse?) {
        // An empty or null page leaves the previous cursor unchanged.
        data?.list?.lastOrNull()?.let { lastSortNumber = it.sort_number_double }
    }

    private fun updateFooterState(data: ActivityCenterListResponse?) {
        // Anything other than isHas_more == true, including a null response, ends paging.
        footerLoadMore?.onStateChanged(if (data?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }
}
