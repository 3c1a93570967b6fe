/*
 * Shows a pageable list of topics in a RecyclerView and starts loading only once the fragment is
 * both created and visible. Load requests go to the view model through requestLoad or loadTopics.
 * Results come back on two LiveData streams and are routed by LoadType. That routing drives the
 * full-screen placeholder, the pull-to-refresh header, the load-more footer and the adapter. The
 * root view is cached across onCreateView calls, so list setup and the first load happen once.
 * Each page is checked against a bounded queue of recent topic ids, and the paging cursor comes
 * from the last element of each page.
 */
package zjol.com.cn.fashion.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.ExposureAnalyticsHelper
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.torvavel.news.analytics.Analytics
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
import com.selrovel.core.utils.setMarginTop
import zjol.com.cn.fashion.R
import zjol.com.cn.fashion.adapter.FashionTopicAdapter
import zjol.com.cn.fashion.bean.UGCTopicListBean
import zjol.com.cn.fashion.databinding.ModuleFashionFragmentTopicBinding
import zjol.com.cn.fashion.viewmodel.TopicViewModel

class FashionTopicFragment : BaseFragment(), RefreshHeader.OnRefreshListener, OnLoadMoreListener, OnItemClickListener, OnWindowInsetsListener {
    private lateinit var binding : ModuleFashionFragmentTopicBinding
    /**
     * Scoped to this fragment, so the view model and its cursor survive when the view is
     * re-created.
     */
    private val viewModelLazy by viewModels<TopicViewModel>()
    val viewModel: TopicViewModel
        get() = viewModelLazy

    private var adapter: FashionTopicAdapter? =null
    /**
     * Set after the first onViewCreated; when non-null, list setup is already done, and
     * setUserVisibleHint needs it before starting a load.
     */
    private var cachedView: View? = null
    /**
     * Guards the Init load so it is requested once, by whichever of onViewCreated or
     * setUserVisibleHint comes first.
     */
    private var initialLoadStarted = false
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var exposureHelper: ExposureAnalyticsHelper? = null
    /**
     * Holds up to 60 ids and is created on the first render.
     */
    private var recentTopicIds: LimitQueue<String>? = null


    /**
     * Only Init and Retry show the full-screen loading state, which also makes isRefreshing true
     * and so blocks load-more; refresh and load-more use the header and footer instead.
     */
    private fun requestLoad(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadTopics(type)
    }
    private fun handleTopicResult(message: SingleMessage<*>) {
        // getContentIfUnHandled returns null once a message is consumed, so a value re-delivered
        // to a new observer is ignored.
        val content = message.getContentIfUnHandled() as Triple<LoadType, UGCTopicListBean?, Boolean>?
            ?: return

        when (content.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                renderTopics(content)
            }

            LoadType.LoadMore -> {
                // A load-more result that arrives during a refresh is dropped and the footer is
                // reset, because the refresh result replaces the whole list.
                if (isRefreshing) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }

                footerLoadMore?.onStateChanged(
                    if (content.second?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
                )
                if (!content.second?.elements.isNullOrEmpty()) {
                    // The cursor is advanced before filtering, so the next page continues after
                    // this one even when its last items are dropped as duplicates.
                    updateSortNumber(content.second)
                    adapter?.addData(filterData(content.second?.elements), true)
                }
            }

            else -> {
                // Covers Init, Retry and any other type, each of which replaces the list.
                binding.loadPlaceholder.hide()
                renderTopics(content)
            }
        }
    }
    private fun renderTopics(content: Triple<LoadType, UGCTopicListBean?, Boolean>) {
        // This one-shot listener fires exposure analytics after the new rows are laid out, and
        // only if there are any; it removes itself, so it runs once per render.
        binding.recycler.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                binding.recycler.viewTreeObserver.removeOnPreDrawListener(this)
                if (binding.recycler.childCount > 0) {
                    triggerExposure()
                }
                return true
            }
        })
        updateSortNumber(content.second)

        // Clearing the queue on each full render lets a refresh show topics seen before;
        // duplicates are then only filtered within this page and the load-more pages after it.
        if (recentTopicIds == null) {
            recentTopicIds = LimitQueue<String>(60)
        } else {
            recentTopicIds?.clear()
        }

        // The first render builds the adapter with its header, footer and empty view; later
        // renders only swap the data and update the footer state.
        if (adapter == null) {
            val list = filterData(content.second?.elements)
            adapter = FashionTopicAdapter(list.filterNotNull())
            refreshHeader = RefreshHeader(binding.recycler, this).also { header ->
                adapter?.setHeaderRefresh(header.itemView)
            }

            footerLoadMore = FooterLoadMore(binding.recycler, this).also { footer ->
                footer.onStateChanged(
                    if (content.second?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
                )
                adapter?.setFooterLoadMore(footer.itemView)
            }

            adapter?.setEmptyView(
                EmptyPageHolder(
                    binding.recycler,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")
                ).itemView
            )
            adapter?.setOnItemClickListener(this)
            binding.recycler.adapter = adapter
        } else {
            footerLoadMore?.onStateChanged(
                if (content.second?.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
            )
            adapter?.setData(filterData(content.second?.elements), true)
        }

        // An Init result whose third value is true is shown first and then followed at once by a
        // pull refresh.
        if (content.first == LoadType.Init && content.third) {
            notifyRefresh()
        }
    }
    override fun notifyRefresh() {
        // Does nothing before the binding exists or while a load is running; if the error page is
        // showing, it retries the full load instead of refreshing.
        if (!::binding.isInitialized || isRefreshing) {
            return
        }
        if (binding.loadPlaceholder.isShowError) {
            requestLoad(LoadType.Retry)
            return
        }
        // Scrolls to the top so the header is in view when the refresh starts.
        binding.recycler.scrollToPosition(0)
        refreshHeader?.startRefresh()
    }
    private fun handleTopicError(message: SingleMessage<*>) {
        val content = message.getContentIfUnHandled() as Pair<LoadType, CustomException>? ?: return
        // A refresh error only shows a toast and keeps the current list, a load-more error sets
        // the footer to Error unless a refresh is running, and other types show the error page.
        when (content.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, content.second.errorMsg)
            }
            LoadType.LoadMore -> {
                if (isRefreshing) {
                    return
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }
            else -> binding.loadPlaceholder.showError()
        }
    }
    private fun retryLoad() {
        requestLoad(LoadType.Retry)
    }
    private fun triggerExposure() {
        // Created on first use and bound to the recycler.
        if (exposureHelper == null) {
            exposureHelper = ExposureAnalyticsHelper().apply {
                setRecyclerView(binding.recycler)
            }
        }
        exposureHelper?.doAnalytics()
    }
    // Skips topics whose ids were already shown recently
    private fun filterData(list: List<TopicLabelBean?>?): MutableList<TopicLabelBean?> {
        // For example, if the queue holds "a" and the input is [a, b, b], the result is [b],
        // because the first b is recorded before the second is checked.
        val filteredList = ArrayList<TopicLabelBean?>()
        if (!list.isNullOrEmpty()) {
            for (topic in list) {
                // In the render and load-more paths the queue already exists, so the null case
                // lets every topic through.
                if (recentTopicIds == null || !recentTopicIds!!.contains(topic?.id)) {
                    filteredList.add(topic)
                    recentTopicIds?.put(topic?.id)
                }
            }
        }
        return filteredList
    }
    private fun initListener() {
        (activity as? BaseActivity)?.registerWindowInsetsListener(this)

        // Observers use viewLifecycleOwner, so this runs on every onViewCreated, even when the
        // cached view is reused.
        viewModel.mLiveData.observe(viewLifecycleOwner) { message ->
            handleTopicResult(message)
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { message ->
            handleTopicError(message)
        }
        binding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
    }
    private fun initView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                    .setColor(ContextCompat.getColor(requireActivity(), R.color.color_ececec))
                    .setStartOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .setEndOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                    .build()
            )
        }
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
            // Reuse the view created earlier instead of inflating again
            cachedView?.let {
                (it.parent as? ViewGroup)?.removeView(it)
                // The cached view is detached from its old parent first, because a view can have
                // only one parent; the binding from the first inflate stays valid.
                return it
            }
        binding = ModuleFashionFragmentTopicBinding.inflate(inflater, container, false)
        return binding.root
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // When the view is reused, list setup and the initial load are skipped.
        if (cachedView != null) {
            return
        }
        cachedView = view
        initView()
        // If the fragment is not visible yet, setUserVisibleHint starts the Init load later.
        if (userVisibleHint && !initialLoadStarted) {
            initialLoadStarted = true
            requestLoad(LoadType.Init)
        }

    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // cachedView being set means the binding and the recycler are ready.
        if (isVisibleToUser && !initialLoadStarted && cachedView != null) {
            initialLoadStarted = true
            requestLoad(LoadType.Init)
        }
    }

    override fun onWindowInsetsChanged(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        // Places the divider below the status bar plus a 44dp bar.
        binding.viewDivider.setMarginTop(statusBarHeight +UIUtils.getDimensionPixelSize(activity, R.dimen.dp_44))
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Fast repeat taps and items without a URL are ignored; otherwise the app navigates and
        // then reports the click.
        if (ClickTracker.isFastClick()) return
        val item = adapter?.getData(position) as TopicLabelBean? ?: return
        if (item.url.isNullOrEmpty().not()) {
            Nav.with(activity).to(item.url)
            Analytics.createBuilderWithPageAndTrack("200007","话题页",false)
                .eventName("话题列表点击")
                .topicName(item.name)
                .topicID(item.id)
                .build()
                .report()
        }
    }

    override fun onLoadMore() {
        // Load-more is not started during a refresh, and a footer that is already loading is reset
        // to Idle.
        if (isRefreshing) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadTopics(LoadType.LoadMore)
    }

    override fun onRefresh() {
        // Refresh takes priority: an in-flight load-more is cancelled and its footer is reset
        // before the refresh request.
        if (footerLoadMore?.isLoading == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        viewModel.loadTopics(LoadType.Refresh)
    }

    override fun onDestroyView() {
        (activity as? BaseActivity)?.unregisterWindowInsetsListener(this)
        super.onDestroyView()
    }
    fun updateSortNumber(topicListBean: UGCTopicListBean?) {
        // A null or empty list leaves the cursor unchanged.
        topicListBean?.elements?.lastOrNull()?.let {
            viewModel.cursor = it.sort_number
        }
    }
    private val isRefreshing: Boolean
        get() = refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading

    companion object {
        @JvmStatic
        fun newInstance() = FashionTopicFragment()
    }
}
