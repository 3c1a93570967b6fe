/*
 * Shows a paged list of IP column blocks, each trimmed to at most two articles, with a
 * pull-to-refresh header, a load-more footer, an empty view and a header view that is shown only
 * while blocks exist. onCreate builds the views and starts collecting viewModel.uiState before
 * requesting the Init load, so every result comes back through observeUiState, which routes
 * Success to applyLoadResult and Error to applyLoadError according to loadType. The adapter is
 * created on the first successful showBlocks; later refreshes replace its data and load-more pages
 * are appended. onRefresh and onLoadMore check each other's in-progress state so that one request
 * can pre-empt or block the other.
 */
package zjol.com.cn.topic.activity

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.UiState
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIManager
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.model.CustomException
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.setPaddingBottom
import com.selrovel.core.utils.ZBToast
import kotlinx.coroutines.launch
import zjol.com.cn.topic.R
import zjol.com.cn.topic.adapter.IPColumnBlockAdapter
import zjol.com.cn.topic.bean.IPColumnBean
import zjol.com.cn.topic.bean.IPColumnBlockBean
import zjol.com.cn.topic.databinding.ModuleTopicActivityIpColumnBinding
import zjol.com.cn.topic.databinding.ModuleTopicLayoutIpColumnHeaderBinding
import zjol.com.cn.topic.viewmodel.IPColumnViewModel

/**
 * IP栏目集合页：按块展示 IP 内容，每块最多 2 篇文章 + 进入话题。
 * 数据：最外层 blocks 与 has_more；每个 block 内 articles 与 topic_label_id。
 */
class IPColumnCollectionActivity : LifecycleActivity(),
    RefreshHeader.OnRefreshListener, OnLoadMoreListener, OnItemChildClickListener {

    /**
     * Inflated lazily on first access, which happens in setContentView inside onCreate, so every
     * later binding use sees the same view tree.
     */
    private val binding by lazy { ModuleTopicActivityIpColumnBinding.inflate(layoutInflater) }
    private val viewModel by viewModels<IPColumnViewModel>()

    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    private var blockAdapter: IPColumnBlockAdapter? = null
    private var headerView: View? = null
    /**
     * Records whether headerView is currently attached to blockAdapter; showBlocks and
     * updateHeaderVisibility consult it so the header is not added twice or removed when absent.
     */
    private var hasHeaderView = false

    override fun isImmersive(): Boolean = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        initView()
        initListener()
        // Collection is started before the first loadData call, so the Init result is handled by
        // the same Success/Error routing as every later load.
        observeUiState()
        initData(LoadType.Init)
    }

    /**
     * The top inset moves the whole page down as a margin, while the bottom inset only pads the
     * list.
     */
    override fun onWindowInsetsChangedInternal(isKeyboardShown: Boolean, keyboardHeight: Int, top: Int, bottom: Int) {
        binding.root.setMarginTop(top)
        binding.moduleTopicRv.setPaddingBottom(bottom)
    }

    /**
     * 加载数据；首次加载与重试时显示加载中
     */
    private fun initData(type: LoadType) {
        // Refresh and LoadMore have their own indicators in the header and footer, so the
        // full-page loading state is used only for Init and Retry; onLoadMore reads that state to
        // block paging meanwhile.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadData(type)
    }

    private fun initView() {
        binding.moduleTopicIvBack.setOnClickListener { finish() }
        binding.moduleTopicIvShare.setOnClickListener { share() }
        binding.moduleTopicRv.layoutManager = LinearLayoutManager(this)
        // IP栏目集合页-触达
        GsAnalytics.event("8110022")
            .eventName("点击进入ip栏目列表")
            .onEvent()
    }

    /**
     * 初始化加载失败视图的重试点击事件
     */
    private fun initListener() {
        binding.loadPlaceholder.setOnRetryClickListener {
            initData(LoadType.Retry)
        }
    }

    /**
     * 观察 ViewModel 的 UI 状态，收到 Success/Error 时分别转发到
     * applyLoadResult / applyLoadError，各分支的 UI 细节见对应函数
     */
    private fun observeUiState() {
        lifecycleScope.launch {
            viewModel.uiState.collect { state ->
                when (state) {
                    UiState.Idle -> { /* no-op */ }

                    is UiState.Success<*> -> {
                        // A null data value passes through as null and is later treated by
                        // buildBlockList as an empty block list.
                        applyLoadResult(state.data as IPColumnBean?, state.loadType)
                    }

                    is UiState.Error -> {
                        applyLoadError(state.loadType, state.exception)
                    }
                }
            }
        }
    }

    /**
     * 分页成功的UI处理；已有适配器时append到已有列表，否则初始化并构造适配器。
     */
    private fun appendBlocks(bean: IPColumnBean?) {
        // A LoadMore result that arrives before any adapter exists is shown as the first page
        // instead.
        if (blockAdapter == null) {
            showBlocks(bean)
            return
        }
        val blocks = buildBlockList(bean)
        // An empty page leaves the list untouched, but the footer is still updated below, so
        // has_more false still ends paging.
        if (blocks.isNotEmpty()) {
            blockAdapter!!.addData(blocks, true)
        }
        updateLoadMoreFooter(bean)
        // Appending can only reveal the header, never hide it, because the earlier blocks stay in
        // the list.
        if (blocks.isNotEmpty()) updateHeaderVisibility(true)
    }

    private fun showBlocks(bean: IPColumnBean?) {
        val blocks = buildBlockList(bean)
        if (blockAdapter == null) {
            // Inflated against the list for its layout params but not attached; the adapter
            // decides when it is shown.
            headerView = ModuleTopicLayoutIpColumnHeaderBinding.inflate(layoutInflater, binding.moduleTopicRv, false).root
            // Article clicks whose block is null are dropped before onArticleClick.
            blockAdapter = IPColumnBlockAdapter(blocks.toMutableList()) { block, articleBean ->
                onArticleClick(block ?: return@IPColumnBlockAdapter, articleBean)
            }
            // Only the cover and the enter button report child clicks, and onItemChildClick treats
            // both as opening the block's topic label.
            blockAdapter!!.addItemChildClickViewIds(R.id.module_topic_iv_cover, R.id.module_topic_tv_enter)
            blockAdapter!!.setOnItemChildClickListener(this)
            refreshHeader = RefreshHeader(binding.moduleTopicRv, this)
            blockAdapter!!.setHeaderRefresh(refreshHeader!!.itemView)
            footerLoadMore = FooterLoadMore(binding.moduleTopicRv, this).also {
                blockAdapter!!.setFooterLoadMore(it.itemView)
            }
            // Sets the footer to Idle or NoMore from has_more before the adapter is attached to
            // the list.
            updateLoadMoreFooter(bean)
            blockAdapter!!.setEmptyView(
                EmptyPageHolder(
                    binding.moduleTopicRv,
                    EmptyPageHolder.ArgsBuilder.create()
                        .withIconRes(R.mipmap.module_core_ic_empty_content)
                        .withContent("暂无IP栏目")
                ).itemView
            )
            // The header is attached only if the first page has blocks; otherwise hasHeaderView
            // stays false and a later non-empty page adds it through updateHeaderVisibility.
            if (blocks.isNotEmpty()) {
                headerView?.let {
                    blockAdapter!!.addHeaderView(it)
                    hasHeaderView = true
                }
            }
            binding.moduleTopicRv.adapter = blockAdapter
        } else {
            // A refresh replaces the whole list, and the header follows whether any block survived
            // filtering.
            blockAdapter!!.setData(blocks, true)
            updateLoadMoreFooter(bean)
            updateHeaderVisibility(blocks.isNotEmpty())
        }
    }

    /**
     * 筛选出有效 block、去 topic_labels 中与当前块同 id 的标签、并截取前 2 篇文章
     */
    private fun buildBlockList(bean: IPColumnBean?): List<IPColumnBlockBean> {
        // Example: blocks with articles [null, a1, a2, a3], [null] and null give one block holding
        // [a1, a2]; the other two are dropped because nothing remains after filtering.
        val blocks = (bean?.blocks ?: emptyList()).filterNotNull()
        return blocks.mapNotNull { block ->
            val articles = block.articles ?: emptyList()
            val articleList = articles.filterNotNull().take(MAX_ARTICLES_PER_BLOCK)
            if (articleList.isEmpty()) {
                null
            } else {
                // Mutates the article objects in place. When the block's topic_label_id is null,
                // null labels and labels without an id are removed as well; when it is non-null,
                // null entries are kept.
                articleList.forEach { article ->
                    article.topic_labels = article.topic_labels?.filter { it?.id != block.topic_label_id }
                }
                // The block object itself is modified and returned, so the blocks inside bean now
                // hold the trimmed article lists.
                block.apply { this.articles = articleList }
            }
        }
    }

    /**
     * 错误态的UI处理：按 loadType 分别走三种降级
     *   - Refresh：结束刷新并提示错误信息
     *   - LoadMore：footer 置为错误状态
     *   - Init/Retry：走全局 LoadPlaceholder 缺省態
     */
    private fun applyLoadError(type: LoadType?, exception: CustomException) {
        // A null loadType falls into the else branch and shows the full-page error.
        when (type) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                ZBToast.showShortTextToast(this, exception.errorMsg)
            }

            LoadType.LoadMore -> {
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }

            else -> {
                // 全局加载状态失败
                binding.loadPlaceholder.showError()
            }
        }
    }

    /**
     * 成功态的UI处理：按 loadType 刷新、追加或首次展示列表。
     */
    private fun applyLoadResult(bean: IPColumnBean?, type: LoadType?) {
        // Init, Retry and a null loadType all take the else branch: the placeholder is hidden
        // first, then the list is built or replaced.
        when (type) {
            LoadType.Refresh -> {
                refreshHeader?.finishRefresh()
                showBlocks(bean)
            }

            LoadType.LoadMore -> {
                appendBlocks(bean)
            }

            else -> {
                // 全局加载状态成功
                binding.loadPlaceholder.hide()
                showBlocks(bean)
            }
        }
    }

    /**
     * 更新LoadMore视图状态，更新底部加载更多视图的状态（可加载/没有更多）。
     *
     * @param bean 数据model
     */
    private fun updateLoadMoreFooter(bean: IPColumnBean?) {
        // A null bean or a has_more that is null or false both give NoMore, which stops further
        // paging.
        footerLoadMore?.onStateChanged(
            if (bean?.has_more == true) LoadMoreState.Idle
            else LoadMoreState.NoMore
        )
    }

    private fun updateHeaderVisibility(showHeader: Boolean) {
        val adapter = blockAdapter ?: return
        // The add branch also calls notifyDataSetChanged so the list redraws with the new header
        // row.
        if (showHeader && !hasHeaderView && headerView != null) {
            adapter.addHeaderView(headerView!!)
            hasHeaderView = true
            adapter.notifyDataSetChanged()
        } else if (!showHeader && hasHeaderView && headerView != null) {
            adapter.removeHeaderView(headerView!!)
            hasHeaderView = false
        }
    }

    /**
     * 文章点击：非短视频走 NewsUtils，短视频（doc_type==9）传 id/topic_id/start 给话题短视频详情页
     */
    private fun onArticleClick(block: IPColumnBlockBean, article: ArticleBean) {
        // doc_type 9 goes to the topic video page with a bundle; every other type is handed to
        // NewsUtils.
        if (article.doc_type != 9) {
            NewsUtils.itemClick(this, article)
        } else {
            val bundle = Bundle().apply {
                putString("id", article.id)
                putString("topic_id", block.topic_label_id)
                // sort_number is converted to Long and passed as start; when it is null the key is
                // left out entirely.
                article.sort_number?.let { putLong("start", it.toLong()) }
            }
            Nav.with(this).setExtras(bundle)
                .to(APIManager.uri(this, R.string.router_path_normal_topic_video))
        }
    }

    /**
     * “进入话题”按钮点击：跳到话题详情页
     */
    private fun openTopicLabel(block: IPColumnBlockBean) {
        // Blocks without a topic_label_id ignore the enter click.
        val topicLabelId = block.topic_label_id ?: return
        // Example: topic_label_id "123" becomes the route URI with the query ?id=123 appended.
        Nav.with(this).to(
            Uri.parse(APIManager.uri(this, R.string.router_path_native_pgc_topic_label))
                .buildUpon()
                .appendQueryParameter("id", topicLabelId)
                .build().toString()
        )
    }

    /**
     * 分享当前 IP 栏目集合页链接
     */
    private fun share() {
        // Shares the collection route itself without parameters, and offers copy link as the only
        // custom share target.
        val url = APIManager.uri(this, R.string.router_path_ip_column_collection)
        UmengShareUtils.getInstance().startShare(
            this,
            UmengShareBuilder()
                .setTitle("星河资讯IP工作室")
                .setTargetUrl(url)
                .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
                .build()
        )
    }

    override fun onRefresh() {
        // 判断底部是否在显示更多加载
        if (footerLoadMore?.isLoading == true) {
            // 重置底部的状态。
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            // 取消分页加载请求。
            viewModel.cancelApiCall()
        }
        initData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // 判断顶部是否在刷新中 || 全局加载状态：Loading
        if (refreshHeader?.isRefreshing == true
            || binding.loadPlaceholder.isLoading
        ) {
            // 重置底部状态，不触发分页请求
            if (footerLoadMore?.isLoading == true) {
                // Returns the footer to Idle so it can trigger again once the other load finishes.
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // 加载更多
        initData(LoadType.LoadMore)
    }

    override fun onItemChildClick(childView: View, position: Int) {
        // Clicks rejected by ClickTracker.isFastClick() are dropped before any lookup.
        if (ClickTracker.isFastClick()) return
        val adapter = blockAdapter ?: return
        // position is passed straight to getData, and a null block ends the click without
        // navigating.
        val block = adapter.getData(position) as IPColumnBlockBean? ?: return
        openTopicLabel(block)
    }

    companion object {
        /**
         * The cap applied by take in buildBlockList; a block with five articles keeps only the
         * first two non-null ones.
         */
        const val MAX_ARTICLES_PER_BLOCK = 2
    }
}
