/*
 * Shows the recommended hot-news list that belongs to one article, whose id comes from the "id"
 * query parameter of the launching intent. onCreate checks the id, and the page finishes at once
 * unless the id is positive; otherwise it shows the layout, registers observers on the view model
 * and starts loading. An article result hides the placeholder and goes to bindArticle, while an
 * error code switches the placeholder to its empty or error state. Pull-to-refresh and the retry
 * button reload through the same view model call. The toolbar's right image shares the widget's
 * scheme URL, and every analytics report carries the article id as its operation id.
 */
package com.selrovel.zjxw.detail.ui.normal.activity

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.HotRecommendListActivityInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.code.ErrorCode
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.Analytics.AnalyticsExtBuilder
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.divider.ListSpaceDivider
import com.obribex.adapter.page.EmptyPageHolder
import com.obribex.adapter.page.RefreshHeader
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.base.LifecycleActivity
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findFragment
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityHotRecommendBinding
import com.selrovel.zjxw.detail.ui.normal.viewmodel.HotRecommendListViewModel
import zjol.com.cn.list.adapter.RecommendHotNewsAdapter

class HotRecommendDetailActivity : LifecycleActivity(), RefreshHeader.OnRefreshListener,
    HotRecommendListActivityInterface {

    /**
     * Lazy, so the layout is only inflated when setContentView reads root, which happens after the
     * id check passes.
     */
    private val binding by lazy {
        ModuleDetailActivityHotRecommendBinding.inflate(
            layoutInflater
        )
    }
    /**
     * Holds articleId and publishes the articleLiveData and errorCodeLiveData streams that
     * initView observes.
     */
    private val viewModel by viewModels<HotRecommendListViewModel>()
    /**
     * Set only in bindArticle when the adapter is first built, so before the first article
     * arrives, finishing a refresh is a no-op.
     */
    private var refreshHeader: RefreshHeader? = null
    /**
     * Stays null until the first article is bound; bindArticle uses that null check to pick
     * one-time setup or a data replacement.
     */
    private var adapter: RecommendHotNewsAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // toLong throws on a non-numeric id such as "abc"; the exception is caught, articleId
        // keeps its current value, and the check below decides whether to continue.
        try {
            // A missing intent URI or a missing id parameter gives 0, which the check below
            // rejects.
            viewModel.articleId = intent.data?.getQueryParameter("id")?.toLong() ?: 0
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // 参数不合法
        if (viewModel.articleId <= 0) {
            finish()
            return
        }
        // initView must run before initData so that the observers exist before loadArticle
        // delivers a result.
        setContentView(binding.root)
        initView()
        initData()

    }

    /**
     * A pull refresh reloads without showing the loading placeholder; the observers end the
     * refresh when a result or an error arrives.
     */
    override fun onRefresh() {
        viewModel.loadArticle()
    }

    private fun initView() {
        binding.toolBar.setOnRightImgClickListener {
            share()
        }
        binding.loadPlaceholder.setOnRetryClickListener {
            initData()
        }
        // Both observers stop an active refresh first, so the header spinner never outlives a
        // response.
        viewModel.articleLiveData.observe(this) {
            refreshHeader?.apply {
                if (this.isRefreshing()) {
                    this.finishRefresh()
                }
            }
            binding.loadPlaceholder.hide()
            bindArticle(it)
        }
        viewModel.errorCodeLiveData.observe(this) {
            refreshHeader?.apply {
                if (this.isRefreshing()) {
                    this.finishRefresh()
                }
            }
            // A missing article removes the share icon and shows the empty page; any other code
            // shows the error page, whose retry runs initData.
            if (it == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                binding.toolBar.setRightImg(0)
                binding.loadPlaceholder.showEmpty()
            } else {
                binding.loadPlaceholder.showError()
            }
        }
        // 浏览事件
        Analytics.createBuilderWithPageAndTrack("525008", "热点新闻推荐位详情页", false)
            .eventName("推荐位详情页浏览")
            .ext(
                AnalyticsExtBuilder()
                    .operationId(viewModel.articleId)
                    .build()
            )
            .build().report()
    }


    /**
     * Used both at start-up and by the retry button, so each attempt shows the loading state
     * first.
     */
    private fun initData() {
        binding.loadPlaceholder.showLoading()
        viewModel.loadArticle()
    }

    private fun bindArticle(articleBeam: ArticleBean?) {
        binding.toolBar.setTitle(articleBeam?.doc_title)
        // Stamps each recommended article with this page's article id before the list reaches the
        // adapter; null entries are skipped.
        articleBeam?.recommend_widget?.articles?.forEach {
            it?.listRecommendId = viewModel.articleId
        }
        // Runs only on the first delivery. addItemDecoration adds a new divider on every call, so
        // repeating this setup would stack dividers.
        if (adapter == null) {
            binding.rvList.layoutManager = LinearLayoutManager(this)
            binding.rvList.addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5))
                    .setColor(getColor(R.color.color_ececec))
                    .setStartOffset(UIUtils.getDimensionPixelSize(this, R.dimen.dp_15))
                    .setEndOffset(UIUtils.getDimensionPixelSize(this, R.dimen.dp_15))
                    .build()
            )
            adapter = RecommendHotNewsAdapter(
                articleBeam?.recommend_widget?.articles,
                articleBeam?.recommend_widget?.style ?: 0
            ).apply {
                setOnItemClickListener { v, i ->
                    onRecommendItemClick(this, v, i)
                }
                // The activity is the header's refresh listener, so pulling the list calls
                // onRefresh; the header is also kept in refreshHeader.
                setHeaderRefresh(
                    RefreshHeader(binding.rvList, this@HotRecommendDetailActivity)
                        .apply { refreshHeader = this }.itemView
                )
                setEmptyView(
                    EmptyPageHolder(
                        binding.rvList,
                        EmptyPageHolder.ArgsBuilder.create()
                            .withIconRes(R.mipmap.module_core_ic_empty_content)
                            .withContent("暂无内容")
                    ).itemView
                )
            }
            binding.rvList.adapter=adapter
        } else {
            adapter?.setData(articleBeam?.recommend_widget?.articles, true)
        }
    }

    private fun onRecommendItemClick(adapter: RecommendHotNewsAdapter, itemView: View, position: Int) {
        // Drops a tap that comes too soon after the previous one, so a double tap opens the item
        // only once.
        if (ClickTracker.isFastClick()) {
            return
        }
        val data = adapter.getData(position)
        // Opens the item through its hosting fragment when the view has one, and through the
        // view's context otherwise.
        val fragment = itemView.findFragment()
        if (fragment == null) {
            NewsUtils.itemClick(itemView.context, data)
        } else {
            NewsUtils.itemClick(fragment, data)
        }
        Analytics.createBuilderWithPageAndTrack("200007", "热点新闻推荐位详情页", false)
            .eventName("列表点击")
            .eventObjectId(data.mlf_id)
            .eventObjectName(data.doc_title)
            .selfObjectId(data.id)
            .eventLinkUrl(data.url)
            .eventChannelClassId(data.channel_id)
            .eventChannelClassName(data.channel_name)
            .ext(
                AnalyticsExtBuilder()
                    .operationId(viewModel.articleId)
                    .build()
            )
            .eventObjectType(EventObjectType.C01.code)
            .build()
            .report()
        AudioPlayerCompat.onListItemClick(adapter.data, data)
    }

    private fun share() {
        val value = viewModel.articleLiveData.value
        // Returns when nothing is loaded, there is no widget, or the scheme URL is null or empty;
        // passing this check guarantees the value read with !! below is non-null.
        if (value?.recommend_widget?.scheme_url.isNullOrEmpty()) {
            return
        }
        val articleBean = viewModel.articleLiveData.value!!
        val builder = Analytics.createBuilderWithPageAndTrack()
            .pageType("热点新闻推荐位详情页")
            .eventObjectType(EventObjectType.C01.code)
            .eventObjectName(articleBean.doc_title)
            .eventLinkUrl(articleBean.recommend_widget?.scheme_url)
            .ext(
                AnalyticsExtBuilder()
                    .operationId(viewModel.articleId)
                    .build()
            )
        // The share sheet offers two custom entries besides the platform targets: help feedback
        // and copy link.
        UmengShareUtils.getInstance().startShare(
            this@HotRecommendDetailActivity, UmengShareBuilder()
                .setAnalyticaBuilder(builder)
                .setTargetUrl(articleBean.recommend_widget?.scheme_url)
                .setTitle(articleBean.doc_title)
                .setCustomShareMediaList(
                    listOf(
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK,
                        CUSTOM_SHARE_MEDIA.COPY_LINK
                    )
                ).build(), object : OnShareCallback {
                override fun onShareMediaCallback(media: SHARE_MEDIA?, success: Boolean) {
                    super.onShareMediaCallback(media, success)
                }

                override fun onCustomShareMediaClick(media: CUSTOM_SHARE_MEDIA) {
                    // Only copy-link clicks send an analytics event here; help-feedback clicks
                    // send none.
                    if (media == CUSTOM_SHARE_MEDIA.COPY_LINK) {
                        Analytics.createBuilderWithPageAndTrack("A0030", "热点新闻推荐位详情页", false)
                            .eventName("复制链接")
                            .eventObjectName(articleBean.doc_title)
                            .eventLinkUrl(articleBean.recommend_widget?.scheme_url)
                            .ext(
                                AnalyticsExtBuilder()
                                    .operationId(viewModel.articleId)
                                    .build()
                            )
                            .eventObjectType(EventObjectType.C01.code)
                            .build()
                            .report()
                    }
                }
            }
        )
    }
}
