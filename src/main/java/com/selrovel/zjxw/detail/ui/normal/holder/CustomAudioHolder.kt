/*
 * Recycler row for an article's audio: cover art in a spinning logo, a play/pause button and a
 * seek bar with elapsed and total times, all mirrored from the shared AudioPlayer singleton. The
 * row follows player events through playerCallbacks, which it registers on bind and on attach and
 * removes on detach. Removing before adding keeps a single registration. The attached flag lets an
 * attach that follows bindView skip work it already did. tracking stops player progress from
 * moving the bar while the user drags it; the drag's end seeks the player. Attach changes are
 * forwarded to the hosting context when it implements OnAudioAttachStateChangeListener.
 */
package com.selrovel.zjxw.detail.ui.normal.holder

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.LinearInterpolator
import android.widget.SeekBar
import androidx.core.view.isVisible
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.listen.callback.AbsPlayerCallbacks
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import com.obribex.adapter.BaseRecyclerViewHolder
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.loadImage
import com.selrovel.zjxw.detail.callback.OnAudioAttachStateChangeListener
import com.selrovel.zjxw.detail.databinding.ModuleDetailCustomAudioHolderBinding
import com.selrovel.zjxw.detail.request.bean.NewsAudioBean

class CustomAudioHolder(val parent: ViewGroup) : BaseRecyclerViewHolder<NewsAudioBean>(ModuleDetailCustomAudioHolderBinding.inflate(LayoutInflater.from(parent.context), parent, false).root), View.OnClickListener, View.OnAttachStateChangeListener, SeekBar.OnSeekBarChangeListener {
    /**
     * Set by bindView and by attach, cleared on detach.
     */
    private var attached = false
    /**
     * True while the user drags the seek bar; updateProgress skips all work then, so player ticks
     * don't fight the thumb.
     */
    private var tracking = false
    private val binding = ModuleDetailCustomAudioHolderBinding.bind(itemView)
    /**
     * The running spin, or null when stopped; startRotation cancels any previous one so only one
     * ever runs.
     */
    private var rotateAnimator: ObjectAnimator? = null

    init {
        binding.ivAudioPlay.setOnClickListener(this)
        itemView.addOnAttachStateChangeListener(this)
        binding.seekBar.setOnSeekBarChangeListener(this)
    }

    /**
     * onRelease forces the stopped look; every other event re-reads state from the player.
     */
    private val playerCallbacks = object : AbsPlayerCallbacks() {
        override fun onRelease() {
            updatePlayState(true)
        }

        override fun onPlaybackStarted() {
            updatePlayState(false)
        }

        override fun onPlayStateChanged(isPlaying: Boolean) {
            updatePlayState(false)
        }

        override fun onItemChanged(index: Int) {
            updatePlayState(false)
        }

        override fun onProgress(position: Long, duration: Long) {
            updateProgress()
        }
    }

    /**
     * 单独处理播放和暂停逻辑
     */
    private fun onPlayClick() {
        // The check is taken before play because the play call changes player state; a tap while
        // this article is already playing reports nothing. The !! throws if the bean has no
        // article.
        val mlfArticleBean = mData.article!!
        val isCurrentItemPlaying = if (AudioPlayer.getInstance().isPlaying) AudioPlayer.getInstance().currentArticle?.id == mlfArticleBean.id else false
        AudioPlayerCompat.play(mlfArticleBean)
        //点击播放按钮播放时触发数据埋点
        if (!isCurrentItemPlaying) {
            Analytics.createBuilderWithPageAndTrack("A0041", "新闻详情页", false)
                .eventName("点击音频播放")
                .eventObjectId(mlfArticleBean.mlf_id)
                .selfObjectId(mlfArticleBean.id)
                .eventObjectName(mlfArticleBean.doc_title)
                .eventLinkUrl(mlfArticleBean.url)
                .eventChannelClassId(mlfArticleBean.channel_id)
                .eventChannelClassName(mlfArticleBean.channel_name)
                .eventObjectClassId(mlfArticleBean.account_id)
                .eventObjectClassName(mlfArticleBean.account_nick_name)
                .eventObjectType(EventObjectType.C51.code)
                .build()
                .report()
        }
    }

    private fun updatePlayState(isForceStop: Boolean) {
        if (!itemView.isViewAlive()) {
            return
        }
        val isCurrentItemPlaying = AudioPlayer.getInstance().currentArticle?.id == mData.article?.id
        binding.groupDuration.isVisible = AudioPlayer.getInstance().currentArticle?.id == mData.article?.id
        // onRelease passes true, so the button is deselected and the spin stops even if the player
        // still reports isPlaying; another article playing also counts as not playing here.
        val isPlay = if (!isForceStop && AudioPlayer.getInstance()
                .isPlaying() && isCurrentItemPlaying
        ) {
            true
        } else {
            false
        }
        binding.ivAudioPlay.isSelected = isPlay
        if (isPlay) {
            startRotation()
        } else {
            cancelAnim()
        }
    }

    private fun updateProgress() {
        if (!tracking) {
            if (AudioPlayer.getInstance().currentArticle?.id == mData.article?.id) {
                // Negative values from the player are clamped to 0; the bar's max is the duration,
                // so a drag yields a position in the same units that seekTo gets.
                val progress = AudioPlayer.getInstance().currentPosition.coerceAtLeast(0L)
                val duration = AudioPlayer.getInstance().duration.coerceAtLeast(0L)
                //更新进度条
                binding.seekBar.max = duration.toInt()
                binding.seekBar.progress = progress.toInt()
                binding.tvCurrentTime.text = FormatUtils.formatDuration(progress)
                binding.tvTotalTime.text = FormatUtils.formatDuration(duration)
            }
        }
    }

    override fun bindView() {
        attached = true
        if (mData == null) {
            return
        }
        val mlfArticleBean = mData.article!!
        // Uses audio_mlf_cover_url unless it is null or empty, then falls back to firstListPicUrl.
        var imageUrl = mlfArticleBean.audio_mlf_cover_url.let { if (!it.isNullOrEmpty()) mlfArticleBean.audio_mlf_cover_url else mlfArticleBean.firstListPicUrl }
        binding.ivBg.loadImage(imageUrl)
        if (!imageUrl.isNullOrEmpty()) {
            binding.ivLogo.isVisible = true
            GlideApp.with(binding.ivLogo).load(imageUrl).apply(AppGlideOptions.defaultAvatar()).into(binding.ivLogo)
        } else {
            binding.ivLogo.isVisible = false
        }
        // With no current article in the player, the row is forced to the stopped look.
        updatePlayState(AudioPlayer.getInstance().currentArticle == null)
        updateProgress()
        // Removing first makes rebinding the same holder idempotent instead of stacking callbacks.
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        AudioPlayer.getInstance().addCallback(playerCallbacks)

    }

    fun cancelAnim() {
        rotateAnimator?.cancel()
        rotateAnimator = null
    }

    fun startRotation() {
        cancelAnim()
        // Spins from the current angle to one full turn past it, so a restart continues where the
        // last one stopped; repeatCount -1 loops forever, at 5000 ms per linear turn.
        rotateAnimator = ObjectAnimator.ofFloat(binding.clLogo, View.ROTATION.name, binding.clLogo.rotation, binding.clLogo.rotation + 360f).apply {
            repeatCount = -1
            duration = 1000 * 5L
            interpolator = LinearInterpolator()
            start()
        }
    }

    override fun onClick(v: View?) {
        if (ClickTracker.isFastClick()) return
        when (v) {
            binding.ivAudioPlay -> {
                onPlayClick()
            }
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
        if (fromUser) {
            // Only user drags update the time text here; player-driven changes set it in
            // updateProgress.
            binding.tvCurrentTime.text = FormatUtils.formatDuration(seekBar!!.progress.toLong())
        }
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        tracking = true
    }

    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        tracking = false
        // Clearing tracking first lets the following player progress move the bar again.
        AudioPlayer.getInstance().seekTo(seekBar!!.progress.toLong())
    }


    override fun onViewAttachedToWindow(v: View) {
        (itemView.context as? OnAudioAttachStateChangeListener)?.onAudioAttachStateChanged(true)
        // The listener is told before the early return, so it hears every attach even when the
        // rest is skipped.
        if (attached) return
        attached = true
        updatePlayState(AudioPlayer.getInstance().currentArticle == null)
        // 开启进度条更新
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
        AudioPlayer.getInstance().addCallback(playerCallbacks)
    }

    override fun onViewDetachedFromWindow(v: View) {
        attached = false
        (itemView.context as? OnAudioAttachStateChangeListener)?.onAudioAttachStateChanged(false)
        // A detached row stops its spin and stops receiving player events until it is attached or
        // bound again.
        cancelAnim()
        AudioPlayer.getInstance().removeCallback(playerCallbacks)
    }
}
