/*
 * Shows the talent list for one community, whose id comes from the launching URI. Data flows one
 * way: the activity asks CommunityViewModel for a page, collects its UiState flow, and sends each
 * result to showLoadSuccess or showLoadError according to its LoadType. The first full load builds
 * the adapter, the refresh header and the load-more footer. Later refreshes replace the list, and
 * load-more pages are appended. loadedCount is the offset for the next page, and recentIds drops
 * talents already shown; both are reset on every full bind.
 */
package com.selrovel.zjxw.detail.ui.community.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.MakeLogin
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.applyBottomInset
import com.selrovel.core.utils.applyTopInset
import com.selrovel.core.utils.dimenPx
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityCommunityCapablePersonListBinding
import com.selrovel.zjxw.detail.request.bean.CommunityCapablePersonBean
import com.selrovel.zjxw.detail.request.bean.CommunityCapablePersonListBean
import com.selrovel.zjxw.detail.request.bean.TalentType
import com.selrovel.zjxw.detail.ui.community.adapter.CommunityCapablePersonAdapter
import com.selrovel.zjxw.detail.ui.community.viewmodel.CommunityViewModel
import kotlinx.coroutines.launch

/**
 * 达人列表页面
 */
class CommunityCapablePersonListActivity : ViewBindingActivity<ModuleDetailActivityCommunityCapablePersonListBinding>(), RefreshHeader.OnRefreshListener, OnLoadMoreListener, OnItemClickListener, MakeLogin {
    /**
     * adapter, refreshHeader and footerLoadMore are created together in the first bindPersons
     * call. Until then they are null, and the null-safe calls on them do nothing.
     */
    private var adapter: CommunityCapablePersonAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private val viewModel: CommunityViewModel by viewModels()
    /**
     * 加载的条目数量
     */
    private var loadedCount: Int = 0
    /*** 最近请求需要过滤的ID*/
    private var recentIds: LimitQueue<Long>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
        // 初始加载
        initData(LoadType.Init)
    }

    override fun isEdgeToEdge(): Boolean = true

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        super.onWindowInsetsChanged(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        mBinding.toolBar.applyTopInset(statusBarHeight)
        mBinding.root.applyBottomInset(navigationBarHeight)
    }
    /**
     * 处理intent传递的参数
     */
    private fun initArgs() {
        // A missing or non-numeric "id" query parameter (for example "?id=abc") gives null, so the
        // community id falls back to 1.
        val id = intent.data?.getQueryParameter("id")?.toLongOrNull()
        viewModel.communityId = id ?: 1
    }

    private fun initData(loadType: LoadType) {
        // Used for Init and Retry. The placeholder's loading state also counts as refreshing in
        // isRefreshing.
        mBinding.loadPlaceholder.showLoading()
        viewModel.loadCapablePersonList(loadType)
    }

    /**
     * 初始化UI
     */
    private fun initView() {
        mBinding.loadPlaceholder.setOnRetryClickListener { initData(LoadType.Retry) }
        lifecycleScope.launch {
            // Only Success and Error states change the UI; any other state is ignored.
            viewModel.capablePersonListState.collect { uiState ->
                when (uiState) {
                    is UiState.Success -> {
                        showLoadSuccess(uiState.loadType, uiState.data)
                    }

                    is UiState.Error -> {
                        showLoadError(uiState.loadType, uiState.exception.errorMsg)
                    }

                    else -> {
                    }
                }
            }
        }
    }

    private fun isRefreshing(): Boolean {
        // True while either a pull-to-refresh or a full-page placeholder load is running.
        // Load-more results use this to tell whether they have been overtaken by a reload.
        return refreshHeader?.isRefreshing() ?: false || mBinding.loadPlaceholder.isLoading
    }

    /**
     * Keeps each item whose id is not yet in recentIds and records that id, so duplicates are
     * removed both across pages and within one list. If recentIds is still null, contains yields
     * null, which is not true, so every item is kept.
     */
    private fun filterNewPersons(list: List<CommunityCapablePersonBean?>?): List<CommunityCapablePersonBean?> {
        val newList: MutableList<CommunityCapablePersonBean?> = mutableListOf()
        list?.forEach {
            if (recentIds?.contains(it?.id) != true) {
                newList.add(it)
                recentIds?.put(it?.id)
            }
        }
        return newList
    }

    /**
     * 加载失败
     */
    private fun showLoadError(loadType: LoadType?, errorMsg: String?) {
        // A failed refresh keeps the current list and only shows a toast. A failed load-more marks
        // the footer as errored, unless a reload is running. Init, Retry or a null type switch to
        // the full-page error placeholder.
        when (loadType) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(this, errorMsg)
            }
            LoadType.LoadMore -> if (isRefreshing().not()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }
            else -> mBinding.loadPlaceholder.showError()
        }
    }

    /**
     * 加载成功
     */
    private fun showLoadSuccess(loadType: LoadType?, result: CommunityCapablePersonListBean?) {
        when (loadType) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                bindPersons(result)
            }
            // A load-more that returns while a reload is running is discarded and the footer is
            // reset, because the reload replaces both the list and loadedCount.
            LoadType.LoadMore -> if (isRefreshing()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            } else {
                updateLoadMoreState(result)
                // The count grows by the raw page size, before filtering, so the next offset
                // matches what the server has returned. Example: loadedCount 20 and a page of 20
                // with 3 duplicates gives 17 new rows and loadedCount 40.
                updateItemCount(result, false)
                val list = result?.list
                // An empty page still updates the footer and the count but adds no rows.
                if (list.isNullOrEmpty().not()) {
                    adapter?.addData(filterNewPersons(list), true)
                }
            }
            else -> {
                // This branch covers Init, Retry and a null load type.
                mBinding.loadPlaceholder.hide()
                bindPersons(result)
            }
        }
    }

    private fun updateLoadMoreState(result: CommunityCapablePersonListBean?) {
        footerLoadMore?.onStateChanged(
            if (result?.has_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    private fun updateItemCount(result: CommunityCapablePersonListBean?, isInit: Boolean) {
        val dataSize = result?.list?.size ?: 0
        // Example: an init with 20 items sets 20, then a load-more of 15 makes it 35.
        loadedCount = if (isInit) dataSize else loadedCount + dataSize
    }

    override fun onRefresh() {
        //取消加载更多的请求
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.loadCapablePersonList(LoadType.Refresh)
    }

    override fun onLoadMore() {
        //防止下拉刷新时加载更多
        if (refreshHeader?.isRefreshing() == true) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // loadedCount is sent as the offset of the next page.
        viewModel.loadCapablePersonList(LoadType.LoadMore, loadedCount)
    }

    /**
     * 绑定列表数据，首次时创建adapter
     */
    private fun bindPersons(result: CommunityCapablePersonListBean?) {
        // Every full bind (Refresh, Init or Retry) restarts the count from this result alone.
        updateItemCount(result, true)
        // The dedupe queue is created with 60, or cleared, so that a reloaded list is not filtered
        // against ids from the old one.
        if (recentIds == null) {
            recentIds = LimitQueue(60)
        } else {
            recentIds?.clear()
        }
        // The layout manager, divider, header, footer and empty view are added only once. Later
        // binds just replace the data, which avoids stacking a second item decoration.
        if (adapter == null) {
            mBinding.rvCapablePerson.layoutManager = LinearLayoutManager(this)
            mBinding.rvCapablePerson.addItemDecoration(ListSpaceDivider.Builder().setSpacing(dimenPx(R.dimen.dp_8, this)).build())
            val list = filterNewPersons(result?.list)
            adapter = CommunityCapablePersonAdapter(list).apply {
                refreshHeader = RefreshHeader(mBinding.rvCapablePerson, this@CommunityCapablePersonListActivity)
                setHeaderRefresh(refreshHeader?.itemView)
                footerLoadMore = FooterLoadMore(mBinding.rvCapablePerson, this@CommunityCapablePersonListActivity)
                // This runs after footerLoadMore is assigned. Called earlier, it would do nothing
                // on a null footer.
                updateLoadMoreState(result)
                setFooterLoadMore(footerLoadMore?.itemView)
                setEmptyView(EmptyPageHolder(mBinding.rvCapablePerson, EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无达人")).itemView)
                setOnItemClickListener(this@CommunityCapablePersonListActivity)
            }
            mBinding.rvCapablePerson.adapter = adapter
        } else {
            updateLoadMoreState(result)
            adapter?.setData(filterNewPersons(result?.list), true)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Repeated taps within the click tracker's window are ignored.
        if (ClickTracker.isFastClick()) return
        val item: CommunityCapablePersonBean? = adapter?.getData(position) as CommunityCapablePersonBean?
        if (item != null) {
            // Service talents open item.link and log an analytics event with the community and
            // talent ids. Any other type opens ugc_link without an event.
            if (item.type == TalentType.SERVICE_TALENT.type) {
                Nav.with(itemView.context).to(item.link)
                GsAnalytics.event("8900002")
                    .eventName("点击达人服务主页")
                    .ext(
                        AnalyticsExtBean().communityId(viewModel.communityId)
                            .capableId(item.id)
                    )
                    .onEvent()
            } else {
                Nav.with(itemView.context).to(item.ugc_link)
            }
        }
    }
}
