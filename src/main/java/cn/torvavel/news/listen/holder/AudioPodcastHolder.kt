/*
 * Renders one AI podcast article as a RecyclerView card with a cover, title, speaker avatars, a
 * subtitle list, a collect button, timer and speed controls, and a seek bar, and keeps it in sync
 * with the shared AudioPlayer singleton. The card counts as the playing item only when the
 * player's current audio has the same audio_module_type and id as mData. Player events arrive
 * through one callback object, which is registered in bindView and onResume and removed in
 * onPause, on detach and on destroy. The holder also observes the host lifecycle. Every redraw
 * returns early unless the item view is attached and that lifecycle is RESUMED. Subtitle rows are
 * highlighted by comparing the playback position with each round's start and end times.
 */
package cn.torvavel.news.listen.holder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.interpolator.view.animation.FastOutLinearInInterpolator
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView
import cn.com.torvavel.tts.AudioPlayerCallback
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.adapter.PodcastReporterAdapter
import cn.torvavel.news.listen.adapter.PodcastSubtitlesAdapter
import cn.torvavel.news.listen.bean.AudioArticleBean
import cn.torvavel.news.listen.callback.AbsAudioPlayerCallback
import cn.torvavel.news.listen.databinding.ModuleListenItemAudioPodcastBinding
import cn.torvavel.news.listen.dialog.AIAnchorDialog
import cn.torvavel.news.listen.dialog.AudioSpeedDialog
import cn.torvavel.news.listen.dialog.RegularTimeDialog
import cn.torvavel.news.listen.task.AudioDetailTask
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import cn.torvavel.news.listen.utils.AudioUtils
import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.obribex.adapter.divider.ListSpaceDivider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.findLifecycle
import com.selrovel.core.utils.getDimenPx
import com.selrovel.core.utils.isAlive
import com.selrovel.core.utils.setHeight
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.min

/**
 * mParent is used only for its context, the status bar height and the view-tree lifecycle owner
 * that runs the palette job.
 */
class AudioPodcastHolder(private val mParent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleListenItemAudioPodcastBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ),
    View.OnClickListener, SeekBar.OnSeekBarChangeListener, DefaultLifecycleObserver {

    /**
     * Holds the latest palette extraction, so a newer cover cancels the older job before its color
     * can overwrite the background.
     */
    private var mImageColorJob: Job? = null
    /**
     * True between onStartTrackingTouch and onStopTrackingTouch. While it is true, updateProgress
     * still refreshes the labels and max but does not move the thumb under the user's finger.
     */
    private var isSeekBarTracking: Boolean = false

    /**
     * Binds to the itemView already inflated in the superclass constructor call, so these are the
     * same views and nothing is inflated twice.
     */
    private val mBinding = ModuleListenItemAudioPodcastBinding.bind(itemView)
    /**
     * Assigned by initSubtitle; updateProgress uses it to refresh single rows by index when the
     * highlight moves.
     */
    private var mPodcastSubtitleAdapter: PodcastSubtitlesAdapter? = null

    /**
     * Cancels any running fade and restores alpha and scale to 1, so a panel interrupted
     * mid-animation is not left half transparent or shrunk.
     */
    private fun resetAnimationState(targetView: View, isVisible: Boolean) {
        targetView.animate().cancel()
        targetView.alpha = 1f
        targetView.scaleX = 1f
        targetView.scaleY = 1f
        targetView.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    init {
        // Uses the status bar height from BaseActivity when the host is one, and otherwise
        // measures it from the parent. The value is added to both panel heights, e.g. 110dp in px
        // plus the status bar for the cover panel.
        val topPadding =
            ContextUtils.getActivity(mParent.context).let { if (it is BaseActivity) it.getStatusBarHeight() else UIUtils.getStatusBarHeightOf(mParent) }
        val coverVisibleHeight = getDimenPx(R.dimen.dp_110, mParent.context) + topPadding
        val subtitleVisibleHeight = getDimenPx(R.dimen.dp_118, mParent.context) + topPadding
        mBinding.moduleListenClPicContainer.setHeight(coverVisibleHeight)
        mBinding.moduleListenClSubtitleContainer.setHeight(subtitleVisibleHeight)
        mBinding.moduleListenIvPic.outlineSpotShadowColor =
            ContextCompat.getColor(mParent.context, R.color.color_52000000)

        // 记者列表
        mBinding.moduleListenRvSpeaker.run {
            // Horizontal strip of speakers with 20dp gaps between avatars.
            layoutManager = LinearLayoutManager(mParent.context, RecyclerView.HORIZONTAL, false)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_20))
                    .build()
            )
        }
        // 字幕列表
        mBinding.moduleListenRvSubtitle.run {
            // scrollSubTitleToCenter casts this layout manager to LinearLayoutManager and does
            // nothing if the cast fails.
            layoutManager = LinearLayoutManager(mParent.context)
            addItemDecoration(
                ListSpaceDivider.Builder()
                    .setSpacing(UIUtils.getDimensionPixelSize(mParent.context, R.dimen.dp_15))
                    .build()
            )
        }

        // Every click lands in onClick, which dispatches by comparing the view identity.
        mBinding.moduleListenTvViewSubtitle.setOnClickListener(this)
        mBinding.moduleListenTvCollapseSubtitle.setOnClickListener(this)
        mBinding.moduleListenIvCollect.setOnClickListener(this)
        mBinding.moduleListenClRegularTimeContainer.setOnClickListener(this)
        mBinding.moduleListenClSpeedContainer.setOnClickListener(this)
        // Only the start and stop touch events of the seek bar matter; onProgressChanged is a
        // no-op.
        mBinding.moduleListenTvSeekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * A single instance is kept so removeAudioPlayerCallback can pass the same object that was
     * added. Each event redraws only what it touches, through methods that check attachment and
     * the lifecycle state.
     */
    private val mAudioPlayerCallback: AudioPlayerCallback = object : AbsAudioPlayerCallback() {

        override fun onProgressChanged() {
            updateProgress()
        }

        override fun onPlayStateChanged() {
            updatePlayStatus()
        }

        override fun onPlayerRelease() {
            updatePlayStatus()
        }

        override fun onSpeedChanged() {
            updateSpeed()
        }

        // time is in seconds and is converted to milliseconds for formatting, e.g. 90 becomes
        // 90000. Zero or a negative value shows the plain timer label.
        override fun onRegularLeftTimeChanged(time: Long) {
            mBinding.moduleListenTvRegularTimeCountDown.text =
                if (time > 0) FormatUtils.formatDuration(time * 1000L) else "定时"
        }
    }

    /**
     * Removes first so that repeated calls from bindView and onResume do not add the same callback
     * twice.
     */
    private fun addAudioPlayerCallback() {
        removeAudioPlayerCallback()
        AudioPlayer.instance.addAudioPlayerCallback(mAudioPlayerCallback)
    }

    private fun removeAudioPlayerCallback() {
        AudioPlayer.instance.removeAudioPlayerCallback(mAudioPlayerCallback)
    }

    /**
     * If findLifecycle returns null, no observer is added and the onResume and onPause refreshes
     * never reach this holder.
     */
    private fun addLifecycleListener() {
        removeLifecycleListener()
        itemView.findLifecycle()?.addObserver(this)
    }

    private fun removeLifecycleListener() {
        itemView.findLifecycle()?.removeObserver(this)
    }

    /**
     * Captures the article because the holder may be rebound before the request returns. A null or
     * false flag sends a collect request and true sends an uncollect. The constant 8 is passed
     * through unchanged.
     */
    private fun doCollect() {
        val article = mData
        CollectUtils.favorite(
            itemView.context,
            mData.podcast_audio_collected != true,
            NewsUtils.getLikeAndCollectId(mData),
            8,
            object : OnCollectListener {

                override fun onOperationSuccess() {
                    if (!itemView.isAlive()) {
                        return
                    }
                    // Flips the local flag rather than setting the requested value, with null read
                    // as false. The button is updated only if this holder still shows the same
                    // article object.
                    article.podcast_audio_collected = !(article.podcast_audio_collected ?: false)
                    if (mData === article) mBinding.moduleListenIvCollect.isSelected = article.podcast_audio_collected == true
                }

                override fun onOperationFail() {
                }
            })
    }

    /**
     * Shrinks the cover so its longest side is at most 512px, runs Palette on the IO dispatcher
     * and paints the dominant color behind the card. A null, recycled or empty bitmap falls back
     * to the preset color right away.
     */
    private fun generateImageColor(bitmap: Bitmap?) {
        val fallbackColor = ContextCompat.getColor(itemView.context, R.color.color_b9cdef)
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            mBinding.moduleListenAudioArticleBg.setBackgroundColor(fallbackColor)
            return
        }
        // Without a view-tree lifecycle owner, the method returns and leaves the background
        // untouched.
        val lifecycleOwner = mParent.findViewTreeLifecycleOwner() ?: return
        mImageColorJob?.cancel()
        mImageColorJob = null
        try {
            val targetSize = 512f
            val originWidth = bitmap.width
            val originHeight = bitmap.height
            // The ratio is capped at 1, so small images are never enlarged. For example, 2048x1024
            // gives a ratio of 0.25 and becomes 512x256, while 300x200 keeps a ratio of 1 and
            // stays 300x200.
            val ratio = min(1f, targetSize / maxOf(originWidth, originHeight))
            val scaledWidth = (originWidth * ratio).toInt().coerceAtLeast(1)
            val scaledHeight = (originHeight * ratio).toInt().coerceAtLeast(1)
            // Palette reads a separate ARGB_8888 copy drawn from the loaded bitmap, not the bitmap
            // passed in.
            val scaledBitmap =
                Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888)
            val canvas = Canvas(scaledBitmap)
            val sourceRect = Rect(0, 0, originWidth, originHeight)
            val destRect = Rect(0, 0, scaledWidth, scaledHeight)
            // FILTER_BITMAP_FLAG applies bilinear filtering while downscaling.
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            canvas.drawBitmap(bitmap, sourceRect, destRect, paint)
            // lifecycleScope cancels the job when the owner is destroyed. The color computed on IO
            // is applied back on the main dispatcher.
            mImageColorJob = lifecycleOwner.lifecycleScope.launch {
                val color = withContext(Dispatchers.IO) {
                    try {
                        Palette.from(scaledBitmap)
                            .generate()
                            .getDominantColor(fallbackColor)
                    } catch (e: Exception) {
                        // A Palette failure also yields the fallback color, so the background is
                        // always set once the job completes.
                        fallbackColor
                    }
                }
                mBinding.moduleListenAudioArticleBg.setBackgroundColor(color)
            }
        } catch (e: Exception) {
            // Any exception while scaling or launching falls back to the preset color.
            mBinding.moduleListenAudioArticleBg.setBackgroundColor(fallbackColor)
        }
    }

    /**
     * Shows the cached collect flag at once, then refreshes both collect flags from the detail
     * request. A null podcast_collected leaves the button unselected.
     */
    private fun initCollectStatus() {
        mBinding.moduleListenIvCollect.isSelected = mData.podcast_audio_collected == true
        val article = mData
        AudioDetailTask(object : APIExpandCallback<AudioArticleBean>() {
            override fun onSuccess(it: AudioArticleBean?) {
                if (!itemView.isAlive()) {
                    return
                }
                article.audio_collected = it?.audio_info?.followed == true
                article.podcast_audio_collected = it?.audio_info?.podcast_collected
                if (mData === article) mBinding.moduleListenIvCollect.isSelected = article.podcast_audio_collected == true
            }
        }).exe(NewsUtils.getLikeAndCollectId(mData))
    }

    /**
     * Shows the speaker strip only when speakerMap is non-empty. A tap on a speaker with a url
     * navigates to it; otherwise it opens an AIAnchorDialog.
     */
    private fun initSpeakerList() {
        if (!mData?.ai_podcast_info?.speakerMap.isNullOrEmpty()) {
            mBinding.moduleListenRvSpeaker.visibility = View.VISIBLE
            mBinding.moduleListenRvSpeaker.adapter = PodcastReporterAdapter(mData?.ai_podcast_info?.speakerMap).apply {
                setOnItemClickListener { _, position ->
                    if (ClickTracker.isFastClick()) {
                        return@setOnItemClickListener
                    }
                    mData?.ai_podcast_info?.speakerMap?.getOrNull(position)?.run {
                        if (!url.isNullOrEmpty()) {
                            Nav.with(itemView.context).to(url)
                            GsAnalytics.event("8700002").eventName("点击记者姓名头像按钮").eventObjectId(reportUserId).eventObjectClassName(name)
                                .onEvent()
                            return@setOnItemClickListener
                        }
                        (itemView.findFragment()?.childFragmentManager ?: (ContextUtils.getActivity(itemView.context) as? FragmentActivity)?.supportFragmentManager)
                            ?.let {
                                it.beginTransaction()
                                    .add(AIAnchorDialog.newInstance(this@run), AIAnchorDialog::class.java.simpleName)
                                    .commitAllowingStateLoss()
                                GsAnalytics.event("8700002").eventName("点击记者姓名头像按钮").eventObjectClassName(name).onEvent()
                            }
                    }
                }
            }
        } else {
            mBinding.moduleListenRvSpeaker.visibility = View.GONE
        }
    }

    private fun initSubtitle() {
        // Snaps back to the cover panel without animation, so a recycled holder does not keep the
        // previous item's subtitle view.
        switchSubtitleStatus(false, false)
        val rounds = mData?.ai_podcast_info?.rounds
        if (!rounds.isNullOrEmpty()) {
            mBinding.moduleListenTvViewSubtitle.visibility = View.VISIBLE
            // Fills each round's speakerName from the first speaker whose speaker key matches.
            // With no match, the name is set to null.
            rounds.forEach {
                it?.apply {
                    speakerName =
                        mData?.ai_podcast_info?.speakerMap?.firstOrNull { speaker -> speaker?.speaker == it?.speaker }?.name
                }
            }
            mPodcastSubtitleAdapter = PodcastSubtitlesAdapter(rounds).apply {
                setOnItemClickListener { _, position ->
                    if (ClickTracker.isFastClick()) {
                        return@setOnItemClickListener
                    }
                    // The item is current only if a player exists and its audio matches both type
                    // and id.
                    val isCurrent =
                        if (AudioPlayer.instance.isPlayerAvailable && AudioPlayer.instance.getCurrentAudio()?.audio_module_type == mData.audio_module_type
                            && AudioPlayer.instance.getCurrentAudio()?.id == mData.id
                        ) true else {
                            false
                        }
                    // startTime is in seconds, e.g. 12.5 becomes 12500 ms. A missing round or time
                    // seeks to 0.
                    val seekTime = ((rounds.getOrNull(position)?.startTime ?: 0.0) * 1000).toInt()
                    if (isCurrent) {
                        // 当前播放项列表中
                        if (seekTime in 0..AudioPlayer.instance.getDuration()) {
                            AudioPlayer.instance.seekTo(seekTime)
                            if (!AudioPlayer.instance.isPlaying()) {
                                AudioPlayer.instance.switchPlayState()
                            }
                        }
                    } else {
                        // 不在播放项列表中
                        (bindingAdapter as? BaseRecyclerAdapter<*>)?.data?.let {
                            AudioPlayerCompat.playAudio(it, it.indexOf(mData), 5, seekTime)
                        }
                    }
                }
            }
            mBinding.moduleListenRvSubtitle.adapter = mPodcastSubtitleAdapter
        } else {
            mBinding.moduleListenTvViewSubtitle.visibility = View.GONE
        }
    }

    /**
     * @param isSubtitleStatus 是否切换到字幕状态，如果是，则展示字幕状态；如果不是，则展示封面状态
     */
    private fun switchSubtitleStatus(isSubtitleStatus: Boolean, animate: Boolean = true) {
        // Both panels' animations are cancelled first, so fast toggling always starts from a clean
        // state. The path without animation just snaps the visibility.
        val contentVisible = mBinding.moduleListenClPicContainer
        val subtitleVisible = mBinding.moduleListenClSubtitleContainer
        val hiddenTarget = if (isSubtitleStatus) contentVisible else subtitleVisible
        val shownTarget = if (isSubtitleStatus) subtitleVisible else contentVisible

        contentVisible.animate().cancel()
        subtitleVisible.animate().cancel()
        if (!animate) {
            resetAnimationState(contentVisible, !isSubtitleStatus)
            resetAnimationState(subtitleVisible, isSubtitleStatus)
            return
        }

        // The hidden panel fades out over 135ms. ViewPropertyAnimator runs withEndAction only when
        // the animation ends normally, so the shown panel appears only if the fade-out is not
        // cancelled.
        hiddenTarget.animate()
            .alpha(0f)
            .setDuration(SUBTITLE_FADE_OUT_DURATION)
            .setInterpolator(FastOutLinearInInterpolator())
            .withEndAction {
                resetAnimationState(hiddenTarget, false)
                // The incoming panel starts transparent at 0.92 scale and grows to full size over
                // 165ms.
                shownTarget.alpha = 0f
                shownTarget.scaleX = SUBTITLE_FADE_IN_SCALE
                shownTarget.scaleY = SUBTITLE_FADE_IN_SCALE
                shownTarget.visibility = View.VISIBLE
                shownTarget.animate()
                    .alpha(1f)
                    .scaleX(1f)
                    .scaleY(1f)
                    .setDuration(SUBTITLE_FADE_IN_DURATION)
                    .setInterpolator(LinearOutSlowInInterpolator())
                    .start()
            }
            .start()
        if (isSubtitleStatus) {
            // 300ms equals the 135ms fade-out plus the 165ms fade-in. The forced refresh then
            // centers the playing line once the panel is visible, and it is skipped if the holder
            // is gone or the panel was hidden again.
            mBinding.moduleListenRvSubtitle.postDelayed({
                if (!itemView.isAlive() || subtitleVisible.visibility != View.VISIBLE) {
                    return@postDelayed
                }
                updateProgress(true)
            }, 300)
            GsAnalytics.event("8700004").eventName("点击查看字幕").onEvent()
        }
    }

    /**
     * The remaining time is reported back through onRegularLeftTimeChanged, not by this method.
     */
    private fun setRegularTime() {
        (itemView.findFragment()?.childFragmentManager ?: (ContextUtils.getActivity(itemView.context) as? FragmentActivity)?.supportFragmentManager)
            ?.let {
                it.beginTransaction()
                    .add(RegularTimeDialog.newInstance(), RegularTimeDialog::class.simpleName)
                    .commitAllowingStateLoss()
            }
    }

    private fun setSpeed() {
        (itemView.findFragment()?.childFragmentManager ?: (ContextUtils.getActivity(itemView.context) as? FragmentActivity)?.supportFragmentManager)
            ?.let {
                it.beginTransaction()
                    .add(AudioSpeedDialog.newInstance().apply {
                        // Both the icon and the player read AudioUtils.mSpeed, so they stay in
                        // step after the dialog closes.
                        setListener {
                            updateSpeed()
                            AudioPlayer.instance.setSpeed(AudioUtils.mSpeed)
                        }
                    }, AudioSpeedDialog::class.simpleName)
                    .commitAllowingStateLoss()
            }
    }

    /**
     * Binding order: cover and background color first, then collect state, speakers, subtitles,
     * speed and play state, and finally the callback and lifecycle registrations.
     */
    override fun bindView() {
        mBinding.moduleListenTvTitle.text = mData.list_title
        GlideApp.with(mBinding.moduleListenIvPic)
            .asBitmap().load(mData.getFirstListPicUrl())
            .apply(
                AppGlideOptions.centerCropNullable(
                    R.mipmap.module_listen_ic_audio_play_placeholder,
                    R.mipmap.module_listen_ic_audio_play_placeholder
                )
            )
            .listener(object : RequestListener<Bitmap> {

                override fun onLoadFailed(
                    e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean
                ): Boolean {
                    mBinding.moduleListenAudioArticleBg.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.color_b9cdef)
                    )
                    // Returning false lets Glide still place its placeholder or error image into
                    // the view.
                    return false
                }

                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                    generateImageColor(resource)
                    // Returning false lets Glide set the bitmap into the ImageView while the
                    // palette runs separately.
                    return false
                }
            })
            .into(mBinding.moduleListenIvPic)
        initCollectStatus()
        initSpeakerList()
        initSubtitle()
        updateSpeed()
        updatePlayStatus()
        addAudioPlayerCallback()
        addLifecycleListener()
    }

    override fun onViewAttachedToWindow() {
        // Only the lifecycle observer is re-added here. The player callback returns on the next
        // bindView or onResume.
        addLifecycleListener()
    }

    override fun onViewDetachedFromWindow() {
        // Removes the callback and the observer so a scrolled-away card stops receiving updates.
        removeAudioPlayerCallback()
        removeLifecycleListener()
        mBinding.moduleListenClPicContainer.animate().cancel()
        mBinding.moduleListenClSubtitleContainer.animate().cancel()
    }

    override fun onClick(v: View) {
        // Rapid repeat taps are dropped before any dispatch.
        if (ClickTracker.isFastClick()) {
            return
        }
        if (v == mBinding.moduleListenTvViewSubtitle) {
            switchSubtitleStatus(true)
        } else if (v == mBinding.moduleListenIvCollect) {
            doCollect()
        } else if (v == mBinding.moduleListenClRegularTimeContainer) {
            setRegularTime()
        } else if (v == mBinding.moduleListenClSpeedContainer) {
            setSpeed()
        } else if (v == mBinding.moduleListenTvCollapseSubtitle) {
            switchSubtitleStatus(false)
        }
    }

    private fun updatePlayStatus() {
        if (!itemView.isAttachedToWindow) {
            return
        }
        // A null lifecycle also fails this check, so nothing updates without one.
        if (itemView.findLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        val curAudio = AudioPlayer.instance.getCurrentAudio()
        // The play button is selected only while the player is playing and this card is the
        // current item.
        mBinding.moduleListenIvAudioPlay.isSelected =
            AudioPlayer.instance.isPlaying() && curAudio?.audio_module_type == mData.audio_module_type && curAudio?.id == mData.id
        updateProgress()
    }

    /**
     * When this is the current item, the elapsed time comes from the player, clamped at 0, and the
     * total is the player's duration if positive, else the duration parsed for the audio URL. When
     * it is not current, progress is 0 and the total comes from the URL.
     */
    private fun updateProgress(autoScrollCurrent: Boolean = false) {
        if (!itemView.isAttachedToWindow) {
            return
        }
        if (itemView.findLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        val curAudio = AudioPlayer.instance.getCurrentAudio()
        val hasPlayer = AudioPlayer.instance.isPlayerAvailable
        val isCurrentAudio = hasPlayer && curAudio?.audio_module_type == mData.audio_module_type && curAudio?.id == mData.id
        val currentTime: Int
        val totalTime: Int
        if (isCurrentAudio) {
            currentTime = AudioPlayer.instance.getProgress().coerceAtLeast(0)
            val playerDuration = AudioPlayer.instance.getDuration().toInt()
            totalTime = if (playerDuration != null && playerDuration > 0) {
                playerDuration
            } else {
                NewsUtils.getMediaDuration(mData.ai_podcast_info?.audioUrl).coerceAtLeast(0)
            }
        } else {
            currentTime = 0
            totalTime = NewsUtils.getMediaDuration(mData.ai_podcast_info?.audioUrl).coerceAtLeast(0)
        }
        mBinding.moduleListenTvCurrentTime.text = FormatUtils.formatDuration(currentTime.toLong())
        mBinding.moduleListenTvTotalTime.text = FormatUtils.formatDuration(totalTime.toLong())
        // The seek bar works in milliseconds, so the progress read in onStopTrackingTouch is
        // passed straight to seekTo.
        mBinding.moduleListenTvSeekBar.max = totalTime
        if (!isSeekBarTracking) {
            mBinding.moduleListenTvSeekBar.progress = currentTime
        }
        if (!isCurrentAudio) {
            // When the item is not current, only the first highlighted round is cleared, and the
            // list scrolls back to the top.
            val rounds = mData.ai_podcast_info?.rounds ?: return
            rounds.forEachIndexed { index, item ->
                if (item?.isHighlight != true) {
                    return@forEachIndexed
                }
                item?.isHighlight = false
                mPodcastSubtitleAdapter?.notifyItemChanged(index)
                mBinding.moduleListenRvSubtitle.scrollToPosition(0)
                return
            }
        } else {
            // The different start values (-2 and -1) keep "no match" and "no previous highlight"
            // from counting as equal. The loop stops early once the round under the playhead is
            // the one already highlighted.
            var curIndex = -2
            var preIndex = -1
            val curTime = currentTime.toLong()
            for ((index, item) in mData.ai_podcast_info?.rounds.orEmpty().withIndex()) {
                val startMillis = ((item?.startTime ?: 0.0) * 1000).toLong()
                val endMillis = ((item?.endTime ?: 0.0) * 1000).toLong()
                if (item?.isHighlight == true) {
                    preIndex = index
                }
                // Both ends of the range count. With rounds at 0 to 5s and 5 to 9s, 5000ms with
                // row 0 highlighted breaks at row 0 and changes nothing. At 6000ms, row 0 is
                // cleared and row 1 is highlighted.
                if (curTime in startMillis..endMillis) {
                    curIndex = index
                }
                if (curIndex == preIndex) {
                    break
                }
            }
            if (curIndex == preIndex) {
                // Even when the highlight has not moved, the list is scrolled when the caller
                // asks, as the delayed call in switchSubtitleStatus does.
                if (autoScrollCurrent) {
                    scrollSubTitleToCenter(curIndex)
                }
                return
            }
            val preSubtitle = mData.ai_podcast_info?.rounds?.getOrNull(preIndex)
            if (preIndex >= 0) {
                preSubtitle?.isHighlight = false
                mPodcastSubtitleAdapter?.notifyItemChanged(preIndex)
            }
            val curSubtitle = mData.ai_podcast_info?.rounds?.getOrNull(curIndex)
            if (curIndex >= 0) {
                curSubtitle?.isHighlight = true
                mPodcastSubtitleAdapter?.notifyItemChanged(curIndex)
                // The list auto-scrolls only when the list view itself is visible.
                if (mBinding.moduleListenRvSubtitle.visibility == View.VISIBLE) {
                    scrollSubTitleToCenter(curIndex)
                }
            }
        }
    }

    /**
     * Smooth-scrolls so the row's midpoint lands 10dp above the list's midpoint. For example, with
     * bounds 0 to 600, a row at 700 to 760 and a 30px offset, dt is 300 - 30 - 730 = -460.
     */
    private fun scrollSubTitleToCenter(position: Int) {
        val layoutManager = mBinding.moduleListenRvSubtitle.layoutManager as? LinearLayoutManager ?: return
        val scrollerOffset = UIUtils.getDimensionPixelSize(itemView.context, R.dimen.dp_10)
        val scroller =
            object : LinearSmoothScroller(itemView.context) {

                override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                    // Milliseconds per pixel, i.e. 20ms per inch, a little faster than
                    // LinearSmoothScroller's default of 25.
                    return 20f / displayMetrics.densityDpi
                }

                override fun calculateDtToFit(
                    viewStart: Int, viewEnd: Int, boundsStart: Int, boundsEnd: Int, snapPreference: Int
                ): Int {
                    return (boundsStart + boundsEnd) / 2 - scrollerOffset - (viewStart + viewEnd) / 2
                }

                override fun getVerticalSnapPreference(): Int {
                    return SNAP_TO_START
                }
            }
        scroller.targetPosition = position
        layoutManager.startSmoothScroll(scroller)
    }

    /**
     * Matches exact float values, so any other speed, such as 1.0 or 1.25, shows the 1x icon.
     */
    private fun updateSpeed() {
        if (!itemView.isAttachedToWindow) {
            return
        }
        if (itemView.findLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        mBinding.moduleListenIvSpeed.setImageResource(
            when (AudioUtils.mSpeed) {
                1.2f -> R.mipmap.module_listen_ic_audio_play_speed_1_2x
                1.5f -> R.mipmap.module_listen_ic_audio_play_speed_1_5x
                2f -> R.mipmap.module_listen_ic_audio_play_speed_2x
                else -> R.mipmap.module_listen_ic_audio_play_speed_1x
            }
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        // Refreshes first, then re-registers, in step with onPause, which removes the callback.
        updateSpeed()
        updatePlayStatus()
        addAudioPlayerCallback()
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // Stops player updates and cancels panel animations. A cancelled fade-out skips its end
        // action.
        removeAudioPlayerCallback()
        mBinding.moduleListenClPicContainer.animate().cancel()
        mBinding.moduleListenClSubtitleContainer.animate().cancel()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        // no-op
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeekBarTracking = true
    }

    /**
     * If this card is not current, playback starts from this item at the dragged position (or -1
     * without a SeekBar). Otherwise the player seeks there and resumes if paused.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isSeekBarTracking = false
        val curAudio = AudioPlayer.instance.getCurrentAudio()
        val hasPlayer = AudioPlayer.instance.isPlayerAvailable
        if (!hasPlayer || curAudio?.audio_module_type != mData.audio_module_type || curAudio?.id != mData.id) {
            (bindingAdapter as? BaseRecyclerAdapter<*>)?.data?.let {
                AudioPlayerCompat.playAudio(
                    it, it.indexOf(mData), 5, seekBar?.progress ?: -1
                )
            }
        } else {
            AudioPlayer.instance.seekTo(seekBar?.progress ?: 0)
            if (!AudioPlayer.instance.isPlaying()) {
                AudioPlayer.instance.switchPlayState()
            }
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Removes both registrations so neither the player singleton nor the destroyed lifecycle
        // keeps a reference to this holder.
        removeAudioPlayerCallback()
        removeLifecycleListener()
        super.onDestroy(owner)
    }

    companion object {
        // 切换封面/字幕时：当前页先淡出，另一页再从略小的尺寸淡入并恢复到正常大小
        private const val SUBTITLE_FADE_OUT_DURATION = 135L
        /**
         * The fade-out plus the fade-in add up to the 300ms delay used before auto-scrolling the
         * subtitles.
         */
        private const val SUBTITLE_FADE_IN_DURATION = 165L
        private const val SUBTITLE_FADE_IN_SCALE = 0.92f
    }
}
