/*
 * Shows the user's collected short videos in a two-column staggered grid, with pull-to-refresh,
 * load-more paging and a placeholder for loading, error and retry. The first onResume calls
 * initData, which asks CollectionViewModel for a page. Pages and errors come back through two
 * LiveData observers registered in onViewCreated, and each event is read once through
 * contentIfUnHandled. The adapter, refresh header and load-more footer are built on the first
 * non-LoadMore result and reused after that. sortNumber comes from the last item of each non-empty
 * page and is sent as the cursor for the next load-more and to the player screen.
 */
package zjol.com.cn.news.collection.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.model.ShortVideoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.StaggeredSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.model.CustomException
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.k

import zjol.com.cn.list.fragment.AbsSyncStatusFragment
import zjol.com.cn.news.R
import zjol.com.cn.news.collection.adapter.MyCollectFashionListAdapter
import zjol.com.cn.news.collection.videmodel.CollectionViewModel
import zjol.com.cn.news.databinding.ModuleNewsFragmentMyCollectFashionBinding

class MyCollectFashionFragment : AbsSyncStatusFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener,
    OnLoadMoreListener {


    private lateinit var binding: ModuleNewsFragmentMyCollectFashionBinding

    /**
     * Guards the one-time initial load in onResume. onDestroyView resets it, so a recreated view
     * loads again.
     */
    private var initialized: Boolean = false

    /**
     * Null until showData first runs and again after onDestroyView, so a new view gets a new
     * adapter, header and footer.
     */
    private var adapter: MyCollectFashionListAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * sort_number of the last item received. It stays null until a page with items arrives. It is
     * sent as sizeSort on load-more and as the "start" extra when opening the player.
     */
    private var sortNumber: Long? = null

    /**
     * Read from arguments in onCreate and forwarded unchanged to the player screen.
     */
    private var channelName: String? = null

    private val viewModel by viewModels<CollectionViewModel>()


    companion object {

        @JvmStatic
        fun newInstance(channelName: String?): MyCollectFashionFragment {
            val fragment = MyCollectFashionFragment()
            val bundle = Bundle()
            bundle.putString("channel_name", channelName)
            fragment.arguments = bundle
            return fragment
        }

    }


    private fun initView() {

        binding.recycler.run {
            // Two vertical columns, so item heights can differ per column.
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            addItemDecoration(
                StaggeredSpaceDivider.Builder()
                    .f(UIUtils.h(activity, R.dimen.dp_5)).d()
            )
        }
    }

    private fun initListener() {
        viewModel.shortVideoLiveData.observe(viewLifecycleOwner) {
            (it.contentIfUnHandled as Pair<LoadType, ShortVideoBean?>?)?.run {
                // The placeholder stays up only when a LoadMore result arrives while it is still
                // loading. An Init, Retry or Refresh result always hides it.
                if (first != LoadType.LoadMore || !isRefreshing()) binding.loadPlaceholder.hide()
                if (refreshHeader?.C() == true) refreshHeader?.x()
                when (first) {
                    LoadType.LoadMore -> {
                        // A load-more page that arrives during a placeholder load is dropped. The
                        // footer goes back to Idle so a later scroll can request again.
                        if (isRefreshing()) {
                            footerLoadMore?.b(LoadMoreState.Idle.a)
                        } else {
                            updateFooterState(second)

                            // An empty page only updates the footer. The list and sortNumber stay
                            // as they were.
                            if (!second?.collection_list.isNullOrEmpty()) {
                                updateSortNumber(second)
                                AudioPlayerCompat.appendAudio(adapter?.data, second?.collection_list)
                                adapter?.addData(second?.collection_list, true)
                            }
                        }
                    }

                    else -> {
                        // Init, Retry and Refresh results all replace the whole list through
                        // showData.
                        showData(second)
                    }

                }
            }
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            (it.contentIfUnHandled as Pair<LoadType, CustomException>?)?.run {
                when (first) {
                    // A failed refresh keeps the current list on screen and only shows a toast
                    // with the error message.
                    LoadType.Refresh -> {
                        if (refreshHeader?.C() == true) refreshHeader?.x()
                        ZBToast.f(activity, second.errorMsg)
                    }

                    LoadType.LoadMore -> {
                        if (isRefreshing()) {
                            // Load-more errors during a placeholder load are ignored, matching how
                            // their successes are dropped.
                            return@run
                        }
                        footerLoadMore?.b(LoadMoreState.Error.a)
                    }

                    else -> {
                        // Init and Retry failures show the error placeholder. Its retry button
                        // leads back to initData(Retry).
                        binding.loadPlaceholder.showError()
                    }
                }
            }
        }

        binding.loadPlaceholder.setOnRetryClickListener {
            initData(LoadType.Retry)
        }
    }

    private fun initData(type: LoadType) {
        // Only these two types call showLoading here. A pull-to-refresh therefore leaves
        // isRefreshing false and relies on the header instead.
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.loadShortVideoList(type)
    }

    /**
     * On the first call this builds the adapter and its decorations. On later calls it replaces
     * the list through setData(..., true).
     */
    private fun showData(bean: ShortVideoBean?) {
        updateFooterState(bean)
        updateSortNumber(bean)
        if (adapter == null) {
            val mAdapter = MyCollectFashionListAdapter(bean?.collection_list)
            // The fragment is the listener for both the header and the footer, so onRefresh and
            // onLoadMore below drive paging.
            refreshHeader = RefreshHeader(binding.recycler, this).also {
                mAdapter.setHeaderRefresh(it.itemView)
            }
            footerLoadMore = FooterLoadMore(binding.recycler, this).also {
                mAdapter.setFooterLoadMore(it.itemView)
            }
            // Shown by the adapter when the collection list is empty or null.
            mAdapter.setEmptyView(EmptyPageHolder(binding.recycler, EmptyPageHolder.ArgsBuilder.t.a().a(getString(R.string.module_core_load_no_content)).L(R.mipmap.module_core_ic_empty_content)).itemView)
            mAdapter.setOnItemClickListener(this)
            adapter = mAdapter
            binding.recycler.adapter = adapter
        } else {
            adapter?.setData(bean?.collection_list, true)
        }
    }

    private fun initArgs() {
        channelName = arguments?.getString("channel_name")
    }

    private fun updateSortNumber(bean: ShortVideoBean?) {
        // keep the previous value when the page brought no items
        bean?.collection_list?.lastOrNull()?.let {
            // For example, a page ending in an item with sort_number 120 sets 120. The next
            // load-more then asks for items after that value.
            sortNumber = it.sort_number
        }
    }

    private fun updateFooterState(bean: ShortVideoBean?) {
        // A null bean or a null has-more flag counts as no more pages.
        footerLoadMore?.b(
            if (bean?.isHas_more == true) LoadMoreState.Idle.a else LoadMoreState.NoMore.a
        )
    }

    /**
     * True while the placeholder shows its loading state, which here happens only during Init and
     * Retry loads.
     */
    private fun isRefreshing(): Boolean {
        return binding.loadPlaceholder.isLoading()
    }

    override fun getRecyclerView(): RecyclerView? {
        // Returns null until onCreateView has inflated the binding.
        return if (::binding.isInitialized) binding.recycler else null
    }

    /**
     * Uncollects the item at position through CollectUtils. On success it removes that index from
     * the adapter's list and redraws the whole list.
     */
    fun removeItem(position: Int) {
        adapter?.getData<ArticleBean>(position)?.let { _it ->
            CollectUtils.favorite(
                activity,
                false,
                NewsUtils.getLikeAndCollectId(_it),
                NewsUtils.getCollectCategory(_it),
                object : OnCollectListener {

                    override fun onOperationSuccess() {
                        if (this@MyCollectFashionFragment.k()) { // 通过手动删除item处理
                            adapter?.data?.removeAt(position)
                            adapter?.notifyDataSetChanged()
                        }

                    }

                    // On failure the item stays in the list.
                    override fun onOperationFail() {

                    }
                })
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ModuleNewsFragmentMyCollectFashionBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observers are registered before initView. The first load waits for onResume, which runs
        // after both.
        initListener()
        initView()
    }

    override fun onResume() {
        super.onResume()
        // load only once, on the first resume
        if (!initialized) {
            // Set before loading, so later resumes do not reload the list.
            initialized = true
            initData(LoadType.Init)
        }
    }

    override fun onRefresh() {
        // Before a refresh, the footer is reset and the view model's current call is cancelled, so
        // a pending load-more is not appended to the refreshed list.
        if (footerLoadMore?.k() == true) {
            footerLoadMore?.b(LoadMoreState.Idle.a)
            viewModel.cancelApiCall()
        }
        initData(LoadType.Refresh)
    }

    override fun onLoadMore() {
        // Load-more is refused during a placeholder load, and a footer in its k() state is
        // returned to Idle.
        if (isRefreshing()) {
            if (footerLoadMore?.k() == true) {
                footerLoadMore?.b(LoadMoreState.Idle.a)
            }
            return
        }

        // sortNumber is the paging cursor. It is null if no page with items has arrived yet.
        viewModel.loadShortVideoList(LoadType.LoadMore, sizeSort = sortNumber)
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // Does nothing before the view exists or while the placeholder is loading.
        if (::binding.isInitialized && !isRefreshing()) {
            // After an error it retries the load. Otherwise it scrolls to the top and calls t() on
            // the header.
            if (binding.loadPlaceholder.isError()) {
                initData(LoadType.Retry)
            } else if (refreshHeader != null) {
                binding.recycler.scrollToPosition(0)
                refreshHeader?.t()
            }
        }
    }


    override fun onItemClick(itemView: View, position: Int) {

        if (ClickTracker.c()) {
            return
        }
        adapter?.getData<ArticleBean>(position)?.let {

            if (it.isAudited) {
                val bundle = Bundle()
                bundle.putString("channel_name", channelName)

                // Keeps only audited items for the player and marks every item, audited or not,
                // with needRequestDetail. For example, with data [A audited, B not, C audited] and
                // a tap on C, the list is [A, C].
                val collection = adapter?.data?.mapNotNull { _it ->
                    val date = (_it as ArticleBean)
                    date.needRequestDetail = true
                    if (date.isAudited) {
                        date
                    } else {
                        null
                    }
                }
                // Looks up the tapped item by id in the filtered list. In the [A, C] example,
                // tapping C gives index 1.
                val index = collection?.indexOfFirst { _it ->
                    _it.id == it.id
                }
                bundle.putInt(
                    "position", index ?: 0
                )
                // "start" is added only once a cursor is known.
                sortNumber?.run {
                    bundle.putLong("start", this)
                }
                // The list travels as a binder wrapper rather than being copied into the bundle.
                bundle.putBinder("data", BigDataWrapper(collection))
                Nav.with(requireActivity())
                    .setExtras(
                        bundle
                    )
                    .to(getString(R.string.router_path_short_video_collect_play_activity))
            } else {
                showInvalidDialog(position)
            }

            // Fires for both audited and invalid taps. The reported position is 1-based.
            GsAnalytics.event("200007")
                .pageType("收藏列表页")
                .eventName("收藏小视频列表点击")
                .selfObjectId(it.getId())
                .eventObjectId(it.getMlf_id())
                .eventObjectName(it.getDoc_title())
                .eventLinkUrl(it.getUrl())
                .eventChannelClassId(it.getChannel_id())
                .eventChannelClassName(it.getChannel_name())
                .eventObjectType(EventObjectType.C01.code)
                .eventObjectClassName(it.getAccount_nick_name())
                .eventObjectClassId(it.getAccount_id())
                .ext(
                    AnalyticsExtBean()
                        .articlePosition(position + 1)
                        .exposureIds(it.getId())
                )
                .onEvent()
        }
    }

    /**
     * Asks whether to uncollect an invalid item. Confirming calls removeItem for the same
     * position.
     */
    fun showInvalidDialog(position: Int) {
        ZBDialog.Builder()
            .C("内容已失效,是否取消收藏？").J("是").w("否")
            .L(ContextCompat.getColor(requireActivity(), R.color.color_d12324))
            .I {
                removeItem(position)
            }
            .a().show(parentFragmentManager)
    }

    override fun onDestroyView() {
        // The ViewModel outlives the view. Resetting these two fields makes the next view rebuild
        // its adapter and reload on its first resume.
        initialized = false
        adapter = null
        super.onDestroyView()
    }

}
