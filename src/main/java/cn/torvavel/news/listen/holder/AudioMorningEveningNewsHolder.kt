/*
 * Renders one morning or evening news audio card in a recycler list, with a title, a bundled
 * illustration, a background tinted from that image's dominant color, a play indicator, elapsed
 * and total time, a seek bar and a speed button. The holder listens to the shared AudioPlayer
 * singleton through one callback object, and to the view's lifecycle as an observer. Every UI
 * refresh is skipped unless the view is attached and its lifecycle is RESUMED. bindView registers
 * both listeners, pause removes the player callback, resume adds it back, and detach or destroy
 * removes both. The player's current audio counts as this item's only when audio_module_type,
 * pub_date and time_type all match.
 */
package cn.torvavel.news.listen.holder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette

import cn.com.torvavel.tts.AudioPlayerCallback
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.callback.AbsAudioPlayerCallback
import cn.torvavel.news.listen.databinding.ModuleListenItemAudioMorningEveningNewsBinding
import cn.torvavel.news.listen.dialog.AudioSpeedDialog
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import cn.torvavel.news.listen.utils.AudioUtils

import com.obribex.adapter.BaseRecyclerAdapter
import com.obribex.adapter.BaseRecyclerViewHolder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.base.BaseActivity
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.ContextUtils
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.setMarginTop
import com.selrovel.core.utils.UIUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The root inflated here is passed to the base holder as itemView, and mBinding binds to that same
 * view.
 */
class AudioMorningEveningNewsHolder(private val mParent: ViewGroup) : BaseRecyclerViewHolder<ArticleBean>(
    ModuleListenItemAudioMorningEveningNewsBinding.inflate(
        LayoutInflater.from(mParent.context), mParent, false
    ).root
), View.OnClickListener,
    SeekBar.OnSeekBarChangeListener, DefaultLifecycleObserver {
    /**
     * Holds the pending palette coroutine. generateImageColor cancels it before starting a new
     * one, so a result for a previously bound image does not overwrite the background later.
     */
    private var mImageColorJob: Job? = null
    private val mBinding = ModuleListenItemAudioMorningEveningNewsBinding.bind(itemView)
    /**
     * This is true from onStartTrackingTouch to onStopTrackingTouch. While it is set,
     * updateProgress leaves the thumb alone so player ticks do not pull it away from the user's
     * drag.
     */
    private var isSeekBarTracking = false
    /**
     * There is a single instance per holder, so every add and remove call passes the same object
     * to AudioPlayer.
     */
    private val mAudioPlayerCallback: AudioPlayerCallback

    init {
        mBinding.moduleListenIvPic.let {
            // The top margin is dp_118 plus the status bar height. The height comes from
            // BaseActivity when the context resolves to one, and otherwise from UIUtils measuring
            // the parent.
            it.setMarginTop(R.dimen.dp_118.getDimenPixelSize(mParent.context) + ((ContextUtils.getActivity(mParent.context) as? BaseActivity)?.getStatusBarHeight()
                ?: UIUtils.getStatusBarHeightOf(mParent)))
            it.outlineSpotShadowColor = ContextCompat.getColor(
                mParent.context, R.color.color_52000000
            )
        }
        mBinding.moduleListenTvGoDetail.setOnClickListener(this)
        mBinding.moduleListenClSpeedContainer.setOnClickListener(this)
        mBinding.moduleListenTvSeekBar.setOnSeekBarChangeListener(this)
        // Player events are routed to the refresh methods, which return early while the card is
        // detached or not resumed.
        mAudioPlayerCallback = object : AbsAudioPlayerCallback() {
            override fun onProgressChanged() {
                updateProgress()
            }

            override fun onPlayStateChanged() {
                updatePlayStatus()
            }

            override fun onPlayerRelease() {
                updatePlayStatus()
            }
        }
    }

    private fun addAudioPlayerCallback() {
        // The callback is removed before it is added, because bindView and onResume both call this
        // method on the same holder.
        removeAudioPlayerCallback()
        AudioPlayer.instance.addAudioPlayerCallback(mAudioPlayerCallback)
    }

    private fun addLifecycleListener() {
        removeLifecycleListener()
        // When getViewLifecycle returns null, no observer is registered.
        itemView.getViewLifecycle()?.addObserver(this)
    }

    /**
     * 根据图片主色设置背景色
     */
    private fun generateImageColor(bitmap: Bitmap?) {
        val fallbackColor = ContextCompat.getColor(itemView.context, R.color.color_b9cdef)
        // A missing, recycled or zero-sized bitmap gets the fixed fallback color at once.
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            mBinding.moduleListenAudioArticleBg.setBackgroundColor(fallbackColor)
            return
        }
        // Without a view-tree lifecycle owner the method returns here, and the previous background
        // color stays.
        val lifecycleOwner: LifecycleOwner = mParent.findViewTreeLifecycleOwner() ?: return
        mImageColorJob?.cancel()
        mImageColorJob = null
        try {
            // The image is shrunk so its longer side is at most 512 px and is never enlarged. For
            // example, 2048x1024 gives a scale of 0.25 and a size of 512x256, while 300x200 keeps
            // a scale of 1.
            val scale = minOf(1f, 512f / maxOf(bitmap.width, bitmap.height).toFloat())
            // coerceAtLeast(1) keeps a very thin side from rounding to zero. For example, 4000x2
            // scaled by 0.128 would give 512x0, which becomes 512x1.
            val scaledBitmap = Bitmap.createBitmap(
                (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888,
            )
            // The image is drawn with filtering into the small copy on the calling thread. Palette
            // then reads only this copy, not the bitmap Glide delivered.
            Canvas(scaledBitmap).drawBitmap(
                bitmap,
                null,
                Rect(0, 0, scaledBitmap.width, scaledBitmap.height),
                Paint(Paint.FILTER_BITMAP_FLAG),
            )
            // The coroutine is tied to the parent's lifecycleScope, so it is cancelled when that
            // owner is destroyed. The color is set after withContext returns to the scope's main
            // dispatcher.
            mImageColorJob = lifecycleOwner.lifecycleScope.launch {
                val bgColor = withContext(Dispatchers.IO) {
                    try {
                        // getDominantColor returns the fallback when Palette finds no swatch.
                        Palette.from(scaledBitmap).generate().getDominantColor(fallbackColor)
                    } catch (e: Exception) {
                        fallbackColor
                    }
                }
                mBinding.moduleListenAudioArticleBg.setBackgroundColor(bgColor)
            }
        } catch (e: Exception) {
            // Any exception while creating or drawing the copy falls back to the fixed color.
            mBinding.moduleListenAudioArticleBg.setBackgroundColor(fallbackColor)
        }
    }

    private fun removeAudioPlayerCallback() {
        AudioPlayer.instance.removeAudioPlayerCallback(mAudioPlayerCallback)
    }

    private fun removeLifecycleListener() {
        itemView.getViewLifecycle()?.removeObserver(this)
    }

    private fun setSpeed() {
        // 直接拿到fragmentManager对象
        val fragmentManager = itemView.findFragment()?.childFragmentManager ?: (ContextUtils.getActivity(itemView.context) as? FragmentActivity)?.supportFragmentManager ?: return
        val fragmentTransaction = fragmentManager.beginTransaction()
        // 设置弹窗
        val dialog = AudioSpeedDialog.newInstance()
        // Once the dialog reports a choice, the icon is refreshed and the player gets the speed
        // read from AudioUtils.mSpeed.
        dialog.setListener {
            updateSpeed()
            AudioPlayer.instance.setSpeed(AudioUtils.mSpeed)
        }
        // commitAllowingStateLoss avoids an exception when state is already saved, at the cost
        // that the dialog may not survive restoration.
        fragmentTransaction.add(dialog, AudioSpeedDialog::class.simpleName)//显示出弹窗
            .commitAllowingStateLoss()
    }

    private fun updatePlayStatus() {
        if (!itemView.isAttachedToWindow) {
            return
        }
        if (itemView.getViewLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        val audioInfo = AudioPlayer.instance.currentAudio
        // The icon is selected only while the player is playing and its current audio matches this
        // item on all three fields.
        mBinding.moduleListenIvAudioPlay.isSelected = (run {
            AudioPlayer.instance.isPlaying
                    && audioInfo?.audio_module_type == mData.audio_module_type
                    && audioInfo?.pub_date == mData.pub_date
                    && audioInfo?.time_type == mData.time_type
        })
        updateProgress()
    }

    private fun updateProgress() {
        if (!itemView.isAttachedToWindow) {
            return
        }
        if (itemView.getViewLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        val audioInfo = AudioPlayer.instance.currentAudio
        // For the item that is playing, duration comes from the player when it is positive and
        // otherwise from the item's audio_url. For example, duration 0 while preparing falls back
        // to the URL value. Any other item shows 0 against its URL duration.
        val (progress, duration) = if (
            AudioPlayer.instance.isPlayerAvailable
            && audioInfo?.audio_module_type == mData.audio_module_type
            && audioInfo?.pub_date == mData.pub_date
            && audioInfo?.time_type == mData.time_type
        ) {
            val progress = AudioPlayer.instance.progress.coerceAtLeast(0)
            val duration = AudioPlayer.instance.duration.toInt().takeIf { it > 0 }
                ?: NewsUtils.getMediaDuration(mData.audio_url)
            (progress to duration.coerceAtLeast(0))
        } else {
            (0 to NewsUtils.getMediaDuration(mData.audio_url).coerceAtLeast(0))
        }
        mBinding.moduleListenTvCurrentTime.text = FormatUtils.formatDuration(progress.toLong())
        mBinding.moduleListenTvTotalTime.text = FormatUtils.formatDuration(duration.toLong())
        // max is assigned before progress so the new progress is not clamped to the previous
        // item's max.
        mBinding.moduleListenTvSeekBar.max = duration
        if (!isSeekBarTracking) {
            mBinding.moduleListenTvSeekBar.progress = progress
        }
    }

    private fun updateSpeed() {
        if (!itemView.isAttachedToWindow) {
            return
        }
        if (itemView.getViewLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }
        mBinding.moduleListenIvSpeed.let {
            // Exact float matching is used: only 1.0, 1.2, 1.5 and 2.0 have icons. Any other
            // value, such as 1.25, shows the 1x icon.
            when (AudioUtils.mSpeed) {
                1.0f -> R.mipmap.module_listen_ic_audio_play_speed_1x
                1.2f -> R.mipmap.module_listen_ic_audio_play_speed_1_2x
                1.5f -> R.mipmap.module_listen_ic_audio_play_speed_1_5x
                2.0f -> R.mipmap.module_listen_ic_audio_play_speed_2x
                else -> R.mipmap.module_listen_ic_audio_play_speed_1x
            }
        }.let {
            mBinding.moduleListenIvSpeed.setImageResource(it)
        }
    }

    /**
     * A time_type of 1 loads the morning image, and any other value loads the evening one. The
     * placeholder covers both loading and error.
     */
    override fun bindView() {
        mBinding.moduleListenTvTitle.text = mData.list_title
        mBinding.moduleListenIvPic.let {
            GlideApp.with(it)
                .asBitmap()
                .load(
                    when (mData.time_type) {
                        1 -> R.mipmap.module_listen_ic_morning
                        else -> R.mipmap.module_listen_ic_evening
                    }
                ).apply(
                    AppGlideOptions.centerCropNullable(
                        R.mipmap.module_listen_ic_audio_play_placeholder,
                        R.mipmap.module_listen_ic_audio_play_placeholder,
                    )
                ).listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        mBinding.moduleListenAudioArticleBg.setBackgroundColor(ContextCompat.getColor(itemView.context, R.color.color_b9cdef))
                        // Returning false lets Glide still apply its error drawable to the view.
                        return false
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        generateImageColor(resource)
                        // Returning false lets Glide still set the bitmap into the view, while the
                        // color is extracted separately.
                        return false
                    }

                })
                .into(it)
        }
        // The UI is refreshed before the listeners are registered, so the card is correct before
        // the first player event arrives.
        updateSpeed()
        updatePlayStatus()
        addAudioPlayerCallback()
        addLifecycleListener()
    }

    override fun onViewAttachedToWindow() {
        // Adding an observer to a RESUMED lifecycle dispatches onResume to it, which re-adds the
        // player callback and refreshes the card.
        addLifecycleListener()
    }

    override fun onClick(v: View) {
        // Rapid repeated clicks are ignored for both buttons.
        if (ClickTracker.isFastClick()) return
        if (v == mBinding.moduleListenTvGoDetail) {
            Nav.with(itemView.context).to(mData.url)
            GsAnalytics.event("8700003").eventName("点击查看原文").onEvent()
        } else if (v == mBinding.moduleListenClSpeedContainer) {
            setSpeed()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onCreate(owner)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        removeAudioPlayerCallback()
        removeLifecycleListener()
        super<DefaultLifecycleObserver>.onDestroy(owner)
    }

    override fun onViewDetachedFromWindow() {
        removeAudioPlayerCallback()
        removeLifecycleListener()
    }

    /**
     * The callback is dropped while paused, since every refresh would be skipped until RESUMED
     * anyway.
     */
    override fun onPause(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onPause(owner)
        removeAudioPlayerCallback()
    }

    /**
     * This is intentionally empty: the dragged position is applied only in onStopTrackingTouch.
     */
    override fun onProgressChanged(bar: SeekBar?, progress: Int, fromUser: Boolean) {

    }

    override fun onResume(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onResume(owner)
        updateSpeed()
        updatePlayStatus()
        addAudioPlayerCallback()
    }

    override fun onStart(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStart(owner)
    }

    override fun onStartTrackingTouch(bar: SeekBar?) {
        isSeekBarTracking = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super<DefaultLifecycleObserver>.onStop(owner)
    }

    /**
     * If another audio is current, playback of the adapter's whole list starts at this item's
     * index, passing 5 and the dragged position, or -1 without a bar. Otherwise the current audio
     * seeks.
     */
    override fun onStopTrackingTouch(bar: SeekBar?) {
        isSeekBarTracking = false
        val audioInfo = AudioPlayer.instance.currentAudio
        if (!(AudioPlayer.instance.isPlayerAvailable
                    && audioInfo?.audio_module_type == mData.audio_module_type
                    && audioInfo?.pub_date == mData.pub_date
                    && audioInfo?.time_type == mData.time_type)
        ) {
            (bindingAdapter as? BaseRecyclerAdapter<*>)?.data?.let {
                AudioPlayerCompat.playAudio(
                    it, it.indexOf(mData), 5, bar?.progress
                        ?: -1
                )
            }
            return
        }
        AudioPlayer.instance.seekTo(bar?.progress ?: 0)
        // switchPlayState toggles playback, so it is called only when the player is paused, which
        // resumes playback after the seek.
        if (!AudioPlayer.instance.isPlaying) {
            AudioPlayer.instance.switchPlayState()
        }
    }
}
