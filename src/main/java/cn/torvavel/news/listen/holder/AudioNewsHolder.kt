/*
 * Renders one audio-news list item: title, cover image with a backdrop colour taken from the
 * image, favourite state, speed and sleep-timer controls, and a seek bar tied to the shared
 * AudioPlayer singleton. bindView loads the item's data, registers a player callback, and observes
 * the view's lifecycle. Player events then reach the update methods through that callback. Pause,
 * detach and destroy unregister the callback; resume and attach register it again. Progress and
 * play state are shown only when the player's current audio has the same module type and id as the
 * bound ArticleBean; otherwise the seek bar shows zero against the media's own duration.
 */
package cn.torvavel.news.listen.holder

import android.graphics.Bitmap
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
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.bean.AudioArticleBean
import cn.torvavel.news.listen.callback.AbsAudioPlayerCallback
import cn.torvavel.news.listen.databinding.ModuleListenItemAudioNewsBinding
import cn.torvavel.news.listen.dialog.AudioSpeedDialog
import cn.torvavel.news.listen.dialog.RegularTimeDialog
import cn.torvavel.news.listen.task.AudioDetailTask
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
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.findFragment
import com.selrovel.core.utils.getDimenPixelSize
import com.selrovel.core.utils.getViewLifecycle
import com.selrovel.core.utils.isViewAlive
import com.selrovel.core.utils.setMarginTop

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import kotlin.math.max
import kotlin.math.min

class AudioNewsHolder(private val mParent: ViewGroup) :
    BaseRecyclerViewHolder<ArticleBean>(
        ModuleListenItemAudioNewsBinding.inflate(
            LayoutInflater.from(mParent.context),
            mParent,
            false
        ).root
    ), View.OnClickListener, SeekBar.OnSeekBarChangeListener, DefaultLifecycleObserver {

    /**
     * Palette job for the current cover; it is cancelled before a new one starts so a late result
     * from an earlier image cannot repaint the background.
     */
    private var mImageColorJob: Job? = null
    private var mBinding = ModuleListenItemAudioNewsBinding.bind(itemView)
    /**
     * Set while the user drags the seek bar, so that player progress updates do not move the thumb
     * under the finger.
     */
    private var isSeekBarTracking: Boolean = false
    /**
     * Created once in init and reused, so the remove-then-add in addAudioPlayerCallback always
     * refers to the same instance.
     */
    private val mAudioPlayerCallback: AudioPlayerCallback

    init {
        // Top margin is the dp_118 dimension plus the status bar height, taken from a BaseActivity
        // when the context resolves to one and otherwise measured from the parent view.
        setMarginTop(
            mBinding.moduleListenIvPic,
            getDimenPixelSize(
                R.dimen.dp_118,
                mParent.context
            ) + ((ContextUtils.getActivity(mParent.context) as? BaseActivity)?.getStatusBarHeight()
                ?: UIUtils.getStatusBarHeightOf(mParent))
        )
        mBinding.moduleListenIvPic.setOutlineSpotShadowColor(
            ContextCompat.getColor(mParent.context, R.color.color_52000000)
        )
        mBinding.moduleListenTvGoDetail.setOnClickListener(this)
        mBinding.moduleListenIvCollect.setOnClickListener(this)
        mBinding.moduleListenClRegularTimeContainer.setOnClickListener(this)
        mBinding.moduleListenClSpeedContainer.setOnClickListener(this)
        mBinding.moduleListenTvSeekBar.setOnSeekBarChangeListener(this)
        mAudioPlayerCallback = object : AbsAudioPlayerCallback() {

            override fun onSpeedChanged() {
                updateSpeed()
            }

            override fun onRegularLeftTimeChanged(leftTime: Long) {
                // leftTime is in seconds and is turned into milliseconds for formatting; for
                // example 90 becomes 90000. Zero or a negative value shows the fixed label instead
                // of a countdown.
                mBinding.moduleListenTvRegularTimeCountDown.text =
                    if (leftTime > 0) FormatUtils.formatDuration(leftTime * 1000L) else "定时"
            }

            override fun onPlayerRelease() {
                updatePlayStatus()
            }

            override fun onPlayStateChanged() {
                updatePlayStatus()
            }

            override fun onProgressChanged() {
                updateProgress()
            }
        }
    }

    private fun addAudioPlayerCallback() {
        // Removing first means repeated binds or resumes leave the callback registered at most
        // once.
        removeAudioPlayerCallback()
        AudioPlayer.getInstance().addAudioPlayerCallback(mAudioPlayerCallback)
    }

    private fun addLifecycleListener() {
        removeLifecycleListener()
        // When the lifecycle is already RESUMED, addObserver replays onCreate, onStart and
        // onResume to this observer, so onResume registers the player callback again.
        itemView.getViewLifecycle()?.addObserver(this)
    }

    private fun doCollect() {
        // The bean is captured before the async call because the holder may be rebound to another
        // item before the result arrives.
        val data = mData
        CollectUtils.favorite(
            itemView.context,
            data.audio_collected != true,
            NewsUtils.getLikeAndCollectId(data),
            7,
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    if (!itemView.isViewAlive()) return

                    // The flag is toggled on the captured bean. The view is only touched if the
                    // holder still shows that same instance, which the identity check confirms.
                    data.audio_collected = data.audio_collected != true
                    if (mData === data) {
                        mBinding.moduleListenIvCollect.isSelected = data.audio_collected == true
                    }
                }

                override fun onOperationFail() {
                }
            })
    }

    private fun generateImageColor(bitmap: Bitmap?) {
        val defaultColor = ContextCompat.getColor(itemView.context, R.color.color_b9cdef)
        // Recycled, missing or zero-sized bitmaps go straight to the default colour with no job
        // started.
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            mBinding.moduleListenAudioArticleBg.setBackgroundColor(defaultColor)
            return
        }

        // With no lifecycle owner the method returns without changing the background.
        val owner = mParent.findViewTreeLifecycleOwner() ?: return

        mImageColorJob?.cancel()
        mImageColorJob = null

        try {
            // Downscale to at most 512px on the longer side before extracting the palette
            val scale = min(1f, 512f / max(bitmap.width, bitmap.height).toFloat())
            val scaled = Bitmap.createBitmap(
                (bitmap.width * scale).toInt().coerceAtLeast(1),
                (bitmap.height * scale).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            val canvas = android.graphics.Canvas(scaled)
            canvas.drawBitmap(
                bitmap, null,
                android.graphics.Rect(0, 0, scaled.width, scaled.height),
                android.graphics.Paint(android.graphics.Paint.FILTER_BITMAP_FLAG)
            )
            // Scaling runs on the calling thread, Palette runs on IO, and the colour is set after
            // withContext returns on the lifecycleScope dispatcher, which is the main thread by
            // default. The job is cancelled if the owner is destroyed.
            mImageColorJob = owner.lifecycleScope.launch {
                val dominantColor = withContext(Dispatchers.IO) {
                    try {
                        Palette.from(scaled).generate().getDominantColor(defaultColor)
                    } catch (e: Exception) {
                        defaultColor
                    }
                }
                mBinding.moduleListenAudioArticleBg.setBackgroundColor(dominantColor)
            }
        } catch (e: Exception) {
            // Any failure while creating the scaled copy falls back to the default colour.
            mBinding.moduleListenAudioArticleBg.setBackgroundColor(defaultColor)
        }
    }

    private fun initCollectStatus() {
        // The cached flag is shown right away and then replaced by the server value from
        // AudioDetailTask.
        mBinding.moduleListenIvCollect.isSelected = mData.audio_collected == true
        val data = mData
        AudioDetailTask(object : APIExpandCallback<AudioArticleBean?>() {
            override fun onSuccess(audioArticleBean: AudioArticleBean?) {
                if (!itemView.isViewAlive()) return

                // A null response or null audio_info counts as not collected.
                data.audio_collected = audioArticleBean?.audio_info?.followed == true
                data.podcast_audio_collected = audioArticleBean?.audio_info?.podcast_collected
                if (mData === data) {
                    mBinding.moduleListenIvCollect.isSelected = data.audio_collected == true
                }
            }
        }).exe(NewsUtils.getLikeAndCollectId(data))
    }

    private fun removeAudioPlayerCallback() {
        AudioPlayer.getInstance().removeAudioPlayerCallback(mAudioPlayerCallback)
    }

    private fun removeLifecycleListener() {
        itemView.getViewLifecycle()?.removeObserver(this)
    }

    private fun setRegularTime() {
        // Uses the enclosing fragment's child manager when there is one, else the activity's
        // support manager. If neither exists, no dialog is shown.
        val manager = (this.itemView.findFragment()?.childFragmentManager
            ?: ((ContextUtils.getActivity(this.itemView.context) as? FragmentActivity)?.supportFragmentManager
                ?: return))
        manager.beginTransaction()
            .add(RegularTimeDialog.newInstance(), RegularTimeDialog::class.simpleName)
            .commitAllowingStateLoss()
    }

    private fun setSpeed() {
        val manager = (this.itemView.findFragment()?.childFragmentManager
            ?: ((ContextUtils.getActivity(this.itemView.context) as? FragmentActivity)?.supportFragmentManager
                ?: return))
        manager.beginTransaction().add(AudioSpeedDialog.newInstance().apply {
            // The dialog's listener refreshes the icon from AudioUtils.mSpeed and then pushes that
            // same speed to the player.
            setListener {
                updateSpeed()
                AudioPlayer.getInstance().setSpeed(AudioUtils.mSpeed)
            }
        }, AudioSpeedDialog::class.simpleName).commitAllowingStateLoss()
    }

    private fun updatePlayStatus() {
        // Guards shared by the update methods: nothing is drawn while detached, or unless the view
        // lifecycle is RESUMED. A null lifecycle also fails the RESUMED check.
        if (!this.itemView.isAttachedToWindow) {
            return
        }

        if (this.itemView.getViewLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }

        val extra = AudioPlayer.getInstance().currentAudio
        // Selected only when the player is playing and its current audio matches both
        // audio_module_type and id of this item.
        mBinding.moduleListenIvAudioPlay.isSelected =
            AudioPlayer.getInstance().isPlaying && extra?.audio_module_type == mData.audio_module_type
                    && extra?.id == mData.id
        updateProgress()
    }

    private fun updateProgress() {
        if (!this.itemView.isAttachedToWindow) {
            return
        }

        if (this.itemView.getViewLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }

        val extra = AudioPlayer.getInstance().currentAudio
        // When this item is the loaded audio, progress is clamped to zero or more, and the
        // duration comes from the player if it is positive, else from the media URL. Otherwise the
        // seek bar shows 0 against the URL's duration.
        val (current, total) = if (
            AudioPlayer.getInstance().isPlayerAvailable
            && extra?.audio_module_type == mData.audio_module_type
            && extra?.id == mData.id
        ) {
            val current = AudioPlayer.getInstance().progress.coerceAtLeast(0)
            val total = AudioPlayer.getInstance().duration.run {
                if (this > 0) {
                    this
                } else {
                    NewsUtils.getMediaDuration(mData.audio_url)
                }.toInt()
            }.coerceAtLeast(0)
            current to total
        } else {
            val total = NewsUtils.getMediaDuration(mData.audio_url).coerceAtLeast(0)
            0 to total
        }

        mBinding.moduleListenTvCurrentTime.text = FormatUtils.formatDuration(current.toLong())
        mBinding.moduleListenTvTotalTime.text = FormatUtils.formatDuration(total.toLong())

        // Max is always updated, but progress only when no drag is in progress.
        mBinding.moduleListenTvSeekBar.max = total
        if (!isSeekBarTracking) {
            mBinding.moduleListenTvSeekBar.progress = current
        }
    }

    private fun updateSpeed() {
        if (!this.itemView.isAttachedToWindow) {
            return
        }

        if (this.itemView.getViewLifecycle()?.currentState != Lifecycle.State.RESUMED) {
            return
        }

        // Exact float matches pick the 1.5x, 1.2x and 2x icons. Any other value, such as 1.0 or
        // 0.8, shows the 1x icon.
        mBinding.moduleListenIvSpeed.setImageResource(
            when (AudioUtils.mSpeed) {
                1.5f -> R.mipmap.module_listen_ic_audio_play_speed_1_5x
                1.2f -> R.mipmap.module_listen_ic_audio_play_speed_1_2x
                2f -> R.mipmap.module_listen_ic_audio_play_speed_2x
                else -> R.mipmap.module_listen_ic_audio_play_speed_1x
            }
        )
    }

    override fun bindView() {
        mBinding.moduleListenTvTitle.text = mData.list_title
        // Decoded as a Bitmap so the same resource can feed the palette extraction.
        GlideApp.with(mBinding.moduleListenIvPic)
            .asBitmap()
            .load(mData.getFirstListPicUrl())
            .apply(
                AppGlideOptions.centerCropNullable(
                    R.mipmap.module_listen_ic_audio_play_placeholder,
                    R.mipmap.module_listen_ic_audio_play_placeholder
                )
            )
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean
                ): Boolean {
                    // A failed load cancels any pending colour job and resets the backdrop, so a
                    // previous cover's colour is not left behind.
                    mImageColorJob?.cancel()
                    mImageColorJob = null
                    mBinding.moduleListenAudioArticleBg.setBackgroundColor(
                        ContextCompat.getColor(itemView.context, R.color.color_b9cdef)
                    )
                    // Returning false lets Glide still apply the error or placeholder drawable to
                    // the ImageView.
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning false below lets Glide set the bitmap into the view as usual.
                    generateImageColor(resource)
                    return false
                }

            }).into(mBinding.moduleListenIvPic)

        // Order matters: the collect state and controls are refreshed before the callback and
        // observer are registered for later events.
        initCollectStatus()
        updateSpeed()
        updatePlayStatus()
        addAudioPlayerCallback()
        addLifecycleListener()
    }

    /**
     * Only the lifecycle observer is re-added here. The player callback comes back through the
     * replayed onResume or the next bind.
     */
    override fun onViewAttachedToWindow() {
        addLifecycleListener()
    }

    override fun onClick(v: View) {
        // Rapid repeat clicks are dropped before any branch runs.
        if (ClickTracker.isFastClick()) return

        if (v == mBinding.moduleListenTvGoDetail) {
            Nav.with(itemView.context).to(mData.url)
            GsAnalytics.event("8700003")
                .eventName("点击查看原文")
                .onEvent()
        } else if (v == mBinding.moduleListenIvCollect) {
            doCollect()
        } else if (v == mBinding.moduleListenClRegularTimeContainer) {
            setRegularTime()
        } else if (v == mBinding.moduleListenClSpeedContainer) {
            setSpeed()
        }
    }

    override fun onCreate(owner: LifecycleOwner) {
        super.onCreate(owner)
    }

    /**
     * Both registrations are dropped when the view's lifecycle ends, so the singleton player and
     * the lifecycle stop referencing this holder.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        removeAudioPlayerCallback()
        removeLifecycleListener()
        super.onDestroy(owner)
    }

    /**
     * Unregistering on detach stops updates to an off-screen or recycled view.
     */
    override fun onViewDetachedFromWindow() {
        removeAudioPlayerCallback()
        removeLifecycleListener()
    }

    /**
     * Player events are ignored while paused; onResume refreshes the UI and re-registers.
     */
    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        removeAudioPlayerCallback()
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * Speed and play state are redrawn first, because changes made while paused were not
     * delivered.
     */
    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        updateSpeed()
        updatePlayStatus()
        addAudioPlayerCallback()
    }

    override fun onStart(owner: LifecycleOwner) {
        super.onStart(owner)
    }

    override fun onStartTrackingTouch(seekBar: SeekBar?) {
        isSeekBarTracking = true
    }

    override fun onStop(owner: LifecycleOwner) {
        super.onStop(owner)
    }

    /**
     * If this item is the loaded audio, the player seeks to the released position and resumes when
     * paused. Otherwise playback of the adapter's list starts at this item's index from that
     * position, with -1 passed when the SeekBar is null. Nothing happens if the adapter is not a
     * BaseRecyclerAdapter.
     */
    override fun onStopTrackingTouch(seekBar: SeekBar?) {
        isSeekBarTracking = false
        val extra = AudioPlayer.getInstance().currentAudio
        if (AudioPlayer.getInstance().isPlayerAvailable && extra?.audio_module_type == mData.audio_module_type && extra?.id == mData.id) {
            AudioPlayer.getInstance().seekTo(seekBar?.progress ?: 0)
            if (!AudioPlayer.getInstance().isPlaying) {
                AudioPlayer.getInstance().switchPlayState()
            }
        } else {
            (bindingAdapter as? BaseRecyclerAdapter<ArticleBean>)?.data?.run {
                AudioPlayerCompat.playAudio(
                    this,
                    indexOf(mData),
                    5,
                    seekBar?.progress ?: -1
                )
            }
        }
    }
}
