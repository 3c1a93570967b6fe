/*
 * Shows one account's dynamics as a paged list with pull-to-refresh, load-more, date and year
 * headers, and in-place removal of deleted entries. Requests go through loadData or onLoadMore to
 * the view model, and results come back on LiveData tagged with their LoadType, which decides
 * whether the list is replaced or appended. sortNumber holds the paging cursor, taken from the
 * last item of each non-empty page. The view is inflated once and cached for reuse, and the first
 * load waits until the fragment is both visible and has a view.
 */
package cn.com.jalvimex.userhome.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.userhome.R
import cn.com.jalvimex.userhome.adapter.UserDynamicsAdapter
import cn.com.jalvimex.userhome.bean.DataCommentResponse
import cn.com.jalvimex.userhome.bean.UserDynamicsBean
import cn.com.jalvimex.userhome.databinding.ModuleUserHomeFragmentUserDynamicsBinding
import cn.com.jalvimex.userhome.viewmodel.UserHomeViewModel
import cn.com.jalvimex.userhome.widget.UserHomeReportsEmptyPageHolder
import cn.com.jalvimex.userhome.widget.UserHomeReportsEmptyPageHolder.ArgsBuilder
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import java.util.Calendar

/**
 * 用户动态的列表
 *
 */
class UserDynamicsFragment : UserStatusFragmentUser(), RefreshHeader.OnRefreshListener,
    OnLoadMoreListener {

    companion object {

        /**
         * The account id is stored under "account_id" and read back by initArgs during onCreate.
         */
        @JvmStatic
        fun newInstance(accountId: String?): UserDynamicsFragment {
            val fragment = UserDynamicsFragment()
            val bundle = Bundle()
            bundle.putString("account_id", accountId)
            fragment.arguments = bundle
            return fragment
        }
    }

    private val viewModel by viewModels<UserHomeViewModel>()


    private lateinit var binding: ModuleUserHomeFragmentUserDynamicsBinding

    private var adapter:UserDynamicsAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null

    private var accountId: String? = null
    private var dynamicReceiver: BroadcastReceiver? = null

    /**
     * Holds the first created view so that onCreateView can hand the same view back; binding keeps
     * pointing at that first inflation.
     */
    private var cacheView: View? = null

    /**
     * Guards the Init load so it runs only once, whichever of onViewCreated or setUserVisibleHint
     * gets there first.
     */
    private var initialized: Boolean = false

    /**
     * 分页加载 系列号
     */
    private var sortNumber: Long? = null

    /**
     * groupBy keeps first-appearance order, so the first item of each group is the earliest
     * position in the list with that key. For example, with years [2023, 2023, 2022] and a current
     * year of 2024, items 0 and 2 get isShow_year. Flags are only ever set to true here and never
     * cleared.
     */
    private fun markDateHeaders(list: List<UserDynamicsBean?>?) {
        if (list.isNullOrEmpty()) return

        list.groupBy { it?.year }.forEach { (_, dayList) ->
            val firstInDay = dayList.firstOrNull()
            if (firstInDay?.year != Calendar.getInstance()[Calendar.YEAR].toString()) {
                // 仅标记非今年的第一个，用于显示年份
                firstInDay?.isShow_year = true
            }
        }

        // Every distinct opt_date marks its first occurrence as the day header, whatever its year.
        list.groupBy { it?.opt_date }.forEach { (_, dayList) ->
            val firstInDay = dayList.firstOrNull()
            firstInDay?.isShow_day = true
        }

    }

    /**
     * Only Init and Retry show the full-screen loading state. Refresh relies on the header's own
     * indicator.
     */
    private fun loadData(type: LoadType) {

        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }

        viewModel.loadDynamics(type, accountId)
    }

    private fun initArgs() {
        accountId = arguments?.getString("account_id")
    }

    private fun initListener() {
        binding.loadPlaceholder.setOnRetryClickListener { loadData(LoadType.Retry) }

        // Each event is unwrapped through getContentIfUnHandled, and nothing happens when that
        // returns null. The tagged type then picks between replace (Refresh), append (LoadMore)
        // and first fill (anything else).
        viewModel.getDynamicsLiveData().observe(viewLifecycleOwner) {
            it.getContentIfUnHandled()?.let { pair ->
                val type = pair.first
                if (type == LoadType.Refresh) {
                    refreshHeader?.finishRefresh()
                    showResponse(pair.second)
                } else if (type == LoadType.LoadMore) {
                    // A load-more page that arrives while a refresh or placeholder load is running
                    // is dropped, because that load will replace the whole list. Only the footer
                    // is reset.
                    if (isRefreshing) {
                        footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    } else {
                        updateLoadMoreState(pair.second)

                        // An empty page updates only the footer, so sortNumber keeps the previous
                        // cursor.
                        if (!(pair.second?.account_dynamic_list.isNullOrEmpty())) {
                            updateSortNumber(pair.second)

                            val value = adapter ?: return@observe
                            val dataBeans = value.data ?: return@observe
                            // The offset is the size before appending, and headerCount shifts it
                            // to adapter positions. For example, with 20 items, 1 header row and
                            // 10 new items, the insert is at 21 with a count of 10.
                            val offset = dataBeans.size
                            dataBeans.addAll(pair.second?.account_dynamic_list!!)
                            // Marking runs over the whole list, so new items that continue an
                            // existing year or day don't get a second header. Their group's first
                            // item is already on screen.
                            markDateHeaders(dataBeans)

                            adapter?.notifyItemRangeInserted(
                                offset + value.headerCount,
                                pair.second?.account_dynamic_list?.size?:0
                            )
                        }
                    }
                } else {
                    // Init and Retry results clear the placeholder before the list is filled.
                    binding.loadPlaceholder.hide()
                    showResponse(pair.second)
                }
            }
        }

        // A failed Refresh keeps the current list and shows a toast. A load-more failure during a
        // refresh is ignored. Other failures show the error placeholder, which notifyRefresh later
        // checks to choose Retry.
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            it.getContentIfUnHandled()?.let { pair ->
                val type = pair.first
                if (type == LoadType.Refresh) {
                    refreshHeader?.finishRefresh()
                    ZBToast.showShortTextToast(activity, pair.second.errorMsg)
                } else if (type == LoadType.LoadMore) {
                    if (isRefreshing) {
                        return@let
                    } else {
                        footerLoadMore?.onStateChanged(LoadMoreState.Error)
                    }
                } else {
                    binding.loadPlaceholder.showError()
                }
            }
        }

        // Each action looks up its item by a different key. A missing id returns early, and an
        // unknown action gives -1, which fails the bounds check.
        dynamicReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent?) {
                val dataBeans = adapter?.data ?: return
                if (dataBeans.isEmpty()) return
                // 查询当前点击的位置
                val index: Int = when (intent?.action) {
                    "DELETE_DYNAMIC_COMMENT" -> {
                        val commentId = intent?.getStringExtra("comment_id")
                        if (commentId.isNullOrEmpty()) return
                        dataBeans.indexOfFirst { it?.comment_id == commentId }
                    }
                    "key_delete_report" -> {
                        val id = intent?.getStringExtra("id")
                        if (id.isNullOrEmpty()) return
                        dataBeans.indexOfFirst { it?.report_dto?.id == id }
                    }
                    "key_delete_article" -> {
                        val id = intent?.getStringExtra("id")
                        if (id.isNullOrEmpty()) return
                        dataBeans.indexOfFirst { it?.channel_article_dto?.id == id }
                    }
                    else -> -1
                }
                if (index in dataBeans.indices) {
                    // Deleting the only item starts a refresh instead of removing it locally.
                    if (dataBeans.size == 1) {
                        notifyRefresh()
                    } else {
                        // Before removal, a day header always passes to the next item. The year
                        // header is passed the same way only when the next item has the same year.
                        if (index < dataBeans.size - 1) {
                            val item = dataBeans.getOrNull(index)
                            if (item?.isShow_day == true) {
                                val nextItem = dataBeans.getOrNull(index + 1)
                                nextItem?.isShow_day = true
                            }
                            // The year header passes on likewise when the following item is in
                            // the same year.
                            if (item?.isShow_year == true) {
                                val nextItem = dataBeans.getOrNull(index + 1)
                                if (nextItem?.year == item.year) nextItem?.isShow_year = true
                            }
                        }
                        dataBeans.removeAt(index)
                        // The range change covers every item from the removed position to the end,
                        // after removal, so the moved header flags are re-bound.
                        adapter?.notifyItemRemoved(index + (adapter?.headerCount ?: 0))
                        adapter?.notifyItemRangeChanged(
                            index + (adapter?.headerCount ?: 0),
                            dataBeans.size - index
                        )
                    }

                    // Only when viewing the current user's own account is the parent
                    // UserHomeFragment asked to reload its user info.
                    if (accountId == UserBiz.get().accountID) {
                        val parent = parentFragment
                        if (parent is UserHomeFragment) parent.loadUserInfo()
                    }

                }
            }
        }
        // Registration happens on every onViewCreated, matched by unregistration in onDestroyView.
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(dynamicReceiver!!, IntentFilter().apply {
                addAction("DELETE_DYNAMIC_COMMENT")
                addAction("key_delete_article")
                addAction("key_delete_report")
            })
    }

    private fun initView() {
        // Called only on the first view creation, so the cached view never gets the divider twice.
        binding.recycler.layoutManager = LinearLayoutManager(context)
        binding.recycler.addItemDecoration(ListSpaceDivider.Builder().setSpacing(
            UIUtils.getDimensionPixelSize(
                activity, R.dimen.dp_0_5
            )
        ).setColor(
            requireActivity().getColor(R.color.color_ececec)
        ).setStartOffset(
            UIUtils.getDimensionPixelSize(
                activity, R.dimen.dp_15
            )
        ).setEndOffset(
            UIUtils.getDimensionPixelSize(
                activity, R.dimen.dp_15
            )
        ).build())
    }

    /**
     * True while either the header is refreshing or the placeholder is loading. Load-more results
     * and requests are held back in both cases.
     */
    private val isRefreshing: Boolean
        get() = refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading

    override fun getAdapter(): BaseRecyclerAdapter<*>? {
        return adapter
    }

    /**
     * The first call builds the adapter with its refresh header, load-more footer and empty view.
     * Later calls replace the data through setData(..., true). The cursor and header flags are set
     * before the list reaches the adapter.
     */
    fun showResponse(response: DataCommentResponse?) {
        updateSortNumber(response)
        markDateHeaders(response?.account_dynamic_list)
        if (null == adapter) {
            adapter = UserDynamicsAdapter(response?.account_dynamic_list,accountId)

            // 添加刷新头部
            RefreshHeader(binding.recycler, this).also {
                refreshHeader = it
                adapter?.setHeaderRefresh(it.itemView)
            }

            // 添加加载更多栏
            FooterLoadMore(binding.recycler, this).also {
                footerLoadMore = it
                adapter?.setFooterLoadMore(it.itemView)
            }

            // This must run after the footer is created, because updateLoadMoreState does nothing
            // while footerLoadMore is null.
            updateLoadMoreState(response)

            adapter?.setEmptyView(
                UserHomeReportsEmptyPageHolder(
                    binding.recycler,
                    ArgsBuilder.create().setText("暂无动态")
                        .setIconRes(R.mipmap.module_core_ic_empty_content)
                ).itemView
            )

            binding.recycler.adapter = adapter

        } else {
            // 下拉或加载更多都要更新是否有更多状态
            updateLoadMoreState(response)
            adapter?.setData(response?.account_dynamic_list, true)
        }
    }

    /**
     * Clears the shown items and scrolls to the top. sortNumber and the load-more state are left
     * as they were.
     */
    fun resetList(){
        if(adapter!=null){
            binding.recycler.scrollToPosition(0)
            adapter?.setData(null, true)
        }
    }

    /**
     * 设置下拉刷新是否可用
     */
    fun setRefreshing(refreshing: Boolean) {
        // This only toggles whether pull-to-refresh is enabled. Disabling is skipped while a
        // refresh is in progress.
        if (refreshHeader == null) return
        if (refreshing) {
            if (!refreshHeader!!.isEnabled) refreshHeader!!.setRefreshEnabled(true)
        } else if (!refreshHeader!!.isRefreshing && refreshHeader!!.isEnabled) {
            // 不刷新中才去禁止可刷新
            refreshHeader!!.setRefreshEnabled(false)
        }
    }

    fun updateSortNumber(response: DataCommentResponse?) {
        // 记录最后一条的序列号，用于分页加载
        val dataList = response?.account_dynamic_list
        // A null or empty list returns here, so the cursor from the previous page survives.
        val userListResponse = dataList?.lastOrNull() ?: return
        sortNumber = userListResponse.sort_number
    }


    /**
     * Both a null response and isHas_more false give NoMore.
     */
    fun updateLoadMoreState(response: DataCommentResponse?) {
        footerLoadMore?.onStateChanged(
            if (response != null && response.isHas_more)
                LoadMoreState.Idle
            else
                LoadMoreState.NoMore
        )
    }

    /**
     * 刷新列表
     */
    override fun notifyRefresh() {
        // Nothing happens before the view is inflated or while a load is running.
        if (!::binding.isInitialized || isRefreshing) return

        if (binding.loadPlaceholder.isShowError) {
            // 重试加载
            loadData(LoadType.Retry)
        } else {
            // Without a refresh header (no adapter built yet) and no error state, the request has
            // no effect. The header was built with this fragment as its refresh listener.
            if (refreshHeader != null) {
                binding.recycler.scrollToPosition(0)
                refreshHeader?.startRefresh()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // A View can have only one parent, so the cached view is detached from its old container
        // before it is returned again.
        if (null != cacheView) {
            (cacheView!!.parent as? ViewGroup)?.removeView(cacheView)
            return cacheView
        }
        binding = ModuleUserHomeFragmentUserDynamicsBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * The receiver is dropped with the view and created again by initListener in the next
     * onViewCreated.
     */
    override fun onDestroyView() {
        if (null != dynamicReceiver) {
            LocalBroadcastManager.getInstance(requireActivity())
                .unregisterReceiver(dynamicReceiver!!)
            dynamicReceiver = null
        }
        super.onDestroyView()
    }

    /**
     * While refreshing, a loading footer is reset to Idle and no request is made. Otherwise the
     * next page is requested after sortNumber.
     */
    override fun onLoadMore() {
        if (isRefreshing) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
        } else {
            viewModel.loadDynamics(LoadType.LoadMore, accountId, sortNumber)
        }
    }

    /**
     * An in-flight load-more is cancelled first, so its result cannot land on top of the refreshed
     * list.
     */
    override fun onRefresh() {
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This runs before the cache check, so the observers bind to each new viewLifecycleOwner
        // and the receiver is registered again every time.
        initListener()
        if (null != cacheView) return
        cacheView = view
        initView()
        // If the fragment is not yet visible, the first load is left to setUserVisibleHint.
        if (userVisibleHint && !initialized) {
            initialized = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring cacheView means the binding exists before loadData touches the placeholder.
        if (isVisibleToUser && !initialized && cacheView != null) {
            initialized = true
            loadData(LoadType.Init)
        }
    }


}
