/*
 * Shows a full-page audio news list that loads first pages and further pages from AudioViewModel.
 * onViewCreated connects the list, pull-to-refresh and the retry button to loadData, then collects
 * the view model's state flow through AudioNewsListCollector for as long as the view lives.
 * bindData rebuilds mAudioList, the same list the adapter draws, from an optional morning/evening
 * paper item followed by the articles that filterData keeps. mLastSortNumber, taken from the last
 * article of each page received, is the cursor that a load-more request sends.
 */
package cn.torvavel.news.listen.fragment

import android.os.Bundle
import android.view.View

import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.jalvimex.biz.core.callbacks.OnViewPagerListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.type.LoadType
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.torvavel.news.listen.adapter.AudioNewsAdapter
import cn.torvavel.news.listen.bean.AudioNewsListBean
import cn.torvavel.news.listen.databinding.ModuleListenFragmentAudioNewsBinding
import cn.torvavel.news.listen.viewmodel.AudioViewModel

import kotlinx.coroutines.launch

/**
 * 听潮 听新闻页：整页滑动的音频新闻列表（早晚报、播客、普通音频），下拉刷新，翻到末尾加载更多。
 * Written from its callers: AudioContainerPagerAdapter makes it, AudioNewsListCollector applies the
 * list results of AudioViewModel.mAudioNewsStateFlow to it.
 */
class AudioNewsFragment : ViewBindingFragment<ModuleListenFragmentAudioNewsBinding>(), OnViewPagerListener {

    /**
     * The adapter holds this same instance, so every change to it must be followed by a notify
     * call on mAdapter.
     */
    val mAudioList: MutableList<ArticleBean> = ArrayList()
    var mAdapter: AudioNewsAdapter? = null
    private val mViewModel by viewModels<AudioViewModel>()

    /** sort_number of the last article received: the start of the next page. */
    private var mLastSortNumber: Long? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        mAdapter = AudioNewsAdapter(mAudioList)
        mBinding.recyclerView.adapter = mAdapter
        mBinding.recyclerView.setOnViewPagerListener(this)
        mBinding.refreshLayout.setOnRefreshListener { loadData(LoadType.Refresh) }
        mBinding.loadPlaceholder.setOnRetryClickListener { loadData(LoadType.Retry) }

        // Collection runs in the view's lifecycle scope, so it stops with the view and starts
        // again when a new view is created.
        viewLifecycleOwner.lifecycleScope.launch {
            mViewModel.mAudioNewsStateFlow.collect(AudioNewsListCollector(this@AudioNewsFragment))
        }
        loadData(LoadType.Init)
    }

    /**
     * Only Init and Retry show the full-page loading placeholder: Refresh uses the refresh
     * layout's indicator, and LoadMore shows nothing. Only LoadMore sends the sort_number cursor,
     * so every other type asks for the first page.
     */
    private fun loadData(loadType: LoadType) {
        if (loadType == LoadType.Init || loadType == LoadType.Retry) {
            mBinding.loadPlaceholder.showLoading()
        }
        if (loadType == LoadType.LoadMore) {
            mViewModel.getAudioNewsData(loadType, mLastSortNumber)
        } else {
            mViewModel.getAudioNewsData(loadType)
        }
    }

    /**
     * Replaces the list with a first page: the morning/evening paper (when it has audio) first,
     * then the articles. A page from the cache is shown and then asked again from the server.
     */
    fun bindData(data: Pair<AudioNewsListBean?, Boolean>, refreshAfterCache: Boolean) {
        val bean = data.first
        // has_more decides whether onPageSelected may ask for more, and a null bean counts as
        // having no more.
        mBinding.recyclerView.setHasMore(bean?.has_more == true)
        // The cursor comes from the unfiltered article_list, so articles that filterData drops
        // still move it forward.
        updateLastSortNumber(bean)
        mAudioList.clear()
        val paper = bean?.read_zwb
        if (paper != null && !paper.paper_audio_url.isNullOrEmpty()) {
            mAudioList.add(ArticleBean().apply {
                // This module type marks the paper item, and filterData compares it together with
                // the id when it checks for duplicates.
                audio_module_type = "listen_news_morning_evening_news_audio"
                list_title = paper.title
                url = paper.url
                audio_url = paper.paper_audio_url
                pub_date = paper.pub_date ?: 0
                time_type = paper.time_type ?: 0
                paper_audio_duration_text = paper.paper_audio_duration_text
            })
        }
        filterData(bean?.article_list)?.let { mAudioList.addAll(it) }
        mAdapter?.notifyDataSetChanged()
        if (mAudioList.isEmpty()) {
            mBinding.loadPlaceholder.showEmpty()
        } else {
            mBinding.loadPlaceholder.hide()
        }
        if (refreshAfterCache) {
            loadData(LoadType.Refresh)
        }
    }

    fun isRefreshing(): Boolean = mBinding.refreshLayout.isRefreshing

    fun updateLastSortNumber(bean: AudioNewsListBean?) {
        // A null bean or an empty article_list keeps the previous cursor.
        bean?.article_list?.lastOrNull()?.let { mLastSortNumber = it.sort_number }
    }

    /**
     * The articles that can be played (an audio or a podcast audio) and are not listed yet.
     */
    fun filterData(list: List<ArticleBean>?): List<ArticleBean>? {
        if (list == null) return null
        // An article counts as already listed only when both its id and its audio_module_type
        // match an entry in mAudioList.
        return list.filter { article ->
            (!article.audio_url.isNullOrEmpty() || !article.ai_podcast_info?.audioUrl.isNullOrEmpty())
                    && mAudioList.none { it.id == article.id && it.audio_module_type == article.audio_module_type }
        }
    }

    override fun onInitComplete(): Boolean = true

    override fun onPageSelected(position: Int) {
        // Two pages before the end the next page is asked for.
        if (position >= mAudioList.size - 2 && mBinding.recyclerView.hasMore() && !mViewModel.isRequesting
            && !isRefreshing()
        ) {
            loadData(LoadType.LoadMore)
        }
    }

    override fun noMore() {
    }

    override fun notifyRefresh() {
        // Without a view (not yet created, or already destroyed), mBinding must not be touched.
        if (view == null) return
        if (isRefreshing() || mBinding.loadPlaceholder.isLoading) return
        // When the error placeholder is showing, the reload goes through Retry, which shows the
        // loading placeholder, instead of through the refresh layout.
        if (mBinding.loadPlaceholder.isShowError) {
            loadData(LoadType.Retry)
            return
        }
        mBinding.recyclerView.scrollToPosition(0)
        mBinding.refreshLayout.autoRefresh()
    }

    override fun onDestroyView() {
        // Requests still running are cancelled before the view is destroyed.
        mViewModel.cancelApiCall()
        super.onDestroyView()
    }

    companion object {
        @JvmStatic
        fun newInstance(): AudioNewsFragment = AudioNewsFragment()
    }
}
