/*
 * Shows the services that match a search keyword, loading pages through SearchViewModel and
 * showing them in a RecyclerView with a load-more footer and an empty page. The view is inflated
 * once and kept in rootView, so later view creations reuse it, skip setup and only re-register
 * observers. The first load runs once, either when the view is created while visible or when
 * setUserVisibleHint later becomes true. Results, errors and service info arrive on three LiveData
 * streams, and paging state lives in loadedCount and lastSortNumber. A click may first show a tip
 * dialog, then fetches service info and navigates, sometimes after login.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ServiceBean
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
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
import com.selrovel.daily.search.databinding.ModuleSearchFragmentSearchServiceBinding
import com.selrovel.daily.search.result.adapter.SearchServiceAdapter
import com.selrovel.daily.search.result.dialog.TipDialogFragment
import com.selrovel.daily.search.result.model.SearchServiceResponse
import com.selrovel.daily.search.result.model.ServiceInfoResponse
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

/**
 * The fragment is its own click listener for the adapter and its own load-more callback for
 * FooterLoadMore.
 */
class SearchServiceFragment : BaseFragment(), OnItemClickListener, OnLoadMoreListener {

    private val viewModel: SearchViewModel by viewModels()

    private lateinit var mBinding: ModuleSearchFragmentSearchServiceBinding

    private var rootView: View? = null
    private var keyword: String? = null
    /**
     * Keeps the first load from running twice when both onViewCreated and setUserVisibleHint see
     * the fragment as visible.
     */
    private var initLoaded = false

    private var adapter: SearchServiceAdapter? = null
    private var footerLoadMore: FooterLoadMore? = null

    /**
     * Taken from the last service of the latest page and sent back with each load-more request.
     */
    private var lastSortNumber: Long? = null
    /**
     * Total items shown, used as the load-more offset; after a first page of 20 and a next page of
     * 20 it is 40.
     */
    private var loadedCount = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Reuse the cached view, detaching it from its previous parent first
        if (rootView != null) {
            (rootView!!.parent as? ViewGroup)?.removeView(rootView)
            return rootView
        }
        // mBinding is assigned only here, so a reused rootView keeps the binding it was inflated
        // with.
        mBinding = ModuleSearchFragmentSearchServiceBinding.inflate(inflater, container, false)
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the reuse check because the observers are tied to viewLifecycleOwner, which
        // is new for each view creation.
        initListener()
        if (rootView != null) return
        rootView = view
        initView()
        // userVisibleHint defaults to true, so a fragment that never gets a hint loads as soon as
        // its view exists.
        if (userVisibleHint && !initLoaded) {
            initLoaded = true
            loadData(LoadType.Init)
        }
    }

    private fun loadData(type: LoadType) {
        // With no keyword it cancels any pending call, hides the placeholder, sets the footer to
        // NoMore and passes null data to the adapter.
        if (keyword.isNullOrEmpty()) {
            viewModel.cancelApiCall()
            mBinding.loadPlaceholder.hide()
            updateLoadMoreState(null)
            adapter?.setData(null, true)
            return
        }
        // Only Init and Retry show the full-page loading state, and that state is what
        // isRefreshing reads.
        if (type == LoadType.Init || type == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        viewModel.searchService(type, keyword)
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The rootView check ensures mBinding exists before loadData touches it.
        if (isVisibleToUser && !initLoaded && rootView != null) {
            initLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Drops clicks that ClickTracker treats as too fast.
        if (ClickTracker.isFastClick()) return
        val bean = adapter?.getData(position) as? ServiceBean
        bean?.let {
            // alert may be null, so only an explicit true with non-empty text shows the dialog.
            if (it.alert == true && !it.alert_text.isNullOrEmpty()) {
                showTipDialog(it)
            } else {
                viewModel.loadServiceInfo(it)
            }
        }
    }

    override fun onLoadMore() {
        // While a full load is running, load more is refused and a loading footer is reset to Idle
        // so it can fire again later.
        if (isRefreshing()) {
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        viewModel.searchService(LoadType.LoadMore, keyword, loadedCount, lastSortNumber)
    }

    private fun handleLoadResult(message: SingleMessage<*>) {
        // Only the Pair type is checked at runtime; returns early when contentIfUnHandled gives
        // null or something other than a Pair.
        val data = message.contentIfUnHandled as? Pair<LoadType, SearchServiceResponse?> ?: return
        val response = data.second
        val list = response?.services
        if (data.first == LoadType.LoadMore) {
            // A load-more result that arrives during a full reload is ignored apart from resetting
            // the footer.
            if (isRefreshing()) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            } else {
                updateLoadMoreState(response)
                // An empty page still updates the footer but leaves loadedCount and lastSortNumber
                // as they were.
                if (response != null && !list.isNullOrEmpty()) {
                    updateLastSortNumber(response)
                    loadedCount += list.size
                    adapter?.addData(list, true)
                }
            }
        } else {
            // Init and Retry replace the list, resetting loadedCount to the page size, or 0 for a
            // null response.
            mBinding.loadPlaceholder.hide()
            updateLastSortNumber(response)
            updateLoadMoreState(response)
            loadedCount = list?.size ?: 0
            adapter?.setData(list, true)
        }
    }

    private fun handleLoadError(message: SingleMessage<*>) {
        val data = message.contentIfUnHandled as? Pair<LoadType, Any?> ?: return
        // Load-more errors go to the footer, and all other errors show the full-page error with
        // its retry button.
        if (data.first == LoadType.LoadMore) {
            if (isRefreshing()) return
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {
            mBinding.loadPlaceholder.showError()
        }
    }

    private fun handleServiceInfoClick(message: SingleMessage<*>) {
        val data = message.contentIfUnHandled as? Pair<ServiceInfoResponse?, ServiceBean> ?: return
        val serviceInfo = data.first
        // Without service info it navigates straight to the bean's service_url, and no analytics
        // event is sent.
        if (serviceInfo == null) {
            Nav.with(activity).to(data.second.service_url)
        } else {
            if (serviceInfo.url.isNullOrEmpty()) return
            // A service_type of 1 needs a login before navigating, and any other type opens the
            // url at once.
            if (serviceInfo.service_type != 1) {
                Nav.with(activity).to(serviceInfo.url)
            } else {
                LoginHelper.get().loginForResult(activity) { navigateAfterLogin(data) }
            }
            Analytics.createBuilderWithPageAndTrack("600001", "搜索页", false)
                .eventName("点击任一服务")
                .eventLinkUrl(serviceInfo.url)
                .eventObjectType(EventObjectType.C41.code)
                .serviceID(data.second.id.toString())
                .serviceName(data.second.name)
                .build()
                .report()
        }
    }

    private fun navigateAfterLogin(data: Pair<ServiceInfoResponse?, ServiceBean>?) {
        // The login callback checks again, so a cancelled login leads to no navigation.
        if (UserBiz.get().isLoginUser) {
            Nav.with(activity).to(data?.first?.url)
        }
    }

    private fun showTipDialog(bean: ServiceBean) {
        // commitAllowingStateLoss lets the dialog be added even after the activity has saved its
        // state.
        activity?.supportFragmentManager?.beginTransaction()
            ?.add(
                TipDialogFragment.newInstance(bean.alert_text) { onTipConfirmed(bean) },
                TipDialogFragment::class.java.simpleName
            )
            ?.commitAllowingStateLoss()
    }

    /**
     * Confirming the tip goes down the same path as a click on an item without an alert.
     */
    private fun onTipConfirmed(response: ServiceBean) {
        viewModel.loadServiceInfo(response)
    }

    private fun initArgs() {
        keyword = arguments?.getString("keyword")
    }

    private fun initListener() {
        mBinding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        viewModel.searchServiceLiveData.observe(viewLifecycleOwner) { message ->
            handleLoadResult(message)
        }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { message ->
            handleLoadError(message)
        }
        viewModel.serviceInfoLiveData.observe(viewLifecycleOwner) { message ->
            handleServiceInfoClick(message)
        }
    }

    private fun initView() {
        mBinding.recycler.layoutManager = LinearLayoutManager(activity)
        mBinding.recycler.addItemDecoration(
            ListSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_0_5))
                .setColor(requireActivity().getColor(R.color.color_ececec))
                .build()
        )
        adapter = SearchServiceAdapter(null)
        // The footer calls onLoadMore on this fragment when it asks for the next page.
        footerLoadMore = FooterLoadMore(mBinding.recycler, this)
        adapter?.setFooterLoadMore(footerLoadMore?.itemView)
        adapter?.setEmptyView(
            EmptyPageHolder(
                mBinding.recycler,
                EmptyPageHolder.ArgsBuilder.create()
                    .withContent("暂无搜索结果")
                    .withIconRes(R.mipmap.module_biz_ic_no_search_result)
            ).itemView
        )
        adapter?.setOnItemClickListener(this)
        mBinding.recycler.adapter = adapter
    }

    /**
     * True only while the placeholder shows the loading state set by an Init or Retry load.
     */
    private fun isRefreshing(): Boolean {
        return mBinding.loadPlaceholder.isLoading
    }

    private fun updateLastSortNumber(response: SearchServiceResponse?) {
        // Leaves lastSortNumber unchanged when the response has no services.
        response?.services?.lastOrNull()?.let {
            lastSortNumber = it.sort_number
        }
    }

    private fun updateLoadMoreState(response: SearchServiceResponse?) {
        // A null or false has_more shows NoMore, so only an explicit true allows further loading.
        footerLoadMore?.onStateChanged(if (response?.has_more == true) LoadMoreState.Idle else LoadMoreState.NoMore)
    }

    companion object {

        @JvmStatic
        fun newInstance(channelName: String?, keyword: String?): SearchServiceFragment {
            val fragment = SearchServiceFragment()
            // Arguments are attached only when a value is non-empty, so a blank keyword reaches
            // initArgs as null and loadData shows the empty state.
            if (!channelName.isNullOrEmpty() || !keyword.isNullOrEmpty()) {
                val args = Bundle()
                if (!channelName.isNullOrEmpty()) args.putString("channel_name", channelName)
                if (!keyword.isNullOrEmpty()) args.putString("keyword", keyword)
                fragment.arguments = args
            }
            return fragment
        }

    }

}
