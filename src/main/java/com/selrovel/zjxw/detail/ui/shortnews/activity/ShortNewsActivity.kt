/*
 * Shows the detail page for a short image-and-text article. It reads the article id and channel
 * parameters from the launching intent, fetches the article, and builds a flat list of section
 * rows for a RecyclerView adapter; a comment list is fetched in parallel and appended below. The
 * comment request starts in onCreate and its result is held in an AsyncSubject, so
 * subscribeComments can attach only after bindArticleData has created the adapter. Shared state
 * includes the article, adapter, layout manager, a saved scroll anchor and a comment-read start
 * time that drives the comment-exposure event. Local broadcasts and the like, collect, share and
 * follow managers push changes back into the article and bottom bar, and an end-side drawer hosts
 * the author's home fragment.
 */
package com.selrovel.zjxw.detail.ui.shortnews.activity

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.core.app.SharedElementCallback
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.jalvimex.biz.core.callbacks.CircleActivityInterface
import cn.com.jalvimex.biz.core.callbacks.OnReQueryCommentCallback
import cn.com.jalvimex.biz.core.callbacks.OnUserNavCallback
import cn.com.jalvimex.biz.core.callbacks.OnVoteCommentCallback
import cn.com.jalvimex.biz.core.callbacks.UserHomeFragmentInterface
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.ArticleDetailBean
import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean
import cn.com.jalvimex.biz.core.model.ChannelRecommendData
import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.model.CircleGroupBean
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.FilmBean
import cn.com.jalvimex.biz.core.model.RelatedVoteBean
import cn.com.jalvimex.biz.core.model.ReplyCommentData
import cn.com.jalvimex.biz.core.model.code.ErrorCode
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.ArticleDetailTask
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.ui.dialog.JoinGroupDialogFragment
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.LocalCollectStatusManager
import cn.com.jalvimex.biz.core.utils.LocalLikeStatusManager
import cn.com.jalvimex.biz.core.utils.LocalShareCountManager
import cn.com.jalvimex.biz.core.utils.LocalUserFollowStatusManager
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.ScoreAnalyticsManager
import cn.com.jalvimex.biz.core.utils.TUIUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.CommentResponse
import cn.com.jalvimex.comment.task.CommentFloorListTask
import cn.com.jalvimex.comment.utils.reportCommentPublish
import cn.com.jalvimex.comment.widget.CommentDivider
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.DetailLayoutManager
import com.obribex.adapter.click.OnItemClickListener
import com.obribex.adapter.page.EmptyPageHolder
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.qcloud.tuicore.util.ErrorMessageConverter
import com.selrovel.core.db.SPHelper
import com.selrovel.core.utils.AppManager
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.DateUtils
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.databinding.ModuleDetailActivityShortNewsDetailBinding
import com.selrovel.zjxw.detail.request.bean.NewsCommentEmptyBean
import com.selrovel.zjxw.detail.request.bean.NewsCommentErrorBean
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPAddressBean
import com.selrovel.zjxw.detail.request.bean.ShortNewsImageBean
import com.selrovel.zjxw.detail.ui.shortnews.adapter.ShortNewsAdapter
import com.selrovel.zjxw.detail.ui.shortnews.holder.ShortNewsImageHolder
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils
import com.selrovel.zjxw.detail.utils.LinearTopSmoothScroller
import com.selrovel.zjxw.detail.widget.DrawerGuidePopupWindow
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.AsyncSubject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import zjol.com.cn.list.utils.NewsItemAnalyUtils

/**
 * 短图文详情页 Activity
 */
class ShortNewsActivity : ViewBindingActivity<ModuleDetailActivityShortNewsDetailBinding>(),
    OnReQueryCommentCallback, OnItemClickListener, LocalShareCountManager.OnShareCountChangedListener,
    OnVoteCommentCallback, OnUserNavCallback, LocalUserFollowStatusManager.OnUserFollowStatusChangedListener,
    LocalCollectStatusManager.OnCollectStatusChangedListener, LocalLikeStatusManager.OnLikeStatusChangedListener {

    /**
     * Taken from the id query parameter of the intent data. initData finishes the activity when it
     * is null or empty, and it keys the article, comment and duration-score requests.
     */
    private var articleId: String? = null
    /**
     * fromChannel and topId come from the same URI and are only forwarded to ArticleDetailTask.
     */
    private var fromChannel: String? = null
    private var topId: String? = null
    /**
     * Stays null until the detail request succeeds with a non-null article; every view binding and
     * analytics call afterwards reads from it.
     */
    private var article: ArticleBean? = null
    /**
     * strategy and channelId come from intent extras and, when non-empty, overwrite the matching
     * article fields in bindArticleData.
     */
    private var strategy: String? = null
    private var channelId: String? = null
    private var adapter: ShortNewsAdapter? = null
    /**
     * Scroll anchor: the adapter position of the first visible row and its top pixel offset. It is
     * written by saveScrollPosition on scroll idle and by keepPositionAndScroll before a jump, and
     * read when the comment button jumps back.
     */
    private var savedFirstPosition = 0
    private var savedTopOffset = 0
    private var layoutManager: LinearLayoutManager? = null
    /**
     * Replaced on every loadComments call. An AsyncSubject emits only its last value after
     * completion, so a subscriber that attaches after the request finished still receives the
     * response.
     */
    private var commentSubject: AsyncSubject<CommentResponse>? = null
    /**
     * onReQueryComment reloads only when this is null or disposed, and onDestroy disposes it.
     */
    private var commentDisposable: Disposable? = null
    /**
     * The running duration-score coroutine; null when no timer runs.
     */
    private var readTimeJob: Job? = null
    private var actionReceiver: BroadcastReceiver? = null
    private var pageAnalytics: Analytics? = null
    private var userHomeFragment: Fragment? = null
    /**
     * Wall-clock milliseconds at which the comment title became visible. Zero means the comment
     * area is not being timed, and reportCommentExposure resets it to zero.
     */
    private var readStartTime: Long = 0
    /**
     * Total from the last comment response, sent as the comment number in the exposure event.
     */
    private var commentCount: Long = 0

    override fun isImmersive(): Boolean = true

    /**
     * initArgs must run before initData and loadComments because both read articleId. The comment
     * request starts alongside the detail request instead of after it; its result waits in the
     * subject until bindArticleData subscribes.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        SystemBarUtils.setStatusBarAppearance(window, true)
        initArgs()
        initView()
        initListener()
        initData()
        loadComments()
    }

    override fun onDestroy() {
        // Disposing stops a pending comment response from reaching onCommentsLoaded after the
        // views are gone.
        commentDisposable?.dispose()
        commentDisposable = null
        // Unregisters the receiver and the four manager listeners that initListener registered.
        if (actionReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(actionReceiver!!)
            actionReceiver = null
        }
        LocalShareCountManager.getInstance().removeListener(this)
        LocalUserFollowStatusManager.getInstance().removeListener(this)
        LocalCollectStatusManager.getInstance().removeListener(this)
        LocalLikeStatusManager.getInstance().removeListener(this)
        // If the comment area was still being timed when the page closes, the open interval is
        // reported once here.
        if (readStartTime > 0) {
            reportCommentExposure()
        }
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // A new Analytics object is built on each resume because onPause reports the previous one.
        // Before the article has loaded this is skipped, and bindArticleData starts the timer
        // itself.
        if (article != null) {
            val builder = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article!!, "")
            pageAnalytics = builder.eventObjectType(EventObjectType.C61.code).build()
            startAnalyticReadTime()
        }
    }

    override fun onPause() {
        super.onPause()
        // Stops duration ticks while the page is not in the foreground, then sends the page event.
        cancelAnalyticReadTime()
        if (pageAnalytics != null) {
            pageAnalytics!!.report()
        }
    }

    private fun initArgs() {
        val intent = intent
        if (intent != null) {
            // Extras carry strategy and channel id, while the data URI carries the id, source
            // channel and top id. Without a data URI articleId stays null and initData finishes
            // the activity.
            strategy = intent.getStringExtra("strategy")
            channelId = intent.getStringExtra("channel_id")
            val data = intent.data
            if (data != null) {
                articleId = data.getQueryParameter("id")
                fromChannel = data.getQueryParameter("from_channel")
                topId = data.getQueryParameter("top_id")
            }
        }
    }

    private fun initView() {
        // The user home fragment is declared in the layout; its pager and app bar are handed to
        // the drawer layout only when it implements UserHomeFragmentInterface.
        userHomeFragment = supportFragmentManager.findFragmentById(R.id.module_detail_fragment_user)
        if (userHomeFragment is UserHomeFragmentInterface) {
            val viewPager = (userHomeFragment as UserHomeFragmentInterface).viewPager
            val appBarLayout = (userHomeFragment as UserHomeFragmentInterface).appBarLayout
            mBinding.moduleDetailDrawerLayout.setUserHomepageChildView(viewPager, appBarLayout)
        }
        // The drawer stays disabled until bindArticleData learns whether the article has an author
        // url.
        mBinding.moduleDetailDrawerLayout.setDrawerEnable(false)
    }

    private fun initListener() {
        mBinding.detailBottomContainer.setOnCommentClickListener { v -> onCommentClick(v) }
        mBinding.detailBottomContainer.setOnCommentCallback(object : OnCommentCallback {
            override fun onCommentReplied(mCurrentComment: CommentBean?) {
                if (mCurrentComment != null && adapter != null) {
                    // A new comment goes directly below the comment title row. Example: with the
                    // title at data index 5 the comment is inserted at 6, and the scroll target 6
                    // - 1 + headerCount is the title row in adapter coordinates.
                    val newCommentPosition = adapter!!.getCommentTitlePosition() + 1
                    if (newCommentPosition < adapter!!.dataSize) {
                        val data = adapter!!.getData(newCommentPosition)
                        // When that slot holds the error or empty placeholder row, it is removed
                        // first so the real comment replaces it, and the footer is updated.
                        if (data is NewsCommentErrorBean || data is NewsCommentEmptyBean) {
                            adapter!!.data!!.removeAt(newCommentPosition)
                            adapter!!.notifyItemRemoved(newCommentPosition + adapter!!.headerCount)
                            adapter!!.notifyItemRangeChanged(newCommentPosition + adapter!!.headerCount, adapter!!.itemCount - newCommentPosition)
                            adapter!!.updateFooter(true, true)
                        }
                    }
                    // Data indices become adapter positions by adding headerCount in every notify
                    // call.
                    adapter!!.data!!.add(newCommentPosition, mCurrentComment)
                    adapter!!.notifyItemInserted(newCommentPosition + adapter!!.headerCount)
                    adapter!!.notifyItemRangeChanged(newCommentPosition + adapter!!.headerCount, adapter!!.dataSize - newCommentPosition)
                    scrollToCommentPosition(newCommentPosition - 1 + adapter!!.headerCount)
                    reportCommentPublish(article, mCurrentComment, "短图文详情页")
                }
            }
        })
        mBinding.moduleDetailDrawerLayout.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {}
            override fun onDrawerOpened(drawerView: View) {
                // Status bar icon appearance is switched while the end drawer is open and switched
                // back once it closes.
                SystemBarUtils.setStatusBarAppearance(window, false)
            }
            override fun onDrawerClosed(drawerView: View) {
                SystemBarUtils.setStatusBarAppearance(window, true)
            }
            override fun onDrawerStateChanged(newState: Int) {
                // The drawer layout receives every state change, not only the two cases handled
                // below.
                mBinding.moduleDetailDrawerLayout.setState(newState)
                // When the drawer settles closed, the user home fragment is reset; when a drag
                // begins from the closed state, it is bound to the article's account id so the
                // profile can load while the drawer opens.
                if (newState == DrawerLayout.STATE_IDLE && !mBinding.moduleDetailDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    if (userHomeFragment is UserHomeFragmentInterface) {
                        val userNeedResetInterface = userHomeFragment as UserHomeFragmentInterface
                        userNeedResetInterface.resetUserInfo()
                    }
                } else if (newState == DrawerLayout.STATE_DRAGGING && !mBinding.moduleDetailDrawerLayout.isDrawerOpen(GravityCompat.END)) {
                    if (userHomeFragment is UserHomeFragmentInterface && article != null) {
                        val userHomeInterface = userHomeFragment as UserHomeFragmentInterface
                        userHomeInterface.bindUser(article!!.account_id)
                    }
                }
            }
        })
        mBinding.loadPlaceholder.setOnRetryClickListener { onRetryClick() }
        actionReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                when (intent?.action) {
                    "refresh_comment" -> {
                        val id = intent?.getStringExtra("id")
                        if (!id.isNullOrEmpty() && id == NewsUtils.getCommentId(article)) {
                            // Only the stored count changes, without reloading the list; the
                            // bottom bar redraws its comment icon from the article.
                            val count = intent?.getLongExtra("comment_count", 0L) ?: 0L
                            article?.comment_count = count.toInt()
                            mBinding.detailBottomContainer.updateCommentIcon()
                        }
                    }
                    "user_delete_comment" -> {
                        val id = intent?.getStringExtra("id")
                        if (!id.isNullOrEmpty() && id == NewsUtils.getCommentId(article)) {
                            // Starts a new request and subscribes with scrolling off, so the list
                            // is rebuilt without moving the view.
                            loadComments()
                            subscribeComments(false)
                        }
                    }
                }
            }
        }
        // Registered with the local broadcast manager, so only broadcasts sent inside the app
        // arrive; onDestroy unregisters it.
        LocalBroadcastManager.getInstance(this).registerReceiver(actionReceiver!!, IntentFilter().apply {
            addAction("refresh_comment")
            addAction("user_delete_comment")
        })
        LocalShareCountManager.getInstance().addListener(this)
        LocalUserFollowStatusManager.getInstance().addListener(this)
        LocalCollectStatusManager.getInstance().addListener(this)
        LocalLikeStatusManager.getInstance().addListener(this)
    }

    private fun initData() {
        // With no article id there is nothing to load, so the page closes at once.
        if (articleId.isNullOrEmpty()) {
            finish()
            return
        }
        // The placeholder shows loading here and is hidden on success. It shows empty for a null
        // article or the not-exist error code and error otherwise, and its retry button calls
        // initData again.
        mBinding.loadPlaceholder.showLoading()
        ArticleDetailTask(object : APIExpandCallback<ArticleDetailBean>() {
            override fun onSuccess(bean: ArticleDetailBean?) {
                // Callbacks can arrive after the activity is finished, so they return early
                // without touching views.
                if (!this@ShortNewsActivity.isActivityAlive()) {
                    return
                }
                val detailArticle = bean?.article
                if (detailArticle == null) {
                    mBinding.loadPlaceholder.showEmpty()
                    return
                }
                mBinding.loadPlaceholder.hide()
                article = detailArticle
                bindArticleData()
            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@ShortNewsActivity.isActivityAlive()) {
                    return
                }
                if (errCode == ErrorCode.ERROR_ARTICLE_IS_NOT_EXIST) {
                    mBinding.loadPlaceholder.showEmpty()
                } else {
                    mBinding.loadPlaceholder.showError()
                }
            }
        }).exe(articleId, fromChannel, topId, null, null, null,
            NewsUtils.getShowChannel(intent.extras))
    }

    /**
     * Each call creates a new subject, so an earlier subscription is not fed by the new request;
     * callers follow it with subscribeComments.
     */
    private fun loadComments() {
        commentSubject = AsyncSubject.create()
        val commentSubject = commentSubject!!
        // The third argument is a comment id to locate. It is passed only when the pending reply
        // data belongs to this article and is not a reply; otherwise it is null.
        CommentFloorListTask(CommentFloorListTask.Callback(commentSubject))
            .exe(articleId, null, if (ReplyCommentData.mCommentData?.article_report_id == articleId && !(ReplyCommentData.mCommentData?.is_reply ?: false)) ReplyCommentData.mCommentData?.id else null)
    }

    /**
     * Subscribes only when comment_level is null or nonzero, so a level of 0 leaves the comment
     * area unloaded. The flag reaches onCommentsLoaded and picks updateCommentInfo when true and
     * updateCommentIcon when false.
     */
    fun subscribeComments(scroll: Boolean) {
        if (article!!.comment_level == null || article!!.comment_level != 0) {
            commentDisposable = commentSubject!!.subscribe({ response -> onCommentsLoaded(scroll, response) }) { t -> onCommentsError(t) }
        }
    }

    /**
     * Builds the rows in a fixed order: image pager, circle, title, declaration text, selection
     * card, group, media, location and vote. Comment rows are added later through the adapter.
     */
    fun bindArticleData() {
        if (article == null) return
        // The page label and the intent's strategy and channel are written into the article before
        // it is used for analytics and history.
        article!!.pageType = "短图文详情页"
        if (!strategy.isNullOrEmpty()) {
            article!!.strategy = strategy
        }
        if (!channelId.isNullOrEmpty()) {
            article!!.show_channel_id = channelId
        }
        // Built here as well as in onResume, because the first resume runs before the article
        // exists.
        pageAnalytics = DataAnalyticsUtils.getInstance().createAnalyticsBuilder(article!!, "")
            .eventObjectType(EventObjectType.C61.code).build()
        NewsUtils.recordHistory(article)
        mBinding.moduleDetailTopbar.setData(article!!)
        // The bottom action bar is shown and bound only for audited articles.
        if (article!!.isAudited) {
            mBinding.detailBottomContainer.visibility = View.VISIBLE
            mBinding.detailBottomContainer.bindData(supportFragmentManager, article!!)
        } else {
            mBinding.detailBottomContainer.visibility = View.GONE
        }
        // The author drawer is usable only when the article has an author url.
        mBinding.moduleDetailDrawerLayout.setDrawerEnable(!article!!.author_url.isNullOrEmpty())
        val beans = ArrayList<Any>()
        // With images the circle row follows the image row; without them it follows the title. In
        // both cases it is skipped when the previous activity in the stack implements
        // CircleActivityInterface.
        val hasImageBean = if (!article!!.list_pics.isNullOrEmpty()) {
            beans.add(ShortNewsImageBean(article!!))
            if (article!!.circle != null && AppManager.getInstance().getPreviousActivity(this) !is CircleActivityInterface) {
                beans.add(article!!.circle!!)
            }
            true
        } else {
            false
        }
        if (!article!!.list_title.isNullOrEmpty()) {
            beans.add(NewsTitleBean(article!!))
        }
        if (!hasImageBean && article!!.circle != null && AppManager.getInstance().getPreviousActivity(this) !is CircleActivityInterface) {
            beans.add(article!!.circle!!)
        }
        // Example: declared original with a positive mark_time and a non-empty mark_city yields
        // the declaration, the shooting clause, the formatted date, a comma and the city; when
        // ai_generate is also true, the AI notice follows on a new line.
        if (article!!.original_declare == true || article!!.ai_generate == true) {
            val builder = StringBuilder()
            if (article!!.original_declare == true) {
                builder.append("作者已声明原创")
                // The shooting clause appears when the time is positive or the city is non-empty.
                // With a null or non-positive time it falls back to the city alone.
                if (article!!.mark_time != null && article!!.mark_time!! > 0 || !article!!.mark_city.isNullOrEmpty()) {
                    builder.append(" 内容拍摄于")
                    if (article!!.mark_time != null) {
                        if (article!!.mark_time!! > 0) {
                            builder.append(DateUtils.formatChinaDate(article!!.mark_time!!, "yyyy年MM月dd日"))
                            if (!article!!.mark_city.isNullOrEmpty()) {
                                builder.append("，")
                                builder.append(article!!.mark_city)
                            }
                        } else {
                            builder.append(article!!.mark_city)
                        }
                    } else {
                        builder.append(article!!.mark_city)
                    }
                }
            }
            if (article!!.ai_generate == true) {
                if (builder.isNotEmpty()) {
                    builder.append("\n")
                }
                builder.append("含有AI生成内容")
            }
            // The text is added as a plain String row for the adapter.
            beans.add(builder.toString())
        }
        // One selection card gathers up to three parts: the retrieved-to-article link (only when
        // both its text and url exist), the circle when it is flagged selected, and the first
        // topic label. The card is added only when at least one part was set.
        var mSelectedBean: ChannelRecommendCircleSelectedBean? = null
        if (!article!!.ugc_retrieved_to_article_text.isNullOrEmpty() && !article!!.ugc_retrieved_to_article_url.isNullOrEmpty()) {
            mSelectedBean = ChannelRecommendCircleSelectedBean()
            val mRecommendDataBean = ChannelRecommendData()
            mRecommendDataBean.ugc_retrieved_to_article_text = article!!.ugc_retrieved_to_article_text
            mRecommendDataBean.ugc_retrieved_to_article_url = article!!.ugc_retrieved_to_article_url
            mSelectedBean.recommendData = mRecommendDataBean
        }
        if (article!!.circle != null && article!!.circle!!.selected == true) {
            if (mSelectedBean == null) {
                mSelectedBean = ChannelRecommendCircleSelectedBean()
            }
            mSelectedBean.circle = article!!.circle
        }
        if (!article!!.recommend_topic_labels.isNullOrEmpty()) {
            val topicLabelBean = article!!.recommend_topic_labels!!.firstOrNull()
            if (topicLabelBean != null) {
                if (mSelectedBean == null) {
                    mSelectedBean = ChannelRecommendCircleSelectedBean()
                }
                mSelectedBean.topicLabelBean = topicLabelBean
            }
        }
        if (mSelectedBean != null) {
            beans.add(mSelectedBean)
        }
        // A group relation with an im id takes precedence over chat_group and is marked not
        // recommended before it is added.
        if (!article!!.im_group_relation?.im_id.isNullOrEmpty()) {
            article!!.im_group_relation?.isRecommend = false
            beans.add(article!!.im_group_relation!!)
        } else if (!article!!.chat_group?.im_id.isNullOrEmpty()) {
            beans.add(article!!.chat_group!!)
        }
        if (article!!.media_relation != null) {
            beans.add(article!!.media_relation!!)
        }
        // The location row appears when either the location name or the ip address is non-empty.
        if (!TextUtils.isEmpty(article!!.location?.name) || !TextUtils.isEmpty(article!!.ip_address)) {
            beans.add(ShortNewsIPAddressBean(article!!))
        }
        if (article!!.ugc_vote_dto != null) {
            beans.add(RelatedVoteBean(article!!))
        }
        showUserHomeGuide()
        // The scroll helpers below read this field, so they depend on bindArticleData having run.
        layoutManager = DetailLayoutManager(this)
        mBinding.detailRecyclerView.layoutManager = layoutManager
        mBinding.detailRecyclerView.addItemDecoration(CommentDivider(UIUtils.getDimensionPixelSize(this, R.dimen.dp_0_5),
            UIUtils.getDimensionPixelSize(this, R.dimen.dp_8),
            UIUtils.getDimensionPixelSize(this, R.dimen.dp_15),
            UIUtils.getDimensionPixelSize(this, R.dimen.dp_15),
            getColor(R.color.color_f8f8f8)))
        // The adapter gets the same article instance that this activity later updates from
        // callbacks.
        adapter = ShortNewsAdapter(mBinding.detailRecyclerView, article, beans)
        adapter!!.setEmptyView(EmptyPageHolder(mBinding.detailRecyclerView, EmptyPageHolder.ArgsBuilder.create()
            .withContent(getString(R.string.module_detail_no_data))
            .withContentTextSize(getDimenPixelSize(R.dimen.sp_16, this))
            .withContentTextColor(ContextCompat.getColor(this, R.color.color_acacac))).itemView)
        adapter!!.setOnItemClickListener(this)
        mBinding.detailRecyclerView.adapter = adapter
        // On each idle state, saves the anchor and starts or ends comment timing, depending on
        // whether the last visible row reaches the comment title. Example: title at 7, last
        // visible 9 and no timing starts the clock; a later idle with last visible 4 reports and
        // resets.
        mBinding.detailRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveScrollPosition()
                    val commentTitlePos = adapter!!.getCommentTitlePosition()
                    val isCommentVisible = commentTitlePos >= 0 && layoutManager!!.findLastVisibleItemPosition() >= commentTitlePos
                    if (isCommentVisible && readStartTime == 0L) {
                        readStartTime = System.currentTimeMillis()
                    } else if (!isCommentVisible && readStartTime > 0L) {
                        reportCommentExposure()
                    }
                }
            }
        })
        // Subscribes only now because onCommentsLoaded writes into the adapter created just above.
        subscribeComments(true)
        // When the detail arrived after onResume, onResume had no article and skipped the timer,
        // so it starts here.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            startAnalyticReadTime()
        }
    }

    /**
     * Only the article request is retried; the comment subject from onCreate is reused.
     */
    private fun onRetryClick() {
        initData()
    }

    private fun onCommentClick(v: View) {
        if (adapter != null) {
            // Toggles between the comment title and the previously saved reading position.
            keepPositionAndScroll(adapter!!.getCommentTitlePosition())
        }
    }

    /**
     * Clears every row after the comment title before setComments, so a reload replaces the
     * comments instead of adding to them.
     */
    private fun onCommentsLoaded(clickReply: Boolean, response: CommentResponse) {
        if (!isActivityAlive()) {
            return
        }
        val originalCommentTitlePosition = adapter!!.getCommentTitlePosition()
        if (originalCommentTitlePosition >= 0) {
            val listData = adapter!!.data!!
            // Example: 12 data rows with the title at 4 give proSize 7, so data indices 5 to 11
            // are removed.
            val proSize = listData.size - originalCommentTitlePosition - 1
            if (proSize > 0) {
                listData.subList(originalCommentTitlePosition + 1, listData.size).clear()
                adapter!!.notifyItemRangeRemoved(originalCommentTitlePosition + 1 + adapter!!.headerCount, proSize)
            }
        }
        if (response != null) {
            // The count and preset hint from the response are copied into the article, which the
            // bottom bar reads.
            commentCount = response.comment_count
            article?.comment_count = response.comment_count.toInt()
            article?.preset_comment_hint = response.preset_comment_hint
        }
        adapter!!.setComments(response)
        if (clickReply) {
            mBinding.detailBottomContainer.updateCommentInfo(response)
        } else {
            mBinding.detailBottomContainer.updateCommentIcon()
        }
        // Posted so that the new rows are laid out before handleCommentReply checks positions and
        // visibility.
        mBinding.detailRecyclerView.post { this.handleCommentReply() }
    }

    private fun onCommentsError(throwable: Throwable) {
        // Failures show an error row inside the list rather than on the page placeholder.
        adapter?.showCommentError()
    }

    /**
     * Consumes the pending ReplyCommentData. When it targets this article and comments are
     * enabled, the list scrolls to the highlighted comment or the title, and the data is either
     * cleared or kept while the comment dialog opens for a reply with an id. In all other cases it
     * is cleared. For another article, timing starts if the comment title is already visible.
     */
    private fun handleCommentReply() {
        if (NewsUtils.isTheSameArticle(ReplyCommentData.mCommentData?.article_report_id, article)) {
            if (article!!.comment_level == null || article!!.comment_level != 0) {
                val highlightPosition = adapter!!.getHighlightPosition()
                val pos = if (highlightPosition > -1) highlightPosition else adapter!!.getCommentTitlePosition()
                keepPositionAndScroll(pos)
                if (ReplyCommentData.mCommentData?.id.isNullOrEmpty() || !ReplyCommentData.mCommentData!!.is_reply) {
                    ReplyCommentData.mCommentData = null
                } else {
                    mBinding.detailBottomContainer.showCommentDialog()
                }
            } else {
                ReplyCommentData.mCommentData = null
            }
        } else {
            ReplyCommentData.mCommentData = null
            val commentTitlePos = adapter!!.getCommentTitlePosition()
            if (commentTitlePos >= 0 && layoutManager!!.findLastVisibleItemPosition() >= commentTitlePos && readStartTime == 0L) {
                readStartTime = System.currentTimeMillis()
            }
        }
    }

    /**
     * Acts as a toggle for the comment button. Unless the target row already sits at the top with
     * zero offset, it saves the current anchor and scrolls to the target; otherwise, or when the
     * target is visible and the last row is fully shown, it jumps back to the saved anchor.
     */
    private fun keepPositionAndScroll(position: Int) {
        if (article == null) {
            return
        }
        val startIndex = layoutManager!!.findFirstVisibleItemPosition()
        val startView = layoutManager!!.findViewByPosition(startIndex)
        val lastVisiblePos = layoutManager!!.findLastCompletelyVisibleItemPosition()
        // Counts headers, data and footers, so lastCompleteFlag means the final row is fully
        // visible.
        val lastPos = adapter!!.headerCount + adapter!!.dataSize + adapter!!.footerCount
        val lastCompleteFlag = lastVisiblePos == lastPos - 1
        val firstCompletelyVisiblePos = layoutManager!!.findFirstCompletelyVisibleItemPosition()
        // True when the target row is at or below the first fully visible row.
        val needScrollTo = position + adapter!!.headerCount >= firstCompletelyVisiblePos
        var smooth = false
        if (startView != null) {
            val offset = startView.top
            if (!needScrollTo || !lastCompleteFlag) {
                // Example: first visible row 0 at offset -120, target 6 and headerCount 1 save (0,
                // -120) and scroll to 7; pressing again while row 7 sits at offset 0 restores (0,
                // -120).
                if (startIndex != position + adapter!!.headerCount || offset != 0) {
                    savedFirstPosition = startIndex
                    savedTopOffset = offset
                    scrollToCommentPosition(position + adapter!!.headerCount)
                    return
                }
            }
            smooth = true
        }
        if (smooth) {
            // Jumps back to the saved anchor without animation.
            layoutManager!!.scrollToPositionWithOffset(savedFirstPosition, savedTopOffset)
        }
    }

    /**
     * Uses the same rules as keepPositionAndScroll, with the comment title as target, but never
     * scrolls. Resting on the title row at zero offset therefore leaves the saved anchor
     * unchanged.
     */
    private fun saveScrollPosition() {
        val startIndex = layoutManager!!.findFirstVisibleItemPosition()
        val startView = layoutManager!!.findViewByPosition(startIndex)
        val lastVisiblePos = layoutManager!!.findLastCompletelyVisibleItemPosition()
        val lastPos = adapter!!.headerCount + adapter!!.dataSize + adapter!!.footerCount
        val lastCompleteFlag = lastVisiblePos == lastPos - 1
        val firstCompletelyVisiblePos = layoutManager!!.findFirstCompletelyVisibleItemPosition()
        val commentTitlePosition = adapter!!.getCommentTitlePosition()
        var needScrollTo = false
        if (commentTitlePosition >= 0) {
            needScrollTo = commentTitlePosition + adapter!!.headerCount >= firstCompletelyVisiblePos
        }
        if (startView != null) {
            val offset = startView.top
            if (!needScrollTo || !lastCompleteFlag) {
                if (startIndex != commentTitlePosition + adapter!!.headerCount || offset != 0) {
                    savedFirstPosition = startIndex
                    savedTopOffset = offset
                }
            }
        }
    }

    private val commentIndex = -1

    /**
     * Reloads only when a subject and adapter exist and no active subscription remains, so calls
     * made while a subscription is still waiting are ignored.
     */
    override fun onReQueryComment() {
        if (commentSubject != null && adapter != null && (commentDisposable == null || commentDisposable!!.isDisposed)) {
            loadComments()
            subscribeComments(true)
        }
    }

    override fun onVoteComment() {
        // A vote on a comment opens the bottom bar's comment input.
        mBinding.detailBottomContainer.showCommentDialog()
    }

    override fun onItemClick(itemView: View, position: Int) {
        // Quick repeated taps are dropped. Rows that are not articles are handled by type and then
        // return; article rows open through NewsUtils.
        if (ClickTracker.isFastClick() || adapter == null) {
            return
        }
        val data = adapter!!.getData(position)
        if (null == data) {
            return
        }
        if (data !is ArticleBean) {
            if (data is CircleData) {
                // Navigates with the article's own circle url, not a url taken from the clicked
                // row.
                Nav.with(this).to(article!!.circle!!.url)
                val builder = Analytics.createBuilderWithPageAndTrack("540001", "短图文详情页", false).eventName("点击进入圈子")
                builder.selfObjectId(article!!.id).eventObjectId(article!!.mlf_id)
                    .ext(Analytics.AnalyticsExtBuilder().circleId(article!!.circle!!.id ?: 0L).build()).build().report()
            } else if (data is CircleGroupBean) {
                // A logged-in user sees the join dialog at once; otherwise login runs first and
                // joinGroupAfterLogin continues on its result.
                if (UserBiz.get().isLoginUser) {
                    showJoinGroupDialog(data)
                } else {
                    LoginHelper.get().loginForResult(this) { joinGroupAfterLogin(data) }
                }
                // The ext payload is built only when the article has a circle id; otherwise an
                // empty string is sent.
                var builder: String? = ""
                if (article?.circle?.id != null) {
                    builder = Analytics.AnalyticsExtBuilder().circleId(article?.circle?.id).build()
                }
                Analytics.createBuilderWithPageAndTrack("770003", "", false)
                    .eventName("点击群聊入口")
                    .eventObjectId(article!!.mlf_id)
                    .selfObjectId(article!!.id)
                    .eventObjectName(article!!.doc_title)
                    .eventLinkUrl(article!!.url).ext(builder).build().report()
            } else if (data is FilmBean) {
                Nav.with(this@ShortNewsActivity).to(data.media_url)
                Analytics.createBuilderWithPageAndTrack("780003", "新闻详情页", false).eventName("关联影视点击")
                    .eventObjectId(article!!.mlf_id)
                    .selfObjectId(article!!.id)
                    .eventObjectName(article!!.doc_title)
                    .eventLinkUrl(article!!.url).eventObjectClassId(article!!.account_id).eventObjectClassName(article!!.account_nick_name)
                    .eventObjectType(EventObjectType.C01.code).build().report()
            }
            return
        }
        NewsUtils.itemClick(this, data)
        NewsItemAnalyUtils.trackArticleExposure(this, data)
        // Hands the whole row list and the clicked article to the audio player as pending
        // playback.
        AudioPlayerCompat.setPending(adapter!!.data, data)
    }

    /**
     * Runs after the login flow returns and does nothing if the user is still not logged in. When
     * the chat SDK session is absent it logs in there first, and shows a failure as a toast.
     */
    private fun joinGroupAfterLogin(data: CircleGroupBean) {
        if (UserBiz.get().isLoginUser) {
            if (TUIUtils.isUserLogin()) {
                showJoinGroupDialog(data)
            } else {
                TUIUtils.loginIM(this@ShortNewsActivity, object : V2TIMCallback {
                    override fun onSuccess() {
                        showJoinGroupDialog(data)
                    }
                    override fun onError(code: Int, desc: String) {
                        ZBToast.showShortTextToast(this@ShortNewsActivity, ErrorMessageConverter.convertIMError(code, desc))
                    }
                })
            }
        }
    }

    override fun onNavBack() {
        // Closes the drawer with animation when the embedded user page asks to go back.
        mBinding.moduleDetailDrawerLayout.closeDrawer(GravityCompat.END, true)
    }

    override fun onUserFollowStatusChanged(userId: String?, followStatus: Int) {
        // Only the article's own author matters here; the top bar then refreshes its follow
        // button.
        if (article != null && userId == article!!.account_id) {
            article!!.follow_status = followStatus
            if (adapter != null && commentIndex >= 0) {
                adapter!!.notifyItemChanged(commentIndex + adapter!!.headerCount, "payload_update_follow_status")
            }
            mBinding.moduleDetailTopbar.updateAttentionVisibility(article!!)
        }
    }

    override fun onCollectStatusChanged(newsId: String?, collectCategory: Int, isCollect: Boolean) {
        // Reacts only to article-category collections whose id matches this article's
        // like-and-collect id.
        if (CollectUtils.isArticle(collectCategory) && newsId == NewsUtils.getLikeAndCollectId(article)) {
            article?.isFollowed = isCollect
            mBinding.detailBottomContainer.updateFavoriteState()
        }
    }

    override fun onLikeStatusChanged(newsId: String?, isLike: Boolean, likeCount: Long) {
        // Uses the same like-and-collect id as the collect handler and redraws the like view.
        if (article != null && newsId == NewsUtils.getLikeAndCollectId(article)) {
            article?.isLiked = isLike
            article?.like_count = likeCount
            mBinding.detailBottomContainer.updateLikeView(false)
        }
    }

    override fun onShareCountChanged(articleId: String?, shareCount: Long) {
        // The liveness check prevents touching views after the activity is finished.
        if (!isActivityAlive()) {
            return
        }
        if (article != null && articleId == NewsUtils.getLikeAndCollectId(article)) {
            article?.setShare_count(shareCount)
            mBinding.detailBottomContainer.updateShareIcon()
        }
    }

    /**
     * Takes an adapter position and ignores negatives. A visible target is smooth-scrolled
     * directly; otherwise the list jumps there first and onCommentScrollListener runs the smooth
     * scroll once the jump has settled.
     */
    private fun scrollToCommentPosition(position: Int) {
        if (position > -1) {
            targetPosition = position
            val lastVisiblePos = layoutManager!!.findLastVisibleItemPosition()
            val firstVisiblePos = layoutManager!!.findFirstVisibleItemPosition()
            if (firstVisiblePos <= targetPosition && targetPosition <= lastVisiblePos) {
                smoothScrollToPosition(targetPosition)
            } else {
                isScrolling = true
                mBinding.detailRecyclerView.addOnScrollListener(onCommentScrollListener)
                mBinding.detailRecyclerView.scrollToPosition(targetPosition)
            }
        }
    }

    private fun smoothScrollToPosition(position: Int) {
        // Does nothing if the layout manager has not been created yet.
        val smoothScroller = LinearTopSmoothScroller(this)
        smoothScroller.targetPosition = position
        layoutManager?.startSmoothScroll(smoothScroller)
    }

    /**
     * Shared between scrollToCommentPosition and onCommentScrollListener to carry the pending
     * target across the jump.
     */
    private var isScrolling = false
    private var targetPosition = 0

    /**
     * One-shot listener: the first onScrolled seen while isScrolling is set and the list is idle,
     * as happens after the jump's layout pass, removes itself and posts the smooth scroll.
     */
    var onCommentScrollListener: RecyclerView.OnScrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (isScrolling && recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                isScrolling = false
                recyclerView.removeOnScrollListener(onCommentScrollListener)
                recyclerView.post { smoothScrollToPosition(targetPosition) }
            }
        }
    }

    /**
     * Cancels any earlier job first so repeated resumes do not stack timers. After a 3 s wait it
     * adds 3000 ms to the article's duration score every 3 s while the activity is alive; onPause
     * cancels it, so a 10 s visit credits 9000 ms.
     */
    private fun startAnalyticReadTime() {
        cancelAnalyticReadTime()
        readTimeJob = lifecycleScope.launch {
            if (!isActive) return@launch
            delay(3000)
            while (true) {
                if (!this@ShortNewsActivity.isActivityAlive()) break
                ScoreAnalyticsManager.getInstance().addShortNewsDetailDuration(articleId, 3000L)
                if (!isActive) break
                delay(3000)
            }
        }
    }

    private fun showJoinGroupDialog(data: CircleGroupBean?) {
        // Ignores groups without an im id; commitAllowingStateLoss lets the dialog be added even
        // if the activity state was already saved.
        if (!data?.im_id.isNullOrEmpty()) {
            val ft = supportFragmentManager.beginTransaction()
            val fragment = JoinGroupDialogFragment.newInstance(data?.im_id!!)
            ft.add(fragment, JoinGroupDialogFragment::class.java.simpleName).commitAllowingStateLoss()
        }
    }

    fun cancelAnalyticReadTime() {
        // Also called from onPause, and safe to repeat because the job field is cleared.
        readTimeJob?.cancel()
        readTimeJob = null
    }

    /**
     * Sends the time since readStartTime in whole seconds with the latest comment count, then
     * resets timing. Example: a start at 10000 ms and a report at 25500 ms give 15500 ms, reported
     * as 15. Without an article it returns before resetting.
     */
    private fun reportCommentExposure() {
        val data = article ?: return
        val readDuration = System.currentTimeMillis() - readStartTime
        val builder = Analytics.createBuilderWithPageAndTrack("580006", "", false)
            .eventName("评论区展示")
            .eventObjectId(data.mlf_id)
            .selfObjectId(data.id)
            .eventObjectName(data.doc_title)
            .eventLinkUrl(data.url)
            .eventChannelClassId(data.channel_id)
            .eventChannelClassName(data.channel_name)
            .eventObjectClassId(data.account_id)
            .eventObjectClassName(data.account_nick_name)
            .playDuration(readDuration / 1000)
            .ext(Analytics.AnalyticsExtBuilder()
                .commentNum(commentCount)
                .build())
            .build()
        builder.report()
        readStartTime = 0
    }

    /**
     * Handles a return whose result carries a position extra. The enter transition is postponed
     * and restarted on every path; when the image holder at adapter position 0, its pager or the
     * child at that index is missing, the exit callback is cleared so no shared element is mapped.
     */
    override fun onActivityReenter(resultCode: Int, data: Intent) {
        super.onActivityReenter(resultCode, data)
        val index = data.getIntExtra("position", 0)
        postponeEnterTransition()
        val holder = mBinding.detailRecyclerView.findViewHolderForAdapterPosition(0)
        if (holder !is ShortNewsImageHolder) {
            ActivityCompat.setExitSharedElementCallback(this, null)
            supportStartPostponedEnterTransition()
            return
        }
        val viewPager = holder.viewPager
        if (viewPager == null || index < 0 || index >= viewPager.childCount) {
            ActivityCompat.setExitSharedElementCallback(this, null)
            supportStartPostponedEnterTransition()
            return
        }
        val targetView = viewPager.getChildAt(index)
        if (targetView == null) {
            ActivityCompat.setExitSharedElementCallback(this, null)
            supportStartPostponedEnterTransition()
            return
        }
        // The callback maps only the name image_ plus the index, for example image_2, to the
        // chosen child, then removes itself so later transitions are unaffected.
        ActivityCompat.setExitSharedElementCallback(this, object : SharedElementCallback() {
            override fun onMapSharedElements(names: MutableList<String>?, sharedElements: MutableMap<String, View>) {
                sharedElements.clear()
                sharedElements["image_$index"] = targetView
                ActivityCompat.setExitSharedElementCallback(this@ShortNewsActivity, null)
            }
        })
        // The pager moves to that page before the postponed transition is allowed to run.
        viewPager.setCurrentItem(index)
        supportStartPostponedEnterTransition()
    }

    override fun onBackPressed() {
        // Back closes an open author drawer before leaving the page.
        if (mBinding.moduleDetailDrawerLayout.isDrawerOpen(GravityCompat.END)) {
            mBinding.moduleDetailDrawerLayout.closeDrawer(GravityCompat.END, true)
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Shown at most once: 500 ms after binding, only for articles with an author url, and the
     * preference flag is set after the popup appears.
     */
    fun showUserHomeGuide() {
        if (article?.author_url.isNullOrEmpty()) {
            return
        }
        if (!SPHelper.getInstance().getBoolean("sp_key_detail_slide_guide", false)) {
            lifecycleScope.launch {
                delay(500)
                if (!this@ShortNewsActivity.isActivityAlive()) return@launch
                val popupWindow = DrawerGuidePopupWindow(this@ShortNewsActivity)
                popupWindow.showAtLocation(mBinding.root, Gravity.CENTER, 0, 0)
                SPHelper.getInstance().put("sp_key_detail_slide_guide", true)
            }
        }
    }

    override fun onWindowInsetsChangedInternal(
        isKeyboardShown: Boolean,
        keyboardHeight: Int,
        statusBarHeight: Int,
        navigationBarHeight: Int
    ) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        // The container is padded by the status and navigation bar heights; the keyboard values
        // only reach the superclass.
        mBinding.detailContainer.setPaddingRelative(0, statusBarHeight, 0, navigationBarHeight)
    }
}
