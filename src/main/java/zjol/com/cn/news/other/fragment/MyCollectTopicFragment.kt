/*
 * Shows the user's collected topics as a list with pull-to-refresh, paged load-more and a
 * full-page loading/error placeholder. The first Init load runs once, as soon as the view exists
 * and the fragment is visible, in whichever order those happen. Every load goes through
 * CollectionViewModel, and results come back on two LiveData streams. Static companion handlers
 * route those results to the placeholder, refresh header, footer and adapter. lastSortNumber,
 * taken from the last item of each non-empty page, is the cursor for the next load-more, and a
 * full-page load takes priority over load-more.
 */
package zjol.com.cn.news.other.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics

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

import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentCollectTopicBinding
import zjol.com.cn.news.home.bean.DataTopicList
import zjol.com.cn.news.other.adapter.MyCollectTopicAdapter
import zjol.com.cn.news.other.videmodel.CollectionViewModel

/**
 * 类描述:我的收藏-专题列表
 */
class MyCollectTopicFragment : BaseFragment(),
    OnItemClickListener,
    RefreshHeader.OnRefreshListener,
    OnLoadMoreListener {

    /**视图绑定*/
    private lateinit var binding:ModuleNewsFragmentCollectTopicBinding
    /**Fragment布局View*/
    private var rootView : View? = null
    /**加载数据标志*/
    private var initialized = false
    /**VM*/
    private val viewModel: CollectionViewModel by viewModels()
    /**适配器*/
    private var adapter: MyCollectTopicAdapter? = null
    /**下拉刷新*/
    private var refreshHeader: RefreshHeader? = null
    /**上拉加载更多*/
    private var footerLoadMore:FooterLoadMore? = null
    /**最后一个专题的排序号，加载更多时使用*/
    private var lastSortNumber: Long? = null

    /**
     * Covers a view created before the fragment becomes visible; initialized keeps the Init load
     * to at most one run.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !initialized && rootView != null) {
            initialized = true
            loadData(LoadType.Init)
        }
    }

    /**
     * initListener runs on every view creation so observers bind to the current
     * viewLifecycleOwner; the rest runs only the first time, because a kept rootView already holds
     * a configured list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        if (rootView != null) {
            return
        }
        rootView = view
        initView()
        // Covers the other order, where the fragment is already visible when its view is created.
        if (userVisibleHint && !initialized){
            initialized = true
            loadData(LoadType.Init)
        }
    }

    /**
     * The root view is reused across view recreations and detached from its old parent first,
     * since a View with a parent cannot be added again. binding is inflated only once, so it keeps
     * referring to this same view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        binding = ModuleNewsFragmentCollectTopicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // Nothing happens before the binding exists or while the full-page placeholder is already
        // loading.
        if (!::binding.isInitialized || isRefreshing()) {
            return
        }
        // After an error a Retry load brings back the placeholder spinner; otherwise the list
        // scrolls to the top so the header refresh is visible.
        if (binding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else {
            if (refreshHeader != null) {
                binding.recycler.scrollToPosition(0)
                refreshHeader?.startRefresh()
            }
        }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // The handlers are companion functions that take the fragment as an explicit argument.
        viewModel.getTopicListLiveData().observe(viewLifecycleOwner) {handleListResult(this, it)}
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {handleErrorResult(this, it)}
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
    }

    /**
     * 初始化页面
     */
    private fun initView(){
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15)).build())
        adapter = MyCollectTopicAdapter(null)
        refreshHeader = RefreshHeader(binding.recycler, this).also {adapter?.setHeaderRefresh(it.itemView)}
        footerLoadMore  = FooterLoadMore(binding.recycler, this).also {adapter?.setFooterLoadMore(it.itemView)}
        adapter?.setEmptyView(EmptyPageHolder(binding.recycler, EmptyPageHolder.ArgsBuilder.create().withContent(getString(R.string.module_core_load_no_content)).withIconRes(R.mipmap.module_core_ic_empty_content)).itemView)
        adapter?.setOnItemClickListener(this)
        binding.recycler.adapter = adapter
    }

    /**
     * 加载数据
     */
    private fun loadData(type: LoadType) {
        // Only Init and Retry show the full-page spinner; Refresh uses the header and LoadMore
        // uses the footer. isRefreshing() therefore reports the placeholder's loading state, which
        // the shown code turns on only here.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadTopicList(type)
    }

    /**
     * 是否正在显示加载框
     */
    private fun isRefreshing(): Boolean = binding.loadPlaceholder.isLoading

    /**
     * 重新加载
     */
    private fun retryLoad() = loadData(LoadType.Retry)

    /**
     * 根据是否还有更多数据更新加载更多状态
     */
    private fun updateLoadMoreState(response: DataTopicList?) = footerLoadMore?.onStateChanged(if (response != null && response.isHas_more) LoadMoreState.Idle else LoadMoreState.NoMore)

    /**
     * 记录最后一个专题的排序号
     */
    private fun updateSortNumber(response: DataTopicList?) {
        // A null or empty page leaves lastSortNumber unchanged, so the next load-more reuses the
        // previous cursor.
        response?.collection_list?.lastOrNull()?.let {
            this.lastSortNumber = it.sort_number
        }
    }

    override fun onRefresh() {
        // A running load-more has its footer reset and the view model call cancelled before the
        // refresh starts.
        if (footerLoadMore != null && footerLoadMore!!.isLoading) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // During a full-page load no page request is sent and the footer just returns to Idle. If
        // no page has supplied a sort number yet, lastSortNumber is still null.
        if (isRefreshing()) {
            if (footerLoadMore != null && footerLoadMore!!.isLoading) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
        } else {
            viewModel.loadTopicList(LoadType.LoadMore, lastSortNumber)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeated taps are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        val item: TopicLabelBean? = adapter?.getData(position) as TopicLabelBean?
        if (null != item) {
            NewsUtils.itemClick(this, item)
            // After navigating, reports the click together with the topic's id and name.
            val builder = Analytics.createBuilderWithPageAndTrack(
                "200006",
                "\u6536\u85cf\u5217\u8868\u9875"
            )
            builder.topicID(item.id)
                .topicName(item.name)
                .build()
                .report()
        }
    }

    companion object {

        @JvmStatic
        fun newInstance(): MyCollectTopicFragment {
            return MyCollectTopicFragment()
        }

        /**
         * 加载成功
         */
        private fun handleListResult(fragment: MyCollectTopicFragment, message: SingleMessage<*>) {
            val data: Pair<LoadType?, DataTopicList?> =
                message.contentIfUnHandled as Pair<LoadType?, DataTopicList?>? ?: return
            // The placeholder is hidden for every result except a load-more arriving during a
            // full-page load, so that load's spinner stays up.
            if (data.first != LoadType.LoadMore || !fragment.isRefreshing()) {
                fragment.binding.loadPlaceholder.hide()
            }
            if (fragment.refreshHeader != null && fragment.refreshHeader!!.isRefreshing) {
                fragment.refreshHeader?.finishRefresh()
            }
            if (data.first == LoadType.LoadMore) {
                // A load-more page that lands during a full-page load is dropped and the footer is
                // reset.
                if (fragment.isRefreshing()) {
                    fragment.footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }
                fragment.updateLoadMoreState(data.second)
                data.second?.collection_list?.let {
                    // Only non-empty pages move the cursor and are appended. Every item is marked
                    // followed because the list shows collected topics.
                    if (it.isNotEmpty()) {
                        fragment.updateSortNumber(data.second)
                        data.second?.collection_list?.forEach {list ->
                            list.isFollowed = true
                        }
                        fragment.adapter?.addData(data.second?.collection_list, true)
                    }
                }
            } else {
                // Init, Retry and Refresh replace the whole list. Example: a refresh returning 3
                // items with has_more false gives a 3-item list, a NoMore footer and
                // lastSortNumber equal to the third item's sort_number.
                fragment.updateLoadMoreState(data.second)
                fragment.updateSortNumber(data.second)
                data.second?.collection_list?.forEach {list ->
                    list.isFollowed = true
                }
                fragment.adapter?.setData(data.second?.collection_list, true)
            }
        }

        /**
         * 加载失败
         */
        private fun handleErrorResult(fragment: MyCollectTopicFragment, message: SingleMessage<*>) {
            // The error payload pairs the failed load type with its exception.
            val data: Pair<LoadType, CustomException> =
                message.contentIfUnHandled as Pair<LoadType, CustomException>?
                    ?: return
            when (data.first) {
                LoadType.LoadMore -> {
                    // A load-more failure during a full-page load is ignored; otherwise the footer
                    // shows Error.
                    if (fragment.isRefreshing()) {
                        return
                    }
                    fragment.footerLoadMore?.onStateChanged(LoadMoreState.Error)
                }
                LoadType.Refresh -> {
                    // A refresh failure keeps the current list, ends the header animation and
                    // shows the error message as a toast.
                    if (fragment.refreshHeader != null && fragment.refreshHeader!!.isRefreshing) {
                        fragment.refreshHeader?.finishRefresh()
                    }
                    ZBToast.showShortTextToast(fragment.activity, data.second.errorMsg)
                }
                else -> fragment.binding.loadPlaceholder.showError()
            }
        }
    }

}
