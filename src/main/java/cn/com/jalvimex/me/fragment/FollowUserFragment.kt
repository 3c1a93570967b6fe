/*
 * Shows a paged list of the users an account follows, in a fragment that loads only once it is
 * visible and reuses its first inflated view when the view is created again. Requests go through
 * FollowViewModel.fetchUserFollowList with a LoadType. Results and errors come back on two
 * LiveData streams, which branch on that type to bind the first page, replace the list on refresh,
 * or append a page. The last element of each page sets the sortNumber cursor for the next
 * load-more call. isRefreshing keeps load-more from running during a refresh or a placeholder
 * load, and follow-status changes patch matching rows in place.
 */
package cn.com.jalvimex.me.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager.OnUserFollowStatusChangedListener
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.UserFollowAdapter
import cn.com.jalvimex.me.databinding.ModuleMeFragmentUserFollowBinding
import cn.com.jalvimex.me.viewmodel.FollowViewModel
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.PageItem
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast

class FollowUserFragment : BaseFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener, OnLoadMoreListener, OnUserFollowStatusChangedListener {

    companion object {
        /**
         * The empty page opens the friends screen with this code, and a result that carries it
         * triggers refresh.
         */
        const val REQUEST_CODE = 101
        @JvmStatic
        fun createInstance(accountId: String) = FollowUserFragment().apply {
            arguments = Bundle().apply {
                putString("account_id", accountId)
            }
        }
    }

    private val followViewModel by viewModels< FollowViewModel>()
    private lateinit var binding: ModuleMeFragmentUserFollowBinding
    /**
     * Set when the Init load is issued, so later visibility changes never repeat it.
     */
    private var hasLoaded = false
    private var footerLoadMore: FooterLoadMore? = null
    private var refreshHeader: RefreshHeader? = null
    private var userFollowAdapter: UserFollowAdapter? = null
    private var accountId: String? = null
    /**
     * Assigned in EmptyPage init, so that later binds can update its visibility without finding
     * the view again.
     */
    private var addFollowButton: View? = null
    // Paging cursor for the next load-more request
    private var sortNumber: Long? = null

    /**
     * Holds the first root view; a non-null value makes onCreateView return it instead of
     * inflating, and makes onViewCreated skip argument reading and the first load.
     */
    private var cacheView: View? = null


    /**
     * The first call builds the layout manager, header, footer and adapter around the page. Later
     * calls replace the adapter data wholesale, which is how Refresh, Init and Retry results land.
     * The cursor is updated before either path, so the next load-more continues after this page.
     */
    private fun bindElements(bean: FollowFansFriendBean?) {
        updateSortNumber(bean)
        if (userFollowAdapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(activity)
            refreshHeader = RefreshHeader(binding.recycler, this)
            footerLoadMore = FooterLoadMore(binding.recycler, this)
            updateLoadMoreState(bean)
            userFollowAdapter = UserFollowAdapter(bean?.elements).apply {
                setHeaderRefresh(refreshHeader?.itemView)
                setFooterLoadMore(this@FollowUserFragment.footerLoadMore?.itemView)
                setOnItemClickListener(this@FollowUserFragment)
                setEmptyView(EmptyPage(binding.recycler).itemView)
            }
            binding.recycler.adapter = userFollowAdapter
        } else {
            // The add-follow button shows only when the list belongs to the logged-in account.
            addFollowButton?.isVisible = UserBiz.get().accountID == accountId
            updateLoadMoreState(bean)
            userFollowAdapter?.setData(bean?.elements, true)
        }
    }

    /**
     * Only Init and Retry cover the list with the loading placeholder; Refresh relies on the
     * header instead. A null id is sent when the account is the logged-in user's own.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        followViewModel.fetchUserFollowList(type, if (UserBiz.get().accountID == accountId) null else accountId)
    }


    private fun updateSortNumber(bean: FollowFansFriendBean?) {
        // An empty or null page keeps the previous cursor; a page whose last element has
        // sort_number 42 makes the next load-more pass 42.
        bean?.elements?.lastOrNull()?.let { sortNumber = it.sort_number }
    }

    private fun updateLoadMoreState(bean: FollowFansFriendBean?) {
        // A null has_more counts as false, so the footer switches to NoMore.
        footerLoadMore?.onStateChanged(if (bean?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    private fun initArgs() {
        accountId = arguments?.getString("account_id")
    }

    private fun initListener() {
        binding.loadPlaceholder.setOnRetryClickListener { loadData(LoadType.Retry) }
        followViewModel.mUserLiveData.observe(viewLifecycleOwner)  {
            // Events with no unhandled content are skipped, so each event is applied at most once.
            val data = it.contentIfUnHandled ?: return@observe
            val type = data.first
            val bean = data.second
            if (type == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                bindElements(bean)
            } else if (type == LoadType.LoadMore) {
                // A load-more result that arrives during a refresh or placeholder load is dropped
                // and the footer reset, because the refreshed data replaces the list.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                }
                updateSortNumber(bean)
                updateLoadMoreState(bean)
                // Only non-empty pages are appended; the footer state has already been set from
                // has_more.
                bean?.elements?.let { elements -> if (elements.isNotEmpty()) userFollowAdapter?.addData(elements, true) }
            } else {
                // Init and Retry results hide the placeholder before binding.
                binding.loadPlaceholder.hide()
                bindElements(bean)
            }
        }

        followViewModel.mUserErrorLiveData.observe(viewLifecycleOwner) {
            val data = it.contentIfUnHandled ?: return@observe
            // Error code 9999 is shown as the empty state with the error message for every load
            // type; a pending header refresh is finished first.
            if (data.second.errorCode == 9999) {
                if (data.first == LoadType.Refresh) refreshHeader?.finishRefresh()
                binding.loadPlaceholder.setEmptyText(data.second.errorMsg)
                binding.loadPlaceholder.showEmpty()
                return@observe
            }
            val type = data.first
            // A refresh error keeps the current list and shows a toast. A load-more error puts the
            // footer into Error, and an Init or Retry error shows the full-screen error with
            // retry.
            if (type == LoadType.Refresh) {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, data.second.errorMsg)
            } else if (type == LoadType.LoadMore) {
                if (isRefreshing()) return@observe
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                binding.loadPlaceholder.showError()
            }
        }

        LocalUserFollowStatusManager.getInstance().addListener(this)
    }

    /**
     * True while either the header refresh or the placeholder's loading state is active.
     */
    private fun isRefreshing() = refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading

    private fun refresh() {
        // onActivityResult can arrive before binding exists, so that case returns early.
        if (!::binding.isInitialized || isRefreshing()) return
        // With the error placeholder up there is no list to pull, so it retries through the
        // placeholder. Otherwise it scrolls to the top and starts the header refresh, whose
        // listener is onRefresh.
        if (binding.loadPlaceholder.isShowError) {
            binding.loadPlaceholder.showLoading()
            followViewModel.fetchUserFollowList(LoadType.Retry, if (UserBiz.get().accountID == accountId) null else accountId)
        } else refreshHeader?.let {
            binding.recycler.scrollToPosition(0)
            it.startRefresh()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_CODE) {
            refresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        if (null != cacheView) {
            // Detach the cached view from its old parent before reusing it
            (cacheView!!.parent as? ViewGroup)?.removeView(cacheView)
            return cacheView!!
        }
        binding = ModuleMeFragmentUserFollowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // A reused view still gets its observers attached to the new viewLifecycleOwner, but
        // arguments and the first load are not repeated.
        if (null != cacheView) {
            return
        }
        cacheView = view
        initArgs()
        // Loads only when visible; otherwise setUserVisibleHint issues the load once the fragment
        // becomes visible.
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !hasLoaded) {
            // Without a view yet, the load is left to onViewCreated.
            if (cacheView != null) {
                hasLoaded = true
                loadData(LoadType.Init)
            }
        }
    }

    override fun onDestroyView() {
        // Pairs with the registration in initListener.
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return
        // Fast repeat clicks are ignored; the row's author_url is the navigation target.
        Nav.with(activity).to(userFollowAdapter?.getData(position)?.author_url)
    }

    override fun onLoadMore() {
        // During a refresh, a footer already in loading state is reset to Idle and no request is
        // sent.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            return
        }
        followViewModel.fetchUserFollowList(LoadType.LoadMore, if (UserBiz.get().accountID == accountId) null else accountId, sortNumber)
    }

    override fun onRefresh() {
        // An in-flight load-more is cancelled and its footer reset, so its page is not appended
        // onto the refreshed data.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            followViewModel.cancelApiCall()
        }
        followViewModel.fetchUserFollowList(LoadType.Refresh, if (UserBiz.get().accountID == accountId) null else accountId)
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        // Stops at the first row whose account_id matches and notifies only if the status differs.
        // The adapter position adds headerCount, so data index 2 with one header notifies position
        // 3.
        userFollowAdapter?.data?.forEachIndexed { index, userInfoBean ->
            if (userInfoBean.account_id == userId) {
                if (userInfoBean.follow_status != followStatus) {
                    userInfoBean.follow_status = followStatus
                    userFollowAdapter?.notifyItemChanged(index + userFollowAdapter!!.headerCount)
                }
                return
            }
        }
    }


    /**
     * Empty view that the adapter shows when the list has no rows.
     */
    private inner class EmptyPage(parent: ViewGroup?) : PageItem(parent, R.layout.module_me_user_follow_empty_layout), View.OnClickListener {
        init {
            addFollowButton = itemView.findViewById(R.id.btn_add_follow)
            addFollowButton?.isVisible = UserBiz.get().accountID == accountId
            addFollowButton?.setOnClickListener(this)
        }

        override fun onClick(v: View) {
            if (ClickTracker.isFastClick()) return
            if (v.id == R.id.btn_add_follow) {
                // Builds a relative route to the friends screen with index=1 and opens it for a
                // result, so returning here refreshes the list. An analytics event is reported
                // after navigation.
                val path = Uri.Builder()
                    .path(getString(R.string.router_path_native_my_friends))
                    .appendQueryParameter("index", "1")
                    .build()
                    .toString()
                Nav.with(this@FollowUserFragment).to(path, REQUEST_CODE)
                Analytics.createBuilderWithPageAndTrack("700107","个人主页",false).build().report()
            }
        }
    }

}
