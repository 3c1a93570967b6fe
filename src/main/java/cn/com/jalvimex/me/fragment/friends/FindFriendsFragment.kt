/*
 * Shows a list of recommended friends: a short contacts-based section and a paged "hot" section,
 * with pull-to-refresh and load-more. checkPermissionAndLoad decides whether to ask for
 * READ_CONTACTS and upload contacts before loading. loadData then asks FriendViewModel for data,
 * and results come back through LiveData into handleLoadSuccess or handleLoadError. Those either
 * rebuild the whole list through bindResponse or append a page. State shared across these paths:
 * the reused rootView, the one-shot hasLoadedData flag, the lastSortNumber paging cursor, and the
 * adapter with its header and footer, which are created lazily on the first bind.
 */
package cn.com.jalvimex.me.fragment.friends

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.ActivityTaskManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.FindFriendsAdapter
import cn.com.jalvimex.me.bean.friends.FindFriendsResponse
import cn.com.jalvimex.me.databinding.ModuleMeFragmentUserFriendBinding
import cn.com.jalvimex.me.util.Contacts
import cn.com.jalvimex.me.viewmodel.FriendViewModel
import cn.com.jalvimex.me.widget.header.FindFriendsHeaderPage
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.hjq.permissions.OnPermissionInterceptorCallback
import com.hjq.permissions.PermissionDescription
import com.hjq.permissions.PermissionInterceptor
import com.hjq.permissions.XXPermissions
import com.hjq.permissions.permission.PermissionLists
import com.hjq.permissions.permission.base.IPermission
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive

class FindFriendsFragment : BaseFragment(), RefreshHeader.OnRefreshListener, OnLoadMoreListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {

    /**
     * Assigned only when a new view is inflated; when rootView is reused, binding still points at
     * that first inflation, which is the view being returned.
     */
    private lateinit var binding: ModuleMeFragmentUserFriendBinding

    /**
     * Set once in onViewCreated; after that, onCreateView detaches and returns this view instead
     * of inflating again, so the adapter and list survive view recreation.
     */
    private var rootView: View? = null
    private var adapter: FindFriendsAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var headerPage: FindFriendsHeaderPage? = null

    /**
     * Makes the first load happen once, from whichever of onViewCreated or setUserVisibleHint
     * first sees the fragment visible with a view.
     */
    private var hasLoadedData = false
    /**
     * Paging cursor: the sort_number of the last hot_recommend item received, passed to
     * loadFriends on load-more. It stays unchanged when a response has no hot items.
     */
    private var lastSortNumber: Long? = null

    private val viewModel: FriendViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view may still be attached to a previous container, so it is removed before being
        // handed back.
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        }
        binding = ModuleMeFragmentUserFriendBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Paired with the addListener in initListener, which runs on every onViewCreated.
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the rootView check so that observers bind to the new viewLifecycleOwner
        // every time a view is created, even when the old root is reused.
        initListener()

        if (rootView != null) return
        rootView = view

        if (userVisibleHint && !hasLoadedData) {
            hasLoadedData = true
            checkPermissionAndLoad(false)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // rootView != null means the view already exists; this covers a fragment that becomes
        // visible only after its view was created.
        if (isVisibleToUser && !hasLoadedData && rootView != null) {
            hasLoadedData = true
            checkPermissionAndLoad(false)
        }
    }

    private fun initListener() {
        LocalUserFollowStatusManager.getInstance().addListener(this)
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        viewModel.findFriendsLiveData.observe(viewLifecycleOwner) { handleLoadSuccess(it) }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { handleLoadError(it) }
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    private fun handleLoadSuccess(message: SingleMessage<*>) {
        @Suppress("UNCHECKED_CAST")
        val response = message.contentIfUnHandled as? Pair<LoadType, FindFriendsResponse?> ?: return
        binding.loadPlaceholder.hide()
        refreshHeader?.finishRefresh()
        // A LoadMore page that arrives during a refresh or full-page load is dropped and the
        // footer is reset, since the pending full reload will replace the list anyway.
        if (response.first == LoadType.LoadMore) {
            if (isRefreshing()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateLoadMoreState(response.second)
            if (!response.second?.hot_recommend.isNullOrEmpty()) {
                updateLastSortNumber(response.second)
                // 重复引用导致之前的数据被修改
                adapter?.addData(response.second?.hot_recommend?.toList(), true)
            }
        } else {
            // Init, Retry and Refresh responses replace the whole list.
            bindResponse(response.second)
        }
    }

    /**
     * True during a pull-to-refresh or while the full-page placeholder is loading (Init/Retry).
     */
    private fun isRefreshing() =
        refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading

    private fun handleLoadError(message: SingleMessage<*>) {
        @Suppress("UNCHECKED_CAST")
        val pair = message.contentIfUnHandled as? Pair<LoadType, CustomException> ?: return
        // Refresh errors keep the current list and show a toast; LoadMore errors mark the footer
        // unless a reload is in progress; Init and Retry errors show the error placeholder, whose
        // retry calls retryLoad.
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            }

            LoadType.LoadMore -> {
                if (isRefreshing()) return
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> binding.loadPlaceholder.showError()
        }
    }

    /**
     * 展示推荐好友数据，首次时初始化列表
     */
    fun bindResponse(response: FindFriendsResponse?) {
        updateLastSortNumber(response)
        // First bind: builds the adapter with the contacts header, refresh header, load-more
        // footer and empty view, then attaches it. Later binds only swap the data.
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(activity)
            adapter = FindFriendsAdapter(buildItems(response))
            // Clicking the header runs checkPermissionAndLoad(true), which can prompt for the
            // contacts permission even outside task "3".
            headerPage = FindFriendsHeaderPage(binding.recycler, this::onHeaderClicked)
                .apply { updateContactsVisibility() }
            adapter!!.addHeaderView(headerPage!!.itemView)
            refreshHeader = RefreshHeader(binding.recycler, this@FindFriendsFragment)
            adapter!!.setHeaderRefresh(refreshHeader?.itemView)
            footerLoadMore =
                FooterLoadMore(binding.recycler, this)
            adapter!!.setFooterLoadMore(footerLoadMore?.itemView)
            updateLoadMoreState(response)
            adapter?.setEmptyView(
                EmptyPageHolder(
                    binding.recycler,
                    EmptyPageHolder.ArgsBuilder.create().withContent("暂无好友")
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                ).itemView
            )
            binding.recycler.adapter = adapter
        } else {
            headerPage?.updateContactsVisibility()
            updateLoadMoreState(response)
            adapter?.setData(buildItems(response), true)
        }
    }


    private fun onHeaderClicked(view: View) {
        checkPermissionAndLoad(true)
    }

    /**
     * 初次加载前判断是否需要获取通讯录
     */
    private fun checkPermissionAndLoad(isByClick: Boolean) {
        // Permission callbacks and uploads can arrive after the fragment is gone.
        if (!isFragmentAlive()) return

        if (XXPermissions.isGrantedPermission(
                requireActivity(), PermissionLists.getReadContactsPermission()
            )
        ) {// 有权限
            // Already granted: the contacts are uploaded, and the list loads from the upload
            // callback in requestContacts.
            requestContacts()
        } else {
            // Not granted: the prompt is shown only for task "3" or an explicit header click;
            // otherwise the list loads without contacts.
            if (ActivityTaskManager.isTaskSelected("3") || isByClick) {
                XXPermissions.with(this)
                    .permission(PermissionLists.getReadContactsPermission())
                    .interceptor(
                        if (ActivityTaskManager.isTaskSelected("3") || isByClick)
                            PermissionInterceptor(2, object : OnPermissionInterceptorCallback {
                                // Dismissing the interceptor still loads the list, without
                                // contacts.
                                override fun onCancel() {
                                    loadWithType(LoadType.Init)
                                }

                                override fun onReRequest() {
                                    // Re-checks with isByClick=false, so a new prompt appears only
                                    // while task "3" is selected; otherwise the list loads without
                                    // contacts.
                                    reRequestPermission(false)
                                }
                            }) else PermissionInterceptor()
                    )
                    .description(PermissionDescription()).request { grantedList, deniedList ->
                        onPermissionResult(grantedList, deniedList)
                    }
            } else {
                loadData(LoadType.Init)
            }
            // Runs right after the prompt is started or the load is issued, before any permission
            // result comes back.
            headerPage?.updateContactsVisibility()
        }

    }

    private fun loadWithType(type: LoadType) {
        loadData(type)
    }

    private fun reRequestPermission(withDialog: Boolean) {
        checkPermissionAndLoad(withDialog)
    }

    private fun onPermissionResult(grantedList: List<IPermission>, deniedList: List<IPermission>) {
        // Any denial loads the list without contacts; only a full grant leads to uploading
        // contacts.
        if (deniedList.isNotEmpty()) {
            loadData(LoadType.Init)
            headerPage?.updateContactsVisibility()
        } else {
            requestContacts()
        }
    }

    private fun requestContacts() {
        // The Init load waits for the upload callback, so the server sees the uploaded contacts.
        Contacts.uploadContactsWithCallback(activity) { reloadInit() }

        if (ActivityTaskManager.isTaskSelected("3")) {
            ActivityTaskManager.finishTask(activity)
        }

        headerPage?.updateContactsVisibility()
    }

    private fun reloadInit() {
        loadData(LoadType.Init)
    }

    /**
     * Only Init and Retry cover the list with the loading placeholder; Refresh uses the pull
     * header instead. The contacts flag (1 granted, 0 not) is read at call time.
     */
    private fun loadData(type: LoadType) {
        if (!isFragmentAlive()) return
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.findFriends(
            type,
            (if (
                XXPermissions.isGrantedPermission(
                    requireActivity(), PermissionLists.getReadContactsPermission()
                )
            ) 1 else 0)
        )
    }

    /**
     * Flattens the response into mixed items: a Boolean marker (true when there are more than 5
     * contacts), up to 5 contacts, then an Int 2 marker and all hot items. For 7 contacts and 3
     * hot items that gives [true, c1..c5, 2, h1, h2, h3], 10 items. A null or empty response gives
     * an empty list, so the empty view shows.
     */
    private fun buildItems(response: FindFriendsResponse?): List<Any> {
        val list = ArrayList<Any>()
        if (response?.contacts_recommend?.isNotEmpty() == true) {
            list.add(response.contacts_recommend!!.size > MAX_CONTACTS_PREVIEW)
            list.addAll(response.contacts_recommend!!.take(MAX_CONTACTS_PREVIEW))
        }
        if (response?.hot_recommend?.isNotEmpty() == true) {
            list.add(2)
            list.addAll(response.hot_recommend!!)
        }
        return list
    }

    private fun updateLastSortNumber(response: FindFriendsResponse?) {
        // lastOrNull is null for a missing or empty list, which leaves the cursor unchanged.
        response?.hot_recommend?.lastOrNull()?.let { lastSortNumber = it.sort_number }
    }

    private fun updateLoadMoreState(response: FindFriendsResponse?) {
        // has_more must be exactly true; a null response or null has_more gives NoMore.
        footerLoadMore?.onStateChanged(
            if (response?.has_more == true) LoadMoreState.Idle else {
                LoadMoreState.NoMore
            }
        )
    }

    override fun onLoadMore() {
        // A load-more that starts during a reload is skipped, and a footer already showing loading
        // is put back to Idle.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // Uses loadFriends with the cursor, which is still null if no hot items have arrived yet.
        viewModel.loadFriends(LoadType.LoadMore, lastSortNumber)
    }

    override fun onRefresh() {
        // Asks the view model to cancel an in-flight load-more; any LoadMore result that still
        // arrives during the refresh is dropped by handleLoadSuccess.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    /**
     * Updates the first UserInfoBean whose account_id matches, in place, then stops. The adapter
     * position adds the header count: a data index of 3 with 2 headers refreshes position 5.
     */
    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        val list = adapter?.getData() ?: return
        for (i in list.indices) {
            val item = adapter?.getData(i)
            if (item is UserInfoBean && userId == item.account_id) {
                if (item.follow_status != followStatus) {
                    item.follow_status = followStatus
                    adapter?.let {
                        it.notifyItemChanged(i + (it.headerCount ?: 0))
                    }
                }
                break
            }
        }
    }


    companion object {
        /**
         * Cap on contacts shown in the preview section; buildItems' Boolean marker records whether
         * more exist.
         */
        private const val MAX_CONTACTS_PREVIEW = 5
    }
}
