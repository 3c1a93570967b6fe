/*
 * Shows a category list that drives a paged list of users, both loaded through MatrixViewModel and
 * drawn from its LiveData results. The first load runs once, when the fragment both has a view and
 * is visible. Each category result selects the first category and then loads users for it. User
 * results and errors are handled by LoadType: LoadMore appends a page and sets the footer state,
 * while other types replace the list or switch the placeholders. The root view is cached and
 * reused, observers bind to each new view lifecycle, and follow-status changes patch matching user
 * rows in place.
 */
package zjol.com.cn.fashion.fragment

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.callback.OnWindowInsetsListener
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.setHeight
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.MatrixCategoryAdapter
import zjol.com.cn.fashion.adapter.MatrixUserAdapter
import zjol.com.cn.fashion.bean.MatrixCategoryBean
import zjol.com.cn.fashion.bean.MatrixCategoryListBean
import zjol.com.cn.fashion.bean.MatrixUserBean
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentMatrixBinding
import zjol.com.cn.fashion.viewmodel.MatrixViewModel

class MatrixFragment : BaseFragment(),
    OnItemClickListener,
    RefreshHeader.OnRefreshListener,
    OnLoadMoreListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
    OnWindowInsetsListener {

    private val matrixViewModel by viewModels<MatrixViewModel>()

    /**
     * Lets initData run at most once, whether it is triggered from onViewCreated or from
     * setUserVisibleHint.
     */
    private var hasLoadedData = false
    /**
     * Holds the first created view; once it is set, onCreateView returns it again and
     * onViewCreated skips initView and the first load.
     */
    private var rootView: View? = null
    private var categoryAdapter: MatrixCategoryAdapter? = null
    private var userAdapter: MatrixUserAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * sort_number of the last user received, sent as the cursor for the next LoadMore; it stays
     * null until a user page with items arrives.
     */
    private var lastSortNumber: Long? = null

    /**
     * class_id of the selected category, sent with every user load.
     */
    var currentClassId: Long? = 0

    private lateinit var mBinding: ModuleFashionFragmentMatrixBinding

    /**
     * initListener runs for every view creation because the observers bind to the new
     * viewLifecycleOwner; the setup after the rootView check runs only for the first view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()

        if (rootView != null) return
        rootView = view
        initView()

        // If the fragment is not visible yet, setUserVisibleHint starts the load later.
        if (userVisibleHint && !hasLoadedData) {
            hasLoadedData = true
            initData()
        }
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    /**
     * The payload is a Triple of (load type, category list, flag); a true flag on an Init result
     * sends a second category load of type Refresh.
     */
    private val onCategoryLoaded: (SingleMessage<*>) -> Unit = {
        (it.getContentIfUnHandled() as Triple<LoadType, MatrixCategoryListBean?, Boolean>?)?.let { result ->
            mBinding.categoryLoadPlaceholder.hide()
            updateCategories(result.second, result.first)
            if (result.first == LoadType.Init && result.third) {
                matrixViewModel.loadCategories(LoadType.Refresh)
            }
        }
    }

    /**
     * A LoadMore page that arrives while isRefreshing is true is dropped and the footer is set
     * back to Idle, so an old page is never appended to a list that is being replaced.
     */
    private val onUserLoaded: (SingleMessage<*>) -> Unit = {
        (it.getContentIfUnHandled() as Triple<LoadType, MatrixUserBean?, *>?)?.let { result ->
            if (result.first == LoadType.LoadMore && isRefreshing) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return@let
            }
            mBinding.userLoadPlaceholder.hide()
            refreshHeader?.finishRefresh()
            if (result.first == LoadType.LoadMore) {
                updateLoadMoreState(result.second)
                // An empty page only updates the footer state; the cursor and the list stay as
                // they are.
                if (!result.second?.list.isNullOrEmpty()) {
                    updateLastSortNumber(result.second)
                    userAdapter?.addData(result.second?.list, true)
                }
            } else {
                updateUsers(result.second)
            }
        }
    }

    /**
     * A failed Refresh hides the placeholder and starts the header refresh, so the user list still
     * reloads; any other failure shows the error placeholder with its retry button.
     */
    private val onCategoryError: (SingleMessage<*>) -> Unit = {
        (it.getContentIfUnHandled() as Pair<LoadType, *>?)?.let { result ->
            if (result.first == LoadType.Refresh) {
                mBinding.categoryLoadPlaceholder.hide()
                refreshHeader?.startRefresh()
            } else {
                mBinding.categoryLoadPlaceholder.showError()
            }
        }
    }

    /**
     * A Refresh failure keeps the current list and shows the message as a toast; Init and Retry
     * failures replace the list with the error placeholder.
     */
    private val onUserError: (SingleMessage<*>) -> Unit = {
        (it.getContentIfUnHandled() as Pair<LoadType, CustomException>?)?.let { result ->
            when (result.first) {
                LoadType.Refresh -> {
                    mBinding.userLoadPlaceholder.hide()
                    refreshHeader?.finishRefresh()
                    ZBToast.showShortTextToast(activity, result.second.errorMsg)
                }
                LoadType.LoadMore -> {
                    // A LoadMore error during a refresh is ignored because the footer was already
                    // reset.
                    if (isRefreshing) return@let
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }
                else -> mBinding.userLoadPlaceholder.showError()
            }
        }
    }

    private fun initData() {
        mBinding.categoryLoadPlaceholder.showLoading()
        matrixViewModel.loadCategories(LoadType.Init)
    }

    /**
     * Paired with onDestroyView, which unregisters the insets listener and the follow-status
     * listener.
     */
    private fun initListener() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)
        matrixViewModel.categoryLiveData.observe(viewLifecycleOwner, onCategoryLoaded)
        matrixViewModel.userLiveData.observe(viewLifecycleOwner, onUserLoaded)
        matrixViewModel.mCategoryThrowable.observe(viewLifecycleOwner, onCategoryError)
        matrixViewModel.userErrorLiveData.observe(viewLifecycleOwner, onUserError)
        mBinding.categoryLoadPlaceholder.setOnRetryClickListener {
            mBinding.categoryLoadPlaceholder.showLoading()
            matrixViewModel.loadCategories(LoadType.Retry)
        }
        LocalUserFollowStatusManager.getInstance().addListener(this)
    }

    private fun initView() {
        mBinding.userLoadPlaceholder.setOnRetryClickListener {
            mBinding.userLoadPlaceholder.showLoading()
            matrixViewModel.loadUsers(LoadType.Retry, currentClassId)
        }
    }

    /**
     * True while the header is refreshing or either placeholder is loading; this blocks load-more
     * and notifyRefresh.
     */
    private val isRefreshing: Boolean
        get() = (refreshHeader?.isRefreshing ?: false) || mBinding.categoryLoadPlaceholder.isLoading || mBinding.userLoadPlaceholder.isLoading

    /**
     * Marks the first category selected and makes it current, then loads users with the same
     * LoadType. Example: for [A(class 3), B(class 7)], A is selected and users load for class 3.
     * The adapter is created on the first call and its data replaced on later calls.
     */
    private fun updateCategories(bean: MatrixCategoryListBean?, type: LoadType) {
        if (!bean?.list.isNullOrEmpty()) {
            mBinding.categoryLoadPlaceholder.hide()
            bean?.list?.firstOrNull()?.selected = true
            currentClassId = bean?.list?.getOrNull(0)?.class_id
            if (categoryAdapter == null) {
                mBinding.moduleTianmuRvCategory.setLayoutManager(LinearLayoutManager(activity))
                categoryAdapter = MatrixCategoryAdapter(bean?.list)
                categoryAdapter?.setOnItemClickListener(this)
                mBinding.moduleTianmuRvCategory.setAdapter(categoryAdapter)
            } else {
                categoryAdapter?.setData(bean?.list, true)
            }
            // A Refresh result with an existing header starts the header refresh instead of
            // loading users here; otherwise users load behind the loading placeholder.
            if (type == LoadType.Refresh && refreshHeader != null) {
                refreshHeader?.startRefresh()
            } else {
                mBinding.userLoadPlaceholder.showLoading()
                matrixViewModel.loadUsers(type, currentClassId)
            }
        } else {
            // A null or empty list leaves currentClassId and the user list unchanged.
            mBinding.categoryLoadPlaceholder.showEmpty()
        }
    }

    /**
     * The first call builds the user list: layout manager, 25dp spacing, header and footer rows,
     * and the empty view. Later calls only set the footer state and replace the data. The cursor
     * is updated first in both cases.
     */
    private fun updateUsers(bean: MatrixUserBean?) {
        updateLastSortNumber(bean)
        if (userAdapter == null) {
            mBinding.moduleTianmuRvUser.setLayoutManager(LinearLayoutManager(activity))
            mBinding.moduleTianmuRvUser.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_25)).build())
            // The header and footer exist only after the first user result, so earlier ?. calls on
            // them do nothing and isRefreshing depends on the placeholders alone.
            refreshHeader = RefreshHeader(mBinding.moduleTianmuRvUser, this)
            footerLoadMore = FooterLoadMore(mBinding.moduleTianmuRvUser, this)
            updateLoadMoreState(bean)
            userAdapter = MatrixUserAdapter(bean?.list)
            userAdapter?.setHeaderRefresh(refreshHeader?.itemView)
            userAdapter?.setFooterLoadMore(footerLoadMore?.itemView)
            val builder: EmptyPageHolder.ArgsBuilder = EmptyPageHolder.ArgsBuilder.create()
                .withIconRes(R.mipmap.module_core_ic_empty_content).withContent("暂无数据")
            userAdapter?.setEmptyView(EmptyPageHolder(mBinding.moduleTianmuRvUser, builder).itemView)
            mBinding.moduleTianmuRvUser.setAdapter(userAdapter)
        } else {
            updateLoadMoreState(bean)
            userAdapter?.setData(bean?.list, true)
        }
    }

    private fun updateLastSortNumber(bean: MatrixUserBean?) {
        // A null or empty list keeps the previous cursor.
        bean?.list?.lastOrNull()?.let { lastSortNumber = it.sort_number }
    }

    private fun updateLoadMoreState(bean: MatrixUserBean?) {
        // Only has_more == true gives Idle; false or null gives NoMore.
        footerLoadMore?.onStateChanged(if (bean?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    /**
     * Does nothing before the binding exists or while a load is running. Otherwise it retries
     * whichever placeholder shows an error, categories first; if neither does, it scrolls to the
     * top and starts the header refresh.
     */
    override fun notifyRefresh() {
        super.notifyRefresh()
        if (!::mBinding.isInitialized || isRefreshing) return
        if (mBinding.categoryLoadPlaceholder.isShowError) {
            mBinding.categoryLoadPlaceholder.showLoading()
            matrixViewModel.loadCategories(LoadType.Retry)
        } else if (mBinding.userLoadPlaceholder.isShowError) {
            mBinding.userLoadPlaceholder.showLoading()
            matrixViewModel.loadUsers(LoadType.Retry, currentClassId)
        } else {
            mBinding.moduleTianmuRvUser.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The rootView check makes sure the binding and observers exist before the deferred first
        // load.
        if (isVisibleToUser && !hasLoadedData && rootView != null) {
            hasLoadedData = true
            initData()
        }
    }

    /**
     * mBinding is assigned only on the first inflate; a reused view keeps its original binding.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Reuse the cached root view, detaching it from its previous parent first
        if (rootView != null) {
            // The cached view must leave its old parent before it is returned, because a view can
            // be attached to only one parent.
            return (rootView?.getParent() as? ViewGroup)?.let {
                it.removeView(rootView)
                rootView
            } ?: rootView!!
        }
        val binding = ModuleFashionFragmentMatrixBinding.inflate(inflater, container, false)
        mBinding = binding
        return binding.root
    }

    /**
     * Ignores fast repeat clicks and clicks on the category that is already selected. Otherwise it
     * moves the selected flag to the clicked item, cancels a running load-more and reloads users
     * with Init for the new class.
     */
    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()){
            return
        }
        (categoryAdapter?.getData(position) as MatrixCategoryBean?)?.let { clickedItem ->
            if (clickedItem.selected == true) return
            categoryAdapter?.getData()?.run {
                // Clears only the first selected item it finds, which relies on at most one item
                // being selected.
                for ((index, item) in withIndex()) {
                    if ((item as MatrixCategoryBean).selected == true) {
                        item.selected = false
                        categoryAdapter?.notifyItemChanged(index)
                        break
                    }
                }
            }
            clickedItem.selected = true
            categoryAdapter?.notifyItemChanged(position)
            currentClassId = clickedItem.class_id
            mBinding.moduleTianmuRvUser.scrollToPosition(0)
            // In the error state the placeholder shows loading; otherwise a silent header refresh
            // covers the Init load that follows.
            if (mBinding.userLoadPlaceholder.isShowError) {
                mBinding.userLoadPlaceholder.showLoading()
            } else {
                footerLoadMore?.let { loadMore ->
                    if (loadMore.isLoading) {
                        loadMore.onStateChanged(LoadMoreState.Idle)
                        // The view model cancels the pending page request, so it cannot be
                        // appended to the new category's list.
                        matrixViewModel.cancelApiCall()
                    }
                }
                refreshHeader?.startRefreshSilently()
            }
            matrixViewModel.loadUsers(LoadType.Init, currentClassId)
        }
    }

    override fun onLoadMore() {
        // During a refresh the footer goes back to Idle without a request, since onUserLoaded
        // would drop the page anyway.
        if (isRefreshing) {
            footerLoadMore?.let { loadMore ->
                if (loadMore.isLoading) {
                    loadMore.onStateChanged(LoadMoreState.Idle)
                }
            }
        } else {
            matrixViewModel.loadUsers(LoadType.LoadMore, currentClassId, lastSortNumber)
        }
    }

    override fun onRefresh() {
        // A running load-more is cancelled before the Refresh load so its page cannot mix into the
        // refreshed list.
        footerLoadMore?.let { loadMore ->
            if (loadMore.isLoading) {
                loadMore.onStateChanged(LoadMoreState.Idle)
                matrixViewModel.cancelApiCall()
            }
        }
        matrixViewModel.loadUsers(LoadType.Refresh, currentClassId)
    }

    /**
     * Updates the first row whose account_id matches and whose status differs, then stops. The
     * notified position adds headerCount; for example, index 2 with one header notifies position
     * 3.
     */
    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        val adapter = userAdapter?: return
        adapter.getData()?.forEachIndexed { index, item ->
            (item as UserInfoBean).let { userInfoBean ->
                if (TextUtils.equals(userId, userInfoBean.account_id) && followStatus != userInfoBean.follow_status) {
                    userInfoBean.follow_status = followStatus
                    adapter.notifyItemChanged(index + adapter.headerCount)
                    return
                }
            }
        }
    }

    override fun onWindowInsetsChanged(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        // The top bar's height is the status bar height plus 44dp.
        setHeight(mBinding.viewHeader, statusBarHeight + (getDimenPixelSize(R.dimen.dp_44, activity)))
    }

    companion object {
        @JvmStatic
        fun newInstance(): MatrixFragment {
            return MatrixFragment()
        }
    }
}
