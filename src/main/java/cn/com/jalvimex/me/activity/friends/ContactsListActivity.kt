/*
 * Shows a paged contacts list in a recycler, loaded through a view model and kept in step with
 * follow-status changes from a shared manager. Loading starts in onCreate. Results and errors come
 * back on two observed LiveData streams, each tagged with its load type, and that type decides
 * whether the full-screen placeholder, the pull-to-refresh header or the load-more footer reacts.
 * The adapter, header and footer are all created on the first shown result, so the refresh and
 * load-more callbacks can only fire after that. The sort number of the first item of the latest
 * non-empty page is kept and sent as the cursor with load-more requests.
 */
package cn.com.jalvimex.me.activity.friends

import android.os.Bundle
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.FriendListAdapter
import cn.com.jalvimex.me.bean.friends.ContactsListResponse
import cn.com.jalvimex.me.databinding.ModuleMeActivityContactsListBinding
import cn.com.jalvimex.me.viewmodel.FriendViewModel
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ZBToast

class ContactsListActivity : ViewBindingActivity<ModuleMeActivityContactsListBinding>(),
    RefreshHeader.OnRefreshListener, OnLoadMoreListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {

    private var friendAdapter: FriendListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Load-more cursor; stays null until a non-empty page arrives, and an empty page leaves the
     * previous value in place.
     */
    private var lastSortNumber: Long? = null

    private val viewModel: FriendViewModel by viewModels()

    /**
     * Only Init and Retry cover the screen with the loading placeholder; Refresh and LoadMore show
     * progress in the header or footer instead.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadContacts(type)
    }

    private fun initView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(this)
        // Paired with removeListener in onDestroy.
        LocalUserFollowStatusManager.getInstance().addListener(this)
        // 重试监听
        mBinding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
        viewModel.contactsLiveData.observe(this) {
            val contentIfUnHandled = it.contentIfUnHandled
            if (contentIfUnHandled != null) {
                val first = contentIfUnHandled.first
                val apiResponse: ContactsListResponse? = contentIfUnHandled.second
                when (first) {
                    LoadType.Refresh -> {
                        refreshHeader?.finishRefresh()
                        showList(apiResponse)
                    }
                    // Appended pages are added to the existing list, while every other type
                    // replaces it through showList.
                    LoadType.LoadMore -> {
                        //如果有刷新 取消底部加载更多的状态
                        if (isRefreshing()) {
                            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                        } else {
                            updateFooterState(apiResponse)
                            // An empty page still updates the footer but leaves the cursor and the
                            // list untouched.
                            if (!apiResponse?.list.isNullOrEmpty()) {
                                updateSortNumber(apiResponse)
                                friendAdapter?.addData(apiResponse?.list, true)
                            }
                        }
                    }
                    else -> {
                        mBinding.loadPlaceholder.hide()
                        showList(apiResponse)
                    }
                }
            }
        }
        viewModel.mErrorLiveData.observe(this) {
            val contentIfUnHandled = it.contentIfUnHandled
            if (contentIfUnHandled != null) {
                val first = contentIfUnHandled.first
                when (first) {
                    LoadType.Refresh -> {
                        refreshHeader?.finishRefresh()
                        ZBToast.showShortTextToast(
                            this@ContactsListActivity,
                            (contentIfUnHandled.second as CustomException).errorMsg
                        )
                    }
                    LoadType.LoadMore -> {
                        //如果有刷新 不处理加载更多的错误
                        if (isRefreshing()) {
                            return@observe
                        }
                        footerLoadMore?.onStateChanged(LoadMoreState.Error)
                    }
                    else -> {
                        // An Init or Retry failure shows the error placeholder, and its retry
                        // click calls loadData with Retry.
                        mBinding.loadPlaceholder.showError()
                    }
                }
            }
        }
    }

    private fun isRefreshing(): Boolean {
        // True while the header is refreshing or while the placeholder shows its loading state.
        return refreshHeader?.isRefreshing == true || mBinding.loadPlaceholder.isLoading
    }

    /**
     * 获取分页的游标值从第一个获取
     * @param contactsListResponse
     */
    private fun updateSortNumber(contactsListResponse: ContactsListResponse?) {
        // For example, a page whose first item has sort_number 120 sets the cursor to 120, while a
        // null or empty page keeps the old cursor.
        contactsListResponse?.list?.firstOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }

    /**
     * 更新底部加载的状态
     * @param result
     */
    private fun updateFooterState(result: ContactsListResponse?) {
        // Idle only when has_more is exactly true, so a null response or a null has_more both give
        // NoMore.
        footerLoadMore?.onStateChanged(
            if (result != null && result.has_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    /**
     * 拿到数据展示处理
     * @param response data
     */
    private fun showList(response: ContactsListResponse?) {
        updateSortNumber(response)
        // The first result builds the adapter, header and footer, and wires this activity as their
        // listener.
        if (friendAdapter == null) {
            friendAdapter = FriendListAdapter(response?.list)
            //添加下拉刷新的头布局
            refreshHeader = RefreshHeader(mBinding.recycler, this@ContactsListActivity).also {
                friendAdapter?.setHeaderRefresh(it.itemView)
            }
            //添加上拉分页的底部布局
            footerLoadMore = FooterLoadMore(mBinding.recycler, this@ContactsListActivity).also {
                friendAdapter?.setFooterLoadMore(it.itemView)
            }
            //首次创建时更新一次分页布局
            updateFooterState(response)
            friendAdapter?.setEmptyView(
                EmptyPageHolder(
                    mBinding.recycler, EmptyPageHolder.ArgsBuilder.create()
                        .withContent("\u6682\u65e0\u901a\u8baf\u5f55\u597d\u53cb")
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                ).itemView
            )
            mBinding.recycler.adapter = friendAdapter
        } else {
            // Later results replace the adapter data wholesale.
            updateFooterState(response)
            friendAdapter?.setData(response?.list, true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadData(LoadType.Init)
    }

    override fun onDestroy() {
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        super.onDestroy()
    }

    override fun onLoadMore() {
        //如果有刷新 取消底部加载更多的状态
        if (isRefreshing()) {
            // No request is sent during a refresh, and the footer is reset only if it already
            // shows loading.
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadContacts(LoadType.LoadMore, lastSortNumber)
    }

    override fun onRefresh() {
        //如果有多余的取消加载更多的列表
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        if (friendAdapter == null) {
            return
        }
        val data: MutableList<UserInfoBean>? = friendAdapter?.data
        if (data.isNullOrEmpty()) {
            return
        }
        // This is a linear scan that stops at the first item with a matching account id, and an
        // unchanged status causes no redraw.
        for (i in data.indices) {
            val bean = friendAdapter!!.getData(i)
            if (userId == bean.account_id) {
                if (bean.follow_status != followStatus) {
                    bean.follow_status = followStatus
                    // Adapter positions include the header rows, so data index 3 with one header
                    // redraws position 4.
                    friendAdapter?.notifyItemChanged(i + (friendAdapter?.headerCount ?: 0))
                }
                break
            }
        }
    }
}
