/*
 * Shows the user results of a search for one keyword, loading them through SearchViewModel once
 * the page has a view and is visible. A first load, a retry or an empty keyword replaces the whole
 * list and drives the placeholder shown over it. Later pages come from the footer's load-more
 * callback, which passes the number of rows loaded so far as the offset, and they are appended.
 * Both LiveData observers take each event once and drop load-more replies while a full reload
 * shows its loading state. The root view and adapter are built once and reused when the view is
 * recreated, and follow changes reported by LocalUserFollowStatusManager are patched into matching
 * rows.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.model.UserInfoBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import com.obribex.adapter.OnLoadMoreListener
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.FooterLoadMore
import com.obribex.adapter.page.LoadMoreState
import com.selrovel.core.base.BaseFragment
import com.selrovel.core.utils.UIUtils
import com.selrovel.daily.search.R
import com.selrovel.daily.search.databinding.ModuleSearchFragmentSearchUserBinding
import com.selrovel.daily.search.result.adapter.SearchUserAdapter
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

class SearchUserFragment : BaseFragment(), OnLoadMoreListener,
    LocalUserFollowStatusManager.OnUserFollowStatusChangedListener {

    /**
     * Holds the first created view; once set, later onCreateView and onViewCreated calls reuse it
     * and skip building the list again.
     */
    private var rootView: View? = null

    private var keyword: String? = null
    private var searchType: Int? = null
    /**
     * Guards the initial load so it runs once, whichever of onViewCreated or setUserVisibleHint
     * first sees the page visible with a view.
     */
    private var dataRequested: Boolean = false

    private var adapter: SearchUserAdapter? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Number of users shown, sent as the offset of the next page; every result that is not a
     * load-more resets it to that page's size.
     */
    private var loadedCount = 0

    private lateinit var binding: ModuleSearchFragmentSearchUserBinding
    private val viewModel by viewModels<SearchViewModel>()

    companion object {
        @JvmStatic
        fun newInstance(keyword: String?, searchType: Int?) = createFragment(keyword, searchType)

        @JvmStatic
        fun createFragment(keyword: String?, searchType: Int?): SearchUserFragment {
            return SearchUserFragment().apply {
                arguments = Bundle().apply {
                    if (!keyword.isNullOrEmpty()) {
                        putString("keyword", keyword)
                    }
                    searchType?.let {
                        putInt("search_type", searchType)
                    }
                }
            }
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
        // On a recreated view the cached root is detached from its old parent before being
        // returned; binding stays the one inflated first, so it still points into this root.
        if (rootView != null) {
            (rootView?.parent as? ViewGroup)?.removeView(rootView)
        } else {
            binding = ModuleSearchFragmentSearchUserBinding.inflate(inflater, container, false)
            return binding.root
        }
        return rootView
    }

    override fun onDestroyView() {
        // Pairs with the addListener in initListener, which runs on every onViewCreated, so
        // registrations do not pile up.
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Runs before the reuse check because the observers are tied to viewLifecycleOwner and
        // must be added again for each new view lifecycle.
        initListener()
        if (rootView != null) {
            return
        } else {
            rootView = view
        }
        initView()
        if (userVisibleHint && !dataRequested) {
            dataRequested = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser && !dataRequested && rootView != null) {
            dataRequested = true
            loadData(LoadType.Init)
        }
    }

    private fun initArgs() {
        arguments?.let {
            keyword = it.getString("keyword")
            // Bundle.getInt yields 0 when the key is absent, so searchType becomes 0 rather than
            // null whenever arguments exist.
            searchType = it.getInt("search_type")
        }
    }

    private fun loadData(loadType: LoadType) {
        // With no keyword, any pending request is cancelled, the footer is set to NoMore and the
        // list is emptied instead of searching.
        if (keyword.isNullOrEmpty()) {
            viewModel.cancelApiCall()
            binding.loadPlaceholder.hide()
            updateLoadMoreState(null)
            adapter?.setData(null, true)
        } else {
            // Only full loads show the placeholder's loading state; isRefreshing reads that state
            // to tell a reload apart from paging.
            if (loadType == LoadType.Init || loadType == LoadType.Retry) {
                binding.loadPlaceholder.showLoading()
            }
            viewModel.searchFriends(loadType, keyword, searchType)
        }
    }

    private fun initListener() {
        LocalUserFollowStatusManager.getInstance().addListener(this)
        binding.loadPlaceholder.setOnRetryClickListener {
            loadData(LoadType.Retry)
        }
        viewModel.searchUserLiveData.observe(viewLifecycleOwner) {
            val pair = it.getContentIfUnHandled()
                ?: return@observe
            if (pair.first == LoadType.LoadMore) {
                // A load-more reply that arrives while a reload is showing is discarded, since the
                // reload will replace the list anyway.
                if (isRefreshing()) {
                    // 点击刷新时的加载更多结果，直接无视，恢复上拉加载状态
                    footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                    return@observe
                } else {
                    updateLoadMoreState(pair.second)
                }
                // An empty page only updates the footer state above; nothing is appended and
                // loadedCount stays the same.
                if (pair.second?.list.isNullOrEmpty()) {
                    return@observe
                }
                // Example: a first page of 20 sets loadedCount to 20, and a load-more of 15 then
                // raises it to 35, the offset of the next request.
                loadedCount += pair.second?.list?.size ?: 0
                adapter?.addData(pair.second?.list, true)
            } else {
                binding.loadPlaceholder.hide()
                updateLoadMoreState(pair.second)
                loadedCount = pair.second?.list?.size ?: 0
                adapter?.setData(pair.second?.list, true)
            }
        }

        viewModel.mErrorLiveData.observe(viewLifecycleOwner) {
            val pair = it.getContentIfUnHandled()
                ?: return@observe
            // Load-more failures only mark the footer and keep the shown rows; other failures
            // cover the list with the error placeholder, whose retry calls loadData with Retry.
            if (pair.first == LoadType.LoadMore) {
                if (isRefreshing()) {
                    // 点击刷新时的加载更多结果，直接无视
                    return@observe
                }
                // 上拉加载失败时显示失败状态
                footerLoadMore?.onStateChanged(LoadMoreState.Error)
            } else {
                binding.loadPlaceholder.showError()
            }
        }
    }

    private fun updateLoadMoreState(searchUserListBean: SearchUserListBean?) {
        footerLoadMore?.onStateChanged(
            if (searchUserListBean?.has_more == true) {
                LoadMoreState.Idle
            } else {
                LoadMoreState.NoMore
            }
        )
    }

    private fun initView() {
        binding.recycler
            .run {
                layoutManager = LinearLayoutManager(activity)
                addItemDecoration(
                    ListSpaceDivider.Builder()
                        .setSpacing(
                            UIUtils.getDimensionPixelSize(
                                activity,
                                R.dimen.dp_0_5
                            )
                        )
                        .setColor(requireActivity().getColor(R.color.color_ececec))
                        .build()
                )
                // Adapter and footer are created once; the footer is given this fragment as its
                // OnLoadMoreListener, which leads to onLoadMore.
                this@SearchUserFragment.adapter = SearchUserAdapter(null)
                footerLoadMore =
                    FooterLoadMore(
                        binding.recycler,
                        this@SearchUserFragment
                    )
                //设置底部更多
                this@SearchUserFragment.adapter!!.setFooterLoadMore(footerLoadMore!!.itemView)
                //创建一个空view
                val empty: View = EmptyPageHolder(
                    binding.recycler,
                    EmptyPageHolder.ArgsBuilder.create().withContent("暂无搜索结果")
                        .withIconRes(R.mipmap.module_biz_ic_no_search_result)
                ).itemView
                // The view with the no-results text and icon is handed to the adapter as its empty
                // view.
                this@SearchUserFragment.adapter!!.setEmptyView(empty)
                setAdapter(this@SearchUserFragment.adapter)
            }
    }

    private fun isRefreshing(): Boolean {
        return binding.loadPlaceholder.isLoading
    }

    override fun onLoadMore() {
        // While a reload shows loading, paging is refused, and a footer left in its loading state
        // is put back to Idle so it can trigger again.
        if (isRefreshing()) {
            // 点击刷新时的加载更多结果，直接无视
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle);
            }
        } else {
            // Requests the next page, starting at the number of rows already loaded.
            viewModel.searchFriends(LoadType.LoadMore, keyword, searchType, loadedCount)
        }
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        val data = adapter?.data ?: return
        // Scans rows in order and stops at the first whose account_id matches; each row is cast to
        // UserInfoBean, so the adapter data must hold only that type.
        for (i in 0 until data.size) {
            val details = adapter?.getData(i) as UserInfoBean
            if (userId == details.account_id) {
                if (details.follow_status != followStatus) {
                    details.follow_status = followStatus
                    adapter?.run {
                        // Adapter positions count header rows first, so the data index is shifted
                        // by getHeaderCount(); the row is redrawn only when its status actually
                        // changed.
                        notifyItemChanged(getHeaderCount() + i)
                    }
                }
                break
            }
        }
    }
}
