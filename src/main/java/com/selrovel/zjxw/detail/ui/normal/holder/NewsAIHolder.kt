/*
 * Binds the AI entry row on the news detail page from a NewsAICommonBean. bindView decides which
 * optional tiles (podcast, summary, tide circle) appear and counts them. That count picks the
 * header's ConstraintSet ratios, weights and images, or restores the snapshot taken at
 * construction. A slide-in of the header runs at most three times per day, tracked by a
 * date-plus-digit value in SPHelper. While the podcast tile is shown, the holder registers with
 * AudioPlayer and the view's lifecycle so the play indicator and rotating logo follow playback
 * only while attached and resumed. Clicks go to the hosting context's OnNewsAIClickListener, to
 * Nav routes, and to analytics.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.constraintlayout.widget.ConstraintSet
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import cn.com.jalvimex.biz.core.model.NewsAICommonBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.callback.AbsAudioPlayerCallback
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat

import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.db.SPHelper
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.findLifecycle
import com.selrovel.core.utils.getDimenPx
import com.selrovel.zjxw.detail.R
import com.selrovel.zjxw.detail.callback.OnNewsAIClickListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailItemNewsAiBinding

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class NewsAIHolder(mParent: ViewGroup) : BaseRecyclerViewHolder<NewsAICommonBean>(
    ModuleDetailItemNewsAiBinding.inflate(
        LayoutInflater.from(mParent.context),
        mParent, false
    ).root), View.OnClickListener, DefaultLifecycleObserver {
    private val binding = ModuleDetailItemNewsAiBinding.bind(itemView)
    /**
     * This snapshot is taken before any bind alters the header, so it keeps the layout's original
     * ratios and weights for the all-tiles case.
     */
    private val defaultHeaderSet = ConstraintSet().apply { clone(binding.clHeader) }
    /**
     * The default drawables are captured at construction for the same reason, so later binds can
     * undo the wide or extra images.
     */
    private val defaultFlashChatImage = binding.ivAiFlashChat.drawable
    private val defaultPodcastImage = binding.ivAiPodcast.drawable
    private val defaultSummaryImage = binding.ivAiSummary.drawable
    private val defaultTideCircleImage = binding.ivAiTideCircle.drawable
    /**
     * Holds the running logo rotation so it can be cancelled. It is null when no rotation is
     * running.
     */
    private var podcastAnimator: ObjectAnimator? = null

    init {
        binding.ivAiFlashRead.setOnClickListener(this)
        binding.ivAiFlashChat.setOnClickListener(this)
        binding.clAiPodcast.setOnClickListener(this)
        binding.ivAiSummary.setOnClickListener(this)
        binding.ivAiTideCircle.setOnClickListener(this)
    }

    /**
     * Every branch sets visibility and constraints explicitly because a recycled holder may still
     * carry the previous item's layout.
     */
    override fun bindView() {
        var visibleCount = 0
        val podcast = mData.ai_podcast_info
        if (podcast != null) {
            binding.clAiPodcast.visibility = View.VISIBLE
            GlideApp.with(binding.ivPodcastLogo)
                .load(mData.article?.firstListPicUrl)
                .apply(
                    AppGlideOptions.centerCropNullable(
                        R.mipmap.module_core_ic_podcast_placeholder,
                        R.mipmap.module_core_ic_podcast_placeholder
                    )
                )
                .into(binding.ivPodcastLogo)
            // The indicator is refreshed first. Then the player callback and lifecycle observer
            // are re-registered; each add removes first, so repeated binds never register twice.
            updatePlayStatus()
            addAudioPlayerCallback()
            addLifecycleListener()
            visibleCount++
        } else {
            // When no podcast is shown, the animator, player callback and observer left from an
            // earlier item bound to this holder are torn down.
            binding.clAiPodcast.visibility = View.GONE
            cancelAnim()
            removeAudioPlayerCallback()
            removeLifecycleListener()
        }
        val enable = mData.news_spread_deduction_switch
        val url = mData.news_spread_url
        // The switch is a nullable Boolean, so null counts as off. The tile also stays hidden when
        // the URL is null or empty.
        if (enable == true && !url.isNullOrEmpty()) {
            visibleCount++
            binding.ivAiSummary.visibility = View.VISIBLE
        } else {
            binding.ivAiSummary.visibility = View.GONE
        }
        if (mData.article_ext_all_switch == true) {
            visibleCount++
            binding.ivAiTideCircle.visibility = View.VISIBLE
        } else {
            binding.ivAiTideCircle.visibility = View.GONE
        }
        // With all three optional entries visible, the layout's own ratios, weights and images
        // are restored. With fewer, the
        // visible tiles get a wider ratio.
        if (visibleCount < 3) {
            val set = ConstraintSet()
            set.clone(binding.clHeader)
            // visibleCount counts only the optional tiles. With 1 visible, tiles use "H,118:35"
            // and weight 118 with the extra images. With 0 or 2 visible, they use "H,77:35" and
            // weight 77 with the big images.
            val extra = visibleCount == 1
            val ratio = if (extra) "H,118:35" else "H,77:35"
            val weight = if (extra) 118f else 77f

            set.setDimensionRatio(binding.ivAiFlashChat.id, ratio)
            set.setHorizontalWeight(binding.ivAiFlashChat.id, weight)
            binding.ivAiFlashChat.setImageResource(if (extra) R.mipmap.module_detail_ic_ai_flash_chat_extra else R.mipmap.module_detail_ic_ai_flash_chat_big)

            // The visibility checked here is the one set earlier in this same bind, so only shown
            // tiles get resized.
            if (binding.clAiPodcast.visibility == View.VISIBLE) {
                set.setDimensionRatio(binding.clAiPodcast.id, ratio)
                set.setHorizontalWeight(binding.clAiPodcast.id, weight)
                binding.ivAiPodcast.setImageResource(if (extra) R.drawable.module_detail_selector_ai_podcast_extra else R.drawable.module_detail_selector_ai_podcast_big)
            }

            if (binding.ivAiSummary.visibility == View.VISIBLE) {
                set.setDimensionRatio(binding.ivAiSummary.id, ratio)
                set.setHorizontalWeight(binding.ivAiSummary.id, weight)
                if (extra) {
                    binding.ivAiSummary.setImageResource(R.mipmap.module_detail_ic_ai_summary_extra)
                } else {
                    // In the two-tile case the summary tile keeps its original drawable instead of
                    // a big variant.
                    binding.ivAiSummary.setImageDrawable(defaultSummaryImage)
                }
            }

            if (binding.ivAiTideCircle.visibility == View.VISIBLE) {
                set.setDimensionRatio(binding.ivAiTideCircle.id, ratio)
                set.setHorizontalWeight(binding.ivAiTideCircle.id, weight)
                binding.ivAiTideCircle.setImageResource(if (extra) R.mipmap.module_detail_ic_ai_tide_circle_extra else R.mipmap.module_detail_ic_ai_tide_circle_big)
            }

            set.applyTo(binding.clHeader)
        } else {
            // The current constraints are cloned and only ratio and weight are overwritten from
            // the snapshot, which reverses any narrow or wide values left by an earlier bind.
            val set = ConstraintSet()
            set.clone(binding.clHeader)
            for (view in listOf(binding.ivAiFlashChat, binding.clAiPodcast, binding.ivAiSummary, binding.ivAiTideCircle)) {
                val layout = defaultHeaderSet.getConstraint(view.id).layout
                set.setDimensionRatio(view.id, layout.dimensionRatio)
                set.setHorizontalWeight(view.id, layout.horizontalWeight)
            }
            set.applyTo(binding.clHeader)
            binding.ivAiFlashChat.setImageDrawable(defaultFlashChatImage)
            binding.ivAiPodcast.setImageDrawable(defaultPodcastImage)
            binding.ivAiSummary.setImageDrawable(defaultSummaryImage)
            binding.ivAiTideCircle.setImageDrawable(defaultTideCircleImage)
        }

        val spKey = "news_ai_enter_anim_date_count"  // value: yyyyMMdd followed by the day's show count
        val spValue = SPHelper.getInstance().getString(spKey, "")
        // dropLast(1) assumes the count is a single trailing digit. For example, today's date
        // followed by "2" splits into today's date and a count of 2.
        var date = if (spValue.isNullOrEmpty()) "" else spValue.dropLast(1)
        val today = SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(Date())
        var count: Int? = null
        if (date == today && !spValue.isNullOrEmpty()) {
            // A non-digit last character gives null, which is treated as 0 below.
            count = spValue.takeLast(1).toIntOrNull()
        }
        var validCount = count ?: 0
        // A stored date other than today leaves count null, so validCount is 0 and the animation
        // runs. For today ending in "2", it runs and stores "3". On the next bind with "3", the
        // header is only made visible.
        if (date != today || validCount < 3) {
            // Posting waits for layout, so clHeader.width is measured when the slide starts
            // off-screen by that width.
            binding.clHeader.post {
                runEnterAnimation(today, validCount)
            }
        } else {
            binding.clHeader.visibility = View.VISIBLE
        }
    }

    private fun runEnterAnimation(today: String, validCount: Int) {
        // The stored value becomes today's date plus the incremented count, for example a count of
        // 2 becomes today followed by "3".
        playEnterAnimation(today + (validCount + 1))
    }

    /**
     * The header starts one width to the right, overshoots 10dp left, then 5dp right, 2dp left and
     * 1dp right before settling at 0 over 1.5 s. The day's count is saved as soon as the animation
     * starts, not when it ends.
     */
    fun playEnterAnimation(spValue: String) {
        val context = itemView.context
        binding.clHeader.translationX = binding.clHeader.width.toFloat()
        binding.clHeader.visibility = View.VISIBLE
        val animator = ObjectAnimator.ofFloat(
            binding.clHeader, View.TRANSLATION_X, binding.clHeader.width.toFloat(),
            -getDimenPx(R.dimen.dp_10, context).toFloat(),
            getDimenPx(R.dimen.dp_5, context).toFloat(),
            -getDimenPx(R.dimen.dp_2, context).toFloat(),
            getDimenPx(R.dimen.dp_1, context).toFloat(), 0f
        )
        animator.duration = 1500
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.start()
        val spKey = "news_ai_enter_anim_date_count"  // value: yyyyMMdd followed by the day's show count
        SPHelper.getInstance().put(spKey, spValue)
    }

    /**
     * Both player events re-run updatePlayStatus, so the indicator reacts to play, pause and
     * release without a rebind.
     */
    private val mPlayerCallbacks = object : AbsAudioPlayerCallback() {
        override fun onPlayStateChanged() {
            updatePlayStatus()
        }

        override fun onPlayerRelease() {
            updatePlayStatus()
        }
    }

    override fun onClick(v: View?) {
        // Rapid repeat taps are dropped before any navigation, playback or analytics happen.
        if (ClickTracker.isFastClick()) return
        when (v) {
            // If the hosting context does not implement OnNewsAIClickListener, this tap does
            // nothing.
            binding.ivAiFlashRead -> {
                (itemView.context as? OnNewsAIClickListener)?.onAiFlashReadClick()
            }

            binding.ivAiFlashChat -> {
                (itemView.context as? OnNewsAIClickListener)?.onAiFlashChatClick()
            }

            binding.clAiPodcast -> {
                val article = mData.article
                // Playback is started with type 4, the same type updatePlayStatus checks. Then the
                // podcast player route opens.
                AudioPlayerCompat.playAudio(
                    article, 4, 0, false, false
                )
                Nav.with(itemView.context).to(itemView.context.getString(R.string.router_path_podcast_play))
                GsAnalytics.event("850008").pageType("新闻详情页").eventName("点击播客按钮")
                    .eventObjectId(article?.mlf_id).selfObjectId(article?.id)
                    .eventObjectName(article?.doc_title).eventLinkUrl(article?.url)
                    .eventObjectClassId(article?.account_id)
                    .eventObjectClassName(article?.account_nick_name)
                    .eventChannelClassId(article?.channel_id)
                    .eventChannelClassName(article?.channel_name)
                    .eventObjectType(EventObjectType.C51.code).onEvent()
            }

            binding.ivAiSummary -> {
                // The tile is only visible when news_spread_url is non-empty, so navigation has a
                // target.
                Nav.with(itemView.context).to(mData.news_spread_url)
                val article = mData.article
                GsAnalytics.event("8110027").pageType("新闻详情页").eventName("点击洞见按钮")
                    .eventObjectId(article?.mlf_id).selfObjectId(article?.id)
                    .eventObjectName(article?.doc_title).eventLinkUrl(article?.url)
                    .eventObjectClassId(article?.account_id)
                    .eventObjectClassName(article?.account_nick_name)
                    .eventChannelClassId(article?.channel_id)
                    .eventChannelClassName(article?.channel_name)
                    .eventObjectType(EventObjectType.C51.code).onEvent()
            }

            binding.ivAiTideCircle -> {
                (itemView.context as? OnNewsAIClickListener)?.onAiTideCircleClick()
            }
        }
    }

    /**
     * Removing first keeps a single registration of mPlayerCallbacks however many times this runs.
     */
    private fun addAudioPlayerCallback() {
        removeAudioPlayerCallback()
        AudioPlayer.instance.addAudioPlayerCallback(mPlayerCallbacks)
    }

    private fun removeAudioPlayerCallback() {
        AudioPlayer.instance.removeAudioPlayerCallback(mPlayerCallbacks)
    }

    /**
     * The observer is attached to whatever lifecycle findLifecycle resolves for the item view. If
     * it resolves none, nothing is observed.
     */
    private fun addLifecycleListener() {
        removeLifecycleListener()
        itemView.findLifecycle()?.addObserver(this)
    }

    private fun removeLifecycleListener() {
        itemView.findLifecycle()?.removeObserver(this)
    }

    private fun updatePlayStatus() {
        // Nothing changes unless the tile is visible, the view is attached and the lifecycle is
        // RESUMED. Otherwise the previous indicator state stays.
        if (binding.clAiPodcast.visibility == View.VISIBLE && itemView.isAttachedToWindow && itemView.findLifecycle()?.currentState == Lifecycle.State.RESUMED) {
            // 4 is the podcast player type
            val show =
                AudioPlayer.instance.isPlayerAvailable() && AudioPlayer.instance.audioPlayerType == 4 && AudioPlayer.instance.currentAudio?.id == mData.article?.id
            binding.groupPodcast.visibility = if (show) View.VISIBLE else View.GONE
            binding.ivAiPodcast.isSelected = show
            // The logo spins only while that audio is actually playing. When it is paused or not
            // current, the rotation stops.
            if (show && AudioPlayer.instance.isPlaying()) {
                binding.ivPodcastPlayStatus.isSelected = true
                startLogoRotation()
            } else {
                binding.ivPodcastPlayStatus.isSelected = false
                cancelAnim()
            }
        }
    }

    /**
     * Callbacks are removed in onPause, so resuming re-syncs the indicator and re-registers.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        if (binding.clAiPodcast.visibility == View.VISIBLE) {
            updatePlayStatus()
            addAudioPlayerCallback()
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        if (binding.clAiPodcast.visibility == View.VISIBLE) {
            cancelAnim()
            removeAudioPlayerCallback()
        }
    }

    /**
     * super.onDestroy is reached only when the podcast tile is visible.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        if (binding.clAiPodcast.visibility == View.VISIBLE) {
            removeAudioPlayerCallback()
            removeLifecycleListener()
            super.onDestroy(owner)
        }
    }

    /**
     * Re-attaching restores the observer, whose onResume and updatePlayStatus then handle
     * callbacks and the indicator.
     */
    override fun onViewAttachedToWindow() {
        if (binding.clAiPodcast.visibility == View.VISIBLE) {
            addLifecycleListener()
        }
    }

    /**
     * Detaching stops the rotation and drops both registrations, so an off-screen holder receives
     * no player or lifecycle events.
     */
    override fun onViewDetachedFromWindow() {
        if (binding.clAiPodcast.visibility == View.VISIBLE) {
            cancelAnim()
            removeAudioPlayerCallback()
            removeLifecycleListener()
        }
    }

    /**
     * The rotation starts from the logo's current angle, so a resumed spin continues where the
     * last one stopped, at one full turn per 5 s, repeating until cancelled.
     */
    private fun startLogoRotation() {
        cancelAnim()
        val animator = ObjectAnimator.ofFloat(
            binding.ivPodcastLogo,
            View.ROTATION.name,
            binding.ivPodcastLogo.rotation,
            binding.ivPodcastLogo.rotation + 360
        )
        animator.repeatCount = ObjectAnimator.INFINITE
        animator.duration = 5000L
        animator.interpolator = LinearInterpolator()
        animator.start()
        podcastAnimator = animator
    }

    /**
     * Cancelling leaves the logo at whatever angle it reached.
     */
    private fun cancelAnim() {
        podcastAnimator?.cancel()
        podcastAnimator = null
    }
}
