/*
 * Shows a paged list of users in a RecyclerView, with the data supplied by FriendViewModel.
 * Loading starts in onViewCreated. Results and errors return through two LiveData observers that
 * branch on the LoadType carried by each event, so init, retry, pull-to-refresh and load-more
 * share one UI path. The last received element's sort number becomes the cursor for the next
 * load-more. A follow-status listener, plus a local broadcast receiver when the activity URI
 * carries card_id, are registered in initView and released in onDestroyView.
 */
package cn.com.jalvimex.me.fragment.friends

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View

import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.FriendListAdapter
import cn.com.jalvimex.me.databinding.ModuleMeFragmentUserFriendBinding
import cn.com.jalvimex.me.viewmodel.FriendViewModel

import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.utils.ZBToast

/**
 * 各用户个人主页粉丝及好友列表 Fragment
 *
 * @ClassName: FriendsListFragment
 */
class FriendsListFragment : ViewBindingFragment<ModuleMeFragmentUserFriendBinding>(), RefreshHeader.OnRefreshListener, OnLoadMoreListener, LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {
    private var adapter: FriendListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Paging cursor: the sort_number of the last element of the latest non-empty page, passed to
     * load-more; null until such a page arrives.
     */
    private var sortNumber: Long? = null
    /**
     * card_id read from the host activity's launch URI; set back to null when a send_card_success
     * broadcast arrives.
     */
    private var cardId: String? = null
    private var cardReceiver: BroadcastReceiver? = null

    private val viewModel: FriendViewModel by viewModels()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        loadData(LoadType.Init)
    }

    private fun initView() {
        activity?.let { activity->
            activity.intent?.data?.also {data ->
                data.getQueryParameter("card_id")?.let{ qrCardId->
                    cardId = qrCardId
                    // Acts once: on the first send_card_success it clears card_id on the fragment
                    // and on every loaded bean, then unregisters itself.
                    cardReceiver = object : BroadcastReceiver() {
                        override fun onReceive(context: Context?, intent: Intent?) {
                            if (intent?.action=="send_card_success") {
                                cardId = null
                                adapter?.data?.forEach {bean->
                                    bean.card_id = null
                                }
                                unregisterCardReceiver()
                            }
                        }
                    }
                    LocalBroadcastManager.getInstance(activity).registerReceiver(cardReceiver!!, IntentFilter("send_card_success"))
                }
            }
        }

        // Removed again in onDestroyView, so callbacks stop once the adapter is released.
        LocalUserFollowStatusManager.getInstance().addListener(this)

        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }

        viewModel.followFansLiveData.observe(viewLifecycleOwner) {
            // Events whose content was already handled yield null and are skipped.
            val contentIfUnHandled = it.contentIfUnHandled ?: return@observe
            when (contentIfUnHandled.first) {
                LoadType.LoadMore -> {
                    // A refresh or initial load in progress will replace the list, so this page is
                    // dropped and the footer reset to Idle instead of appending.
                    if (isRefreshing()) {
                        footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                        return@observe
                    }
                    updateLoadMoreState(contentIfUnHandled.second)
                    // Empty page: the footer already reflects has_more, and the cursor is left
                    // unchanged.
                    if (contentIfUnHandled.second?.elements.isNullOrEmpty()) {
                        return@observe
                    }
                    //结果正常，更新sort_number 并向列表追加数据
                    updateSortNumber(contentIfUnHandled.second)
                    adapter?.addData(contentIfUnHandled.second?.elements, true)
                }
                LoadType.Refresh -> {
                    refreshHeader?.finishRefresh()
                    bindList(contentIfUnHandled.second)
                }
                else -> {
                    // Init and Retry results: hide the full-screen placeholder and rebuild the
                    // list.
                    mBinding.loadPlaceholder.hide()
                    bindList(contentIfUnHandled.second)
                }
            }
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            val contentIfUnHandled = it.contentIfUnHandled ?: return@observe
            when (contentIfUnHandled.first) {
                LoadType.LoadMore -> {
                    // A load-more error that a refresh overtook is ignored, because the refresh
                    // result decides the UI.
                    if (isRefreshing()) {
                        return@observe
                    }
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }
                LoadType.Refresh -> {
                    refreshHeader?.finishRefresh()
                    // A failed refresh keeps the current list and only shows a toast, while Init
                    // and Retry failures switch the placeholder to its error state.
                    ZBToast.showShortTextToast(activity, contentIfUnHandled.second.errorMsg)
                }
                else -> {
                    mBinding.loadPlaceholder.showError()
                }
            }
        }

    }

    /**
     * The first call builds the adapter, header, refresh header, footer and empty view; later
     * calls only replace the data. The cursor is updated from the new list in both cases.
     */
    private fun bindList(bean: FollowFansFriendBean?) {
        updateSortNumber(bean)
        if (adapter == null) {
            mBinding.recycler.layoutManager = LinearLayoutManager(activity)
            adapter = FriendListAdapter(bean?.elements)
            adapter?.addHeaderView(LayoutInflater.from(activity).inflate(R.layout.module_me_user_friends_header_layout, mBinding.recycler, false))

            refreshHeader = RefreshHeader(mBinding.recycler, this).apply {
                adapter?.setHeaderRefresh(itemView)
            }

            footerLoadMore = FooterLoadMore(mBinding.recycler, this).apply {
                adapter?.setFooterLoadMore(itemView)
            }

            // Runs after footerLoadMore is assigned; before that the null-safe call would do
            // nothing.
            updateLoadMoreState(bean)

            adapter?.setEmptyView(
                    EmptyPageHolder.ArgsBuilder.create()
                        .apply {
                            withContent("暂无粉丝")
                            withIconRes(R.mipmap.module_core_ic_empty_content)
                        }.let {
                            EmptyPageHolder(mBinding.recycler, it).itemView
                        }
            )
            mBinding.recycler.adapter = adapter
        } else {
            updateLoadMoreState(bean)
            adapter?.setData(bean?.elements, true)
        }
    }

    private fun loadData(type: LoadType) {
        // Only Init and Retry show the full-screen loading state, which isRefreshing also counts
        // as refreshing.
        if(type==LoadType.Init || type==LoadType.Retry){
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadFriends(type)
    }

    /**
     * 注销
     */
    private fun unregisterCardReceiver() {
        // After the first call cardReceiver is null, so a second call from onDestroyView does not
        // unregister twice.
        if (cardReceiver != null && activity != null) {
            LocalBroadcastManager.getInstance(activity!!).unregisterReceiver(cardReceiver!!)
        }
        cardReceiver = null
    }

    private fun updateSortNumber(bean: FollowFansFriendBean?) {
        // Example: sort numbers 30, 20, 10 give sortNumber 10; a null or empty list keeps the
        // previous value.
        bean?.elements?.lastOrNull()?.let { sortNumber = it.sort_number }
    }

    private fun updateLoadMoreState(bean: FollowFansFriendBean?) {
        // has_more false or null maps to NoMore, and only true maps to Idle.
        footerLoadMore?.onStateChanged(if (bean?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    private fun isRefreshing(): Boolean {
        // True during pull-to-refresh or full-screen loading; load-more work is skipped while this
        // holds.
        return refreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading
    }

    override fun onDestroyView() {
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        unregisterCardReceiver()
        // Cleared so the next view gets a new adapter and footer from bindList instead of views
        // tied to the destroyed RecyclerView.
        adapter = null
        refreshHeader = null
        footerLoadMore = null
        super.onDestroyView()
    }

    override fun onLoadMore() {
        if (isRefreshing()) {
            // Load-more asked for during a refresh: the footer is reset only if it had already
            // entered its loading state.
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadFriends(LoadType.LoadMore, sortNumber)
    }

    override fun onRefresh() {
        // The view model's in-flight call is cancelled so a pending load-more page is not appended
        // to the refreshed list.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    /**
     * Updates only the first bean whose account_id equals userId, then stops scanning.
     */
    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        val data = adapter?.data?: return
        for (i in 0 until data.size){
            val bean = adapter?.getData(i) ?: return
            if (userId == bean.account_id) {
                if (bean.follow_status != followStatus) {
                    bean.follow_status = followStatus
                    adapter?.let {
                        // The adapter position adds the header count to the data index; for
                        // example, index 2 with headerCount 2 refreshes position 4.
                        it.notifyItemChanged(i + it.headerCount)
                    }
                }
                return
            }
        }
    }

}
