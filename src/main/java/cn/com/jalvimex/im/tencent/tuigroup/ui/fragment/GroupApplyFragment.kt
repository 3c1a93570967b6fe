/*
 * Shows a paged list of group join applications and lets the user approve or reject them one at a
 * time or in batches. List results and errors come from GroupViewModel through applyListLiveData
 * and applyErrorLiveData, and the handlers branch on LoadType to fill the adapter, finish the
 * refresh header, or set the footer or placeholder state. The outcome of each approve or reject
 * arrives through groupIdsFlow: a single handled id is removed from the list in place, while a
 * batch or an error triggers a full refresh. The root view is cached so setup runs once, and the
 * first load waits until the fragment has a view and is visible to the user. sortNumber is the
 * paging cursor for load-more, and applicationCount is the pending count pushed to the host
 * activity and TUICore.
 */
package cn.com.jalvimex.im.tencent.tuigroup.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.im.R
import cn.com.jalvimex.im.databinding.ModuleImFragmentGroupApplyBinding
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyBean
import cn.com.jalvimex.im.tencent.tuigroup.bean.GroupApplyListBean
import cn.com.jalvimex.im.tencent.tuigroup.ui.adapter.GroupApplyAdapter
import cn.com.jalvimex.im.tencent.tuigroup.ui.page.ManageGroupApplyActivity
import cn.com.jalvimex.im.tencent.tuigroup.viewmodel.GroupViewModel
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.tencent.qcloud.tuicore.TUICore
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import kotlinx.coroutines.launch

class GroupApplyFragment : BaseFragment(), RefreshHeader.OnRefreshListener, OnLoadMoreListener,
    OnItemClickListener, OnItemChildClickListener {
    private lateinit var binding: ModuleImFragmentGroupApplyBinding
    /**
     * Holds the root view after the first onViewCreated; non-null means the one-time setup has
     * already run.
     */
    private var cacheView: View? = null
    private val viewModel: GroupViewModel by viewModels()

    private var adapter: GroupApplyAdapter? = null

    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var groupId: String? = null
    /**
     * Read from arguments; only a value of 0 makes showApplyList refresh the pending count.
     */
    private var listType: Int? = 0
    /**
     * sort_number of the last loaded item, sent as the cursor for LoadMore requests.
     */
    private var sortNumber: Long? = null
    /**
     * Makes the Init load run once, whichever of onViewCreated or setUserVisibleHint happens
     * first.
     */
    private var initialLoaded = false
    /**
     * Pending count, set from total_count when listType is 0 and decremented for each single
     * handled application.
     */
    private var applicationCount = 0

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // A cached view is detached from its old parent first, because a view can have only one
        // parent; the binding from the first inflate stays in use.
        if (cacheView != null) {
            (cacheView!!.parent as? ViewGroup)?.removeView(cacheView)
            return cacheView!!
        }

        // 绑定布局
        binding = ModuleImFragmentGroupApplyBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Runs before the cache check because the observers are tied to viewLifecycleOwner, which
        // is new each time a view is created.
        initListener()

        // 避免重复初始化
        if (cacheView != null) return
        cacheView = view
        initArgs()
        initView()

        // 刷新页面加载数据，其他页面不加载数据(监听 setUserVisibleHint)
        if (userVisibleHint && !initialLoaded) {
            initialLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring cacheView ensures the binding exists before loadData touches the placeholder.
        if (isVisibleToUser && !initialLoaded && cacheView != null) {
            initialLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun notifyRefresh() {
        // Skips the call when there is no view yet or a load is already running, so refreshes are
        // not stacked.
        if (!::binding.isInitialized || isRefreshing()) {
            return
        }

        // In the error state it reloads with the placeholder spinner; otherwise it scrolls to the
        // top and starts a header refresh, which calls onRefresh.
        if (binding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else if (refreshHeader != null) {
            binding.rvApply.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    private fun isRefreshing(): Boolean {
        // Busy means either a header pull-refresh is running or the placeholder is showing the
        // Init or Retry load.
        return (refreshHeader != null && refreshHeader!!.isRefreshing) || binding.loadPlaceholder.isLoading
    }

    /**
     * Collects pending applicants (status 0) that have a non-empty account_id, in list order;
     * returns if there is no adapter yet.
     */
    fun batchApprove() {
        val applicantIds =
            adapter?.data?.filterIsInstance<GroupApplyBean>()?.filter {
                it.status == 0 && !it.account_id.isNullOrEmpty()
            }?.map {
                it.account_id!!
            } ?: return

        // Caps the batch at 20, so 35 pending applicants send only the first 20.
        val batchList = applicantIds.take(20)

        if (batchList.isEmpty()) return

        // A confirmation dialog is shown only for two or more applicants; a single one is sent
        // directly.
        if (batchList.size >= 2) {
            ZBDialog.Builder(activity).setTitle("批量同意用户进群？")
                .setMessage("每次最多批量处理前20条进群申请")
                .setRightClickListener {
                    confirmBatchApprove(batchList)
                }.create().show()
        } else {
            confirmBatchApprove(batchList)
        }

    }

    private fun confirmBatchApprove(list: List<String>) {
        // Type 1 approves; onItemChildClick uses 2 for reject.
        viewModel.handleGroupApply(groupId, list, 1)
    }

    /**
     * 初始化监听器
     */
    private fun initListener() {
        viewModel.applyListLiveData.observe(viewLifecycleOwner) {
            handleGroupApplyList(it)
        }
        viewModel.applyErrorLiveData.observe(viewLifecycleOwner) {
            handleGroupApplyError(it)
        }

        // 处理完群申请
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.groupIdsFlow.collect {
                // When several ids were handled or an error came back, the whole list is reloaded
                // instead of patched; the toast shows the error message, if there is one.
                if ((it.first?.size ?: 0) > 1 || it.second != null) {
                    ZBToast.showShortTextToast(activity, it.second?.errorMsg)
                    binding.rvApply.scrollToPosition(0)
                    refreshHeader?.startRefresh()
                    (activity as? ManageGroupApplyActivity)?.refreshApplyFragment()
                    return@collect
                }

                val applyId = it.first?.firstOrNull() ?: return@collect
                val beans: MutableList<GroupApplyBean?> =
                    adapter?.data as? MutableList<GroupApplyBean?> ?: return@collect
                val index =
                    beans.indexOfFirst { bean -> bean?.account_id == applyId }
                if (index < 0) {
                    return@collect
                }

                // Captured before the removal: if the footer is not NoMore, the server still has
                // pages, so an emptied list must refresh to fetch them.
                val hasClearedData = footerLoadMore?.state != LoadMoreState.NoMore
                beans.removeAt(index)
                adapter?.let { adapter ->
                    adapter.notifyItemRemoved(adapter.headerCount + index)
                    adapter.notifyItemRangeChanged(
                        adapter.headerCount + index, beans.size - index
                    )
                }

                // The cursor moves to the new last item, or becomes null when the list is empty.
                sortNumber = beans.lastOrNull()?.sort_number
                if (hasClearedData && beans.isEmpty()) {
                    notifyRefresh()
                }

                // Decremented whatever the listType, then sent to TUICore and the activity.
                applicationCount--
                notifyApplicationProcessed(applicationCount)
                (activity as? ManageGroupApplyActivity)?.setPendingCount(applicationCount)
                (activity as? ManageGroupApplyActivity)?.refreshApplyFragment()
            }
        }

        binding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
    }

    private fun handleGroupApplyList(singleMessage: SingleMessage<*>) {
        // getContentIfUnHandled yields null once the content has been read, so a value redelivered
        // to a new observer is not applied twice.
        val message =
            singleMessage.getContentIfUnHandled() as? Pair<LoadType, GroupApplyListBean?> ?: return

        when (message.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                showApplyList(message.second)
            }

            LoadType.LoadMore -> {
                // A load-more result that arrives during a refresh is dropped and the footer is
                // reset, because the refresh will replace the list.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                } else {
                    updateLoadMoreState(message.second)
                    message.second?.list?.let {
                        if (it.isNotEmpty()) {
                            updateSortNumber(message.second)
                            adapter?.addData(it, true)
                        }
                    }
                }
            }

            else -> {
                // Init and Retry results land here: the placeholder is hidden and the list
                // replaced.
                binding.loadPlaceholder.hide()
                showApplyList(message.second)
            }
        }
    }

    private fun handleGroupApplyError(singleMessage: SingleMessage<*>) {
        val message = singleMessage.getContentIfUnHandled() as? Pair<LoadType, CustomException> ?: return

        when (message.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, message.second.errorMsg)
            }

            LoadType.LoadMore -> {
                // Load-more errors during a refresh are ignored, since the refresh supersedes that
                // page.
                if (isRefreshing()) {
                    return
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> {
                // Init and Retry failures show the error placeholder, which the retry click and
                // notifyRefresh reload from.
                binding.loadPlaceholder.showError()
            }
        }
    }

    private fun approveApplicant(bean: GroupApplyBean, type: Int) {
        // Sends one account_id as a list, asserting it is non-null.
        viewModel.handleGroupApply(groupId, mutableListOf(bean.account_id!!), type)
    }

    private fun initArgs() {
        arguments?.let {
            groupId = it.getString("group_id")
            // getInt falls back to 0 when "type" is absent.
            listType = it.getInt("type")
        }
    }

    /**
     * 加载数据
     */
    private fun loadData(type: LoadType) {
        // Only Init and Retry show the full-page spinner; Refresh and LoadMore rely on the header
        // and footer.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadGroupApplyList(type, groupId, listType)
    }

    private fun initView() {
        binding.rvApply.layoutManager = LinearLayoutManager(activity)
        binding.rvApply.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(getDimenPixelSize(R.dimen.dp_0_5, activity))
                .setColor(ContextCompat.getColor(requireContext(), R.color.color_ececec))
                .setStartOffset(getDimenPixelSize(R.dimen.dp_20, activity))
                .setEndOffset(getDimenPixelSize(R.dimen.dp_20, activity)).build()
        )
    }

    /**
     * The first call builds the adapter, header, footer, empty view and click listeners; later
     * calls only replace the data and footer state.
     */
    fun showApplyList(applyList: GroupApplyListBean?) {
        if (listType == 0) {
            applicationCount = applyList?.total_count ?: 0
            notifyApplicationProcessed(applicationCount)
            (activity as? ManageGroupApplyActivity)?.setPendingCount(applicationCount)
        }

        updateSortNumber(applyList)
        if (adapter == null) {
            // The header and footer are created only here, so before the first list arrives
            // notifyRefresh cannot start a header refresh.
            adapter = GroupApplyAdapter(applyList?.list)

            refreshHeader = RefreshHeader(binding.rvApply, this)
            footerLoadMore = FooterLoadMore(binding.rvApply, this)
            updateLoadMoreState(applyList)

            adapter?.let {
                it.setHeaderRefresh(refreshHeader!!.itemView)
                it.setFooterLoadMore(footerLoadMore!!.itemView)

                val args = EmptyPageHolder.ArgsBuilder.create().withContent("暂无内容")
                    .withIconRes(R.mipmap.module_biz_ic_empty_circle)
                val emptyHolder = EmptyPageHolder(binding.rvApply, args)

                it.setEmptyView(emptyHolder.itemView)

                it.setOnItemClickListener(this)
                it.addItemChildClickViewIds(
                    R.id.tv_agree, R.id.tv_refuse
                )
                it.setOnItemChildClickListener(this)
            }

            binding.rvApply.adapter = adapter
        } else {
            updateLoadMoreState(applyList)
            adapter!!.setData(applyList?.list, true)
        }
    }

    fun updateSortNumber(applyList: GroupApplyListBean?) {
        // Leaves the cursor unchanged when the page is null or empty.
        applyList?.list?.lastOrNull()?.let {
            sortNumber = it.sort_number
        }
    }

    /**
     * 更新列表的加载更多状态
     */
    fun updateLoadMoreState(applyList: GroupApplyListBean?) {
        // Idle lets the footer request another page; a null or false has_more sets NoMore.
        footerLoadMore?.onStateChanged(if(applyList?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    /**
     *通知加群申请处理完成
     */
    private fun notifyApplicationProcessed(applicationCount: Int) {
        val map = HashMap<String, Any>()

        // groupId is asserted non-null, so a fragment created without a "group_id" argument throws
        // here.
        map["groupId"] = groupId!!
        map["groupApplicaitonNumber"] = applicationCount
        // Passes the group id and pending count to the TUIChatService "groupApplicationProcessed"
        // call through TUICore.
        TUICore.callService(
            "TUIChatService",
            "groupApplicationProcessed",
            map
        )
    }

    override fun onItemChildClick(childView: View, position: Int) {
        // Rapid repeat taps are ignored.
        if (ClickTracker.isFastClick()) return

        val applyBean = adapter?.getData(position) as GroupApplyBean?
        applyBean?.let {
            val approve: Int
            val title: String
            // Only tv_agree and tv_refuse are registered, so any child that is not tv_agree means
            // reject.
            if (childView.id == R.id.tv_agree) {
                approve = 1
                title = "同意该用户进群？"
            } else {
                approve = 2
                title = "拒绝该用户进群？"
            }
            // The request is sent only when the dialog's right button is pressed.
            ZBDialog.Builder(activity).setMessage(title).setRightClickListener {
                approveApplicant(applyBean, approve)
            }.create().show()
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (ClickTracker.isFastClick()) return

        val bean = adapter?.getData(position) as GroupApplyBean?
        bean?.let {
            // Opens the native user page with the applicant's account_id as the "id" query
            // parameter.
            Nav.with(this).to(
                APIManager.uriBuilder(
                    activity, R.string.router_path_native_user_page
                ).appendQueryParameter("id", it.account_id).build().toString()
            )
        }
    }

    override fun onLoadMore() {
        // During a refresh the load-more is abandoned by resetting the footer to Idle, and no
        // request is made.
        if (isRefreshing()) {
            footerLoadMore?.let {
                if (it.isLoading) {
                    it.onStateChanged(LoadMoreState.Idle)
                }
            }
            return
        }

        // Passes sortNumber so the next page starts after the last loaded item.
        viewModel.loadGroupApplyList(LoadType.LoadMore, groupId, listType, sortNumber)
    }

    override fun onRefresh() {
        // 停止加载更多
        footerLoadMore?.let {
            // A running load-more is cancelled with cancelApiCall so its page does not mix with
            // the refreshed list.
            if (it.isLoading) {
                it.onStateChanged(LoadMoreState.Idle)
                viewModel.cancelApiCall()
            }
        }
        viewModel.loadGroupApplyList(LoadType.Refresh, groupId, listType)
    }

    companion object {
        /**
         * 创建
         */
        @JvmStatic
        fun newInstance(groupId: String, type: Int): GroupApplyFragment {
            // These keys are the ones initArgs reads when the view is first created.
            return GroupApplyFragment().apply {
                val bundle = Bundle()
                bundle.putString("group_id", groupId)
                bundle.putInt("type", type)
                arguments = bundle
            }
        }
    }
}
