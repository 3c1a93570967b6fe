/*
 * Shows a paged list of live-room articles to logged-in users, with pull-to-refresh, load-more and
 * placeholder states for loading, error, login and no permission. Loads go through loadData or the
 * refresh and load-more callbacks to the view model. Results come back on two LiveData streams
 * observed in initView, which route them to onLoadResult or onLoadError according to their
 * LoadType. showData replaces the list and resets the duplicate filter, while load-more pages are
 * filtered and appended. lastSortNumber and recentIds carry state from one page to the next, and
 * the header and footer states keep a refresh and a load-more from both landing.
 */
package com.selrovel.zjxw.detail.ui.liveroom.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityLiveRoomListBinding
import com.selrovel.zjxw.detail.request.bean.LiveRoomListBean
import com.selrovel.zjxw.detail.ui.liveroom.adapter.LiveRoomAdapter
import com.selrovel.zjxw.detail.ui.liveroom.viewmodel.LiveRoomViewModel

class LiveRoomListActivity : ViewBindingActivity<ModuleDetailActivityLiveRoomListBinding>(),
    RefreshHeader.OnRefreshListener,
    OnLoadMoreListener,
    OnItemClickListener,
    View.OnClickListener{

    private val viewModel by viewModels<LiveRoomViewModel>()
    /**
     * The adapter, header and footer are created on the first showData call and stay null until
     * then, so the safe calls on them do nothing before the first successful load.
     */
    private var adapter: LiveRoomAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Paging cursor: the sort_number of the last item of the latest non-empty page, sent with each
     * LoadMore request.
     */
    private var lastSortNumber: Long? = null
    //使用一个队列来存储最近返回的60个文章id，用于对后续请求返回的内容去重
    private  var recentIds: LimitQueue<String>? = null

    /**
     * Keeps items whose id is not in recentIds and records each kept id, so repeats inside one
     * list are dropped too. For example, with A and B queued, [B, C, C] yields [C]. If recentIds
     * is still null, every item is kept and nothing is recorded.
     */
    private fun filterNewArticles(list: List<ArticleBean>?):MutableList<ArticleBean> {
        var newList= ArrayList<ArticleBean>()
        if (list.isNullOrEmpty()){
            return newList
        }
        list?.forEach {
            if (recentIds?.contains(it.id) != true){
                newList?.add(it)
                recentIds?.put(it.id)
            }
        }
        return newList
    }
    /**
     * Only logged-in users trigger a request. The loading placeholder shown here also counts as
     * busy in isRefreshing.
     */
    private fun loadData(loadType: LoadType = LoadType.Init) {
        if (UserBiz.get().isLoginUser) {
            mBinding.loadPlaceholder.showLoading()
            viewModel.loadList(loadType)
        } else {
            showLoginPrompt()
        }
    }

    private fun onLoadResult(result: Pair<LoadType, LiveRoomListBean?>) {
        when (result.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                showData(result.second)
            }

            // A load-more page that arrives during a refresh or a full-page load is discarded and
            // the footer is set to Idle, so an old page is never appended to a list that is being
            // replaced.
            LoadType.LoadMore -> if (isRefreshing()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            } else {
                footerLoadMore?.onStateChanged(
                    if (result.second?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
                )
                // An empty page leaves both the cursor and the list unchanged, but the footer
                // still follows has_more.
                if (!result.second?.list.isNullOrEmpty()) {
                    updateLastSortNumber(result.second)
                    adapter?.addData(filterNewArticles(result.second?.list),true)
                }
            }

            else -> {
                mBinding.loadPlaceholder.hide()
                showData(result.second)
            }
        }
    }
    /**
     * 错误代码处理 50500：需要登录  61501：无该栏目权限
     */
    private fun onLoadError(result: Pair<LoadType, CustomException>) {
        // These codes are handled before the LoadType and return early, so the generic handling
        // below never runs for them. 50500 also clears the list.
        when (result.second.errorCode) {
            50500 -> {
                refreshHeader?.finishRefresh()
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                adapter?.setData(null, true)
                showLoginPrompt()
                return
            }
            61501 -> {
                refreshHeader?.finishRefresh()
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                showNoPermission()
                return
            }
        }

        // Other errors depend on the request: a refresh shows a toast, load-more marks the footer
        // as Error, and Init or Retry show the placeholder's error state.
        when (result.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(this@LiveRoomListActivity, result.second.errorMsg)
            }

            LoadType.LoadMore -> {
                if (isRefreshing()) return

                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> mBinding.loadPlaceholder.showError()
        }
    }

    private fun onRetryClick() {
        loadData(LoadType.Retry)
    }

    private fun onLoginButtonClick() {
        // A successful login reloads through loadData, which checks the login state again.
        LoginHelper.get().loginForResult(this@LiveRoomListActivity) { retryAfterLogin() }
    }

    private fun retryAfterLogin() {
        loadData(LoadType.Retry)
    }


    private fun initArgs() {
        // Null when the launching intent has no data URI or no id parameter.
        viewModel.mAccountId = intent?.data?.getQueryParameter("id")
    }

    private fun initView() {
        this.viewModel.listLiveData.observe(this) { result: Pair<LoadType, LiveRoomListBean?> ->
            onLoadResult(
                result
            )
        }
        this.viewModel.mErrorLiveData.observe(this) { result: Pair<LoadType, CustomException> ->
            onLoadError(
                result
            )
        }
        mBinding.loadPlaceholder.setOnRetryClickListener { onRetryClick() }
        // The empty-state button always starts login. The login prompt labels it, and
        // showNoPermission passes null as its text.
        mBinding.loadPlaceholder.setOnEmptyBtnClickListener { onLoginButtonClick() }
        mBinding.ivBack.setOnClickListener(this)

        // Reports the page visit once for each onCreate.
        Analytics.createBuilderWithPageAndTrack("790001", "直播间").eventName("直播动态页访问")
            .eventObjectType(EventObjectType.C018.code).build()
            .report()


    }
    /**
     * True while the header is refreshing or the full-page loading placeholder is visible.
     */
    private fun isRefreshing(): Boolean {
        return refreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading
    }

    /**
     * Only ivBack is registered. Rapid repeat taps are ignored, and otherwise the screen closes.
     */
    override fun onClick(v: View?) {
        if(ClickTracker.isFastClick()){
            return
        }
        finish()
    }

    /**
     * The cursor is updated and the duplicate queue (capacity 60) is emptied first, so a fresh
     * first page is never filtered against ids from an earlier list.
     */
    fun showData(liveRoomListBean: LiveRoomListBean?) {
        updateLastSortNumber(liveRoomListBean)
        if (recentIds == null) {
            recentIds = LimitQueue(60)
        }else{
            recentIds?.clear()
        }
        // On the first call, builds the layout manager, the adapter with its refresh header,
        // load-more footer and empty view, and the click listener, then attaches the adapter.
        if (adapter == null) {
            mBinding.rvLiveRoom.layoutManager = LinearLayoutManager(this@LiveRoomListActivity)
            adapter = LiveRoomAdapter(filterNewArticles(liveRoomListBean?.list))
            // header
            val header = RefreshHeader(mBinding.rvLiveRoom, this)
            refreshHeader = header
            adapter?.setHeaderRefresh(header.itemView) // 刷新

            // footer
            val footer = FooterLoadMore(mBinding.rvLiveRoom, this)
            footerLoadMore = footer
            footer.onStateChanged(
                if (liveRoomListBean?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
            )
            adapter?.setFooterLoadMore(footerLoadMore?.itemView) // 底部加载

            // empty
            val holder = EmptyPageHolder(
                mBinding.rvLiveRoom,
                EmptyPageHolder.ArgsBuilder.create().withIconRes(R.mipmap.module_biz_ic_empty_circle)
                    .withContent("暂无相关内容")
            )
            adapter?.setEmptyView(holder.itemView)

            adapter?.setOnItemClickListener(this)// 添加点击事件
            mBinding.rvLiveRoom.adapter = adapter
        } else {
            // On later calls, only the footer state and the adapter data are replaced.
            footerLoadMore?.onStateChanged(
                if (liveRoomListBean?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
            )
            adapter?.setData(filterNewArticles(liveRoomListBean?.list), true)
        }
    }

    fun showNoPermission() {
        mBinding.loadPlaceholder.setEmptyIcon(R.mipmap.module_biz_ic_empty_circle)
        mBinding.loadPlaceholder.setEmptyText("暂无访问权限")
        mBinding.loadPlaceholder.setEmptyBtnText(null)
        mBinding.loadPlaceholder.showEmpty()
    }

    fun showLoginPrompt() {
        mBinding.loadPlaceholder.setEmptyIcon(R.mipmap.module_core_ic_empty_content)
        mBinding.loadPlaceholder.setEmptyText("登录后查看")
        mBinding.loadPlaceholder.setEmptyBtnText("登录")
        mBinding.loadPlaceholder.showEmpty()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
        initView()
        loadData(LoadType.Init)
    }

    /**
     * A refresh cancels any load-more in progress and resets its footer. It bypasses loadData, so
     * it neither checks login nor shows the placeholder.
     */
    override fun onRefresh() {
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.loadList(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // Load-more is refused while a refresh runs, and the footer is put back to Idle if it had
        // already started loading.
        if (refreshHeader?.isRefreshing == true) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }

        viewModel.loadList(LoadType.LoadMore, lastSortNumber)
    }

    override fun onItemClick(v: View, pos: Int) {
        if (ClickTracker.isFastClick()) {
            return
        }
        // Opens the url of the tapped article. Rapid repeat taps are ignored.
        Nav.with(this).to((adapter?.getData(pos) as ArticleBean?)?.url)
    }

    /**
     * Keeps the previous cursor when the list is null or empty.
     */
    fun updateLastSortNumber(liveRoomListBean: LiveRoomListBean?) {
        liveRoomListBean?.list?.lastOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }

    override fun isImmersive(): Boolean {
        return true
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(
            isKeyboardShown,
            keyboardHeight,
            statusBarHeight,
            navigationBarHeight
        )

        // The back button and the background grow by the status bar height, and the root is padded
        // by the navigation bar height. For example, if dp_5 resolves to 15px and the status bar
        // is 72px, the top margin becomes 87px.
        mBinding.ivBack.setMarginTop(R.dimen.dp_5.getDimenPixelSize(this) + statusBarHeight)
        mBinding.ivBg.setHeight(R.dimen.dp_60.getDimenPixelSize(this) + statusBarHeight)
        mBinding.root.setPaddingBottom(navigationBarHeight)
    }
}
