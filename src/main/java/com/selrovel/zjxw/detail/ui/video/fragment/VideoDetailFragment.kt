/*
 * Builds an article detail page as one RecyclerView list. It copies the article out of the
 * fragment arguments, turns its fields into an ordered list of row beans and hands that list to
 * NewsDetailAdapter, which uses a NewsDetailScrollLayoutManager. The scroll listener and the
 * WebFullscreenAnchorRestorer share the readingAnchor field: the listener takes a snapshot of the
 * reading position when scrolling settles, and the host activity passes touches and anchor calls
 * through the public methods. Page-view analytics start in onResume and end in onPause, and
 * onDestroyView undoes the setup.
 */
package com.selrovel.zjxw.detail.ui.video.fragment

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.MotionEvent
import android.view.View

import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.BigDataWrapper
import cn.com.jalvimex.biz.core.ui.fragment.ViewBindingFragment
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.SettingBiz
import cn.com.jalvimex.comment.widget.CommentDivider
import cn.torvavel.news.analytics.AnalyticsExtBean
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.common.bridge.widget.CommonWebView
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.dimenToSp
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailFragmentVideoBinding
import com.selrovel.zjxw.detail.request.bean.NewsCategoryBean
import com.selrovel.zjxw.detail.request.bean.NewsRelatedReporterBean
import com.selrovel.zjxw.detail.request.bean.NewsShareBean
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean
import com.selrovel.zjxw.detail.request.bean.NewsStatementBean
import com.selrovel.zjxw.detail.request.bean.NewsSubTitleBean
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean
import com.selrovel.zjxw.detail.request.bean.NewsWebBean
import com.selrovel.zjxw.detail.request.bean.TopicLabelListWrapper
import com.selrovel.zjxw.detail.ui.normal.adapter.NewsDetailAdapter
import com.selrovel.zjxw.detail.utils.DetailReadingAnchor
import com.selrovel.zjxw.detail.utils.WebFullscreenAnchorRestorer
import com.selrovel.zjxw.detail.widget.NewsDetailScrollLayoutManager

import kotlin.math.roundToInt

import zjol.com.cn.list.utils.NewsItemAnalyUtils

/**
 * Receives row clicks from its own adapter through OnItemClickListener, and only ArticleBean rows
 * react to them.
 */
class VideoDetailFragment : ViewBindingFragment<ModuleDetailFragmentVideoBinding>(),
    OnItemClickListener {
    private var article: ArticleBean? = null
    private var adapter: NewsDetailAdapter? = null
    /**
     * Set from outside through setPagePercent and read only in onPause; it stays 0.0 if never set.
     */
    private var pagePercent: Double = 0.0
    /**
     * Built once in initView, so it stays null when there is no article and the resume and pause
     * hooks then do nothing.
     */
    private var pageViewBuilder: GsAnalytics.PageViewBuilder? = null
    /**
     * Non-null only when the web body row was added, and onDestroyView unregisters it.
     */
    private var textSizeReceiver: BroadcastReceiver? = null
    private var fullscreenAnchorRestorer: WebFullscreenAnchorRestorer? = null
    /**
     * Last snapshot of the reading position; a failed new snapshot keeps the previous one rather
     * than clearing it.
     */
    private var readingAnchor: DetailReadingAnchor? = null
    /**
     * -1 means no related-subject or related-news section has been added yet; otherwise it holds
     * the list's last index after such a section, and later sections use it to pick their top
     * spacing.
     */
    private var lastCategoryIndex = -1

    private val scrollStateListener = object : RecyclerView.OnScrollListener() {
        // Hands every state change to the custom layout manager before reacting to it here.
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            (recyclerView.layoutManager as? NewsDetailScrollLayoutManager)
                ?.handleScrollState(newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // When a drag starts while the restorer still has its layout listener
                    // attached, the restorer is reset so it stops acting on the list.
                    if (fullscreenAnchorRestorer?.hasLayoutListener() == true) {
                        fullscreenAnchorRestorer?.reset()
                    }
                }

                RecyclerView.SCROLL_STATE_IDLE -> {
                    // While a restore is pending, no snapshot is taken, so a position reached
                    // mid-restore does not replace the saved anchor.
                    if (fullscreenAnchorRestorer?.hasPendingAnchor() == true) return
                    // createReadingAnchor returns null when the layout manager is not the expected
                    // type or the first visible row has no view, and the old anchor is then kept.
                    readingAnchor = createReadingAnchor() ?: readingAnchor
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(article: ArticleBean?): VideoDetailFragment = VideoDetailFragment().apply {
            arguments = Bundle().apply {
                // Stored as a binder wrapper under "data", and initArgs reads it back under the
                // same key.
                putBinder("data", BigDataWrapper(article))
            }
        }
    }

    private fun initArgs() {
        try {
            // Any failure here, such as missing arguments, a wrong type or a JSON error, is
            // swallowed and leaves article null, so initView finishes the activity.
            val data = (arguments?.getBinder("data") as? BigDataWrapper<*>)?.data as ArticleBean?
            if (data != null) {
                // copy the article through a JSON round trip
                article = JsonUtils.fromJson(
                    JsonUtils.toJson(data),
                    ArticleBean::class.java
                )
            }
        } catch (ignored: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs in onCreate so the article is ready before onViewCreated calls initView.
        initArgs()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
    }

    private fun initView() {
        // Without an article the host activity is finished and no list, analytics or anchor state
        // is set up.
        val article = article ?: run {
            activity?.finish()
            return
        }
        pageViewBuilder = article.run {
            GsAnalytics.pageView("APS0010")
                .pageType("新闻详情页")
                .eventName("页面停留时长")
                .eventObjectId(mlf_id)
                .eventLinkUrl(url)
                .eventChannelClassId(channel_id)
                .eventChannelClassName(channel_name)
                .selfObjectId(id)
                .eventObjectName(doc_title)
                .eventObjectClassId(account_id)
                .eventObjectClassName(account_nick_name)
                .eventObjectType(EventObjectType.C01.code)
        }
        val extBean = AnalyticsExtBean()
            .sourceChannelId(article.source_channel_id)
            .sourceChannelName(article.source_channel_name)
            .showChannelId(article.show_channel_id)
        // The exposure id joins id and strategy with a colon; for example, id 123 and strategy
        // "s1" give "123:s1". It is added only when strategy is non-empty.
        if (!article.strategy.isNullOrEmpty()) {
            extBean.exposureIds("${article.id}:${article.strategy}")
            extBean.dataSource("cbdn")
        }
        pageViewBuilder?.ext(extBean)
        // Reset before the sections are added, because the related sections below depend on it
        // starting at -1.
        lastCategoryIndex = -1
        val newList = ArrayList<Any?>()
        newList.add(NewsTitleBean(article))
        //头布局 正文上面部分
        val hasSub = !(article.doc_subtitle.isNullOrEmpty());
        val hasSource = !article.source.isNullOrEmpty()
        // For doc_type 8 either the live reporter or the author counts. Other types except 13
        // count only the author, and type 13 never counts one.
        val hasAuthor =
            ((article.doc_type == 8 && !article.native_live_info?.reporter.isNullOrEmpty()) || (article.doc_type != 13 && !article.author.isNullOrEmpty()))
        // The same split applies to time: doc_type 8 can use live_start, and any type except 13
        // can use published_at. A null time counts as 0 and is not shown.
        val hasTime = ((article.doc_type == 8 && (article.live_start ?: 0L) > 0)
                || (article.doc_type != 13 && (article.published_at ?: 0L) > 0))
        val hasChannelName = !article.source_channel_name.isNullOrEmpty()
        val spreadCount = NewsUtils.getSpreadOrReadCount(requireActivity(), article)
        val hasSpreadCount = !spreadCount.isNullOrEmpty()
        // The subtitle row is added only if at least one of its parts would have something to
        // show.
        if (hasSub || hasSource || hasAuthor || hasTime || hasChannelName || hasSpreadCount) {
            newList.add(NewsSubTitleBean(article))
        }
        //媒体记者
        if (article.doc_type == 8 && !article.author_url.isNullOrEmpty())
            newList.add(NewsSourceBean(article))
        //正文内容
        if (!if (article.native_live == true) article.native_live_info?.intro.isNullOrEmpty() else article.content.isNullOrEmpty()
        ) {
            newList.add(
                NewsWebBean(
                    article
                )
            )
            textSizeReceiver = object : BroadcastReceiver() {
                override fun onReceive(context: Context?, intent: Intent?) {
                    // Sets the web view zoom to htmlFontScale as a percent, for example 1.15 gives
                    // 115, then refreshes the footer. Nothing happens while there is no web view.
                    if (intent?.action == "modify_text_size") {
                        webView?.apply {
                            setTextZoom(
                                (SettingBiz.get().htmlFontScale * 100).roundToInt()
                            )
                            adapter?.notifyFooter()
                        }
                    }
                }
            }
            LocalBroadcastManager.getInstance(requireActivity()).registerReceiver(
                textSizeReceiver!!, IntentFilter("modify_text_size")
            )
        }
        //文末声明
        if (article.isAudited) {
            article.statement?.takeIf { it.isNotEmpty() }?.let {
                newList.add(
                    NewsStatementBean(
                        it
                    )
                )
            }
        }
        //责任编辑校对
        if (!article.journalist_list.isNullOrEmpty()) {
            newList.add(
                NewsRelatedReporterBean(
                    article
                )
            )
        }
        //宣传海报
        if (!article.bottom_banner?.pic_url.isNullOrEmpty()) {
            newList.add(article.bottom_banner)
        }
        //分享控制饼干皮肤不展示
        if (article.doc_type != 8 && !ContextUtils.isBiscuitSkin(activity) && article.isAudited) {
            newList.add(NewsShareBean(article))
        }

        //相关服务
        if (!article.related_services.isNullOrEmpty()) {
            // Related services is always the first header section, so it uses the fixed dp_35 and
            // dp_20 spacing.
            newList.add(
                NewsCategoryBean(
                    getString(R.string.module_detail_related_services),
                    UIUtils.getDimen(activity, R.dimen.dp_35),
                    UIUtils.getDimen(activity, R.dimen.dp_20)
                )
            )
            newList.add(article.related_services)
        }
        //相关专题
        val newRelatedSubjects = article.new_related_subjects
        if (!newRelatedSubjects.isNullOrEmpty()) {
            newList.add(
                NewsCategoryBean(
                    getString(R.string.module_detail_related_subject),
                    UIUtils.getDimen(activity, R.dimen.dp_35),
                    UIUtils.getDimen(activity, R.dimen.dp_9)
                )
            )
            newList.addAll(newRelatedSubjects)
            // Marks that a related section now exists, so the related-news header and the topic
            // labels below use tighter spacing.
            lastCategoryIndex = newList.lastIndex
        }
        //相关新闻
        val relatedNews = article.related_news
        if (!relatedNews.isNullOrEmpty()) {
            newList.add(
                NewsCategoryBean(
                    getString(R.string.module_detail_related_news),
                    UIUtils.getDimen(activity, if (lastCategoryIndex >= 0) R.dimen.dp_24 else R.dimen.dp_35),
                    UIUtils.getDimen(activity, R.dimen.dp_9)
                )
            )
            // Clears the account and avatar fields on each related item before display. These
            // items belong to the JSON copy made in initArgs.
            relatedNews.forEach { it?.account_id = null;it?.account_nick_name = null;it?.author_img = null; }
            newList.addAll(relatedNews)
            lastCategoryIndex = newList.lastIndex
        }
        //话题标签
        if (article.doc_type != 13) {
            // Keeps only labels with a non-empty name, so null labels are dropped as well.
            val list = article.topic_labels?.filterTo(arrayListOf<Any?>()) {
                !it?.name.isNullOrEmpty()
            }
            if (!list.isNullOrEmpty()) {
                newList.add(
                    TopicLabelListWrapper(
                        article,
                        list,
                        UIUtils.getDimen(activity, if (lastCategoryIndex >= 0) R.dimen.dp_9 else R.dimen.dp_20)
                    )
                )
            }
        }
        setupContentList(article, newList)
    }

    /**
     * Is null before setupContentList runs, after onDestroyView, or when the adapter has no web
     * view.
     */
    val webView: CommonWebView? get() = adapter?.getWebView()
    /**
     * Gives the adapter position of the web row as its data index plus the header count. For
     * example, index 2 with 1 header gives 3. It is -1 when there is no adapter or no web row.
     */
    private val currentItemPosition get() = (adapter?.getWebViewIndex()?.takeIf { it >= 0 })?.plus(adapter?.headerCount ?: 0) ?: -1
    private fun createReadingAnchor(): DetailReadingAnchor? {
        val layoutManager = mBinding.rvContent.layoutManager as? NewsDetailScrollLayoutManager ?: return null
        // The anchor records the first visible row and its top offset, so that row can be scrolled
        // back into the same place later.
        val position = layoutManager.findFirstVisibleItemPosition()
        val child = layoutManager.findViewByPosition(position) ?: return null
        // The web view's top and scroll are recorded only while it is attached to the window, and
        // are null otherwise.
        val webView = webView?.takeIf { it.isAttachedToWindow }
        return DetailReadingAnchor(
            position = position,
            itemTop = child.top,
            webViewTop = webView?.top,
            webViewScrollY = webView?.scrollY
        )
    }

    private fun setupContentList(article: ArticleBean, newList: List<Any?>) {
        // Receives property references rather than values, so the layout manager reads the web
        // view and its position lazily, after the adapter is set below.
        mBinding.rvContent.layoutManager = NewsDetailScrollLayoutManager(
            requireActivity(),
            mBinding.rvContent,
            ::webView,
            ::currentItemPosition
        )
        mBinding.rvContent.addOnScrollListener(scrollStateListener)
        mBinding.rvContent.addItemDecoration(
            CommentDivider(
                UIUtils.getDimen(activity, R.dimen.dp_0_5),
                UIUtils.getDimen(activity, R.dimen.dp_8),
                UIUtils.getDimen(activity, R.dimen.dp_15),
                UIUtils.getDimen(activity, R.dimen.dp_15),
                colorDivider = ContextCompat.getColor(requireActivity(), R.color.color_ececec)
            )
        )
        adapter = NewsDetailAdapter(mBinding.rvContent, article, newList).apply {
            setEmptyView(
                EmptyPageHolder(
                    mBinding.rvContent,
                    EmptyPageHolder.ArgsBuilder.t.a()
                        .a(getString(R.string.module_detail_no_data))
                        .d(dimenToSp(R.dimen.sp_16, activity))
                        .b(ContextCompat.getColor(requireActivity(), R.color.color_acacac))
                ).itemView
            )
            setOnItemClickListener(this@VideoDetailFragment)
        }
        mBinding.rvContent.adapter = adapter
        // Created after the adapter is attached. It reads the adapter through a reference, checks
        // that the fragment still has a view before acting, and refreshes readingAnchor with the
        // same keep-on-null rule as the scroll listener.
        fullscreenAnchorRestorer = WebFullscreenAnchorRestorer(
            recyclerView = mBinding.rvContent,
            getAdapter = ::adapter,
            isFragmentActive = { isAdded && view != null },
            updateReadingAnchor = { readingAnchor = createReadingAnchor() ?: readingAnchor }
        )
    }

    /**
     * Does nothing before the list is set up or after onDestroyView, because the restorer is null
     * then.
     */
    fun forwardTouchEvent(event: MotionEvent) {
        fullscreenAnchorRestorer?.captureAnchor(event)
    }

    fun applyReadingAnchor() {
        // Passes the latest snapshot, which may be null, to the restorer as its pending anchor.
        fullscreenAnchorRestorer?.setPendingAnchor(readingAnchor)
    }

    fun resetWebAnchor() {
        fullscreenAnchorRestorer?.startRestore()
    }

    override fun onDestroyView() {
        // Resets the restorer before dropping it and the adapter, so the restorer stops acting on
        // the list before its references are cleared.
        fullscreenAnchorRestorer?.reset()
        fullscreenAnchorRestorer = null
        readingAnchor = null
        mBinding.rvContent.removeOnScrollListener(scrollStateListener)
        textSizeReceiver?.let {
            // Unregisters with the same activity-scoped LocalBroadcastManager that registered the
            // receiver in initView.
            LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(it)
        }
        textSizeReceiver = null
        adapter = null
        super.onDestroyView()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // A click that ClickTracker counts as a double click is ignored, so a fast repeat does not
        // open the item twice.
        if (ClickTracker.isDoubleClick()) return
        (adapter?.getData(position) as? ArticleBean)?.let {
            NewsUtils.itemClick(this, it)
            //上报推荐结果
            NewsItemAnalyUtils.reportItemClick(this, it)
            // Passes the whole adapter data list along with the clicked item to the audio cache.
            AudioPlayerCompat.cacheAudio(adapter?.data, it)
        }
    }

    override fun onResume() {
        super.onResume()
        pageViewBuilder?.onPageStart()
    }

    override fun onPause() {
        super.onPause()
        // Reports whatever percent was last set, then ends the page view that onResume started.
        pageViewBuilder?.eventPagePercent(pagePercent)?.onPageEnd()
    }

    fun updateFollowStatus() {
        adapter?.run {
            val index = getFollowStatusIndex()
            // Without a follow row this does nothing. Otherwise it offsets the data index by the
            // header count and sends a payload, so the adapter can rebind only that part of the
            // row.
            if (index < 0) return
            notifyItemChanged(headerCount + index, "payload_update_follow_status")
        }
    }

    fun setPagePercent(pagePercent: Double) {
        this.pagePercent = pagePercent
    }
}
