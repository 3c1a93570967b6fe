/*
 * Shows a paged list of followed topics for one account inside a lazily loaded fragment. Loads are
 * requested from FollowViewModel with a LoadType, and results and errors return through two
 * LiveData streams as one-shot SingleMessage pairs of load type and payload; handleListResult and
 * handleListError route them to the placeholder, refresh header or load-more footer by that type.
 * bindList builds the list on the first result and replaces its data afterwards, while
 * lastSortNumber carries the paging cursor into the next LoadMore call. The root view is cached
 * and reused, and the first load waits until the fragment is both visible and has a view.
 */
package cn.com.jalvimex.me.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.FollowedTopicBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.model.type.LoadType.LoadMore
import cn.com.jalvimex.biz.core.model.type.LoadType.Refresh
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LocalTopicFollowStatusManager
import cn.com.jalvimex.me.R
import cn.com.jalvimex.me.adapter.ColumnFollowAdapter
import cn.com.jalvimex.me.bean.ColumnFollowListBean
import cn.com.jalvimex.me.databinding.ModuleMeFragmentColumnFollowBinding
import cn.com.jalvimex.me.viewmodel.FollowViewModel
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast

class FollowColumnFragment : BaseFragment(), RefreshHeader.OnRefreshListener,
    OnItemClickListener, OnLoadMoreListener, LocalTopicFollowStatusManager.OnTopicFollowStatusChangedListener {

    private lateinit var binding: ModuleMeFragmentColumnFollowBinding

    /**
     * Set before the Init load is issued, so whichever of onViewCreated or setUserVisibleHint sees
     * visibility first triggers it and the other skips.
     */
    private var hasLoaded = false

    private var footerLoadMore: FooterLoadMore? = null

    private var refreshHeader: RefreshHeader? = null

    private var adapter: ColumnFollowAdapter? = null

    private var accountId: String? = null

    /**
     * Cursor for LoadMore requests: the sort_number of the last row in the latest bound or
     * appended page.
     */
    private var lastSortNumber: Long? = null


    //懒加载
    private val viewModel by viewModels<FollowViewModel>()


    /**
     * Root view from the first onViewCreated; onCreateView returns it again instead of inflating,
     * so the list and its state survive view recreation.
     */
    private var cacheView: View? = null

    //加载数据
    private fun loadData(type: LoadType) {
        // Refresh and LoadMore show progress in the header or footer, so only Init and Retry cover
        // the page with the loading state.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.fetchFollowedTopics(type,accountId)
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    /**
     * 数据成功处理
     */
    private fun handleListResult(message: SingleMessage<*>?) {
        // A null message, already handled content or a non-Pair payload makes this return without
        // touching the UI.
        val pair = message?.getContentIfUnHandled() as? Pair<LoadType?, ColumnFollowListBean?> ?: return
        when (pair.first) {
            //下拉刷新
            Refresh -> {
                refreshHeader?.finishRefresh()
                bindList(pair.second)
            }
            // 加载更多
            LoadMore -> {
                // A page arriving while a refresh or full-page load runs is dropped and the footer
                // reset, so rows are not appended to a list that is about to be replaced.
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }
                updateLastSortNumber(pair.second)
                updateLoadMoreState(pair.second)
                // The footer state has already been set from has_more; an empty or null page only
                // updates that state.
                if (pair.second?.topic_label_favorite_list != null && pair.second!!.topic_label_favorite_list!!.isNotEmpty()) {
                    adapter?.addData(pair.second?.topic_label_favorite_list, true)

                }
            }
            else -> {
                binding.loadPlaceholder.hide()
                bindList(pair.second)
            }
        }
    }

    /**
     * 数据失败处理
     */
    private fun handleListError(message: SingleMessage<*>?) {
        val pair = message?.getContentIfUnHandled() as? Pair<LoadType?, CustomException> ?: return
        // Error code 9999 is shown as an empty page with the server message for every load type; a
        // null or any other code is handled per load type, with Init or Retry showing the error
        // placeholder whose retry button calls retryLoad.
        if (pair.second.errorCode == null || pair.second.errorCode != 9999) {
            when (pair.first) {
                Refresh -> {
                    refreshHeader?.finishRefresh()
                    ZBToast.showShortTextToast(activity, pair.second.errorMsg)
                }
                LoadMore -> {
                    if (isRefreshing()) return
                    footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }
                else -> {
                    binding.loadPlaceholder.showError()
                }
            }
        } else {
            if (pair.first == Refresh) refreshHeader?.finishRefresh()
            binding.loadPlaceholder.setEmptyText(pair.second.errorMsg)
            binding.loadPlaceholder.showEmpty()
        }
    }

    private fun initArgs() {
        accountId = arguments?.getString("account_id")
    }

    private fun initListener() {
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        // Runs on every onViewCreated, including a reused cached view, because viewLifecycleOwner
        // observers end with each view and onDestroyView removes the status listener.
        viewModel.mColumnLiveData.observe(viewLifecycleOwner) { this.handleListResult(it) }
        viewModel.mTopicErrorLiveData.observe(viewLifecycleOwner) { this.handleListError(it) }
        LocalTopicFollowStatusManager.getInstance().addListener(this)
    }

    /**
     * 是否正在刷新
     */
    private fun isRefreshing(): Boolean {
        // Counts both the pull-to-refresh header and the full-page placeholder as an in-progress
        // refresh.
        return refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading
    }

    /**
     * 记录最后一条的排序号
     */
    private fun updateLastSortNumber(data: ColumnFollowListBean?) {
        // An empty or null page leaves the previous cursor unchanged.
        data?.topic_label_favorite_list?.lastOrNull()?.apply {
            this@FollowColumnFragment.lastSortNumber=sort_number
        }
    }

    private fun updateLoadMoreState(data: ColumnFollowListBean?) {
        // A has_more of false or null both give NoMore.
        footerLoadMore?.onStateChanged(if (data?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (cacheView != null) {
            // A view can have only one parent, so the cached view is detached from the old
            // container before being returned.
            val parent = cacheView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(cacheView)
            }
            return cacheView
        }
        binding = ModuleMeFragmentColumnFollowBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // On a reused view, arguments, cache and initial load have already been handled.
        if (cacheView != null) return
        cacheView = view
        initArgs()
        if (userVisibleHint && !hasLoaded&&cacheView!=null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    /**
     * 懒加载
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Requiring cacheView keeps loadData from touching binding before a view exists.
        if (isVisibleToUser && !hasLoaded && cacheView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun onDestroyView() {
        LocalTopicFollowStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    /**
     *绑定数据
     */
    private fun bindList(data: ColumnFollowListBean?) {
        updateLastSortNumber(data)
        // The first bind creates the header and footer before updateLoadMoreState, so the footer
        // state is applied to a live footer.
        if (adapter == null) {
            binding.recycler.layoutManager = LinearLayoutManager(activity)
            binding.recycler.addItemDecoration(
                ListSpaceDivider.Builder().setSpacing(
                    UIUtils.getDimensionPixelSize(
                        activity,
                        R.dimen.dp_24
                    )
                ).build()
            )
            refreshHeader = RefreshHeader(binding.recycler, this)
            footerLoadMore = FooterLoadMore(binding.recycler, this)
            updateLoadMoreState(data)
            // 创建适配器
            val columnAdapter = ColumnFollowAdapter(data?.topic_label_favorite_list)
            // Header and footer become extra adapter rows, which is why adapter positions are
            // offset by headerCount.
            columnAdapter.setHeaderRefresh(refreshHeader?.itemView)
            columnAdapter.setFooterLoadMore(footerLoadMore?.itemView)
            columnAdapter.setOnItemClickListener(this)
            val builder = EmptyPageHolder.ArgsBuilder.create()
                .withContent("暂无关注")
                .withIconRes(R.mipmap.module_core_ic_empty_content)
            // The adapter shows this empty page when the bound list has no rows.
            columnAdapter.setEmptyView(EmptyPageHolder(binding.recycler, builder).itemView)
            adapter = columnAdapter

            binding.recycler.adapter = adapter
        } else {
            updateLoadMoreState(data)
            adapter?.setData(data?.topic_label_favorite_list, true)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat taps are ignored; the row's url may be null and is passed to Nav as is.
        if (ClickTracker.isFastClick()) return
        Nav.with(activity).to(adapter?.getData(position)?.url)
    }

    override fun onLoadMore() {
        // Load-more is suppressed during a refresh, and a footer already showing loading is set
        // back to Idle so it can trigger again.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.fetchFollowedTopics(LoadMore,accountId,lastSortNumber)
    }

    override fun onRefresh() {
        // An in-flight load-more is cancelled and its footer reset, so its page cannot be appended
        // after the refreshed list.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.fetchFollowedTopics(Refresh,accountId)
    }

    override fun onTopicFollowStatusChanged(topicId: String?, isFollowed: Boolean) {
        val data: List<FollowedTopicBean>? = adapter?.getData()
        if (data == null) return
        // Data index i maps to adapter position i + headerCount; with one header, the third topic
        // (i = 2) redraws position 3. Only the first matching id is checked, and the row is
        // redrawn only when its status actually changes.
        for ((i, topicBean) in data.withIndex()) {
            if (topicBean.id == topicId) {
                if (topicBean.isFollowed != isFollowed) {
                    topicBean.isFollowed = isFollowed
                    adapter?.notifyItemChanged(
                        i + (adapter?.headerCount ?: 0)
                    )
                }
                break
            }
        }
    }


    companion object {
        @JvmStatic
        fun create(
            accountId: String
        ): FollowColumnFragment {
            // The id is stored under "account_id", the key initArgs reads back.
            val args = Bundle().apply {
                putString("account_id", accountId)
            }
            val fragment = FollowColumnFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
