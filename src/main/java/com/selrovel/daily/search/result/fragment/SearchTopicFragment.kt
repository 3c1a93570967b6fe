/*
 * Shows a paged list of search results for one keyword and search type. Results come from
 * SearchViewModel and are shown by SearchTopicAdapter, with a load-more footer and an empty page.
 * The first load runs once, as soon as the view exists and the fragment is visible, whether
 * onViewCreated or setUserVisibleHint sees that first. Later pages are requested from onLoadMore
 * with loadedCount as the offset. Results and errors arrive through two LiveData streams and are
 * routed by LoadType: LoadMore appends to the list or updates the footer, while any other type
 * replaces the list and updates the placeholder.
 */
package com.selrovel.daily.search.result.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.SingleMessage
import cn.com.jalvimex.biz.core.model.TopicLabelBean
import cn.com.jalvimex.biz.core.model.TopicLabelListBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.com.jalvimex.biz.core.utils.NewsUtils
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
import com.selrovel.daily.search.databinding.ModuleSearchFragmentSearchTopicBinding
import com.selrovel.daily.search.result.adapter.SearchTopicAdapter
import com.selrovel.daily.search.result.viewmodel.SearchViewModel

/**
 * 搜索结果「栏目/话题」页签
 * type=10（话题），其余为栏目
 */
class SearchTopicFragment : BaseFragment(),
    OnItemClickListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener,
    OnLoadMoreListener {

    private val viewModel: SearchViewModel by viewModels()

    private var rootView: View? = null
    private var keyword: String? = null
    private var searchType = 0
    /**
     * Makes sure the first load runs only once, whichever of the two visibility paths reaches it
     * first.
     */
    private var hasLoaded = false
    private var adapter: SearchTopicAdapter? = null
    private var footerLoadMore: FooterLoadMore? = null
    /**
     * Counts the items received so far and is sent as the next page offset, e.g. a first page of
     * 20 and a second of 20 give an offset of 40.
     */
    private var loadedCount = 0

    private lateinit var binding: ModuleSearchFragmentSearchTopicBinding

    /**
     * With a null or empty keyword no request is sent: any pending call is cancelled, the list is
     * cleared so the empty view shows, and the footer becomes NoMore.
     */
    private fun loadData(loadType: LoadType) {
        if (!keyword.isNullOrEmpty()) {
            if (loadType == LoadType.Init || loadType == LoadType.Retry) {
                // Only full-page loads show the loading placeholder, which also makes isRefreshing
                // true and mutes load-more traffic until this load finishes.
                binding.loadPlaceholder.showLoading()
            }
            viewModel.searchTopic(loadType, keyword, searchType)
        } else {
            viewModel.cancelApiCall()
            binding.loadPlaceholder.hide()
            updateFooter(null)
            adapter?.setData(null, true)
        }
    }

    private fun retryLoad() {
        loadData(LoadType.Retry)
    }

    private fun handleLoadResult(message: SingleMessage<out Pair<LoadType, TopicLabelListBean?>>) {
        // Nothing happens when the message yields no content; otherwise the LoadType picks the
        // append or the replace path.
        val result = message.contentIfUnHandled
            ?: return
        if (result.first == LoadType.LoadMore) {
            // A page that arrives during a full reload would append to a list that is about to be
            // replaced, so it is dropped and the footer is reset to Idle.
            if (isRefreshing) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
                return
            }
            updateFooter(result.second)
            // A null or empty page adds nothing and leaves loadedCount unchanged, but the footer
            // state was still updated from has_more.
            result.second?.elements?.let {
                if (it.isNotEmpty()) {
                    loadedCount += it.size
                    adapter?.addData(it, true)
                }
            }
        } else {
            binding.loadPlaceholder.hide()
            updateFooter(result.second)
            // Any result that is not LoadMore replaces the whole list; a null bean clears it and
            // resets the count to 0.
            loadedCount = result.second?.elements?.size ?: 0
            adapter?.setData(result.second?.elements, true)
        }
    }

    private fun handleLoadError(message: SingleMessage<out Pair<LoadType, *>>) {
        val result = message.contentIfUnHandled
            ?: return
        if (result.first == LoadType.LoadMore) {
            // A load-more error that overlaps a full reload is ignored, matching handleLoadResult.
            if (isRefreshing) return
            footerLoadMore?.onStateChanged(LoadMoreState.Error)
        } else {
            // Init and Retry failures show the error page, whose retry button calls retryLoad.
            binding.loadPlaceholder.showError()
        }
    }

    private fun initArgs() {
        arguments?.let {
            keyword = it.getString("keyword")
            searchType = it.getInt("type")
        }
    }

    private fun initListener() {
        // This registration is undone in onDestroyView.
        LocalCollectStatusManager.getInstance().addListener(this)
        binding.loadPlaceholder.setOnRetryClickListener { retryLoad() }
        // Observing with viewLifecycleOwner stops delivery when the view is destroyed.
        viewModel.mSearchTopicLiveData.observe(viewLifecycleOwner) { handleLoadResult(it) }
        viewModel.mErrorLiveData.observe(viewLifecycleOwner) { handleLoadError(it) }
    }

    private fun initView() {
        binding.recycler.layoutManager = LinearLayoutManager(activity)
        binding.recycler.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(activity, R.dimen.dp_25)).build()
        )
        adapter = SearchTopicAdapter(null)
        footerLoadMore = FooterLoadMore(binding.recycler, this)
        adapter!!.setFooterLoadMore(footerLoadMore!!.itemView)
        adapter!!.setEmptyView(
            EmptyPageHolder(
                binding.recycler,
                EmptyPageHolder.ArgsBuilder.create()
                    .withContent("暂无搜索结果")
                    .withIconRes(R.mipmap.module_biz_ic_no_search_result)
            ).itemView
        )
        adapter!!.setOnItemClickListener(this)
        binding.recycler.adapter = adapter
    }

    /**
     * True between an Init or Retry request and its result, while the full-page placeholder shows
     * loading.
     */
    private val isRefreshing: Boolean
        get() = binding.loadPlaceholder.isLoading

    private fun updateFooter(listBean: TopicLabelListBean?) {
        // The footer is Idle only when has_more is exactly true; a null bean or a false or null
        // flag gives NoMore.
        footerLoadMore?.onStateChanged(
            if (listBean != null && listBean.isHas_more == true) LoadMoreState.Idle else LoadMoreState.NoMore
        )
    }

    override fun onCollectStatusChanged(id: String?, collectCategory: Int, isCollect: Boolean) {
        // Only topic-category follow changes can affect rows in this list.
        if (!CollectUtils.isTopic(collectCategory)) return
        val localAdapter = adapter ?: return
        val list: List<TopicLabelBean> = localAdapter.getData() ?: return
        // Stops at the first row with a matching id and redraws it only if its flag really
        // changes; adding headerCount turns the data index into an adapter position.
        for (i in list.indices) {
            val item: TopicLabelBean = localAdapter.getData(i)
            if (id == item.id) {
                if (item.isFollowed != isCollect) {
                    item.isFollowed = isCollect
                    localAdapter.notifyItemChanged(i + localAdapter.headerCount)
                }
                break
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initArgs()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?,
    ): View? {
        // 已创建过的视图从旧父布局移除后直接复用
        rootView?.let {
            (it.parent as? ViewGroup)?.removeView(it)
            return it
        }
        binding = ModuleSearchFragmentSearchTopicBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        LocalCollectStatusManager.getInstance().removeListener(this)
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Rapid repeat taps are dropped before the item is opened or reported.
        if (ClickTracker.isFastClick()) return
        val data = adapter?.getData(position) ?: return
        NewsUtils.itemClick(this, data)
        // The analytics event depends on searchType, while the page name is the same for both.
        if (searchType == 10) {
            Analytics.createBuilderWithPageAndTrack("200006", "搜索页")
                .eventAction("话题").topicID(data.id).topicName(data.name).build().report()
        } else {
            Analytics.createBuilderWithPageAndTrack("660004", "搜索页")
                .eventAction("点击进入栏目").eventObjectClassId(data.id)
                .eventObjectClassName(data.name).build().report()
        }
    }

    override fun onLoadMore() {
        if (isRefreshing) {
            // During a full reload no page is requested; a footer that is already loading goes
            // back to Idle so it can trigger again later.
            if (footerLoadMore?.isLoading == true) {
                footerLoadMore?.onStateChanged(LoadMoreState.Idle)
            }
            return
        }
        // loadedCount is the offset, so the next page starts after every item shown so far.
        viewModel.searchTopic(LoadType.LoadMore, keyword, searchType, loadedCount)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initListener()
        // When the cached view is reused, only the listeners are registered again, and view setup
        // and the first load are skipped.
        if (rootView != null) return
        rootView = view
        initView()
        // If the fragment is not yet visible, the first load waits for setUserVisibleHint.
        if (userVisibleHint && !hasLoaded) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Checking rootView makes sure binding and the adapter are set up before a load starts.
        if (isVisibleToUser && !hasLoaded && rootView != null) {
            hasLoaded = true
            loadData(LoadType.Init)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(keyword: String?, type: Int?): SearchTopicFragment {
            val fragment = SearchTopicFragment()
            val args = Bundle()
            // A null or empty keyword and a null type are left out, so initArgs reads a null
            // keyword and a type of 0.
            if (!keyword.isNullOrEmpty()) args.putString("keyword", keyword)
            if (type != null) args.putInt("type", type)
            fragment.arguments = args
            return fragment
        }
    }
}
