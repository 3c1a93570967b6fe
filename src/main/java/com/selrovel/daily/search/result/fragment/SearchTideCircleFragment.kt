/*
 * Shows circle search results for a keyword in a paged list, and lets the user join or leave a
 * circle from each row. loadData asks SearchViewModel for a page. Results and errors come back
 * through the four LiveData observers set up in initListener, which either replace the list (Init,
 * Retry) or append to it (LoadMore) and set the footer state. loadedCount is the number of rows
 * received so far and is sent as the offset for the next page. Join and leave taps show a loading
 * dialog and call viewModel.joinCircle; the result updates the matching row and sends a local
 * broadcast.
 */
package com.selrovel.daily.search.result.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LoadingDialogUtils
import cn.com.jalvimex.biz.core.utils.ScoreUtils
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemChildClickListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.model.CustomException
import com.selrovel.core.ui.dialog.ZBDialog
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentTideCircleBinding
import com.selrovel.daily.search.result.adapter.SearchTideCircleAdapter
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

/**
 * Desc: 搜索结果展示页
 */
class SearchTideCircleFragment : BaseFragment(), OnItemClickListener,
    OnItemChildClickListener, OnLoadMoreListener {

    /**
     * Assigned only on the first onCreateView; later calls return the cached contentView, so
     * binding keeps pointing at the first inflation.
     */
    private lateinit var binding: ModuleSearchFragmentTideCircleBinding

    /**
     * 界面与状态
     */
    private var contentView: View? = null
    /**
     * Read from arguments in onCreate; when null or empty, loadData clears the list instead of
     * searching.
     */
    private var keyword: String? = null
    /**
     * Makes the first Init load run once, whether onViewCreated or setUserVisibleHint triggers it.
     */
    private var hasLoaded = false
    private val viewModel by viewModels<SearchViewModel>()
    private var adapter: SearchTideCircleAdapter? = null

    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Reset by Init or Retry results and increased by LoadMore results. For example, a first page
     * of 20 rows and then a page of 15 gives an offset of 35 for the next request.
     */
    private var loadedCount = 0

    /**
     * An empty keyword cancels the pending call, hides the placeholder, sets the footer to NoMore
     * and clears the list. Only Init and Retry show the full-page loading state; LoadMore relies
     * on the footer alone.
     */
    private fun loadData(type: LoadType = LoadType.Init) {
        if (keyword.isNullOrEmpty()) {
            viewModel.cancelApiCall()
            binding.loadPlaceholder.hide()
            updateLoadMoreState(null)
            adapter?.setData(null, true)
            return
        }
        when (type) {
            LoadType.Init, LoadType.Retry -> binding.loadPlaceholder.showLoading()
            else -> {}
        }
        viewModel.searchTideCircle(type, keyword)
    }

    private fun onSearchResult(message: SingleMessage<*>) {
        // contentIfUnHandled yields null once the message has been consumed, so each result is
        // handled at most once.
        val data =
            message.contentIfUnHandled as Pair<LoadType, CircleListResponse?>? ?: return
        if (data.first == LoadType.LoadMore) {
            // A pending Init or Retry will replace the list, so a LoadMore page that arrives
            // meanwhile is dropped and the footer is reset rather than appended.
            if (isRefreshing) {
                //刷新时禁止加载更多
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateLoadMoreState(data.second)
            // An empty page adds nothing and leaves loadedCount unchanged; the footer has already
            // been set from has_more.
            if (!data.second?.circle_list.isNullOrEmpty()) {
                loadedCount += data.second?.circle_list?.size ?: 0
                adapter?.addData(data.second?.circle_list, true)
            }
        } else {
            binding.loadPlaceholder.hide()
            updateLoadMoreState(data.second)
            // A null response sets the count to 0 and clears the list.
            loadedCount = data.second?.circle_list?.size ?: 0
            adapter?.setData(data.second?.circle_list, true)
        }
    }

    private fun onSearchError(message: SingleMessage<*>) {
        val data =
            message.contentIfUnHandled as Pair<LoadType, CircleListResponse?>? ?: return
        if (data.first == LoadType.LoadMore) {
            if (isRefreshing) {
                //刷新时禁止加载更多
                return
            }
            // A failed LoadMore only marks the footer Error; rows already shown stay.
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {
            // A failed Init or Retry covers the list with the error placeholder, whose retry click
            // calls onRetry.
            binding.loadPlaceholder.showError()
        }
    }

    private fun onJoinResult(message: SingleMessage<*>) {
        val data = message.contentIfUnHandled as BaseScoreBean? ?: return
        LoadingDialogUtils.newInstance().dismissLoadingDialog()
        // The new join state is read back from viewModel.circleData, not from the response.
        val isJoin = viewModel.circleData?.circle_join
        updateJoinState(isJoin)
        // When a score toast is shown, the welcome or success toast is skipped.
        if (ScoreUtils.showScoreToast(activity, data.score_notify)) return
        ZBToast.showShortTextToast(
            activity,
            if (viewModel.circleData?.circle_join == true) "欢迎加入" + viewModel.circleData?.name else "操作成功"
        )
    }

    private fun onJoinError(message: SingleMessage<*>) {
        val data = message.contentIfUnHandled as CustomException? ?: return
        LoadingDialogUtils.newInstance().dismissLoadingDialog()
        // 58107: already joined this circle
        when (data.errorCode) {
            // This error is handled as a success: the row is marked joined and the broadcast is
            // sent, with no error toast.
            58107 -> {
                viewModel.circleData?.circle_join = true
                updateJoinState(true)
            }
            else -> ZBToast.showShortTextToast(activity, data.errorMsg)
        }
    }

    private fun onRetry() = loadData(LoadType.Retry)

    /**
     * Leaving goes through the same joinCircle call as joining; the loading dialog stays until
     * onJoinResult or onJoinError dismisses it.
     */
    private fun confirmQuit(circle: CircleData, view: View) {
        LoadingDialogUtils.newInstance().showLoading(requireActivity())
        viewModel.joinCircle(circle)
    }

    /**
     * 初始化参数
     */
    private fun initArgs() {
        keyword = arguments?.getString("keyword")
    }

    private fun initListener() {
        // Observers are bound to viewLifecycleOwner. This runs on every onViewCreated, before the
        // contentView early return.
        viewModel.circleListLiveData.observe(viewLifecycleOwner, this::onSearchResult)
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, this::onSearchError)
        viewModel.scoreLiveData.observe(viewLifecycleOwner, this::onJoinResult)
        viewModel.customExceptionLiveData.observe(viewLifecycleOwner, this::onJoinError)

        binding.loadPlaceholder.setOnRetryClickListener { onRetry() }
    }

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(
                UIUtils.getDimensionPixelSize(
                    activity,
                    R.dimen.dp_16
                )
            ).build()
        )
        adapter = SearchTideCircleAdapter(null)
        // FooterLoadMore receives this fragment as its OnLoadMoreListener.
        footerLoadMore = FooterLoadMore(binding.recycler, this)
        adapter?.setFooterLoadMore(footerLoadMore!!.itemView)
        adapter?.setEmptyView(
            EmptyPageHolder(
                binding.recycler, EmptyPageHolder.ArgsBuilder.create().withContent("暂无搜索结果")
                    .withIconRes(R.mipmap.module_biz_ic_no_search_result)
            ).itemView
        )
        adapter?.setOnItemClickListener(this)
        // Only taps on tv_join reach onItemChildClick.
        adapter?.addItemChildClickViewIds(R.id.tv_join)
        adapter?.setOnItemChildClickListener(this)
        binding.recycler.adapter = adapter
    }

    /**
     * True while the full-page placeholder shows loading, which means an Init or Retry is pending.
     */
    private val isRefreshing: Boolean get() = binding.loadPlaceholder.isLoading

    /**
     * Marks the first row whose id matches viewModel.circleData and refreshes it with the
     * "pay_load_join" payload. The position is offset by headerCount to match the adapter's
     * positions. return@loop stops after that first match. The broadcast is sent even when no row
     * matched.
     */
    fun updateJoinState(isJoin: Boolean?) {
        run loop@{
            adapter!!.data.forEachIndexed { index, it ->
                if ((it as CircleData).id != viewModel.circleData?.id) return@forEachIndexed
                it.circle_join = isJoin
                adapter?.notifyItemChanged(index + (adapter?.headerCount ?: 0), "pay_load_join")
                return@loop
            }
        }
        val intent = Intent("action_join_circles")
        intent.putExtra("circleId", viewModel.circleData?.id)
        intent.putExtra("is_join", isJoin)
        LocalBroadcastManager.getInstance(requireActivity()).sendBroadcast(intent)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        if (contentView != null) {
            (contentView?.parent as? ViewGroup)?.removeView(contentView)
            return contentView
        }
        binding = ModuleSearchFragmentTideCircleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onItemChildClick(childView: View, position: Int) {
        val circle = adapter?.getData(position) as CircleData? ?: return
        // Joined rows ask for confirmation before leaving; other rows join at once.
        if (circle.circle_join == true) {
            //退出圈子弹窗
            ZBDialog.Builder(context)
                .setMessage("确定退出该圈？")
                .setRightClickListener { confirmQuit(circle, it) }
                .create().show()
        } else {
            LoadingDialogUtils.newInstance().showLoading(requireActivity())
            viewModel.joinCircle(circle)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat taps are ignored, and rows without a url do nothing.
        if (ClickTracker.isFastClick()) return
        val item = adapter?.getData(position) as CircleData? ?: return
        if (item.url.isNullOrEmpty()) return
        Nav.with(activity).to(item.url)
        // Reports the click with the circle id after navigating.
        Analytics.createBuilderWithPageAndTrack(
            "100014",
            "搜索页"
        )
            .eventName("搜索结果列表点击")
            .eventAction("潮圈")
            .ext(
                Analytics.AnalyticsExtBuilder()
                    .circleId(item.id!!)
                    .build()
            )
            .build().report()

    }

    override fun onLoadMore() {
        // While an Init or Retry is pending, load-more is refused and a loading footer goes back
        // to Idle.
        if (isRefreshing) {
            //刷新时禁止加载更多
            if (footerLoadMore?.isLoading == true)
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            return
        }
        // loadedCount serves as the offset, so pages follow on from the rows already shown.
        viewModel.searchTideCircle(
            LoadType.LoadMore,
            keyword,
            loadedCount
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // A recreated view skips initView and the first load; only the first view is initialised.
        if (contentView != null) return
        contentView = view
        initView()
        // The first load runs only when the fragment is visible. Otherwise setUserVisibleHint
        // starts it later.
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // contentView being set ensures the view and adapter exist before loading.
        if (isVisibleToUser && !hasLoaded && contentView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    fun updateLoadMoreState(data: CircleListResponse?) {
        // A null response or a has_more that is not true shows NoMore.
        if (data?.has_more == true) {
            footerLoadMore?.onStateChanged(LoadMoreState.Idle)
        } else {
            footerLoadMore?.onStateChanged(LoadMoreState.NoMore)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(keyword: String? = null): SearchTideCircleFragment {
            val fragment = SearchTideCircleFragment()
            // The keyword is stored only when non-empty, so initArgs reads null otherwise and
            // loadData shows an empty list.
            if (!keyword.isNullOrEmpty()) {
                val args = Bundle()
                args.putString("keyword", keyword)
                fragment.arguments = args
            }
            return fragment
        }
    }
}
