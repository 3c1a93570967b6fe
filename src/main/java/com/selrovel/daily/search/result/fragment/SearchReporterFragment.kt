/*
 * Shows reporter search results for a keyword taken from the fragment arguments, as a paged list.
 * Loading starts only once the fragment is both visible and has a view. Requests go through
 * SearchViewModel, and its list and error LiveData feed handleListResult and handleErrorResult. A
 * full-screen placeholder covers Init and Retry loads, and a footer drives load-more; while the
 * placeholder is loading, load-more results and errors are dropped. The first root view is kept in
 * cachedView and handed back on later onCreateView calls, so the list survives view recreation.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.Analytics
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentSearchReporterBinding
import com.selrovel.daily.search.result.adapter.SearchReporterAdapter
import com.selrovel.daily.search.result.model.ReporterListBean
import com.selrovel.daily.search.result.viewmodel.SearchViewModel
import kotlin.jvm.JvmStatic

/**
 * 搜索结果-记者列表页
 */
class SearchReporterFragment : BaseFragment(), OnLoadMoreListener, OnItemClickListener {
    private lateinit var binding: ModuleSearchFragmentSearchReporterBinding
    /**
     * Once set, onCreateView detaches and returns this view, and onViewCreated skips initView and
     * the initial load.
     */
    var cachedView: View? = null
    private var keyword: String? = null

    /**
     * Makes the Init load run once, whichever of onViewCreated or setUserVisibleHint first finds
     * the fragment both visible and with a view.
     */
    private var dataLoaded: Boolean = false
    private var adapter: SearchReporterAdapter? = null

    private var footerLoadMore: FooterLoadMore? = null

    // 加载的记者个数
    private var loadedCount: Int = 0

    private val viewModel: SearchViewModel by viewModels()

    /**
     * With no keyword, any pending call is cancelled, the placeholder is hidden, the footer
     * becomes NoMore (updateFooter(null)) and the list is cleared. Only Init and Retry show the
     * loading placeholder; LoadMore loads behind the footer.
     */
    private fun loadData(type: LoadType) {
        val keyword = this.keyword
        if (keyword.isNullOrEmpty()) {
            viewModel.cancelApiCall()
            binding.loadPlaceholder.hide()
            updateFooter(null)
            adapter?.setData(null, true)
            return
        }
        if (type == LoadType.Init || type == LoadType.Retry) {
            binding.loadPlaceholder.showLoading()
        }
        viewModel.searchReporter(type, keyword)
    }

    private fun handleListResult(message: SingleMessage<*>) {
        // When this yields null, the method ends without touching the list or footer.
        val pair = message.getContentIfUnHandled() as Pair<LoadType, ReporterListBean?>? ?: return
        // 记者列表数据更新
        val result = pair.second
        val resultList = result?.reporter_list
        if (pair.first == LoadType.LoadMore) { // 加载更多
            // A load-more page that arrives while an Init or Retry load is showing would mix into
            // the list being replaced, so it is dropped and the footer is only reset.
            if (isRefreshing()) { // 正在加载中, 修改footer状态为idle
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateFooter(result)

            if (!resultList.isNullOrEmpty()) { // loadMore数据不为空
                // loadedCount is the offset for the next page. For example, 20 initial items and
                // then a 20-item page give 40, which onLoadMore passes to searchReporter.
                loadedCount += resultList.size
                adapter?.addData(resultList, true)
            }
        } else { // 初始化或重试
            binding.loadPlaceholder.hide()
            updateFooter(result)

            // An empty first page leaves the adapter data and loadedCount as they were; only the
            // footer changes.
            if (!resultList.isNullOrEmpty()) { // 数据不为空
                loadedCount = resultList.size
                adapter?.setData(resultList, true)
            }
        }
    }

    private fun handleErrorResult(message: SingleMessage<*>) {
        val pair = message.getContentIfUnHandled() as Pair<LoadType, Any?>? ?: return
        if (pair.first == LoadType.LoadMore) { // 加载更多失败
            if (isRefreshing()) { // 正在加载中, 不理会
                return
            }
            // Only a load-more failure reaches the footer; Init and Retry failures show the
            // placeholder error instead.
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else { // 初始加载失败
            // 错误占位
            binding.loadPlaceholder.showError()
        }
    }

    private fun onRetry() {
        // 错误占位重试事件
        loadData(LoadType.Retry)
    }

    private fun initArgs() { // 初始化参数
        val bundle = arguments
        if (bundle != null) {
            keyword = bundle.getString("keyword")
        }
    }

    private fun initListener() {
        // Both observers are tied to viewLifecycleOwner and are registered again on every
        // onViewCreated, even when the cached view is reused, because the previous view
        // lifecycle's observers are removed when it is destroyed.
        viewModel.reporterListLiveData.observe(viewLifecycleOwner, { handleListResult(it) })
        viewModel.mErrorLiveData.observe(viewLifecycleOwner, { handleErrorResult(it) })
        binding.loadPlaceholder.setOnRetryClickListener { onRetry() }
    }

    private fun initView() {
        binding.recycler.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                    .setColor(requireActivity().getColor(R.color.color_ececec))
                    .build()
            )
        }

        SearchReporterAdapter(null).apply {
            // footer
            footerLoadMore = FooterLoadMore(binding.recycler, this@SearchReporterFragment)
            // The footer gets this fragment as its OnLoadMoreListener, so the footer's load-more
            // events arrive in onLoadMore.
            setFooterLoadMore(footerLoadMore!!.itemView)
            // empty
            val builder =
                EmptyPageHolder.ArgsBuilder.create().withContent("\u6682\u65e0\u641c\u7d22\u7ed3\u679c").withIconRes(
                    R.mipmap.module_biz_ic_no_search_result
                )
            // Registers an empty page with an icon and text as the adapter's empty view.
            setEmptyView(EmptyPageHolder(binding.recycler, builder).itemView)

            setOnItemClickListener(this@SearchReporterFragment)

        }.also {
            adapter = it
            binding.recycler.adapter = it
        }
    }

    /**
     * The placeholder's loading state is the flag for an Init or Retry load in flight.
     */
    private fun isRefreshing(): Boolean = binding.loadPlaceholder.isLoading

    private fun updateFooter(result: ReporterListBean?) {
        // Only has_more == true keeps paging open. A null result, or has_more false or null, sets
        // NoMore.
        footerLoadMore?.onStateChanged(
            if (result?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
        )
    }

    /**
     * 传入参数创建Fragment
     */
    companion object {
        @JvmStatic
        fun newInstance(keyword: String?): Fragment {
            val fragment = SearchReporterFragment()
            val bundle = Bundle()
            if (!keyword.isNullOrEmpty()) {
                bundle.putString("keyword", keyword)
            }
            fragment.arguments = bundle
            return fragment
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
        // A view can have only one parent, so the cached root is removed from its old container
        // before being returned; binding still refers to that first inflation.
        if (cachedView != null) {
            val parent = cachedView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(cachedView)
            }
            return cachedView
        }
        binding = ModuleSearchFragmentSearchReporterBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onItemClick(itemView: View, position: Int) { // 点击事件
        // Repeated fast taps are ignored.
        if (ClickTracker.isFastClick()) {
            return
        }
        // Navigates to the reporter's author_url, then reports a click event carrying the account
        // id, nick name and keyword.
        val reporterBean = adapter?.getData(position) as UserInfoBean?
        if (reporterBean != null) { // 跳转记者页面
            Nav.with(itemView.context).to(reporterBean.author_url)
            Analytics.createBuilderWithPageAndTrack(
                "840002",
                "\u641c\u7d22\u9875"
            )
                .eventName("\u641c\u7d22\u7ed3\u679c\u8bb0\u8005\u9875\u5217\u8868\u70b9\u51fb")
                .eventObjectClassId(reporterBean.account_id)
                .eventObjectClassName(reporterBean.account_nick_name)
                .eventSearchWord(reporterBean.keyword)
                .build().report()
        }
    }

    override fun onLoadMore() { // 加载更多
        // During an Init or Retry load, no request is sent and a loading footer returns to Idle,
        // so it can trigger again later.
        if (isRefreshing()) { // 正在加载中, 取消loadmore loading状态
            footerLoadMore?.run {
                if (isLoading) {
                    onStateChanged(LoadMoreState.Idle)
                }
            }
            return
        }
        // The current loadedCount is passed as the offset of the next page.
        viewModel.searchReporter(LoadType.LoadMore, keyword, loadedCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()

        if (cachedView != null) {
            return
        }
        cachedView = view
        initView()
        // If the fragment is not visible yet, setUserVisibleHint starts the load later.
        if (userVisibleHint && !dataLoaded) {
            dataLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // cachedView being set means the view and binding exist, so loadData can use them.
        if (isVisibleToUser && !dataLoaded && cachedView != null) {
            dataLoaded = true
            loadData(LoadType.Init)
        }
    }
}
