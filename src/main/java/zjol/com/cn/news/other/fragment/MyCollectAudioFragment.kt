/*
 * Shows the user's collected audio items as a paged list with pull-to-refresh, load-more and a
 * full-page placeholder for loading and errors. The view is inflated once and cached, and the
 * first Init load runs when the fragment is both visible and has a view. Requests go through
 * CollectionViewModel, and results and errors come back through LiveData, routed by LoadType into
 * list replacement, list appending, footer states or placeholder states. Paging uses the
 * sort_number of the last loaded item as a cursor. Tapping a playable item queues the list and
 * opens the player; tapping an invalid one offers to cancel the collection.
 */
package zjol.com.cn.news.other.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.obribex.adapter.page.RefreshHeader
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isFragmentAlive
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentCollectAudioBinding
import zjol.com.cn.news.home.bean.DataAudioList
import zjol.com.cn.news.other.adapter.MyCollectAudioAdapter
import zjol.com.cn.news.other.videmodel.CollectionViewModel

/**
 * Acts as its own item-click, refresh-header and load-more listener, so onItemClick, onRefresh and
 * onLoadMore below are the entry points for user actions.
 */
class MyCollectAudioFragment : BaseFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener, OnLoadMoreListener {

    private lateinit var binding: ModuleNewsFragmentCollectAudioBinding
    private val viewModel by viewModels<CollectionViewModel>()


    companion object {
        @JvmStatic
        fun create(): MyCollectAudioFragment {
            return MyCollectAudioFragment()
        }
    }


    /**
     * Holds the first inflated root, so later onCreateView calls return the same view and its
     * already configured recycler instead of inflating again.
     */
    private var rootView: View? = null
    private var adapter: MyCollectAudioAdapter? = null
    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Guards the Init load so it runs once, whichever of onViewCreated or setUserVisibleHint
     * reaches it first.
     */
    private var initialLoadDone: Boolean = false
    /**
     * Paging cursor for LoadMore: the sort_number of the last item from the latest non-empty page,
     * and null before any such page has arrived.
     */
    private var lastSortNumber: Long? = null


    /**
     * Observers are tied to viewLifecycleOwner, so this must run on every onViewCreated, including
     * when the cached rootView is reused.
     */
    private fun initListener(){


        /**
         * 监听请求回调
         */
        viewModel.getAudioListLiveData().observe(viewLifecycleOwner){
            handleListResult(it)
        }

        /**
         * 监听错误信息
         */
        viewModel.mErrorLiveData.observe(viewLifecycleOwner){
            handleListError(it)
        }

        /**
         * 重试
         */
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }

    }


    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    /**
     * 初始化方法
     */
    private fun initView(){

        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.addItemDecoration(ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_25)).build())
        adapter = MyCollectAudioAdapter(null)

        refreshHeader = RefreshHeader(binding.recycler, this)
        adapter?.setHeaderRefresh(refreshHeader?.getItemView())

        // 上拉加载更多 View, 将其放在 recycler 中.
        footerLoadMore = FooterLoadMore(binding.recycler, this)
        adapter?.setFooterLoadMore(footerLoadMore?.itemView)

        // 空视图 View, 放在 recycler 中.
        adapter?.emptyView = EmptyPageHolder(
            binding.recycler,
            EmptyPageHolder.ArgsBuilder.create()
                .withContent(getString(R.string.module_core_load_no_content))
                .withIconRes(R.mipmap.module_core_ic_empty_content)
        ).getItemView()

        adapter?.setOnItemClickListener(this)
        binding.recycler.adapter = adapter

    }

    /**
     * 是否正在显示加载中占位
     */
    private fun isRefreshing(): Boolean{

        return binding.loadPlaceholder.isLoading

    }

    private fun handleListResult(result: SingleMessage<Pair<LoadType, DataAudioList?>>){

        //数据去重获得
        val uniqueResult = result.contentIfUnHandled as Pair<LoadType, DataAudioList?>? ?: return
        // The placeholder is hidden for every result except a LoadMore that arrives while the
        // placeholder is loading, because an Init or Retry is still pending then.
        if (uniqueResult.first != LoadType.LoadMore || !isRefreshing()) binding.loadPlaceholder.hide()

        if (refreshHeader?.isRefreshing() == true) {
            refreshHeader?.finishRefresh()
        }

        if (uniqueResult.first == LoadType.LoadMore){

            // A page appended now would sit on top of data that the pending Init or Retry is about
            // to replace, so it is dropped and the footer reset.
            if (isRefreshing()){
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }

            updateFooterState(uniqueResult.second)
            // An empty page still sets the footer state but appends nothing and leaves
            // lastSortNumber unchanged.
            if (uniqueResult.second?.collection_list.isNullOrEmpty()){
                return
            }

            updateLastSortNumber(uniqueResult.second)

            val list = adapter?.data
            // The new items are added to the player queue before the adapter gets them, so the
            // queue follows the list order.
            AudioPlayerCompat.appendToQueue(list,uniqueResult.second?.collection_list)

            adapter?.addData(uniqueResult.second?.collection_list, true)
        } else{

            // Init, Retry and Refresh results replace the whole list and reset the cursor from the
            // new last item.
            updateFooterState(uniqueResult.second)
            updateLastSortNumber(uniqueResult.second)
            adapter?.setData(uniqueResult.second?.collection_list, true)

        }



    }

    private fun handleListError(result: SingleMessage<Pair<LoadType, CustomException>>){

        // Refresh errors only toast and keep the current list; LoadMore errors mark the footer;
        // any other type (Init, Retry) shows the full-page error with its retry button.
        val uniqueResult = result.contentIfUnHandled as Pair<LoadType, CustomException>? ?: return
        when(uniqueResult.first){
            LoadType.Refresh ->{
                if (refreshHeader?.isRefreshing() == true) {
                    refreshHeader?.finishRefresh()
                }
                ZBToast.showShortTextToast(activity,uniqueResult.second.errorMsg)
            }
            LoadType.LoadMore ->{
                if (isRefreshing()){
                    return
                }
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            }
            else ->{
                binding.loadPlaceholder.showError()
            }
        }

    }

    private fun loadData(loadType: LoadType) {
        // Only Init and Retry use the full-page spinner; Refresh relies on the header spinner and
        // LoadMore on the footer.
        if (loadType == LoadType.Init || loadType == LoadType.Retry) binding.loadPlaceholder.showLoading()

        viewModel.loadAudioList(loadType)

    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // Does nothing before the first inflation or while the placeholder is loading; an error
        // page is retried directly, otherwise the list scrolls to the top and the header refresh
        // starts.
        if (!this::binding.isInitialized || isRefreshing()) {
            return
        }
        if (binding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
        } else if (refreshHeader != null) {
            binding.recycler.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // Detaches the cached view from its old parent, because a view can have only one parent
        // when it is added again.
        if (rootView != null) {
            val parent = rootView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(rootView)
            }
            return rootView
        }
        // binding is assigned only here, so when the cached view is reused it still points to that
        // same root.
        binding= ModuleNewsFragmentCollectAudioBinding.inflate(inflater,container,false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the rootView check so the new viewLifecycleOwner gets observers even when
        // the view is reused.
        initListener()
        if (rootView != null) {
            return
        }
        rootView = view

        initView()

        // 如果没有 setUserVisibleHint, 自己触发数据加载
        if (userVisibleHint && !initialLoadDone) {
            initialLoadDone = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // A hint that arrives before the view exists is skipped, and onViewCreated performs the
        // load later.
        if (isVisibleToUser && !initialLoadDone && rootView != null) {
            initialLoadDone = true
            loadData(LoadType.Init)
        }
    }

    private fun updateLastSortNumber(data: DataAudioList?) {
        // Only a non-empty list moves the cursor: items with sort numbers 30, 20, 10 leave
        // lastSortNumber at 10.
        data?.collection_list?.lastOrNull()?.let { lastSortNumber = it.sort_number }
    }

    private fun updateFooterState(data: DataAudioList?) {
        // A null page or a false or missing has_more flag both count as no more pages, so the
        // footer shows NoMore.
        val hasMore = data?.isHas_more == true
        val state = if (hasMore) LoadMoreState.Idle else LoadMoreState.NoMore
        footerLoadMore?.onStateChanged(state)
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Repeated fast taps are ignored, so the player is not started and navigated to twice.
        if (ClickTracker.isFastClick()) {
            return
        }
        val adapter = this.adapter ?: return
        val bean = adapter.getData(position) as? ArticleBean ?: return
        val audioUrl = bean.audio_url
        // An item that is not audited, whose visible is false or null, or that has no audio URL
        // cannot be played, so the user is asked to remove it instead.
        if (!bean.isAudited || bean.visible != true || audioUrl.isNullOrEmpty()) {
            showCancelCollectDialog(position)
            return
        }
        // The whole current list becomes the pending queue with bean as its current item before
        // playback starts and the player page opens.
        AudioPlayerCompat.setPending(
            adapter.data,
            bean
        )
        AudioPlayerCompat.play(bean)
        Nav.with(activity).to(getString(R.string.router_path_audio_play))
    }

    override fun onLoadMore() {

        // While the full-page load is pending, a load-more request is not sent and a spinning
        // footer is returned to Idle.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // lastSortNumber is null until a non-empty page has loaded.
        viewModel.loadAudioList(LoadType.LoadMore, lastSortNumber)

    }

    override fun onRefresh() {

        // An in-flight load-more is cancelled so its page cannot be appended after the refreshed
        // list replaces the data.
        if (footerLoadMore?.isLoading() == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)

    }



    /**
     * "否" only reports an analytics event; "是" cancels the collection and then reports its own
     * event.
     */
    private fun showCancelCollectDialog(position: Int) {
        ZBDialog.Builder(activity)
            .setMessage("内容已失效,是否取消收藏？")
            .setRightText("是")
            .setLeftText("否")
            .setRightTextColor(
                ContextCompat.getColor(
                    requireActivity(),
                    R.color.color_d12324
                )
            )
            .setLeftClickListener { view ->

                Analytics.createBuilderWithPageAndTrack("200013", "收藏新闻弹框", false)
                    .build()
                    .report()

            }
            .setRightClickListener { view ->
                cancelCollect(position)
                //自定义曝光
                Analytics.createBuilderWithPageAndTrack("200012", "收藏新闻弹框", false)
                    .build()
                    .report()

            }
            .create()
            .show()
    }

    /**
     * The position is captured when the dialog opens and used as-is when the request succeeds.
     */
    private fun cancelCollect(position: Int) {
        val adapter = this.adapter ?: return
        val bean = adapter.getData(position) as? ArticleBean ?: return
        CollectUtils.favorite(
            activity,
            false,
            NewsUtils.getLikeAndCollectId(bean),
            7,
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    // The callback can arrive after the fragment is gone, so nothing on the
                    // adapter is touched then.
                    if (!isFragmentAlive()) {
                        return
                    }
                    // Adapter positions include header rows: with one header, removing data index
                    // 2 notifies position 3, then refreshes from there for dataSize - position
                    // rows, counted after the removal.
                    adapter.getData()?.removeAt(position)
                    adapter.notifyItemRemoved(position + adapter.headerCount)
                    adapter.notifyItemRangeChanged(position + adapter.headerCount, adapter.dataSize - position)
                }

                // On failure the item stays in the list and nothing is shown.
                override fun onOperationFail() {
                }
            }
        )
    }
}
