/*
 * Shows a paged list of the fans of one account, with pull-to-refresh, load-more and removing a
 * fan. After the view is created, the account id is read from the arguments, the LiveData
 * observers are attached and an initial load starts. Every result comes back through one of three
 * LiveData streams and is routed by its LoadType. The adapter, refresh header and footer stay null
 * until the first successful result and are cleared again in onDestroyView. The lastSortNumber
 * field carries the paging cursor from each result into the next load-more request.
 */
package cn.com.jalvimex.me.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.FansListAdapter
import cn.com.jalvimex.me.databinding.ModuleMeFragmentUserFriendBinding
import cn.com.jalvimex.me.viewmodel.FriendViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

class UserFansFragment : ViewBindingFragment<ModuleMeFragmentUserFriendBinding>(),
    OnItemChildClickListener, RefreshHeader.OnRefreshListener, OnLoadMoreListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {
    
    private val viewModel: FriendViewModel by viewModels()
    /**
     * Null until the first result arrives for the current view, and reset to null when the view is
     * destroyed; updateFansList uses that null to decide whether to build the list.
     */
    private var adapter: FansListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Paging cursor: the sort_number of the last row shown. It is sent only with LoadMore
     * requests, while Init, Refresh and Retry always ask for the first page.
     */
    private var lastSortNumber: Long? = null
    /**
     * The account whose fans are listed. When it equals the logged-in account, requests send a
     * null user id and rows are marked as the user's own fan list.
     */
    private var accountId: String? = null


    companion object {
        /** 实例化 */
        @JvmStatic
        fun newInstance(accountId: String?) = UserFansFragment().apply {
            // initArgs reads the id back under the same "account_id" key, so the two keys must
            // stay in step.
            arguments = Bundle().apply {
                putString("account_id", accountId)
            }
        }
    }

    override fun onLoadMore() {
        // While a refresh or a placeholder load is running, no next page is requested and a
        // loading footer is put back to Idle. This keeps a page from being appended to a list that
        // is about to be replaced.
        if (isRefreshing()) {
            footerLoadMore?.let {
                if (it.isLoading) {
                    it.onStateChanged(LoadMoreState.Idle)
                }
            }
        } else {
            val userId = if (UserBiz.get().accountID == accountId) {
                null
            } else {
                accountId
            }
            viewModel.loadFans(LoadType.LoadMore, userId, lastSortNumber)
        }
    }

    override fun onRefresh() {
        // A load-more still in flight is set to Idle and the view model is asked to cancel its
        // call before the first page is requested again.
        footerLoadMore?.let {
            if (it.isLoading) {
                it.onStateChanged(LoadMoreState.Idle)
                viewModel.cancelApiCall()
            }
        }
        loadData(LoadType.Refresh)
    }

    override fun onItemChildClick(childView: View, position: Int) {
        // Rapid repeat taps are dropped so they cannot stack several confirmation dialogs.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (childView.id == R.id.module_biz_cu_iv_edit) {
            // The adapter position is captured when the row is tapped and is used only if the
            // dialog's callback runs. commitAllowingStateLoss lets the transaction go through even
            // after the state has been saved.
            childFragmentManager.beginTransaction()
                .add(RemoveFansDialogFragment {
                    removeFan(position)
                }, RemoveFansDialogFragment::class.simpleName)
                .commitAllowingStateLoss()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The order matters: accountId must be set before loadData compares it with the logged-in
        // account.
        initArgs()
        initView()
        loadData(LoadType.Init)
    }

    private fun loadData(loadType: LoadType) {
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            // A Refresh relies on the pull header for feedback, so only Init and Retry cover the
            // list with the loading placeholder. While it is shown, isRefreshing also blocks
            // load-more.
            mBinding.loadPlaceholder.showLoading()
        }
        val userId = if (UserBiz.get().accountID == accountId) {
            null
        } else {
            accountId
        }
        viewModel.loadFans(loadType, userId)
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    private fun initArgs() {
        accountId = arguments?.getString("account_id")
    }

    private fun initView() {
        // The matching removeListener call in onDestroyView keeps the singleton from holding on to
        // this fragment after its view is gone.
        LocalUserFollowStatusManager.getInstance().addListener(this)
        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
        viewModel.followFansLiveData.observe(viewLifecycleOwner) {
            handleLoadSuccess(it)
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            handleLoadError(it)
        }
        viewModel.removeFansLiveData.observe(viewLifecycleOwner) {
            handleRemoveResult(it)
        }
    }

    private fun handleLoadSuccess(message: SingleMessage<*>?) {
        // If the message yields no content or is not a Pair, the handler returns without doing
        // anything.
        val result =
            message?.getContentIfUnHandled() as? Pair<LoadType, FollowFansFriendBean>
        result ?: return
        when (result.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                updateFansList(result.second)
            }

            LoadType.LoadMore -> {
                // A page that arrives during a refresh is thrown away so that it does not mix with
                // the new first page.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                } else {
                    updateLoadMoreState(result.second)
                    // An empty page still updates the footer state first, but it leaves the cursor
                    // and the list unchanged.
                    if (result.second?.elements.isNullOrEmpty()) {
                        return
                    }
                    updateSortNumber(result.second)
                    result.second?.elements?.forEach {
                        it.isMy_fan_list = accountId == UserBiz.get().accountID
                    }
                    adapter?.addData(result.second?.elements, true)
                }
            }
            else -> {
                // Init, Retry and any other type end up here: the placeholder is hidden and the
                // whole list is replaced.
                mBinding.loadPlaceholder.hide()
                updateFansList(result.second)
            }
        }
    }

    private fun handleLoadError(message: SingleMessage<*>?) {
        val result = message?.getContentIfUnHandled() as? Pair<LoadType, CustomException>
        result ?: return
        // Error code 9999 is shown as the empty placeholder with the server message, whatever the
        // load type. The refresh header and the footer are stopped first so neither keeps
        // spinning.
        if (result.second.errorCode == 9999) {
            if (result.first == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
            }
            footerLoadMore?.let {
                if (it.isLoading) {
                    it.onStateChanged(LoadMoreState.Idle)
                }
            }
            mBinding.loadPlaceholder.setEmptyText(result.second.errorMsg)
            mBinding.loadPlaceholder.showEmpty()
        } else {
            when (result.first) {
                LoadType.Refresh -> {
                    refreshHeader?.finishRefresh()
                    ZBToast.showShortTextToast(activity, result.second.errorMsg)
                }

                LoadType.LoadMore -> {
                    // A load-more error during a refresh is ignored because that page would be
                    // discarded anyway.
                    if (isRefreshing()) {
                        return
                    }
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }

                else -> {
                    mBinding.loadPlaceholder.showError()
                }
            }
        }
    }

    private fun isRefreshing(): Boolean {
        return (refreshHeader?.isRefreshing == true) || mBinding.loadPlaceholder.isLoading
    }

    private fun handleRemoveResult(message: SingleMessage<*>?) {
        val result = message?.getContentIfUnHandled() as? Pair<UserInfoBean, CustomException?>
        result ?: return
        if (result.second == null) {
            // The removed user is found by account_id, not by position, so the correct row goes
            // even if the list changed while the request was running.
            val dataList = adapter?.data ?: return
            var modifyIndex = -1
            for ((index, user) in dataList.withIndex()) {
                if (user.account_id == result.first.account_id) {
                    modifyIndex = index
                    break
                }
            }
            if (modifyIndex < 0) {
                return
            }
            // Read before the row is removed, because it decides below whether an emptied list
            // should be refreshed.
            val hasMore = footerLoadMore?.state != LoadMoreState.NoMore
            dataList.removeAt(modifyIndex)
            adapter?.notifyItemRemoved(adapter!!.headerCount + modifyIndex)
            // Rows after the removed one are rebound because their positions shift. Example: 5
            // rows with index 1 removed leaves size 4, so 3 rows starting at headerCount + 1 are
            // changed.
            adapter?.notifyItemRangeChanged(
                adapter!!.headerCount + modifyIndex, dataList.size - modifyIndex
            )
            // Becomes null when the list is now empty, so the next page request carries no cursor.
            lastSortNumber = dataList.lastOrNull()?.sort_number
            //列表还有更多数据，但当前列表已空，则刷新重新获取一次
            if (hasMore && dataList.isEmpty()) {
                refreshHeader?.startRefresh()
            }
            // 互相关注的粉丝被移除后，变为未关注状态
            if (result.first.follow_status == 2) {
                LocalUserFollowStatusManager.getInstance()
                    .notifyFollowStatusChanged(
                        result.first.account_id,
                        1
                    )
            }
        } else {
            ZBToast.showShortTextToast(activity, result.second?.errorMsg)
        }
    }

    /**
     * 更新更多按钮状态
     */
    private fun updateLoadMoreState(bean: FollowFansFriendBean?) {
        footerLoadMore?.onStateChanged(
            if (bean?.isHas_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    /**
     * 记录最后一条的 sort_number
     */
    private fun updateSortNumber(bean: FollowFansFriendBean?) {
        // A missing or empty element list leaves the previous cursor in place.
        bean?.elements?.lastOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }

    private fun updateFansList(bean: FollowFansFriendBean?) {
        bean?.elements?.forEach {
            it.isMy_fan_list = accountId == UserBiz.get().accountID
        }
        updateSortNumber(bean)
        // The adapter, header and footer are only built on the first result for each view. Later
        // results just replace the data.
        if (null == adapter) {
            mBinding.recycler.layoutManager = LinearLayoutManager(activity)
            adapter = FansListAdapter(bean?.elements)
            refreshHeader = RefreshHeader(mBinding.recycler, this)//接入下拉刷新
            adapter?.setHeaderRefresh(refreshHeader?.itemView)
            footerLoadMore = FooterLoadMore(mBinding.recycler, this)//接入加载更多
            adapter?.setFooterLoadMore(footerLoadMore?.itemView)
            // Called in both branches so that every full replacement also resets the footer from
            // the new result.
            updateLoadMoreState(bean)
            adapter?.emptyView = EmptyPageHolder(
                mBinding.recycler,
                EmptyPageHolder.ArgsBuilder.create().withContent("暂无粉丝")
                    .withIconRes(R.mipmap.module_core_ic_empty_content)
            ).itemView
            adapter?.addItemChildClickViewIds(R.id.module_biz_cu_iv_edit)
            adapter?.setOnItemChildClickListener(this)
            mBinding.recycler.adapter = adapter
        } else {
            updateLoadMoreState(bean)
            // The list is replaced rather than appended, which is how Refresh, Init and Retry all
            // show the first page again.
            adapter?.setData(bean?.elements, true)
        }
    }

    /**
     * 移除粉丝
     */
    private fun removeFan(position: Int) {
        (adapter?.getData(position) as? UserInfoBean)?.let {
            viewModel.removeFans(it)
            Analytics
                .createBuilderWithPageAndTrack("8200011")
                .eventName("移除粉丝")
                .selfObjectId(it.account_id)
                .build()
                .report()
        }
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        adapter?.data?.let {
            for (index in it.indices) {
                // Only the first row with a matching account_id is updated, and it is redrawn only
                // if its status actually changed. The adapter position adds headerCount because
                // the refresh header sits above the data.
                val user = adapter!!.getData(index) as UserInfoBean
                if (userId == user.account_id) {
                    if (user.follow_status != followStatus) {
                        user.follow_status = followStatus
                        adapter?.notifyItemChanged(index + adapter!!.headerCount)
                    }
                    break
                }
            }
        }
    }

    override fun onDestroyView() {
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        // Clearing these lets the first result for a recreated view build a new adapter, header
        // and footer for the new RecyclerView.
        adapter = null
        refreshHeader = null
        footerLoadMore = null
        super.onDestroyView()
    }
}
