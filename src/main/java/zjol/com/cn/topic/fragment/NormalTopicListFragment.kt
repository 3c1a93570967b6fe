/*
 * Shows a paged list of articles for one topic label, optionally narrowed by a group id, inside a
 * parent screen. Requests go through TopicViewModel, and its article and error results come back
 * as one-shot messages tagged with a LoadType. That tag decides which widget reacts: the full-page
 * placeholder for Init and Retry, the pull-down header for Refresh, or the footer for LoadMore. A
 * bounded queue of recent ids removes duplicate articles, and the last article's sort number is
 * kept as the cursor for the next page. The content view is cached, and the first load waits until
 * the fragment is both visible and has a view.
 */
package zjol.com.cn.topic.fragment

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicArticleListBean
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.utils.LimitQueue
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import zjol.com.cn.list.adapter.NewsBaseAdapter
import zjol.com.cn.list.fragment.AbsSyncStatusFragment
import zjol.com.cn.list.widget.CommonNewsDivider
import zjol.com.cn.topic.R
import zjol.com.cn.topic.activity.NormalTopicHomeActivity
import zjol.com.cn.topic.databinding.ModuleTopicFragmentNormalTopicBinding
import zjol.com.cn.topic.viewmodel.TopicViewModel

class NormalTopicListFragment : AbsSyncStatusFragment(), RefreshHeader.OnRefreshListener, OnItemClickListener, OnLoadMoreListener {

    private val viewModel: TopicViewModel by viewModels()
    private lateinit var binding: ModuleTopicFragmentNormalTopicBinding
    private var footerLoadMore: FooterLoadMore? = null
    private var refreshHeader: RefreshHeader? = null
    /**
     * Ids already in the list, which filterData both checks and records. It is created with
     * capacity 60 on the first showArticles and cleared on each later one.
     */
    private var recentIds: LimitQueue<String>? = null
    private var adapter: NewsBaseAdapter? = null

    private lateinit var topicLabel: TopicLabelBean
    /**
     * Read from the "group_id" argument, so it stays 0 when that argument is missing. Only a value
     * of 0 lets showArticles toggle the parent activity's app bar scrolling.
     */
    private var groupId: Long = 0
    /**
     * Cursor for the next page. It holds the sort_number of the last article of the newest
     * non-empty page and stays null until such a page arrives.
     */
    private var sortNumber: Long? = null

    //缓存ContentView
    private lateinit var cacheView: View
    /**
     * Ensures the Init load runs once, whichever of onViewCreated or setUserVisibleHint sees both
     * a view and visibility first.
     */
    private var initialized = false

    /**
     * 加载数据
     *
     * @param type
     */
    private fun loadData(type: LoadType) {
        // Only Init and Retry use the full-page loading state. Refresh shows its progress in the
        // header, and LoadMore shows it in the footer.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        // No sortNumber is passed here, unlike in onLoadMore.
        viewModel.loadArticleList(type, topicLabel.id, groupId)
    }

    /**
     * 重试加载
     */
    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    /**
     * 处理接口返回数据
     *
     * @param result
     */
    private fun onArticleMessage(result: SingleMessage<*>) {
        @Suppress("UNCHECKED_CAST")
        val pair = result.getContentIfUnHandled() as Pair<LoadType, TopicArticleListBean?>? ?: return
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                showArticles(pair.second)
            }

            LoadType.LoadMore -> {
                // 正在刷新时，理应只有刷新入口能触发，加载更多读接口时取消触发加载更多的接口返回处理
                if (isRefreshing()) {
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return
                }
                // The footer state is set before the empty check, so an empty last page still
                // switches the footer to NoMore.
                updateLoadMoreState(pair.second)

                if (pair.second?.article_list.isNullOrEmpty()) return
                updateSortNumber(pair.second)

                // 加载下一页数据时，也需要去重处理
                val dataList = filterData(pair.second?.article_list)
                // Receives the list as it was before the new articles are added.
                AudioPlayerCompat.appendToQueue(adapter?.data, dataList)
                if (dataList.isNotEmpty()) {
                    adapter?.addData(dataList, true)
                }
            }

            else -> {
                // LoadType.Init、LoadType.Retry
                binding.loadPlaceholder.hide()
                // The placeholder is hidden first so the list underneath becomes visible.
                showArticles(pair.second)
            }
        }
    }

    /**
     * 处理接口失败的回调数据
     *
     * @param result
     */
    private fun onErrorMessage(result: SingleMessage<*>) {
        @Suppress("UNCHECKED_CAST")
        val pair = result.getContentIfUnHandled() as Pair<LoadType, CustomException>? ?: return
        when (pair.first) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(activity, pair.second.errorMsg)
            }

            LoadType.LoadMore -> {
                // 正在刷新时，理应只有刷新入口能触发，加载更多读接口时取消触发加载更多的接口返回处理
                if (isRefreshing()) return

                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> {
                // LoadType.Init、LoadType.Retry
                binding.loadPlaceholder.showError()
            }
        }
    }

    /**
     * 更新列表排序号
     *
     * @param articleList
     */
    private fun updateSortNumber(articleList: TopicArticleListBean?) {
        // Example: a page with sort numbers 30, 20, 10 sets sortNumber to 10. A null or empty list
        // leaves the previous value unchanged.
        articleList?.article_list?.lastOrNull()?.let { sortNumber = it.sort_number }
    }

    /**
     * 对列表数据进行过滤处理
     *
     * @param articles
     * @return
     */
    private fun filterData(articles: List<ArticleBean>?): List<ArticleBean> {
        val list = mutableListOf<ArticleBean>()
        if (!articles.isNullOrEmpty()) {
            articles.forEach {
                // Example: if recentIds already holds "a", then the input a, b, b returns [b]. The
                // second b is skipped because the first one was recorded on the next lines.
                if (recentIds?.contains(it.id) == true) {
                    // 列表数据已存在ID记录，则认为重复
                    return@forEach
                }
                list.add(it)
                recentIds?.put(it.id)
            }
        }
        return list
    }

    /**
     * 更新加载更多状态
     *
     * @param articleList
     */
    private fun updateLoadMoreState(articleList: TopicArticleListBean?) {
        // A null bean or a has_more value that is not true both count as no more pages.
        val hasMore = articleList?.isHas_more == true
        footerLoadMore?.onStateChanged(if (hasMore) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    private fun initArgs() {
        arguments?.let { bundle ->
            groupId = bundle.getLong("group_id")
            // On API 33 and above the typed getSerializable overload is used, and older versions
            // cast the result instead. Any exception or wrong type gives null, which returns early
            // and leaves topicLabel unassigned, while groupId has already been read.
            val topic = try {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                    bundle.getSerializable("data", TopicLabelBean::class.java)
                } else {
                    bundle.getSerializable("data") as? TopicLabelBean
                }
            } catch (e: Exception) {
                null
            } ?: return
            topicLabel = topic
        }
    }

    /**
     * 初始化监听
     */
    private fun initListener() {
        // 加载失败重试
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }

        // This runs on every onViewCreated, including when the cached view is reused. Observers
        // bound to an earlier view lifecycle are removed when that view is destroyed.
        viewModel.getArticleResult().observe(viewLifecycleOwner) {
            onArticleMessage(it)
        }
        viewModel.getErrorResult().observe(viewLifecycleOwner) {
            onErrorMessage(it)
        }
    }

    /**
     * 初始化View
     */
    private fun initView() {
        // This runs only for a freshly inflated view, because onViewCreated returns early when
        // reusing the cache.
        binding.moduleTopicRv.layoutManager = LinearLayoutManager(binding.moduleTopicRv.context)
        binding.moduleTopicRv.addItemDecoration(
            CommonNewsDivider(
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5),
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15),
                requireActivity().getColor(R.color.color_ececec)
            )
        )
    }

    /**
     * 当前列表数据正在刷新/加载中
     */
    private fun isRefreshing(): Boolean {
        // Either an active header refresh or the full-page loading state counts as refreshing.
        // This blocks load-more and a repeated notifyRefresh.
        return refreshHeader?.isRefreshing == true || binding.loadPlaceholder.isLoading
    }

    override fun getRecyclerView(): RecyclerView? {
        // The parent may ask before onCreateView has run, so null is returned until the binding
        // exists.
        return if (this::binding.isInitialized) binding.moduleTopicRv else null
    }

    /**
     * 展示列表数据【初始加载、更新】
     *
     * @param articleList
     */
    fun showArticles(articleList: TopicArticleListBean?) {
        updateSortNumber(articleList)

        // The ids are reset so that a fresh first page is not filtered against ids from the
        // previous list.
        recentIds.let {
            if (it == null) {
                recentIds = LimitQueue(60)
            } else it.clear()
        }
        // The first call builds the adapter, header, footer and empty view and attaches them.
        // Later calls only replace the data. An empty or missing list is passed as null.
        if (adapter == null) {
            adapter = NewsBaseAdapter(
                binding.moduleTopicRv,
                if (articleList?.article_list.isNullOrEmpty()) null else filterData(articleList?.article_list)
            )
            refreshHeader = RefreshHeader(binding.moduleTopicRv, this)
            adapter?.setHeaderRefresh(refreshHeader?.itemView)
            footerLoadMore = FooterLoadMore(binding.moduleTopicRv, this)
            adapter?.setFooterLoadMore(footerLoadMore?.itemView)
            // This must follow the footer's creation, otherwise footerLoadMore is still null and
            // the state update does nothing.
            updateLoadMoreState(articleList)
            adapter?.setEmptyView(
                EmptyPageHolder(
                    binding.moduleTopicRv,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无内容")
                ).itemView
            )
            adapter?.setOnItemClickListener(this)
            binding.moduleTopicRv.adapter = adapter
        } else {
            updateLoadMoreState(articleList)
            adapter?.setData(if (articleList?.article_list.isNullOrEmpty()) null else filterData(articleList?.article_list), true)
        }

        // 有列表数据，允许AppBarLayout可滑动折叠
        if (groupId == 0L) {
            (activity as? NormalTopicHomeActivity)?.apply {
                // Collapsing the app bar is enabled only when the page has at least one article.
                this.setAppBarScrollEnabled(!articleList?.article_list.isNullOrEmpty())
            }
        }
    }

    /**
     * 设置刷新/加载动画状态
     *
     * @param isRefresh
     */
    fun setHeaderRefreshing(isRefresh: Boolean) {
        // Before the first showArticles there is no header yet, so the request is ignored.
        refreshHeader ?: return
        if (isRefresh) {
            // 启用下拉刷新，才能手动转至刷新动画
            if (refreshHeader?.isEnabled != true) {
                refreshHeader?.setRefreshEnabled(true)
            }
        } else {
            // 刷新动画进行中时不禁用下拉刷新
            if (refreshHeader?.isRefreshing != true) {
                if (refreshHeader?.isEnabled == true) {
                    refreshHeader?.setRefreshEnabled(false)
                }
            }
        }
    }

    override fun notifyRefresh() {
        // This is skipped before the view exists and while a refresh or full load is running.
        if (!this::binding.isInitialized || isRefreshing()) {
            return
        }
        //当前有异常视图展示，重试加载
        if (binding.loadPlaceholder.isShowError) {
            // When the error view is showing there is no list to pull, so a full-page retry is
            // used instead.
            loadData(LoadType.Retry)
        } else if (refreshHeader != null) {
            // 页面需要回到顶部
            binding.moduleTopicRv.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    //region <生命周期回调方法>

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // The first call inflates and keeps the binding. Later calls detach the cached view from
        // its old parent and return it, so list state and adapter survive view recreation.
        // cacheView itself is assigned in onViewCreated.
        if (!this::cacheView.isInitialized) {
            binding = ModuleTopicFragmentNormalTopicBinding.inflate(inflater, container, false)
            return binding.root
        } else {
            (cacheView.parent as? ViewGroup)?.removeView(cacheView)
        }
        return cacheView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // A reused view skips setup and the initial load, but the listeners above are still
        // attached to the new view lifecycle.
        if (this::cacheView.isInitialized) {
            return
        }

        cacheView = view
        initView()
        // A fragment that is not yet visible defers its first load to setUserVisibleHint.
        if (userVisibleHint && !initialized) {
            initialized = true
            loadData(LoadType.Init)
        }
    }

    //endregion

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The cacheView check ensures the binding and placeholder exist before loading.
        if (isVisibleToUser && !initialized && this::cacheView.isInitialized) {
            initialized = true
            loadData(LoadType.Init)
        }
    }

    /**
     * 点击列表子项 EventID=200007
     */
    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeated taps are ignored.
        if (ClickTracker.isFastClick()) return

        val data = adapter?.getData(position)
        if (data is ArticleBean) {
            // Items with doc_type 9 open the topic video page with the article id, topic id, group
            // id and the article's sort number as the start point. Other items are opened through
            // NewsUtils after their audio is marked as pending.
            if (data.doc_type == 9) {
                val bundle = Bundle()
                bundle.putString("id", data.id)
                bundle.putString("topic_id", topicLabel.id)
                data.sort_number?.let { bundle.putLong("start", it) }
                bundle.putLong("group_id", groupId)
                Nav.with(activity)
                    .setExtras(bundle)
                    .to(APIManager.uri(activity, R.string.router_path_normal_topic_video))
            } else {
                // 设置点击播放
                AudioPlayerCompat.setPending(adapter?.data, data)
                NewsUtils.itemClick(this, data)
            }
            // 上报列表点击埋点
            Analytics.createBuilderWithPageAndTrack(
                eventCode = "200007",
                pageType = "栏目详情页",
                isTrackTime = false
            )
                .eventName("新闻列表点击")
                .eventAction("$groupId")
                .selfObjectId(data.id)
                .eventObjectId(data.mlf_id)
                .eventObjectName(data.doc_title)
                .eventLinkUrl(data.url)
                .eventChannelClassId(data.channel_id)
                .eventChannelClassName(data.channel_name)
                .eventObjectType(EventObjectType.C01.code)
                .eventObjectClassName(topicLabel.name)
                .eventObjectClassId(topicLabel.id)
                .build().report()
        }
    }

    /**
     * 上拉加载更多
     */
    override fun onLoadMore() {
        // During a refresh the footer is returned to Idle if it is loading, so scrolling can
        // trigger it again afterwards.
        if (isRefreshing()) {
            // 正在刷新时，不请求加载更多数据
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // Sends the cursor from the last page, which is null if no page with articles has arrived
        // yet.
        viewModel.loadArticleList(LoadType.LoadMore, topicLabel.id, groupId, sortNumber)
    }

    /**
     * 下拉刷新
     */
    override fun onRefresh() {
        // 正在加载更多时，取消加载更多状态，进入刷新状态
        if (footerLoadMore?.isLoading == true) {
            // Cancels the pending page request so that it cannot land on top of the refreshed
            // list.
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    companion object {
        /**
         * 创建Fragment
         *
         * @param topicLabelBean 微件栏目
         * @param groupId 分组ID
         */
        @JvmStatic
        fun createFragment(topicLabelBean: TopicLabelBean, groupId: Long): NormalTopicListFragment {
            // The keys "data" and "group_id" must match those read in initArgs.
            val bundle = Bundle()
            bundle.putSerializable("data", topicLabelBean)
            bundle.putLong("group_id", groupId)
            return NormalTopicListFragment().apply {
                arguments = bundle
            }
        }
    }
}
