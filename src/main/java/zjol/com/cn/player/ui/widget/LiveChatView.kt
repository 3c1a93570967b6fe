/*
 * Drives the chat overlay of a live-stream page. It covers the message list, the "member joined"
 * tips, the like button, a share button that switches for a while to a WeChat prompt, the quiz
 * entry and the activity-record and lucky-bag dialogs. setData must run first, because it builds
 * the adapter and stores the article, and many methods assert that article is non-null. After
 * that, a LiveChatPresenter passed in through setLiveChatPresenter pushes data in through the
 * ILiveChatView overrides. Most of those overrides first check isViewAlive so that late callbacks
 * are dropped. Delays use RxJava timers that work on the main thread, and the host should call
 * releaseTimers on teardown to dispose them and leave the chat.
 */
package zjol.com.cn.player.ui.widget

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.Spanned
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.model.CommentBean
import cn.com.jalvimex.biz.core.model.NewsPraiseBean
import cn.com.jalvimex.biz.core.model.PresetCommentHint
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.task.LikeUtils
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.OnShareCallback
import cn.com.jalvimex.biz.core.share.ShareCardType
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.widget.span.VerticalCenterTextSpan
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.HtmlUtils
import cn.com.jalvimex.biz.core.utils.LinearSmoothScrollerHelper
import cn.com.jalvimex.biz.core.utils.LoginHelper
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils
import cn.com.jalvimex.biz.core.utils.UserBiz
import cn.com.jalvimex.comment.dialog.CommentOnWindowDialog
import cn.com.jalvimex.comment.impl.OnCommentCallback
import cn.com.jalvimex.comment.model.CommentDialogBean
import cn.com.jalvimex.comment.model.CommentResponse
import cn.com.jalvimex.comment.utils.reportCommentInputClick
import cn.com.jalvimex.comment.utils.reportCommentPublish
import cn.com.jalvimex.im.tencent.tuichat.bean.message.TUIMessageBean
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo
import com.umeng.socialize.bean.SHARE_MEDIA
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.AppUtils
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.JsonUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.ZBToast
import com.selrovel.core.utils.isViewAlive
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit
import zjol.com.cn.player.R
import zjol.com.cn.player.bean.LiveActivityBean
import zjol.com.cn.player.bean.LiveMessageBean
import cn.com.jalvimex.im.bean.LuckBagInfoBean
import cn.com.jalvimex.im.bean.OpenLuckyBagBean
import zjol.com.cn.player.databinding.ModulePlayerLiveChatLayoutBinding
import zjol.com.cn.player.impl.ILiveChatView
import zjol.com.cn.player.presenter.LiveChatPresenter
import zjol.com.cn.player.ui.adapter.LiveMessageAdapter
import zjol.com.cn.player.ui.dialog.ActivationRecordDialog
import zjol.com.cn.player.ui.dialog.LuckyBagDialog

/**
 * Acts as its own click listener. Every wired child view is routed through onClick, which tells
 * them apart by identity against the binding's views.
 */
class LiveChatView(context: Context, attrs: AttributeSet?) :
    ConstraintLayout(context, attrs), ILiveChatView, View.OnClickListener {

    private val binding: ModulePlayerLiveChatLayoutBinding
    private val layoutManager: LinearLayoutManager
    /**
     * The list behind the message adapter. setCommentResponse clears and refills it, then notifies
     * the adapter that setData built from it.
     */
    private val messages: MutableList<LiveMessageBean>
    /**
     * Stays null until setData runs. scrollToBottom and isAtBottom return early while it is null.
     * appendMessage dereferences it after checking article, and setData sets both together.
     */
    private var messageAdapter: LiveMessageAdapter? = null
    /**
     * Queue of members waiting to be announced. setOnlineMembers fills it and showJoinTip empties
     * it after building one tip text from it.
     */
    private var joinedMembers = mutableListOf<V2TIMGroupMemberInfo>()
    /**
     * Holds the latest quiz from setQuestion, stored even when the quiz fails validation, so
     * onClick checks it for null itself.
     */
    private var questionBean: LiveActivityBean.QuizBean? = null
    private var presenter: LiveChatPresenter? = null
    private var article: ArticleBean? = null

    /**
     * First stage of the share prompt: after delaySeconds, it swaps the share icon to the WeChat
     * one.
     */
    private var wechatAnimationTimer: Disposable? = null
    /**
     * Second stage of the share prompt. While this timer is live, shareArticle preselects WeChat
     * as the platform. When it fires, the icon is restored.
     */
    private var shareTimer: Disposable? = null
    /**
     * Hides the quiz entry when the quiz end_time is reached.
     */
    private var quizTimer: Disposable? = null
    /**
     * Batching window of 2 seconds, so that joins arriving close together make a single tip.
     */
    private var memberTipTimer: Disposable? = null
    /**
     * Hides the join tip 3 seconds after it is shown.
     */
    private var joinTipTimer: Disposable? = null
    private var shareAnimation: Animation? = null
    /**
     * Kept so that hideLuckyBag can dismiss the activation-record dialog that showActivationRecord
     * opened.
     */
    private var longRangeDialog: ActivationRecordDialog? = null
    private var luckyBagDialog: LuckyBagDialog? = null

    init {
        // Passing attachToParent as true makes this ConstraintLayout the parent of the inflated
        // children.
        binding = ModulePlayerLiveChatLayoutBinding.inflate(LayoutInflater.from(getContext()), this, true)

        layoutManager = androidx.recyclerview.widget.LinearLayoutManager(
            getContext()
        )
        messages = mutableListOf()
        binding.moduleImBarrageList.layoutManager = layoutManager
        // Only these five views get the shared listener. The heart container is the one target
        // that onClick exempts from the fast-click filter.
        binding.moduleImIvAnswer.setOnClickListener(this)
        binding.moduleImViewHeartContainer.setOnClickListener(this)
        binding.moduleImJoinActivityRecord.setOnClickListener(this)
        binding.moduleImEtText.setOnClickListener(this)
        binding.moduleImIvShare.setOnClickListener(this)

        // 获取报名图标位置
        binding.moduleImJoinActivityRecord.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            // Before layout, getLocationOnScreen can report x as 0. The listener therefore stays
            // registered until x is positive, then removes itself and turns the top-left corner
            // into the center. For example, a left edge of 100 with a width of 40 becomes 120.
            override fun onPreDraw(): Boolean {
                // 获取控件位置
                binding.moduleImJoinActivityRecord.getLocationOnScreen(screenLocation)
                if (screenLocation[0] > 0) {
                    binding.moduleImJoinActivityRecord.viewTreeObserver.removeOnPreDrawListener(this)
                    // 获取控件尺寸
                    val originWidth = binding.moduleImJoinActivityRecord.measuredWidth
                    val originHeight = binding.moduleImJoinActivityRecord.measuredHeight
                    screenLocation[0] = screenLocation[0] + originWidth / 2
                    screenLocation[1] = screenLocation[1] + originHeight / 2
                }
                // Returning true lets every frame draw, including the ones where the position is
                // not ready yet.
                return true
            }
        })
        // Starts the share prompt cycle when the view is built, whether or not an article has been
        // set yet.
        startWechatShareTimer()
    }

    /**
     * Requires a loaded article; onClick checks for it before calling. It builds the analytics
     * record and the share sheet, then ends the WeChat prompt.
     */
    private fun shareArticle() {
        val article = article!!
        var interactionInfo: String? = ""
        // 文档类型为 10 或 8 时，附带请求 ID 与数据来源
        if (article.doc_type == 10 || article.doc_type == 8) {
            val requestId = article.huoshan_request_id
            interactionInfo = Analytics.AnalyticsExtBuilder()
                .requestId(requestId)
                .dataSource(if (requestId.isNullOrEmpty()) "TM" else "bytedance")
                .build()
        }

        // A null or empty doc_title falls back to list_title for the analytics object name.
        val objectName = if (!article.doc_title.isNullOrEmpty()) {
            article.doc_title
        } else {
            article.list_title
        }
        val analytics = Analytics.createBuilderWithPageAndTrack()
            .pageType("直播详情页")
            .selfObjectId(article.id)
            .eventObjectId(article.mlf_id)
            .eventObjectName(objectName)
            .eventLinkUrl(article.url)
            .eventChannelClassId(article.channel_id)
            .eventChannelClassName(article.channel_name)
            .eventObjectClassId(article.account_id)
            .eventObjectClassName(article.account_nick_name)
            .eventObjectType(EventObjectType.C21.code)
            .ext(interactionInfo)

        // WeChat is preselected only during the second prompt stage. At any other time, null is
        // passed as the platform.
        val platform = if (shareTimer != null && !shareTimer!!.isDisposed) {
            SHARE_MEDIA.WEIXIN
        } else {
            null
        }
        UmengShareUtils.getInstance().startShare(
            ContextUtils.getActivity(context),
            UmengShareBuilder()
                .setPlatform(platform)
                .setAnalyticaBuilder(analytics)
                .setTitle(NewsUtils.getArticleShareTitle(article))
                .setContent(NewsUtils.getArticleShareContent(article))
                .setImageUrl(NewsUtils.getArticleShareImage(article))
                .setTargetUrl(article.url)
                .setFavorite(article.isFollowed == true)
                .setCustomShareMediaList(
                    listOf(
                        CUSTOM_SHARE_MEDIA.FAVORITE,
                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK,
                        CUSTOM_SHARE_MEDIA.COPY_LINK,
                        CUSTOM_SHARE_MEDIA.REPORT
                    )
                )
                .setNeedShowScoreToast(false)
                .setArticle(article)
                .setCardList(article.card_list)
                .setCardContent(
                    if (article.card_list.isNullOrEmpty()) {
                        null
                    } else {
                        JsonUtils.toJson(this@LiveChatView.article)
                    }
                )
                .setCardType(ShareCardType.ARTICLE)
                .build(),
            object : OnShareCallback {
                // Only FAVORITE and REPORT do real work here. COPY_LINK and HELP_FEEDBACK only
                // send their analytics events, and any other option is ignored.
                override fun onCustomShareMediaClick(customShareMedia: CUSTOM_SHARE_MEDIA) {
                    when (customShareMedia) {
                        CUSTOM_SHARE_MEDIA.FAVORITE -> {
                            favoriteArticle()
                        }

                        CUSTOM_SHARE_MEDIA.COPY_LINK -> {
                            // --------------------------分享至 复制链接--------------------------
                            PlayerAnalyUtils.analy(
                                "A0030",
                                this@LiveChatView.article
                            )
                        }

                        CUSTOM_SHARE_MEDIA.HELP_FEEDBACK -> {
                            // --------------------------分享至 帮助与反馈--------------------------
                            PlayerAnalyUtils.analy(
                                "800007",
                                this@LiveChatView.article
                            )
                        }

                        CUSTOM_SHARE_MEDIA.REPORT -> {
                            reportArticle()
                        }

                        else -> {}
                    }
                }
            })
        // Called as soon as the share sheet opens. It cancels both prompt timers and restores the
        // plain icon. Nothing restarts the timers, so the WeChat prompt does not come back in this
        // view.
        resetShareState()
    }

    /**
     * Schedules nothing if the com.tencent.mm package is absent, so the icon never changes.
     * Otherwise, the WeChat icon and a zoom animation appear after 60 seconds, and startShareTimer
     * restores the normal icon after another 60 seconds. The prompt therefore shows from second 60
     * to second 120.
     */
    private fun startWechatShareTimer() {
        if (!AppUtils.isPackageInstalled(context, "com.tencent.mm")) {
            return
        }
        wechatAnimationTimer = Observable.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                binding.moduleImIvShare.setImageResource(R.mipmap.module_player_ic_live_share_wechat)
                shareAnimation =
                    AnimationUtils.loadAnimation(getContext(), R.anim.module_im_anim_wechat_zoom_out)
                binding.moduleImIvShare.animation = shareAnimation
                shareAnimation?.start()
                // Chains the second stage only after the first one fires, so the two windows never
                // overlap.
                startShareTimer()
            }
    }

    private fun startShareTimer() {
        shareTimer = Observable.timer(delaySeconds.toLong(), TimeUnit.SECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { resetShareState() }
    }

    /**
     * Requests the opposite of the current isFollowed state, with null counting as not followed.
     * The local flag flips only in onOperationSuccess, so a failed request leaves the state
     * unchanged.
     */
    private fun favoriteArticle() {
        CollectUtils.favorite(context,
            !(article!!.isFollowed ?: false),
            article!!.id,
            0,
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    article!!.isFollowed = !(article!!.isFollowed ?: false)
                    // 收藏状态切换成功
                    PlayerAnalyUtils.analy(
                        if (article!!.isFollowed == true) "A0024" else "A0124",
                        article
                    )
                }

                override fun onOperationFail() {}
            })
    }

    /**
     * The report screen opens only when an article exists, but the analytics event is always sent,
     * with null-safe fields that may be null.
     */
    private fun reportArticle() {
        // --------------------------分享至 举报--------------------------
        if (article != null) {
            UmengShareUtils.getInstance().startReport(context, article)
        }
        Analytics.createBuilderWithPageAndTrack("A0033", "新闻详情页")
            .eventName("点击举报")
            .selfObjectId(article?.id)
            .eventObjectId(article?.mlf_id)
            .eventObjectName(article?.doc_title)
            .eventLinkUrl(article?.url)
            .eventChannelClassId(article?.channel_id)
            .eventChannelClassName(article?.channel_name)
            .eventObjectClassId(article?.account_id)
            .eventObjectClassName(article?.account_nick_name)
            .eventObjectType(EventObjectType.C21.code)
            .build()
            .report()
    }

    /**
     * The hide branch sets INVISIBLE rather than GONE, so the tip keeps its layout space between
     * showings.
     */
    private fun setTipVisible(visible: Boolean) {
        if (visible) {
            binding.moduleImTip.visibility = VISIBLE
            binding.moduleImTip.startAnimation(
                AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.module_im_im_in_from_right
                )
            )
        } else {
            binding.moduleImTip.startAnimation(
                AnimationUtils.loadAnimation(
                    getContext(),
                    R.anim.module_im_im_out_to_left
                )
            )
            binding.moduleImTip.visibility = INVISIBLE
        }
    }

    /**
     * Can be called at any time, and twice in a row is harmless. Both prompt timers end up
     * disposed and null, and the icon returns to the AI or plain share drawable as the article's
     * showShareAiFlag decides.
     */
    private fun resetShareState() {
        if (wechatAnimationTimer != null && !wechatAnimationTimer!!.isDisposed) {
            wechatAnimationTimer!!.dispose()
            wechatAnimationTimer = null
        }
        if (shareTimer != null && !shareTimer!!.isDisposed) {
            shareTimer!!.dispose()
            shareTimer = null
        }
        if (article != null) {
            if (article!!.showShareAiFlag()) {
                binding.moduleImIvShare.setImageResource(R.drawable.ic_live_share_ai)
            } else {
                binding.moduleImIvShare.setImageResource(R.drawable.ic_live_share)
            }
        } else {
            binding.moduleImIvShare.setImageResource(R.drawable.ic_live_share)
        }
        // Clears the zoom animation from the view and cancels it, so a running animation cannot
        // leave the icon scaled.
        binding.moduleImIvShare.animation = null
        if (shareAnimation != null) {
            shareAnimation!!.cancel()
        }
        shareAnimation = null
    }

    /**
     * Smooth-scrolls to the adapter's last position. For example, 5 items give a target of 4. It
     * does nothing before setData or while the adapter is empty.
     */
    fun scrollToBottom() {
        if (messageAdapter == null) {
            return
        }
        val itemCount = messageAdapter!!.getItemCount()
        if (itemCount < 1) {
            return
        }

        val smoothScroller = LinearSmoothScrollerHelper(context)
        smoothScroller.targetPosition = itemCount - 1
        layoutManager.startSmoothScroll(smoothScroller)
    }

    override fun addGroupMember(member: V2TIMGroupMemberInfo) {
        if (!this.isViewAlive()) return
        joinedMembers.removeIf { member.userID == it.userID }
    }

    /**
     * Acts only on dialogs that are currently showing. The activation record is dismissed with
     * state loss allowed, so this also works after the activity has saved its state. The lucky-bag
     * dialog is told the activity ended rather than being dismissed.
     */
    override fun hideLuckyBag() {
        if (!this.isViewAlive()) return
        if (longRangeDialog?.dialog?.isShowing == true) {
            longRangeDialog!!.dismissAllowingStateLoss()
        }
        if (luckyBagDialog?.dialog?.isShowing == true) {
            luckyBagDialog!!.onActivityEnded()
        }
    }

    /**
     * Ignores a null bean or an empty message. Otherwise the presenter does the opening, with the
     * current article, which may be null.
     */
    override fun showLuckyBagOpened(openLuckyBagBean: OpenLuckyBagBean?, message: String?) {
        if (!this.isViewAlive()) return
        if (openLuckyBagBean == null || message.isNullOrEmpty()) {
            return
        }
        presenter?.openLuckyBag(context, openLuckyBagBean, article, message)
    }

    override fun clearComments() {}

    override fun showLoading() {}

    /**
     * Runs when memberTipTimer fires. A tip that is still showing is hidden and its 3-second timer
     * dropped first, so the new batch replaces it instead of overlapping it.
     */
    private fun showJoinTip() {
        // 如果之前存在 3 秒的显示定时器，则先取消原来的显示定时
        if (joinTipTimer != null && !joinTipTimer!!.isDisposed) {
            setTipVisible(false)
            joinTipTimer!!.dispose()
        }
        // Nothing is queued; the old tip has already been hidden above.
        if (joinedMembers.isEmpty()) return
        try {
            // 加载头像
            GlideApp.with(binding.moduleImIvHead).load(
                joinedMembers.firstOrNull()
                    ?.faceUrl
            ).apply(
                AppGlideOptions.circleWithBorder(
                    UIUtils.getDimensionPixelSize(context, R.dimen.dp_0_5),
                    ContextCompat.getColor(context, R.color.color_ffffff)
                )
            ).into(binding.moduleImIvHead)
        } catch (e: Exception) {
            // If the avatar load throws, the method returns before clearing the queue. Those
            // members stay queued for the next batch.
            return
        }
        // Only the first member is named. With three queued members, the text reads that member's
        // nickname followed by 等3人来了. A single member gets just the nickname plus 来了.
        if (joinedMembers.size > 1) {
            binding.moduleImTvTip.text =
                "${joinedMembers.firstOrNull()?.nickName}等${joinedMembers.size}人来了"
        } else {
            binding.moduleImTvTip.text = "${joinedMembers.firstOrNull()?.nickName}来了"
        }
        // Clears the queue so that the next batch counts only new arrivals.
        joinedMembers.clear()

        // 显示加入提示
        setTipVisible(true)
        // 3 秒后消失
        joinTipTimer = Observable.timer(3000L, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { setTipVisible(false) }
    }

    /**
     * Shows the quiz entry image, with a placeholder when loading fails, and arms a timer that
     * fires at the quiz end_time. setQuestion calls it only after checking that the current time
     * is before end_time, so the delay is positive. For example, an end_time 90000 ms away hides
     * the entry after 90 seconds.
     */
    private fun showQuiz() {
        try {
            binding.moduleImIvAnswer.visibility = View.VISIBLE
            GlideApp.with(binding.moduleImIvAnswer)
                .load(questionBean?.img_url)
                .apply(
                    AppGlideOptions.fitCenterError(R.mipmap.module_im_answer_placeholder)
                )
                .into(binding.moduleImIvAnswer)
        } catch (e: Exception) {
            return
        }
        // Disposes any earlier quiz timer so that only one expiry is pending.
        if (quizTimer != null && !quizTimer!!.isDisposed) {
            quizTimer!!.dispose()
        }
        quizTimer =
            Observable.timer(
                questionBean!!.end_time - System.currentTimeMillis(),
                TimeUnit.MILLISECONDS
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    // On expiry, the entry is hidden and any open answer dialog is closed through
                    // the presenter.
                    binding.moduleImIvAnswer.visibility = View.GONE
                    presenter?.dismissAnswerDialog()
                }
    }

    /**
     * Does nothing unless the context is a FragmentActivity. The dialog is kept in longRangeDialog
     * so that hideLuckyBag can close it.
     */
    private fun showActivationRecord() {
        if (context is FragmentActivity) {
            longRangeDialog =
                ActivationRecordDialog(presenter, article)
            (context as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(longRangeDialog!!, ActivationRecordDialog::class.java.simpleName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Teardown hook. resetShareState disposes both share timers, the other three timers are
     * disposed here, and the presenter then leaves the chat.
     */
    fun releaseTimers() {
        resetShareState()
        quizTimer?.dispose()
        quizTimer = null
        memberTipTimer?.dispose()
        memberTipTimer = null
        joinTipTimer?.dispose()
        joinTipTimer = null
        presenter?.leaveChat()
    }

    override fun onClick(v: View?) {
        // Heart taps skip the fast-click filter so that rapid taps each play the floating
        // animation.
        if (v === binding.moduleImViewHeartContainer) {
            // 连续点赞
            playHeartAnimation()
            // Runs on every tap, even after the article is liked. The like request itself happens
            // only on the first tap, inside playHeartAnimation.
            binding.moduleImLiveView.onLikeClick() // 播放点赞动画
        } else if (ClickTracker.isFastClick()) {
            return
        } else if (v === binding.moduleImIvAnswer) { //  参与答题
            // Does nothing until setQuestion has stored a quiz and setData has stored an article.
            if (questionBean == null || article == null) {
                return
            }
            // 判断是否登录
            if (!UserBiz.get().isLoginUser()) {
                Nav.with(context).to(getContext().getString(R.string.router_path_login))
                return
            }
            // 显示答题界面
            presenter?.showAnswerDialog(context, questionBean, article) { answerSuccess ->
                if (answerSuccess) {
                    // 答题成功
                    scrollToLatest()
                }
                // 隐藏答题按钮
                binding.moduleImIvAnswer.visibility = View.GONE
            }

            //--------------------------点击答题--------------------------
            Analytics.createBuilderWithPageAndTrack(
                "390010",
                "直播详情页",
                false
            )
                .eventName("点击答题")
                .selfObjectId(article!!.id)
                .eventObjectId(article!!.mlf_id)
                .eventObjectName(article!!.doc_title)
                .eventLinkUrl(article!!.url)
                .eventChannelClassId(article!!.channel_id)
                .eventChannelClassName(article!!.channel_name)
                .eventObjectType(EventObjectType.C21.code)
                .build()
                .report()
        } else if (v === binding.moduleImEtText) {
            // 弹出评论框
            if (article == null) {
                return
            }
            comment()
        } else if (v === binding.moduleImIvShare) {
            if (article == null) {
                return
            }
            shareArticle()
        } else if (v === binding.moduleImJoinActivityRecord) {
            // 图标点击
            if (article == null) {
                return
            }
            // The login state is checked again in the callback, so the dialog opens only for a
            // user who is logged in.
            LoginHelper.get().loginForResult(context) {
                if (UserBiz.get().isLoginUser()) {
                    showActivationRecord()
                }
            }

            //---------------------------点击活动图标---------------------------
            Analytics.createBuilderWithPageAndTrack(
                "390008",
                "直播详情页",
                false
            )
                .eventName("点击活动图标")
                .selfObjectId(article!!.id)
                .eventObjectId(article!!.mlf_id)
                .eventObjectName(article!!.doc_title)
                .eventLinkUrl(article!!.url)
                .eventChannelClassId(article!!.channel_id)
                .eventChannelClassName(article!!.channel_name)
                .eventObjectType(EventObjectType.C21.code)
                .build()
                .report()
        }
    }

    /**
     * Likes only when an article is loaded and isLiked is not true, so each article is liked at
     * most once from this view.
     */
    private fun playHeartAnimation() {
        if (article != null && article!!.isLiked != true) {
            doLike()
            val animation =
                AnimationUtils.loadAnimation(context, R.anim.module_im_heart_anim_scale_in)
            binding.moduleImIvHeart.startAnimation(animation)
        }
    }

    /**
     * Does nothing unless likes are enabled and the article is audited. true starts the like
     * view's play timer, and false cancels it.
     */
    fun updateLikeLive(auto: Boolean) {
        val article = article ?: return
        if (article.isLike_enabled != true || !article.isAudited) {
            return
        }
        if (auto) {
            binding.moduleImLiveView.startPlayTimer()
        } else {
            binding.moduleImLiveView.cancelPlayTimer()
        }
    }

    /**
     * Asserts that article is non-null. like_type 1, 2 and 3 pick the candle, bless and cheers
     * icon pairs, and any other value keeps the heart pair. The selected icon of the pair is shown
     * when isLiked is true.
     */
    fun updateLikeIcon() {
        val article = article!!
        var imageResId = R.mipmap.module_im_ic_like_normal
        var selectResId = R.mipmap.module_im_ic_like_select
        if (article.like_type == 1) {
            imageResId = R.mipmap.module_im_ic_candle_normal
            selectResId = R.mipmap.module_im_ic_candle_select
        } else if (article.like_type == 2) {
            imageResId = R.mipmap.module_im_ic_bless_normal
            selectResId = R.mipmap.module_im_ic_bless_select
        } else if (article.like_type == 3) {
            imageResId = R.mipmap.module_im_ic_cheers_normal
            selectResId = R.mipmap.module_im_ic_cheers_select
        }
        binding.moduleImIvHeart.setImageResource(if (article.isLiked == true) selectResId else imageResId)
    }

    /**
     * Gives the word shown in place of a count when setLikeCount receives an empty value. The
     * mapping mirrors updateLikeIcon, so a like_type of 4 falls back to the heart wording.
     */
    private fun likeTypeText(likeType: Int): String {
        val resId = when (likeType) {
            1 -> { // 致敬（蜡烛）
                R.string.module_biz_mourn
            }

            2 -> { // 祝福（翻牌）
                R.string.module_biz_pray
            }

            3 -> { // 加油（烟花）
                R.string.module_biz_cheer
            }

            else -> { // 点赞（心形）
                R.string.module_tencent_like
            }
        }
        return context.getString(resId)
    }

    /**
     * Compares the last fully visible row with the last adapter position, so rows past the end of
     * the list are not counted as seen. With 10 items, it is true only when position 9 is fully
     * visible. With an empty adapter, both sides are -1, so it is true.
     */
    private val isAtBottom: Boolean
        get() {
            if (messageAdapter == null) {
                return false
            }
            val lastVisibleItemPosition = layoutManager.findLastCompletelyVisibleItemPosition()
            return lastVisibleItemPosition == messageAdapter!!.getItemCount() - 1
        }

    fun setLiveChatPresenter(presenter: LiveChatPresenter?) {
        this.presenter = presenter
    }

    /**
     * Replaces the whole list rather than appending to it. Null entries and entries with an empty
     * content or nick_name are skipped. A null response still clears the list and refreshes the
     * view.
     */
    override fun setCommentResponse(commentResponse: CommentResponse?) {
        if (!this.isViewAlive()) return

        messages.clear()
        if (commentResponse?.comments != null && commentResponse.comments!!.isNotEmpty()) {
            val msgList = mutableListOf<LiveMessageBean>()
            for (msgBean in commentResponse.comments!!) {
                if (msgBean == null) {
                    continue
                }
                if (msgBean.content.isNullOrEmpty()) {
                    continue
                }
                if (msgBean.nick_name.isNullOrEmpty()) {
                    continue
                }
                msgList.add(LiveMessageBean(msgBean.nick_name, msgBean.content))
            }
            if (msgList.isNotEmpty()) {
                messages.addAll(msgList)
            }
        }
        messageAdapter?.notifyDataSetChanged()
        scrollToBottom()

        // 预设提示词
        if (commentResponse != null) {
            val hint: PresetCommentHint? = commentResponse.preset_comment_hint
            // 实时更新评论区预设提示词
            val currentArticle = this.article!!
            currentArticle.preset_comment_hint = hint
            currentArticle.comment_count = commentResponse.comment_count.toInt()
            if (hint == null) return

            // comment_prompt wins over global_prompt. When both are empty, the input keeps its
            // current text.
            val commentHint = if (hint.comment_prompt.isNullOrEmpty()) {
                hint.global_prompt
            } else {
                hint.comment_prompt
            }
            if (!commentHint.isNullOrEmpty()) {
                binding.moduleImEtText.text = commentHint
            }
        }
    }

    /**
     * Creates a new adapter each call, over the same messages list. When the live intro converts
     * to non-empty text, a header row is added above the messages.
     */
    fun setData(articleBean: ArticleBean?) {
        this.article = articleBean
        messageAdapter = LiveMessageAdapter(messages)
        val html =
            if (article?.native_live_info?.intro.isNullOrEmpty()) null else HtmlUtils.parseHtmlToText(
                article!!.native_live_info!!.intro
            )
        if (html.isNullOrEmpty()) {
            binding.moduleImBarrageList.adapter = messageAdapter
        } else {
            // The two-character label 简介 is prepended, and the span from 0 to 2 styles exactly
            // that label. An intro of "abc" becomes 简介abc, with only 简介 styled.
            val intro = SpannableString("简介$html")
            val span = VerticalCenterTextSpan(
                0f,
                0,
                ContextCompat.getColor(
                    context,
                    R.color.color_p30ffffff,
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.sp_12
                ).toFloat(),
                -1,
                null,
                0f,
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_6
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_6
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_1
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_6
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_1
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_2
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_2
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_2
                ),
                UIUtils.getDimensionPixelSize(
                    getContext(),
                    R.dimen.dp_2
                )
            )
            intro.setSpan(span, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            val headerView = LiveIntroView(binding.moduleImBarrageList)
            headerView.setIntro(intro)
            messageAdapter!!.addHeaderView(headerView.itemView)
            binding.moduleImBarrageList.adapter = messageAdapter
        }
        // 处理前端点赞
        if (article?.isLike_enabled == true && article?.isAudited == true) {
            binding.moduleImViewHeartContainer.visibility = VISIBLE
            binding.moduleImTvLikeCount.visibility = VISIBLE
            binding.moduleImLiveView.visibility = VISIBLE
            binding.moduleImIvHeart.visibility = VISIBLE
            setLikeCount(FormatUtils.getCountGeneral(context, article!!.like_count))
            updateLikeIcon()
            loadLikeImages()
            updateLikeLive(true)
        } else {
            binding.moduleImViewHeartContainer.visibility = GONE
            binding.moduleImTvLikeCount.visibility = GONE
            binding.moduleImLiveView.visibility = GONE
            binding.moduleImIvHeart.visibility = GONE
        }

        // comment_level 0 hides the input and the emoji button. appendMessage also drops incoming
        // messages in that case.
        if (article!!.comment_level == 0) {
            binding.moduleImEtText.visibility = GONE
            binding.moduleImIvLiveCommentEmoji.visibility = GONE
        } else {
            binding.moduleImEtText.visibility = VISIBLE
            binding.moduleImIvLiveCommentEmoji.visibility = VISIBLE
        }

        if (article!!.showShareAiFlag()) {
            binding.moduleImIvShare.setImageResource(R.drawable.ic_live_share_ai)
        } else {
            binding.moduleImIvShare.setImageResource(R.drawable.ic_live_share)
        }
        setShareCount(article!!.shareCount)
    }

    /**
     * Drops messages when comment_level is 0. isAtBottom is read before the add, so a reader who
     * has scrolled up is not pulled down by new messages.
     */
    override fun appendMessage(messageBean: TUIMessageBean) {
        if (!this.isViewAlive()) return
        if (article == null) return
        if (article!!.comment_level == 0) {
            return
        }
        val atBottom = isAtBottom
        val list = mutableListOf<LiveMessageBean>()
        // The message's extra field is used as the displayed text.
        list.add(LiveMessageBean(messageBean.nickName, messageBean.extra))
        messageAdapter!!.addData(list, true)
        if (atBottom) {
            scrollToBottom()
        }
    }

    override fun updateUserInfo(userInfo: Map<String, String>?, refresh: Boolean) {

    }

    /**
     * like_type 1, 2 and 3 each give one image. The heart default gives two images and also turns
     * on auto-play. A drawable that fails to load is skipped.
     */
    private fun loadLikeImages() {
        val drawables: MutableList<Drawable> = ArrayList<Drawable>()
        val article = article!!
        if (article.like_type == 1) { // 致敬（蜡烛）
            ContextCompat.getDrawable(
                context,
                R.mipmap.module_im_ic_candle_select
            )?.let { drawables.add(it) }
        } else if (article.like_type == 2) { // 祝福（翻牌）
            ContextCompat.getDrawable(context, R.mipmap.module_im_ic_bless_select)?.let { drawables.add(it) }
        } else if (article.like_type == 3) { // 加油（烟花）
            ContextCompat.getDrawable(context, R.mipmap.module_im_ic_cheers_select)?.let { drawables.add(it) }
        } else { // 点赞（心形）
            binding.moduleImLiveView.setAutoPlay(true)
            ContextCompat.getDrawable(context, R.mipmap.module_im_ic_like_red)?.let { drawables.add(it) }
            ContextCompat.getDrawable(context, R.mipmap.module_im_ic_like_yellow)?.let { drawables.add(it) }
        }
        binding.moduleImLiveView.setLikeImages(drawables)
    }

    /**
     * Takes a display string. like_count is updated only when the string parses as a non-negative
     * whole number: "35" stores 35, while "1.5" leaves the count unchanged.
     */
    override fun setLikeCount(likeCount: String?) {
        if (!this.isViewAlive()) return
        val numberCount = likeCount?.toLongOrNull() ?: -1L
        if (numberCount >= 0) {
            article?.let {
                it.like_count = numberCount
            }
        }
        // A null or empty count shows the like-type word instead. This asserts that article is
        // non-null.
        if (likeCount.isNullOrEmpty()) {
            binding.moduleImTvLikeCount.text = likeTypeText(article?.like_type!!)
        } else {
            binding.moduleImTvLikeCount.text = likeCount
        }
    }

    /**
     * A null, zero or negative count shows the share label. A positive count is formatted.
     */
    fun setShareCount(shareCount: Long?) {
        if ((shareCount ?: 0L) > 0L) {
            binding.moduleImTvShareCount.text = FormatUtils.getCountGeneral(context, shareCount)
        } else {
            binding.moduleImTvShareCount.text = context.getString(R.string.module_biz_share)
        }
    }

    override fun setLiveFinished() {
        if (!this.isViewAlive()) return
        resetShareState()
    }

    /**
     * The quiz is stored before validation. It counts as invalid when it is null, has a status
     * other than 1, has an id of 0 or less, has no activity id, or is already past end_time. In
     * that case the entry, its dialog and its timer are all cleared.
     */
    override fun setQuestion(questionBean: LiveActivityBean.QuizBean?) {
        if (!this.isViewAlive()) return

        // 记录答题信息
        this.questionBean = questionBean
        // 检查是否存在答题信息
        if (questionBean == null || questionBean.status != 1 || questionBean.id <= 0
            || questionBean.qy_activity_id.isNullOrEmpty()
            || System.currentTimeMillis() >= questionBean.end_time
        ) {
            binding.moduleImIvAnswer.visibility = View.GONE
            presenter?.dismissAnswerDialog()
            if (quizTimer != null && !quizTimer!!.isDisposed) {
                quizTimer!!.dispose()
            }
            return
        }

        // Logged-in users see the entry only when show_status is 1. Guests always see it, and
        // tapping it sends them to login.
        if (UserBiz.get().isLoginUser()) {
            if (questionBean.show_status == 1) {
                showQuiz()
            } else {
                binding.moduleImIvAnswer.visibility = View.GONE
                if (quizTimer != null && !quizTimer!!.isDisposed) {
                    quizTimer!!.dispose()
                }
            }
        } else {
            showQuiz()
        }
    }

    /**
     * Shows the text, then leaves the screen through onBackPressed when hosted in an Activity.
     */
    override fun showNotice(content: String?) {
        if (!this.isViewAlive()) return
        ZBToast.showShortTextToast(context, content)
        if (context is Activity) (context as Activity).onBackPressed()
    }

    /**
     * Does not move the list. It plays the motion layout to its end state, and only when the
     * activity-record icon is not visible.
     */
    override fun scrollToLatest() {
        if (!this.isViewAlive()) return
        // 活动记录图标未显示时，切换到结束状态
        if (binding.moduleImJoinActivityRecord.visibility != View.VISIBLE) {
            binding.moduleImMotion.transitionToEnd()
        }
    }

    /**
     * Queues members that have a nickname and are not already queued. Only one 2-second timer runs
     * at a time. For example, A joining at 0 s and B at 1.5 s produce one tip at 2 s naming A,
     * with a count of 2.
     */
    override fun setOnlineMembers(members: List<V2TIMGroupMemberInfo>?) {
        if (!this.isViewAlive()) return
        val newMembers = members?.filter {
            !it.nickName.isNullOrEmpty() && !joinedMembers.any { member -> member.userID == it.userID }
        }
        if (newMembers.isNullOrEmpty()) {
            return
        }
        joinedMembers.addAll(newMembers)
        if (memberTipTimer != null && !memberTipTimer!!.isDisposed) return

        memberTipTimer =
            Observable.timer(2000L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { showJoinTip() }
    }

    /**
     * Shows the text as a chat row from the current user rather than as a system toast.
     */
    override fun showToast(content: String?) = addLocalMessage(content)

    /**
     * The nickname comes from the current account and may be null. The scroll is posted so that it
     * runs after the new row has been laid out.
     */
    fun addLocalMessage(content: String?) {
        if (!this.isViewAlive()) return
        val list = mutableListOf<LiveMessageBean>()
        val nickName = UserBiz.get().account?.nick_name
        list.add(LiveMessageBean(nickName, content))
        messageAdapter?.addData(list, true)
        post { scrollToBottom() }
    }

    /**
     * Opens the comment dialog only when hosted in a FragmentActivity. The input-click event is
     * reported either way. A posted reply is echoed into the chat at once and reported as a
     * publish.
     */
    fun comment() {
        val dialogBean = CommentDialogBean().apply {
            mArticleBean = article
            isNeedToast = false
        }
        val dialog =
            CommentOnWindowDialog.newInstance(dialogBean)
                .setCommentCallback(object : OnCommentCallback {
                    override fun onCommentReplied(commentBean: CommentBean) {
                        super.onCommentReplied(commentBean)
                        // 回复后，添加自己的消息
                        addLocalMessage(commentBean.content)
                        // -------------------------评论发布-------------------------
                        reportCommentPublish(
                            article,
                            commentBean,
                            "直播详情页"
                        )
                    }
                })
        if (context is FragmentActivity) {
            (context as FragmentActivity).supportFragmentManager.beginTransaction()
                .add(dialog, CommentOnWindowDialog::class.java.simpleName)
                .commitAllowingStateLoss()
        }
        // -------------------------点击评论框-------------------------
        reportCommentInputClick(
            article,
            "直播详情页"
        )
    }

    /**
     * Ignores a null bean or a host that is not a FragmentActivity. The dialog is stored so that
     * hideLuckyBag can reach it.
     */
    override fun showLuckyBag(bean: LuckBagInfoBean?) {
        if (!this.isViewAlive()) return
        if (bean == null) {
            return
        }
        if (context is FragmentActivity) {
            luckyBagDialog = LuckyBagDialog(bean, article)
            (context as FragmentActivity)
                .supportFragmentManager
                .beginTransaction()
                .add(luckyBagDialog!!, LuckyBagDialog::class.simpleName)
                .commitAllowingStateLoss()
        }
    }

    /**
     * Asserts that article is non-null. It reports the like, then updates the state optimistically
     * before the request: a null count becomes 1, and 41 becomes 42. The success callback changes
     * nothing, so the optimistic state stays.
     */
    private fun doLike() {
        val article = article!!

        // --------------------------点赞--------------------------
        Analytics.createBuilderWithPageAndTrack(
            "A0021",
            "直播详情页",
            false
        )
            .eventName("点赞成功")
            .eventObjectId(article.mlf_id)
            .selfObjectId(article.id)
            .eventObjectName(article.doc_title)
            .eventLinkUrl(article.url)
            .eventChannelClassId(article.channel_id)
            .eventChannelClassName(article.channel_name)
            .eventObjectType(EventObjectType.C21.code)
            .build()
            .report()

        // 先改变状态
        article.like_count = (article.like_count ?: 0L) + 1L
        article.isLiked = true
        updateLikeIcon()

        setLikeCount(FormatUtils.getCountGeneral(context, article.like_count))

        LikeUtils.like(context, this.article, object : APIExpandCallback<NewsPraiseBean>() {
            override fun onSuccess(t: NewsPraiseBean?) {

            }

            override fun onError(errCode: Int, errMsg: String?) {
                if (!this@LiveChatView.isViewAlive()) return
                // 错误码 52009 以外的失败，回滚点赞状态
                if (errCode != 52009) {
                    this@LiveChatView.article?.let {
                        it.like_count = (it.like_count ?: 0L) - 1L
                    }
                    this@LiveChatView.article?.let {
                        it.isLiked = false
                    }
                    updateLikeIcon()
                    setLikeCount(
                        FormatUtils.getCountGeneral(
                            context,
                            this@LiveChatView.article!!.like_count
                        )
                    )
                    ZBToast.showShortTextToast(getContext(), errMsg)
                }
            }
        })
    }

    companion object {
        /**
         * Used for both share-prompt stages, so each stage lasts 60 seconds.
         */
        const val delaySeconds: Int = 60 // 倒计时（秒）

        @JvmField
        var screenLocation: IntArray = IntArray(2)
    }
}
