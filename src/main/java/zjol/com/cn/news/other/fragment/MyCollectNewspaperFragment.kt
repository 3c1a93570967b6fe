/*
 * Shows a paged list of the user's collected newspaper items, with pull-to-refresh, a load-more
 * footer and a full-page placeholder for the loading and error states. onCreateView reuses a
 * cached root view, so switching tabs keeps the earlier list. onViewCreated registers the LiveData
 * observers every time but builds the list only once. Results and errors come back from the view
 * model as one-shot messages tagged with a LoadType, and the handlers pick first-page, refresh or
 * load-more behaviour from that tag. lastSortNumber carries the last item's sort number into each
 * load-more request.
 */
package zjol.com.cn.news.other.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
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
import zjol.com.cn.list.bean.NewspaperBean
import zjol.com.cn.news.R
import zjol.com.cn.news.databinding.ModuleNewsFragmentCommonNewsBinding
import zjol.com.cn.news.other.adapter.MyCollectNewspaperAdapter
import zjol.com.cn.news.other.videmodel.CollectionViewModel

class MyCollectNewspaperFragment : BaseFragment(), OnItemClickListener, RefreshHeader.OnRefreshListener, OnLoadMoreListener {

    /**
     * 首次初始化完成后不做任何操作; 切换 tab 会显示第一页状态或者上次状态
     */
    private var cachedView: View? = null

    /**
     * Makes sure only one of onViewCreated and setUserVisibleHint sends the Init load, whichever
     * runs first once the view exists.
     */
    private var initialLoadDone = false

    private lateinit var mBinding: ModuleNewsFragmentCommonNewsBinding
    private val viewModel by viewModels<CollectionViewModel>()

    private var adapter: MyCollectNewspaperAdapter? = null

    private var refreshHeader: RefreshHeader? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * 最后一条新闻的sortNumber
     */
    private var lastSortNumber: Long? = null

    companion object {
        @JvmStatic
        fun newInstance(
        ): MyCollectNewspaperFragment {
            return MyCollectNewspaperFragment()
        }
    }

    /**
     * Only Init and Retry show the full-page loading placeholder, because Refresh already shows
     * the header animation. Unlike onLoadMore, this call passes no lastSortNumber.
     */
    private fun loadData(type: LoadType) {
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.loadNewspaperList(type)
    }

    private fun initListener() {
        // 监听数据变化
        viewModel.getNewspaperLiveData().observe(viewLifecycleOwner, Observer {
            handleListMessage(it)
        })

        // 监听错误
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, Observer {
            handleErrorMessage(it)
        })

        mBinding.loadPlaceholder.setOnRetryClickListener {
            retryLoad()
        }
    }

    private fun initView() {

        mBinding.recycler.layoutManager = LinearLayoutManager(activity)
        mBinding.recycler.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                .setColor(requireActivity().getColor(R.color.color_ececec))
                .setStartOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                .setEndOffset(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_15))
                .build()
        )

        // Starts with null data. The header, footer and empty views are all attached before the
        // adapter is set on the RecyclerView.
        adapter = MyCollectNewspaperAdapter(null)
        refreshHeader = RefreshHeader(mBinding.recycler, this)
        adapter?.setHeaderRefresh(refreshHeader?.itemView)

        footerLoadMore = FooterLoadMore(mBinding.recycler, this)
        adapter?.setFooterLoadMore(footerLoadMore?.itemView)

        adapter?.emptyView = EmptyPageHolder(mBinding.recycler, EmptyPageHolder.ArgsBuilder.create().withContent(getString(R.string.module_core_load_no_content)).withIconRes(R.mipmap.module_core_ic_empty_content)).itemView


        adapter?.setOnItemClickListener(this)
        mBinding.recycler.adapter = adapter
    }

    /**
     * 判断是否正在刷新中
     */
    private fun isRefreshing(): Boolean {
        // This flag tracks the full-page placeholder load (Init/Retry), not the pull-to-refresh
        // header.
        return mBinding.loadPlaceholder.isLoading
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    fun updateLastSortNumber(data: NewspaperBean?) {
        // Changes only when the page has a last item, so an empty or null page keeps the old
        // value. Example: sort numbers 30, 20, 10 give lastSortNumber = 10.
        data?.collect_list?.lastOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }

    fun updateFooterState(data: NewspaperBean?) {
        // A true has-more flag sets the footer back to Idle so it can trigger again. A false flag
        // or null data sets it to NoMore.
        val state = if (data?.isHas_more == true) {
            LoadMoreState.Idle
        } else {
            LoadMoreState.NoMore
        }

        footerLoadMore?.onStateChanged(state)
    }

    override fun notifyRefresh() {
        super.notifyRefresh()
        // notifyRefresh can be called before the binding exists, so this check guards the lateinit
        // access. It also skips the call while a full-page load is running.
        if (!this::mBinding.isInitialized || isRefreshing()) return
        // 当前是错误状态 重试
        if (mBinding.loadPlaceholder.isShowError) {
            retryLoad()
        }
        // 否则回到顶部并触发下拉刷新
        else {
            if (this.refreshHeader == null) return
            mBinding.recycler.scrollToPosition(0)
            refreshHeader?.startRefresh()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // A reused view must be detached from its old parent first, because a View can have only
        // one parent.
        if (cachedView != null) {
            (cachedView!!.parent as? ViewGroup)?.removeView(cachedView)
            return cachedView
        }
        mBinding = ModuleNewsFragmentCommonNewsBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onItemClick(itemView: View, position: Int) {

        // 防快速点击
        if (ClickTracker.isFastClick()) {
            return
        }
        // A missing item or an empty or null url does nothing.
        val itemData = adapter?.getData(position)
        val url = itemData?.url
        if (!url.isNullOrEmpty()) {
            Nav.with(activity).to(url)
        }
    }


    override fun onLoadMore() {
        // No load-more during a full-page load. A footer stuck in its loading state is set back to
        // Idle so it can fire again later.
        if (isRefreshing()) {
            // 正在刷新无法加载更多, 加载中的 footer 状态重置
            if (footerLoadMore?.isLoading() == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.loadNewspaperList(LoadType.LoadMore, lastSortNumber)
    }

    override fun onRefresh() {
        // Resets the footer and calls cancelApiCall before starting the refresh, so the two loads
        // don't overlap.
        if (footerLoadMore?.isLoading() == true) {

            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            viewModel.cancelApiCall()
        }
        loadData(LoadType.Refresh)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()

        // On later view creations the cached view already has its adapter, so initView and the
        // first load are not repeated.
        if (cachedView != null) return
        cachedView = view

        initView()

        if (userVisibleHint && !initialLoadDone) {
            initialLoadDone = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The cachedView check means the view and binding exist before loadData touches the
        // placeholder.
        if (isVisibleToUser && !initialLoadDone && cachedView != null) {
            initialLoadDone = true
            loadData(LoadType.Init)
        }
    }

    private fun handleListMessage(msg: SingleMessage<Pair<LoadType, NewspaperBean?>>) {
        // A message that was already handled gives null, so a re-registered observer does not
        // apply the same result twice.
        val contentPair = msg.getContentIfUnHandled() ?: return
        // 在刷新 onRefresh() 则立即停止刷新动画
        if (refreshHeader != null && refreshHeader!!.isRefreshing) {
            refreshHeader?.finishRefresh()
        }

        if (contentPair.first == LoadType.LoadMore) {
            // A load-more result that arrives during a full-page load is dropped, and the footer
            // is reset.
            if (isRefreshing()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            mBinding.loadPlaceholder.hide()
            updateFooterState(contentPair.second)
            if (!contentPair.second?.collect_list.isNullOrEmpty()) {
                updateLastSortNumber(contentPair.second)
                adapter?.addData(contentPair.second?.collect_list, true)
            }
        } else {
            // Init, Retry and Refresh replace the whole list and reset the footer and
            // lastSortNumber from this page.
            mBinding.loadPlaceholder.hide()
            updateFooterState(contentPair.second)
            updateLastSortNumber(contentPair.second)
            adapter?.setData(contentPair.second?.collect_list, true)

        }

    }

    /**
     * Load 失败处理
     */
    private fun handleErrorMessage(msg: SingleMessage<Pair<LoadType, CustomException>>) {
        val contentPair = msg.getContentIfUnHandled() ?: return

        // A refresh error keeps the current list, stops the header and shows a toast. A load-more
        // error only marks the footer as Error. A first-page error shows the error page, which
        // notifyRefresh checks before choosing to retry.
        if (contentPair.first == LoadType.Refresh) {
            if (refreshHeader != null && refreshHeader!!.isRefreshing) {
                refreshHeader?.finishRefresh()
            }
            ZBToast.showShortTextToast(activity, contentPair.second.errorMsg)
        } else if (contentPair.first == LoadType.LoadMore) {
            // 无需处理
            if (isRefreshing()) return
            // 底部展示加载失败并可重试
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {  // 第一页请求失败 展示异常页面用户可点击重试
            mBinding.loadPlaceholder.showError()
        }
    }
}
