/*
 * Renders a list card with a featured article (subject_show_article) on top, showing a replay,
 * live or upcoming badge, and an optional timeline of related articles below. bindView lays out
 * the card and passes the live status to onLiveStatusChanged. For status 2 within an hour of
 * live_start, the holder registers on the parent's view lifecycle, so onResume/onPause,
 * attach/detach and setUserVisibleHint each re-run updateLiveStatus. That method starts a
 * one-second CountDownTimer only while isResumed, isVisibleToUser and isAttached are all true.
 * When the timer finishes it sets live_status to 1 and rebinds, which switches the badge to live.
 */
package zjol.com.cn.list.holder

import android.graphics.Color
import android.net.Uri
import android.os.CountDownTimer
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.Analytics
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.isViewAlive
import com.selrovel.daily.db.utils.ReadNewsHelper
import java.util.regex.Pattern
import zjol.com.cn.list.R
import zjol.com.cn.list.adapter.SubjectTimelineItemAdapter
import zjol.com.cn.list.databinding.ModuleListSubjectLiveTimelineHolderBinding
import zjol.com.cn.list.listeners.PlayVideoCallback

/**
 * 1+N 下面挂一条文件，类型是直播，时间线
 */
class SubjectLiveTimelineHolder(private val mParent: ViewGroup) : SuperNewsHolder(mParent, R.layout.module_list_subject_live_timeline_holder), View.OnClickListener, PlayVideoCallback, DefaultLifecycleObserver, View.OnAttachStateChangeListener {
    private val binding = ModuleListSubjectLiveTimelineHolderBinding.bind(itemView)
    /**
     * These three flags gate startCountDown: each is overwritten in bindView and then kept current
     * by its own callback (setUserVisibleHint, attach/detach, onResume/onPause).
     */
    var isVisibleToUser = false
    var isAttached = false
    var isResumed =false

    /**
     * Returns the featured article only when doc_type is 8, isNative_live is true and live_type is
     * 1, otherwise null; getVideoContainer skips the doc_type check, so it can return a container
     * while this returns null.
     */
    override fun getArticle(): ArticleBean? {
        if (mData.subject_show_article?.doc_type == 8 && mData.subject_show_article?.isNative_live == true && mData.subject_show_article?.live_type == 1) {
            return mData.subject_show_article
        }
        return null
    }

    override fun getVideoContainer(): ViewGroup? {
        if (mData.subject_show_article?.isNative_live == true && mData.subject_show_article?.live_type == 1) {
            return binding.videoContainer
        }
        return null
    }

    init {
        // Vertical scrolling is refused so the nested timeline list never scrolls on its own
        // inside the enclosing list.
        val linearLayoutManager = object : LinearLayoutManager(mParent.context) {
            override fun canScrollVertically(): Boolean {
                return false
            }
        }
        binding.recycler.layoutManager = linearLayoutManager
        binding.videoContainer.setOnClickListener(this)
        binding.moduleListSubjectRelatedArticleTitle.setOnClickListener(this)
        // The attach listener drives isAttached, so the countdown stops when the card scrolls off
        // screen and can restart when it comes back.
        itemView.addOnAttachStateChangeListener(this)
    }


    override fun bindView() {
        mData ?: return
        // The three flags are read from the hosting fragment, the view and its lifecycle on every
        // bind, so the countdown check in updateLiveStatus sees the real state, also on the rebind
        // from the timer's onFinish.
        val hostFragment = mParent.findFragment()
        isVisibleToUser = hostFragment == null || (!hostFragment.isHidden && hostFragment.userVisibleHint)
        isAttached = itemView.isAttachedToWindow
        isResumed = mParent.getViewLifecycle()?.currentState?.isAtLeast(Lifecycle.State.RESUMED) ?: true
        if (mData.list_title.isNullOrEmpty()) {
            binding.tvTitle.visibility = View.GONE
        } else {
            // With hidden_list_title equal to 1 the title shows only if highlight_fields carries a
            // non-empty list_title; any other value shows it whenever list_title is non-empty.
            if (mData.hidden_list_title != null && mData.hidden_list_title == 1) {
                if (mData.highlight_fields?.list_title.isNullOrEmpty()) {
                    binding.tvTitle.visibility = View.GONE
                } else {
                    binding.tvTitle.visibility = View.VISIBLE
                    bindTitle(binding.tvTitle, true, 0)
                }
            } else {
                binding.tvTitle.visibility = View.VISIBLE
                bindTitle(binding.tvTitle, true, 0)
            }
        }
        // 视频/直播
        if (mData.subject_show_article != null) {
            val article = mData.subject_show_article!!
            // The regex needs two positive integers without leading zeros, so "4:3" gives "H,4:3",
            // while "0:1", "16/9" or an empty value fall back to "H,16:9".
            val scale = if (!article.list_pic_custom_scale.isNullOrEmpty() && Pattern.matches("^[1-9]\\d*:[1-9]\\d*$", article.list_pic_custom_scale)) {
                "H,${article.list_pic_custom_scale}"
            } else {
                "H,16:9"
            }
            // The ratio is set on a ConstraintSet cloned from clRoot, so the other constraints of
            // the root stay as laid out.
            val constraintSet = ConstraintSet()
            constraintSet.clone(binding.clRoot)
            constraintSet.setDimensionRatio(binding.videoContainer.id, scale)
            constraintSet.applyTo(binding.clRoot)

            // Posting defers the image load until after the pending layout with the new ratio; by
            // then the view may be gone, which loadHeaderImage checks.
            binding.videoContainer.post {
                loadHeaderImage(article)
            }
            binding.moduleListSubjectRelatedArticleTitle.text = article.list_title
            // Selected state marks the title as already read; onClick sets it to true before
            // opening the article.
            binding.moduleListSubjectRelatedArticleTitle.isSelected = ReadNewsHelper.getInstance().isRead(article.id)
            // A null or unknown live_status matches no branch in onLiveStatusChanged, so the badge
            // keeps whatever a previous bind left.
            onLiveStatusChanged(article.live_status)
        }


        val subject_article_list = mData.subject_article_list
        // With no related articles, the divider, timeline list, timeline divider and background
        // are hidden, and the title takes the flip background instead of plain white.
        if (subject_article_list.isNullOrEmpty()) {
            // 标题
            binding.moduleListSubjectRelatedArticleTitle.background = ContextCompat.getDrawable(itemView.context, R.drawable.module_list_bg_subject_flip)
            // 下面是1+N的卡片
            binding.moduleListViewDivider.isVisible = false
            binding.recycler.isVisible = false
            binding.viewTimelineDivider.isVisible = false
            binding.viewBg.isVisible = false
        } else {
            // 标题
            binding.moduleListSubjectRelatedArticleTitle.setBackgroundColor(Color.WHITE)
            // 下面是1+N的卡片
            binding.moduleListViewDivider.isVisible = true
            binding.recycler.isVisible = true
            binding.viewTimelineDivider.isVisible = true
            binding.viewBg.isVisible = true
            // A new adapter is built on every bind; taps within the fast-click window are dropped
            // before the article at that position opens.
            val subjectTimelineItemAdapter = SubjectTimelineItemAdapter(mData.subject_article_list)
            subjectTimelineItemAdapter.setOnItemClickListener { itemView, position ->
                if (ClickTracker.isFastClick()) return@setOnItemClickListener
                val articleBean = subjectTimelineItemAdapter.getData(
                        position) as ArticleBean
                openArticle(articleBean)
            }
            binding.recycler.adapter = subjectTimelineItemAdapter
        }
    }

    private fun loadHeaderImage(article: ArticleBean) {
        if (binding.ivHeader.isViewAlive()) {
            GlideApp.with(binding.ivHeader)
                    .load(article.firstListPicUrl)
                    .apply(AppGlideOptions.centerCropPlaceholders())
                    .into(binding.ivHeader)
        }
    }

    override fun onClick(v: View?) {
        // Both the video container and the title open the featured article.
        if (mData == null) return
        if (ClickTracker.isFastClick()) return
        if (v == binding.videoContainer || v == binding.moduleListSubjectRelatedArticleTitle) {
            // The title is marked read before the null check, so it turns selected even when no
            // featured article exists.
            binding.moduleListSubjectRelatedArticleTitle.isSelected = true
            val subject_show_article = mData.subject_show_article ?: return
            openArticle(subject_show_article)
        }
    }

    companion object {
        private const val ONE_HOUR_MILLIS = 60 * 60 * 1000L // 一个小时的毫秒数
    }

    /**
     * 根据直播状态，调整界面
     */
    fun onLiveStatusChanged(liveStatus: Int?) {
        // Statuses 0 and 1 never count down, so they drop the lifecycle observer and only switch
        // the visible badge.
        when (liveStatus) {
            0 -> {
                unregisterLifecycleObserver()
                binding.moduleListIncludeLiveStatus.modulePlayerLlLivePreview.visibility = View.GONE
                binding.moduleListIncludeLiveStatus.modulePlayerLlLiving.visibility = View.GONE
                binding.moduleListIncludeLiveStatus.modulePlayerTvLivePlayback.visibility = View.VISIBLE
                binding.moduleListIncludeLiveStatus.modulePlayerTvLivePlayback.text = if (isCompact) "Replay" else "回放"
            }
            1 -> {
                unregisterLifecycleObserver()
                binding.moduleListIncludeLiveStatus.modulePlayerLlLivePreview.visibility = View.GONE
                binding.moduleListIncludeLiveStatus.modulePlayerTvLivePlayback.visibility = View.GONE
                binding.moduleListIncludeLiveStatus.modulePlayerLlLiving.visibility = View.VISIBLE
                binding.moduleListIncludeLiveStatus.modulePlayerTvLiving.text = if (isCompact) "Live Now" else "直播中"
            }
            2 -> {
                // 时间上在1小时以内
                if (isLiveUpcoming()) {
                    registerLifecycleObserver()
                } else {
                    unregisterLifecycleObserver()
                }
                updateLiveStatus()
            }
        }
    }

    /**
     * True only for live_status 2 with live_start in (now, now + 1 h]. For example, a start 30
     * minutes ahead gives a delta of 1,800,000 and true; two hours ahead, a past time or a null
     * live_start gives false.
     */
    private fun isLiveUpcoming(): Boolean {
        val systemTime = System.currentTimeMillis()
        val liveTime = mData.subject_show_article?.live_start ?: return false
        val delta = liveTime - systemTime
        return mData.subject_show_article?.live_status == 2 && delta > 0 && delta <= ONE_HOUR_MILLIS
    }

    /**
     * 注册直播开始计时监听
     */
    private fun registerLifecycleObserver() {
        // Removing first makes addObserver treat the holder as new, so the lifecycle replays
        // events up to its current state and onResume runs at once if the view is already resumed.
        unregisterLifecycleObserver()
        // Without a view lifecycle nothing is registered, and only attach/detach and visibility
        // changes refresh the countdown.
        mParent.getViewLifecycle()?.run {
            addObserver(this@SubjectLiveTimelineHolder)
        }
    }

    /**
     * 取消直播开始计时监听
     */
    private fun unregisterLifecycleObserver() {
        mParent.getViewLifecycle()?.run {
            removeObserver(this@SubjectLiveTimelineHolder)
        }
    }

    private var countDownTimer: CountDownTimer? = null
    /**
     * Callers must cancel any earlier timer first; updateLiveStatus does this on every call, so at
     * most one timer is held.
     */
    private fun startCountDown(delta: Long) {
        countDownTimer = object : CountDownTimer(delta, 1000) {
            override fun onFinish() {
                // A finish after the view is gone is ignored, so a stale holder is not rebound.
                if (!itemView.isViewAlive()) return
                unregisterLifecycleObserver()
                // Mutating the shared article makes the rebind call onLiveStatusChanged(1), which
                // shows the live badge and drops the observer.
                mData.subject_show_article?.live_status = 1
                bindView()
            }

            override fun onTick(millisUntilFinished: Long) {
                // Fires about once a second with the remaining millis, and rewrites the left-time
                // label with a prefix that depends on isCompact.
                binding.moduleListIncludeLiveStatus.modulePlayerTvLeftTime.text = (if (isCompact) "Remain " else "剩余") + FormatUtils.formatDurationWithHour(millisUntilFinished)
            }

        }.start()
    }

    /**
     * 所有计时停止，并置空
     */
    private fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    /**
     * 根据生命周期条件，刷新直播状态，
     * 直播即将来临的情况，直接根据条件，开始（或）停止计时
     */
    private fun updateLiveStatus() {
        // Every refresh cancels first, so a pause, detach or hide stops the timer, and only the
        // gate below can start a new one.
        cancelCountDown()
        mData ?: return
        val article = mData.subject_show_article ?: return
        when (article.live_status) {
            2 -> {
                binding.moduleListIncludeLiveStatus.modulePlayerLlLiving.visibility = View.GONE
                binding.moduleListIncludeLiveStatus.modulePlayerTvLivePlayback.visibility = View.GONE
                binding.moduleListIncludeLiveStatus.modulePlayerLlLivePreview.visibility = View.VISIBLE
                binding.moduleListIncludeLiveStatus.modulePlayerTvLivePlayback.text = if (isCompact) "Upcoming Events" else "预告"
                val systemTime = System.currentTimeMillis()
                // A null live_start counts as 0, so delta is negative and the notice or hidden
                // branch is taken.
                val delta = (article.live_start ?: 0L) - systemTime
                // Example: live_start 45 minutes ahead gives delta 2,700,000, inside 1..3,600,000,
                // so the remaining time shows at once, before any tick.
                if (delta in 1..ONE_HOUR_MILLIS) {
                    binding.moduleListIncludeLiveStatus.modulePlayerTvLeftTime.visibility = View.VISIBLE
                    binding.moduleListIncludeLiveStatus.modulePlayerTvLeftTime.text = (if (isCompact) "Remain " else "剩余") + FormatUtils.formatDurationWithHour(delta)
                    // The timer runs only while the page is resumed, the fragment is visible and
                    // the card is attached.
                    if (isResumed && isVisibleToUser && isAttached) {
                        startCountDown(delta)
                    }
                } else if (!article.live_notice.isNullOrEmpty()) {
                    binding.moduleListIncludeLiveStatus.modulePlayerTvLeftTime.visibility = View.VISIBLE
                    binding.moduleListIncludeLiveStatus.modulePlayerTvLeftTime.text = article.live_notice
                } else {
                    binding.moduleListIncludeLiveStatus.modulePlayerTvLeftTime.visibility = View.GONE
                }
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Only reached while registered, which happens only when the live starts within the hour.
        isResumed = true
        updateLiveStatus()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Clearing isResumed before the refresh lets updateLiveStatus cancel the timer and not
        // restart it.
        isResumed = false
        updateLiveStatus()
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
    }

    override fun onViewAttachedToWindow(v: View) {
        isAttached = true
        updateLiveStatus()
    }

    override fun onViewDetachedFromWindow(v: View) {
        // Detaching clears the flag first, so the refresh only cancels the timer.
        isAttached = false
        updateLiveStatus()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The flag is stored before the refresh so the gate in updateLiveStatus sees the new
        // visibility.
        this.isVisibleToUser = isVisibleToUser
        updateLiveStatus()
    }

    private fun openArticle(article: ArticleBean) {
        val parentFragment = mParent.findFragment()
        val parma = parentFragment?.arguments
        var channelId: String? = null
        var channelName: String? = null
        var jumpMode = 0
        // Host fragment arguments take precedence over the article's own channel fields; missing
        // keys give null names and a jumpMode of 0.
        if (parma != null) {
            channelName = parma.getString("channel_name")
            channelId = parma.getString("channel_id")
            jumpMode = parma.getInt("video_jump_mode")
        } else {
            channelName = article.channel_name
            channelId = article.channel_id
        }
        when {
            article.doc_type == 10 -> {
                // Keeps the article URL's scheme, host and query but swaps its path for the
                // single-video route before navigating.
                val path: String = Uri.parse(article.url).buildUpon().path(itemView.context.getString(R.string.router_path_play_single_video)).build().toString()
                Nav.with(itemView.context).to(path)
            }
            // doc_type 9 uses the same route only when the host asks for jump mode 1 or the URL is
            // a vertical video; everything else goes through NewsUtils.itemClick.
            article.doc_type == 9 && (jumpMode == 1 || NewsUtils.isVerticalVideo(article.url)) -> {
                val path: String = Uri.parse(article.url).buildUpon().path(itemView.context.getString(R.string.router_path_play_single_video)).build().toString()
                Nav.with(itemView.context).to(path)
            }
            else -> NewsUtils.itemClick(itemView.context, article)
        }
        // The click is reported after navigation, with the card's own id as subjectArticleId and
        // the article's id as the self object id.
        Analytics.createBuilderWithPageAndTrack("200007")
                .eventName("1+N专题下稿件点击").selfObjectId(article.id)
                .eventObjectId(article.mlf_id) // 即将跳转到的页面的id
                .eventObjectName(if (!article.doc_title.isNullOrEmpty()) article.doc_title else article.list_title) // 即将跳转到的页面的标题
                .eventLinkUrl(article.url) // 即将跳转的文章的url地址
                .eventChannelClassId(channelId) // 当前所在的频道的id
                .eventChannelClassName(channelName) // 当前所在的频道的名称
                .ext(Analytics.AnalyticsExtBuilder().subjectArticleId(mData.id).build())
                .build().report()
    }

    fun getParent(): ViewGroup {
        return mParent
    }
}
