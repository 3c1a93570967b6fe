/*
 * Runs the full-screen podcast player, which mirrors the shared AudioPlayer singleton rather than
 * owning playback itself. initView registers mAudioPlayerCallback, and onDestroy removes it; in
 * between, player events drive the play button, progress bar, countdown label and subtitle
 * highlight. updatePlayArticle rebinds the screen to the player's current audio: cover images, a
 * background colour taken from the cover by Palette, the reporter strip and the subtitle list.
 * request then fetches the collected state for that audio. showSubtitles and hideSubtitles swap
 * the large cover for the subtitle list with a mirrored animation, and they share the transform
 * held in the mSubtitleAnim* fields.
 */
package cn.torvavel.news.listen.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.palette.graphics.Palette
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import cn.com.torvavel.tts.AudioPlayerCallback
import cn.com.jalvimex.biz.core.callbacks.OnCollectListener
import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.nav.Nav
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.share.CUSTOM_SHARE_MEDIA
import cn.com.jalvimex.biz.core.share.UmengShareBuilder
import cn.com.jalvimex.biz.core.share.UmengShareUtils
import cn.com.jalvimex.biz.core.ui.activity.ViewBindingActivity
import cn.com.jalvimex.biz.core.utils.CollectUtils
import cn.com.jalvimex.biz.core.utils.FormatUtils
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.torvavel.news.analytics.EventObjectType
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.GsAnalytics
import cn.torvavel.news.listen.R
import cn.torvavel.news.listen.adapter.PodcastReporterAdapter
import cn.torvavel.news.listen.adapter.PodcastSubtitlesAdapter
import cn.torvavel.news.listen.bean.AudioArticleBean
import cn.torvavel.news.listen.callback.AbsAudioPlayerCallback
import cn.torvavel.news.listen.databinding.ModuleListenActivityPodcastPlayBinding
import cn.torvavel.news.listen.dialog.AIAnchorDialog
import cn.torvavel.news.listen.dialog.AudioPlayListDialog
import cn.torvavel.news.listen.dialog.AudioSpeedDialog
import cn.torvavel.news.listen.dialog.RegularTimeDialog
import cn.torvavel.news.listen.task.AudioDetailTask
import cn.torvavel.news.listen.utils.AudioPlayer
import cn.torvavel.news.listen.utils.AudioPlayerCompat
import cn.torvavel.news.listen.utils.AudioUtils
import com.obribex.adapter.divider.ListSpaceDivider
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.selrovel.core.glide.AppGlideOptions
import com.selrovel.core.glide.GlideApp
import com.selrovel.core.utils.ClickTracker
import com.selrovel.core.utils.SystemBarUtils
import com.selrovel.core.utils.UIUtils
import com.selrovel.core.utils.setMarginBottom
import com.selrovel.core.utils.dimenToPx
import com.selrovel.core.utils.isActivityAlive
import com.selrovel.core.utils.setMarginTop
import kotlinx.coroutines.Job
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlin.math.max
import kotlin.math.min

class PodcastPlayActivity : ViewBindingActivity<ModuleListenActivityPodcastPlayBinding>(), View.OnClickListener {

    /**
     * Translation and scale that move the large cover container onto the 72 dp thumbnail.
     * showSubtitles computes them and hideSubtitles plays them in reverse. Until the first
     * showSubtitles they hold the identity values 0 and 1, so a reverse animation would not move
     * the container.
     */
    private var mSubtitleAnimTranslateX: Float = 0f
    private var mSubtitleAnimTranslateY: Float = 0f
    private var mSubtitleAnimScaleX: Float = 1f
    private var mSubtitleAnimScaleY: Float = 1f
    /**
     * Article currently bound to the screen. updatePlayArticle copies it from
     * AudioPlayer.instance.currentAudio and leaves the old value in place when the player has no
     * current audio. Click handlers and share/collect use this copy, not the player.
     */
    private var mArticleBean: ArticleBean? = null

    /**
     * Adapter built by initSubtitles. updateSubtitleHighlight keeps it so it can call
     * notifyItemChanged on single rows instead of rebinding the whole list.
     */
    private var mPodcastSubtitlesAdapter: PodcastSubtitlesAdapter? = null

    /**
     * Page-view timer built in initView and paired through onPageStart in onResume and onPageEnd
     * in onPause.
     */
    private var mAnalytics: GsAnalytics.PageViewBuilder? = null

    /**
     * Coroutine that extracts the background colour from the cover. It is cancelled before each
     * new extraction, so a slower result for an earlier cover cannot overwrite the current one.
     */
    private var mImageColorJob: Job? = null

    override fun isImmersive(): Boolean = true

    override fun isAudioFloatDisable(): Boolean = true

    override fun onWindowInsetsChangedInternal(isKeyboardShown: Boolean, keyboardHeight: Int, statusBarHeight: Int, navigationBarHeight: Int) {
        super.onWindowInsetsChangedInternal(isKeyboardShown, keyboardHeight, statusBarHeight, navigationBarHeight)
        mBinding.moduleListenAudioPodcastClose.setMarginTop(statusBarHeight)
        mBinding.moduleListenAudioPodcastShare.setMarginTop(statusBarHeight)
        // The play button keeps a 40 dp gap above the navigation bar. The close and share buttons
        // move below the status bar.
        mBinding.moduleListenAudioPlay.setMarginBottom(R.dimen.dp_40.dimenToPx(this) + navigationBarHeight)
    }

    /**
     * Listener on the shared player. It is registered in initView and must be removed in
     * onDestroy, because the singleton outlives this activity.
     */
    private val mAudioPlayerCallback: AudioPlayerCallback = object : AbsAudioPlayerCallback() {

        // A track change rebinds everything without refresh. The play button and progress bar are
        // left to onPlayStateChanged and onProgressChanged, and request reloads the collected flag
        // for the new audio.
        override fun onPlayIndexChanged() {
            updatePlayArticle()
            request()
        }

        override fun onPlayStateChanged() {
            mBinding.moduleListenAudioPlay.isSelected = AudioPlayer.instance.isPlaying
        }

        // Each progress tick moves the bar and may move the highlighted subtitle line. That makes
        // updateSubtitleHighlight the hot path during playback.
        override fun onProgressChanged() {
            mBinding.moduleListenAudioPlayProgress.updateProgress()
            updateSubtitleHighlight()
        }

        override fun onRegularLeftTimeChanged(leftTime: Long) {
            // leftTime is in seconds and is multiplied to milliseconds for formatting, so 90
            // becomes 90000 ms. Zero or a negative value shows the fixed label instead of a
            // countdown.
            mBinding.moduleListenAudioRegularTimeCountDown.text = if (leftTime > 0) {
                FormatUtils.formatDuration(leftTime * 1000)
            } else {
                "定时"
            }
        }

        // When the player is released there is nothing left to control, so the screen closes.
        override fun onPlayerRelease() {
            finish()
        }
    }

    override fun onDestroy() {
        // Unregister before super.onDestroy so the singleton no longer references this activity or
        // touches its views after destruction.
        AudioPlayer.instance.removeAudioPlayerCallback(mAudioPlayerCallback)
        super.onDestroy()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent makes later getIntent calls see the new intent. The refresh then rereads the
        // speed, current audio and collected state from the player, because the intent's extras
        // are not read here.
        setIntent(intent)
        updateSpeed()
        updatePlayArticle()
        request()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView must run first. It registers the callback and sets the list decorations that
        // updatePlayArticle's adapters rely on.
        initView()
        updateSpeed()
        // refresh = true syncs the play button and progress bar once. The callbacks only fire on
        // later changes, so a player that is already playing would otherwise show stale controls.
        updatePlayArticle(true)
        request()
    }

    override fun onResume() {
        super.onResume()
        mAnalytics?.onPageStart()
    }

    override fun onPause() {
        super.onPause()
        mAnalytics?.onPageEnd()
    }

    private fun initView() {
        // Keeps the display on for as long as this window is shown. Combined with
        // light-system-bars off, the bar icons stay readable over the coloured background.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        SystemBarUtils.setLightSystemBars(window, false)
        AudioPlayer.instance.addAudioPlayerCallback(mAudioPlayerCallback)

        // Reporters scroll horizontally. The subtitle list's vertical LinearLayoutManager is only
        // attached in initSubtitles, and scrollToCenter does nothing until it is.
        mBinding.moduleListenAudioPodcastReporterList.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        mBinding.moduleListenAudioPodcastReporterList.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_20)).build()
        )


        mBinding.moduleListenAudioPodcastSubtitles.addItemDecoration(
            ListSpaceDivider.Builder().setSpacing(UIUtils.getDimensionPixelSize(this, R.dimen.dp_15)).build()
        )


        mBinding.moduleListenAudioPodcastPicContainer.outlineSpotShadowColor = ContextCompat.getColor(
            this,
            R.color.color_4f000000
        )

        mBinding.moduleListenAudioPodcastClose.setOnClickListener(this)
        mBinding.moduleListenAudioPodcastShare.setOnClickListener(this)
        mBinding.moduleListenAudioSpeedContainer.setOnClickListener(this)
        mBinding.moduleListenSeeSubtitle.setOnClickListener(this)
        mBinding.moduleListenAudioCollapseSubtitles.setOnClickListener(this)
        mBinding.moduleListenAudioRegularTimeContainer.setOnClickListener(this)
        mBinding.moduleListenAudioCollectContainer.setOnClickListener(this)
        mBinding.moduleListenAudioPlayListContainer.setOnClickListener(this)
        mBinding.moduleListenAudioPlayPrevious.setOnClickListener(this)
        mBinding.moduleListenAudioPlayNext.setOnClickListener(this)
        mBinding.moduleListenAudioPlay.setOnClickListener(this)


        mAnalytics = GsAnalytics.pageView("APS0014")
            .pageType("音频播放页")
            .eventName("音频播放页停留时长")
            .eventAction("播客")
            .eventObjectType(EventObjectType.C51.code)
    }

    /**
     * Rebinds the screen to the player's current audio and returns early, leaving the UI
     * unchanged, when there is none. It loads two cover images, sets the navigation buttons, and
     * rebuilds the reporter and subtitle lists. refresh additionally syncs the play button and
     * progress bar.
     */
    private fun updatePlayArticle(refresh: Boolean = false) {
        val audioPlayer = AudioPlayer.instance
        mArticleBean = audioPlayer.currentAudio ?: return
        // The total time comes from the podcast audio URL through NewsUtils.getMediaDuration, not
        // from the player's duration.
        mBinding.moduleListenAudioPlayProgress.setTotalTime(
            NewsUtils.getMediaDuration(
                mArticleBean?.ai_podcast_info?.audioUrl
            ).toLong()
        )
        mBinding.moduleListenAudioPodcastTitle.text = mArticleBean?.list_title
        // Typed Any? because Glide receives either the placeholder resource id or the URL string.
        // An empty or null URL falls back to the placeholder.
        val image: Any? = if (mArticleBean?.firstListPicUrl.isNullOrEmpty()) {
            R.mipmap.module_listen_ic_audio_play_placeholder
        } else {
            mArticleBean?.firstListPicUrl
        }
        val radius = UIUtils.getDimensionPixelSize(this, R.dimen.dp_8)
        // The small copy is the thumbnail shown above the subtitles. It needs no listener because
        // only the big cover drives the background colour.
        GlideApp.with(this)
            .asBitmap()
            .load(image)
            .apply(AppGlideOptions.roundedCornersPlaceholders(radius, R.mipmap.module_listen_ic_audio_play_placeholder, R.mipmap.module_listen_ic_audio_play_placeholder))
            .into(mBinding.moduleListenAudioPodcastPicSmall)


        // Big cover load. Both listener methods return false, so Glide still puts the bitmap or
        // the error placeholder into the view. The listener only adds the background colour as a
        // side effect.
        GlideApp.with(this)
            .asBitmap()
            .load(image)
            .apply(AppGlideOptions.roundedCornersPlaceholders(UIUtils.getDimensionPixelSize(this, R.dimen.dp_8), R.mipmap.module_listen_ic_audio_play_placeholder, R.mipmap.module_listen_ic_audio_play_placeholder))
            .listener(object : RequestListener<Bitmap> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Bitmap>,
                    isFirstResource: Boolean,
                ): Boolean {
                    // On a failed load the background uses the same default colour that
                    // generateImageColor falls back to.
                    mBinding.moduleListenAudioPodcastBg.setBackgroundColor(ContextCompat.getColor(this@PodcastPlayActivity, R.color.color_b9cdef))
                    return false
                }

                override fun onResourceReady(
                    resource: Bitmap,
                    model: Any,
                    target: Target<Bitmap>,
                    dataSource: DataSource,
                    isFirstResource: Boolean,
                ): Boolean {
                    generateImageColor(resource)
                    return false
                }
            })
            .into(mBinding.moduleListenAudioPodcastPicBig)

        // Previous and next are enabled straight from the player's queue position, so the first or
        // last item disables its button.
        mBinding.moduleListenAudioPlayPrevious.isEnabled = audioPlayer.hasPrevious()

        mBinding.moduleListenAudioPlayNext.isEnabled = audioPlayer.hasNext()

        // These must run after mArticleBean is assigned, because both read speaker and round data
        // from it.
        initReporterList()
        initSubtitles()

        if (refresh) {
            mBinding.moduleListenAudioPlay.isSelected = audioPlayer.isPlaying
            mBinding.moduleListenAudioPlayProgress.updateProgress()
        }

        // Recomputes the highlight against the new rounds so the right line is marked before the
        // next progress tick.
        updateSubtitleHighlight()

    }

    /**
     * Sets the page background to the dominant colour of the cover. A null, recycled or zero-sized
     * bitmap gets the default colour immediately. Otherwise a copy of at most 512 px on its
     * longest side is analysed on Dispatchers.IO and the result is applied on the main thread. Any
     * failure, whether in the copy or in Palette, ends in the default colour.
     */
    private fun generateImageColor(bitmap: Bitmap?) {
        val defaultColor = ContextCompat.getColor(this, R.color.color_b9cdef)
        if (bitmap == null || bitmap.isRecycled || bitmap.width <= 0 || bitmap.height <= 0) {
            mBinding.moduleListenAudioPodcastBg.setBackgroundColor(defaultColor)
            return
        }

        mImageColorJob?.cancel()
        mImageColorJob = null

        try {
            val maxSize = 512
            // The scale is capped at 1, so images are only shrunk. For example, 1080x720 gives
            // 512/1080 ≈ 0.474 and a 512x341 copy, while 300x200 stays 300x200. coerceAtLeast(1)
            // keeps very thin images from producing a zero dimension.
            val scaleRatio = min(1f, maxSize / max(bitmap.width, bitmap.height).toFloat())
            val scaledBitmap = Bitmap.createBitmap(
                (bitmap.width * scaleRatio).toInt().coerceAtLeast(1),
                (bitmap.height * scaleRatio).toInt().coerceAtLeast(1),
                Bitmap.Config.ARGB_8888
            )
            // 缩小后的副本用于取色
            val paint = Paint(Paint.FILTER_BITMAP_FLAG)
            // Drawing into a new bitmap, rather than passing the Glide bitmap to the background
            // thread, gives Palette its own pixels while Glide keeps control of the original.
            Canvas(scaledBitmap).drawBitmap(
                bitmap,
                null,
                Rect(0, 0, scaledBitmap.width, scaledBitmap.height),
                paint
            )
            
            // Launched in lifecycleScope so the job is cancelled with the activity. When it is
            // cancelled during the IO work, withContext throws on return and the background is not
            // set.
            mImageColorJob = lifecycleScope.launch {
                val resultColor = withContext(Dispatchers.IO) {
                    try {
                        // getDominantColor returns defaultColor when Palette finds no dominant
                        // swatch.
                        Palette.from(scaledBitmap).generate()
                            .getDominantColor(defaultColor)
                    } catch (e: Exception) {
                        defaultColor
                    }
                }
                mBinding.moduleListenAudioPodcastBg.setBackgroundColor(resultColor)
            }
        } catch (e: Exception) {
            mBinding.moduleListenAudioPodcastBg.setBackgroundColor(defaultColor)
        }
    }

    private fun updateSpeed() {
        // Matches only the four exact speeds 1.0, 1.2, 1.5 and 2.0. Any other value leaves the
        // previous icon unchanged.
        when (AudioUtils.mSpeed) {
            1.0f -> {
                mBinding.moduleListenAudioSpeed.setImageResource(R.mipmap.module_listen_ic_audio_play_speed_1x)
            }

            1.2f -> {
                mBinding.moduleListenAudioSpeed.setImageResource(R.mipmap.module_listen_ic_audio_play_speed_1_2x)
            }

            1.5f -> {
                mBinding.moduleListenAudioSpeed.setImageResource(R.mipmap.module_listen_ic_audio_play_speed_1_5x)
            }

            2.0f -> {
                mBinding.moduleListenAudioSpeed.setImageResource(R.mipmap.module_listen_ic_audio_play_speed_2x)
            }
        }
    }

    override fun onClick(v: View?) {
        // Debounces the whole handler, so a second tap within ClickTracker's window on any of
        // these views is dropped.
        if (ClickTracker.isFastClick()) return
        // Compares the clicked view against each binding view. Only the views registered in
        // initView can arrive here.
        when (v) {
            mBinding.moduleListenAudioPodcastClose -> {
                finish()
            }

            mBinding.moduleListenAudioPodcastShare -> {
                onShare()
            }

            mBinding.moduleListenSeeSubtitle -> {
                showSubtitles()
            }

            mBinding.moduleListenAudioCollapseSubtitles -> {
                hideSubtitles()
            }

            mBinding.moduleListenAudioSpeedContainer -> {
                setSpeed()
            }

            mBinding.moduleListenAudioRegularTimeContainer -> {
                setRegularTime()
            }

            mBinding.moduleListenAudioCollectContainer -> {
                doCollect()
            }

            mBinding.moduleListenAudioPlayListContainer -> {
                openPlayList()
            }

            mBinding.moduleListenAudioPlayPrevious -> {
                val audioPlayer = AudioPlayer.instance
                // When the player is usable it steps back itself. Otherwise the displayed article
                // is looked up in the stored queue by equality and playback restarts one item
                // earlier. Index 0, or an article not in the queue, does nothing.
                if (audioPlayer.isPlayerAvailable) {
                    audioPlayer.previous()
                } else {
                    mArticleBean?.run {
                        audioPlayer.audioList?.let {
                            val index = it.indexOf(this)
                            if (index > 0) {
                                AudioPlayerCompat.playAudio(it, index - 1, 4)
                            }
                        }
                    }
                }
            }

            mBinding.moduleListenAudioPlayNext -> {
                val audioPlayer = AudioPlayer.instance
                // Same fallback as previous: with no usable player, playback restarts from the
                // item after the displayed article's position in the queue.
                if (audioPlayer.isPlayerAvailable) {
                    audioPlayer.next()
                } else {
                    mArticleBean?.run {
                        audioPlayer.audioList?.let {
                            val index = it.indexOf(this)
                            if (index >= 0 && index < it.size) {
                                AudioPlayerCompat.playAudio(it, index + 1, 4)
                            }
                        }
                    }
                }
            }

            mBinding.moduleListenAudioPlay -> {
                val audioPlayer = AudioPlayer.instance
                // Toggles play/pause on a live player. Without one, playback restarts at the
                // displayed article's own queue position, if it is found there.
                if (audioPlayer.isPlayerAvailable) {
                    audioPlayer.switchPlayState()
                } else {
                    mArticleBean?.run {
                        audioPlayer.audioList?.let {
                            val index = it.indexOf(this)
                            if (index >= 0) {
                                AudioPlayerCompat.playAudio(it, index, 4)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Shares the displayed article with a copy-link entry added to the share panel. Nothing
     * happens until an article has been bound.
     */
    private fun onShare() {
        if (mArticleBean == null) return

        val shareBean = UmengShareBuilder()
            .setAnalyticaBuilder(Analytics.createBuilderWithPageAndTrack().pageType("音频广场页"))
            .setTitle(NewsUtils.getArticleShareTitle(mArticleBean))
            .setContent(NewsUtils.getArticleShareContent(mArticleBean))
            .setImageUrl(NewsUtils.getArticleShareImage(mArticleBean))
            .setTargetUrl(mArticleBean?.url)
            .setCustomShareMediaList(listOf(CUSTOM_SHARE_MEDIA.COPY_LINK))
            .setArticle(mArticleBean)
            .build()
        UmengShareUtils.getInstance().startShare(this, shareBean)
    }

    private fun setSpeed() {
        val dialog = AudioSpeedDialog.newInstance()
        // The dialog's listener runs after AudioUtils.mSpeed has been changed. It pushes the value
        // into the player and refreshes the speed icon.
        dialog.setListener {
            AudioPlayer.instance.setSpeed(AudioUtils.mSpeed)
            updateSpeed()
        }
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, where commit would throw.
        supportFragmentManager.beginTransaction().add(dialog, dialog.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    private fun setRegularTime() {
        val dialog = RegularTimeDialog.newInstance()
        supportFragmentManager.beginTransaction().add(dialog, dialog.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    private fun openPlayList() {
        // The playlist dialog is only opened when the player has a queue.
        AudioPlayer.instance.audioList ?: return
        val dialog = AudioPlayListDialog.newInstance()
        supportFragmentManager.beginTransaction().add(dialog, dialog.javaClass.simpleName)
            .commitAllowingStateLoss()
    }

    /**
     * Fetches detail for the player's current audio and copies its collected flag onto that same
     * bean and onto the collect button. The bean is captured when the call is made, so a late
     * reply still updates the audio it was asked for.
     */
    private fun request() {
        val articleBean = AudioPlayer.instance.currentAudio ?: return
        AudioDetailTask(object : APIExpandCallback<AudioArticleBean>() {
            override fun onSuccess(t: AudioArticleBean?) {
                // The reply can arrive after the activity is finished, so views are touched only
                // while it is alive. A null body or missing audio_info leaves the state unchanged.
                if (!isActivityAlive()) return
                t ?: return
                t.audio_info?.let {
                    articleBean.podcast_audio_collected = it.podcast_collected
                    mBinding.moduleListenAudioCollectContainer.isSelected = it.podcast_collected == true
                }
            }
        }).exe(NewsUtils.getLikeAndCollectId(articleBean))
    }

    /**
     * Requests the opposite of the current collected state: null or false asks to collect, true
     * asks to remove. Only on success does the local flag flip. There, true != flag turns null
     * into true, the button is updated, and the event id and name follow the new state.
     */
    private fun doCollect() {
        mArticleBean ?: return
        CollectUtils.favorite(
            this,
            mArticleBean?.podcast_audio_collected != true,
            NewsUtils.getLikeAndCollectId(mArticleBean),
            8,
            object : OnCollectListener {
                override fun onOperationSuccess() {
                    if (mArticleBean != null) {
                        mArticleBean!!.podcast_audio_collected = true != mArticleBean!!.podcast_audio_collected
                    }
                    mBinding.moduleListenAudioCollectContainer.isSelected = mArticleBean?.podcast_audio_collected == true
                    GsAnalytics.event(if (mArticleBean?.podcast_audio_collected == true) "A0024" else "A0124")
                        .pageType("音频播放页")
                        .eventName(if (mArticleBean?.podcast_audio_collected == true) "点击收藏" else "取消收藏")
                        .eventAction("播客")
                        .eventObjectId(mArticleBean?.mlf_id)
                        .selfObjectId(mArticleBean?.id)
                        .eventObjectName(mArticleBean?.doc_title)
                        .eventLinkUrl(mArticleBean?.url)
                        .eventObjectType(EventObjectType.C51.code)
                        .onEvent()
                }

                override fun onOperationFail() {

                }
            })
    }

    /**
     * Shows the speaker strip only when speakerMap has entries. An empty map hides the strip and
     * drops the old adapter so no stale speakers remain.
     */
    private fun initReporterList() {
        if (!mArticleBean?.ai_podcast_info?.speakerMap.isNullOrEmpty()) {
            mBinding.moduleListenAudioPodcastReporterList.visibility = View.VISIBLE
            mBinding.moduleListenAudioPodcastReporterList.adapter =
                PodcastReporterAdapter(mArticleBean?.ai_podcast_info?.speakerMap).apply {
                    setOnItemClickListener { _, position ->
                        if (!ClickTracker.isFastClick()) {
                            mArticleBean?.ai_podcast_info?.speakerMap?.get(position)?.let {

                                // A speaker without a URL opens the AI anchor dialog. A speaker
                                // with a URL is navigated to. Both log the same event, and only
                                // the navigation case carries reportUserId.
                                if (it.url.isNullOrEmpty()) {
                                    supportFragmentManager.beginTransaction()
                                        .add(AIAnchorDialog.newInstance(it), AIAnchorDialog::class.java.simpleName)
                                        .commitAllowingStateLoss()
                                    GsAnalytics.event("8700002")
                                        .eventName("点击记者姓名头像按钮")
                                        .eventObjectClassName(it.name)
                                        .onEvent()
                                } else {
                                    Nav.with(this@PodcastPlayActivity).to(it.url)
                                    GsAnalytics.event("8700002")
                                        .eventName("点击记者姓名头像按钮")
                                        .eventObjectId(it.reportUserId)
                                        .eventObjectClassName(it.name)
                                        .onEvent()
                                }
                            }
                        }
                    }
                }
        } else {
            mBinding.moduleListenAudioPodcastReporterList.visibility = View.GONE
            mBinding.moduleListenAudioPodcastReporterList.adapter = null
        }
    }

    /**
     * Builds the subtitle list from the podcast rounds. It starts by snapping back to the cover
     * view without animation, so switching articles while subtitles are open does not leave the
     * old panel showing.
     */
    private fun initSubtitles() {
        hideSubtitles(false)
        val rounds = mArticleBean?.ai_podcast_info?.rounds
        if (!rounds.isNullOrEmpty()) {
            mBinding.moduleListenSeeSubtitle.visibility = View.VISIBLE

            // Each round gets the name of the speaker whose speaker value matches its own. An
            // unmatched round gets null. This writes into the shared round objects, not into
            // copies.
            rounds.forEach { round ->
                if (round != null) {
                    round.speakerName = mArticleBean?.ai_podcast_info?.speakerMap?.find { it?.speaker == round.speaker }?.name
                }
            }
            mBinding.moduleListenAudioPodcastSubtitles.visibility = View.VISIBLE
            mBinding.moduleListenAudioPodcastSubtitles.adapter =
                PodcastSubtitlesAdapter(rounds).apply {
                    setOnItemClickListener { _, position ->
                        if (!ClickTracker.isFastClick()) {
                            val audioPlayer = AudioPlayer.instance
                            val currentAudio = audioPlayer.currentAudio
                            // Seeking is only allowed when the player's current audio is the
                            // article shown here, matched by module type and id, so a tap cannot
                            // seek a different track.
                            if (audioPlayer.isPlayerAvailable && currentAudio?.audio_module_type == mArticleBean?.audio_module_type && currentAudio?.id == mArticleBean?.id) {
                                // startTime is in seconds, so 12.5 becomes 12500 ms. A missing
                                // round or time seeks to 0, and a position beyond the player's
                                // duration is ignored. After seeking, paused playback resumes.
                                val pos = ((rounds.getOrNull(position)?.startTime ?: 0.0) * 1000).toInt()
                                if (pos in 0..audioPlayer.duration) {
                                    audioPlayer.seekTo(pos)
                                    if (!audioPlayer.isPlaying) {
                                        audioPlayer.switchPlayState()
                                    }
                                }
                            }
                        }
                    }
                }.apply {
                    mPodcastSubtitlesAdapter = this
                }
            mBinding.moduleListenAudioPodcastSubtitles.layoutManager = LinearLayoutManager(this@PodcastPlayActivity)

        } else {
            mBinding.moduleListenSeeSubtitle.visibility = View.GONE
            mBinding.moduleListenAudioPodcastSubtitles.visibility = View.GONE
        }
    }

    /**
     * Moves the large cover onto the 72 dp thumbnail slot while fading the subtitles in and the
     * "see subtitles" button out, over 300 ms. At the end the real thumbnail replaces the cover
     * and the current line is scrolled into view.
     */
    private fun showSubtitles() {
        val picContainer = mBinding.moduleListenAudioPodcastPicContainer
        val picSmall = mBinding.moduleListenAudioPodcastPicSmall
        val subtitlesContainer = mBinding.moduleListenAudioPodcastSubtitlesContainer
        picSmall.visibility = View.VISIBLE
        // The thumbnail is made visible but transparent so that it is laid out and its screen
        // position can be measured. post waits for that layout pass.
        picSmall.alpha = 0f
        picContainer.post {
            val l1 = IntArray(2).apply { picContainer.getLocationOnScreen(this) }
            val l2 = IntArray(2).apply { mBinding.moduleListenAudioPodcastPicSmall.getLocationOnScreen(this) }
            val oldWidth = picContainer.width
            val oldHeight = picContainer.height
            // Scaling uses the view's centre as pivot, so half the size difference is added to the
            // offset between the two positions. For a 300 px container shrinking to 216 px, (216 −
            // 300) / 2 = −42 px is added to the left-edge offset.
            mSubtitleAnimTranslateX = (l2[0] - l1[0]) + (R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity) - oldWidth) / 2f
            mSubtitleAnimTranslateY = (l2[1] - l1[1]) + (R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity) - oldHeight) / 2f
            mSubtitleAnimScaleX = R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity) / oldWidth.toFloat()
            mSubtitleAnimScaleY = R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity) / oldHeight.toFloat()
            val animatorSet = AnimatorSet().apply {
                playTogether(
                    ObjectAnimator.ofFloat(picContainer, "scaleX", 1.0f, mSubtitleAnimScaleX),
                    ObjectAnimator.ofFloat(picContainer, "scaleY", 1.0f, mSubtitleAnimScaleY),
                    ObjectAnimator.ofFloat(picContainer, "translationX", 0.0f, mSubtitleAnimTranslateX),
                    ObjectAnimator.ofFloat(picContainer, "translationY", 0.0f, mSubtitleAnimTranslateY)
                )
            }
            // The thumbnail starts at 1 dp and grows to 72 dp on its own animator while still
            // transparent. The shrinking cover carries the visible motion.
            val lp = picSmall.layoutParams
            lp.width = R.dimen.dp_1.dimenToPx(this@PodcastPlayActivity)
            lp.height = R.dimen.dp_1.dimenToPx(this@PodcastPlayActivity)
            picSmall.layoutParams = lp
            val sizeAnimator = ValueAnimator.ofInt(R.dimen.dp_1.dimenToPx(this@PodcastPlayActivity), R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity))
            sizeAnimator.addUpdateListener {
                val value = it.animatedValue as Int
                lp.width = value
                lp.height = value
                picSmall.layoutParams = lp
            }
            sizeAnimator.start()
            val alphaAnimator1 = ObjectAnimator.ofFloat(subtitlesContainer, "alpha", 0.0f, 1.0f)
            val alphaAnimator2 = ObjectAnimator.ofFloat(mBinding.moduleListenSeeSubtitle, "alpha", 1.0f, 0.0f)
            AnimatorSet().apply {
                playTogether(animatorSet, alphaAnimator1, alphaAnimator2)
                duration = 300
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Once the animation ends the cover is hidden and its transforms reset to
                        // identity. The thumbnail is then shown at full size, and hideSubtitles
                        // can later start again from the saved field values.
                        subtitlesContainer.visibility = View.VISIBLE
                        picContainer.visibility = View.GONE
                        mBinding.moduleListenSeeSubtitle.visibility = View.GONE
                        mBinding.moduleListenSeeSubtitle.alpha = 1f
                        picContainer.scaleX = 1f
                        picContainer.scaleY = 1f
                        picContainer.translationX = 0f
                        picContainer.translationY = 0f
                        picSmall.alpha = 1f
                        val lp = picSmall.layoutParams
                        lp.width = R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity)
                        lp.height = R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity)
                        picSmall.layoutParams = lp
                        // Scroll to the highlighted line now that the subtitle list is visible.
                        updateSubtitleHighlight(true)
                    }
                })
            }.start()
        }
        GsAnalytics.event("8700004").eventName("点击查看字幕").onEvent()
    }

    /**
     * Returns from the subtitle view to the large cover. With animator, the transforms saved by
     * showSubtitles are played back to identity while the cover fades in, and the thumbnail
     * shrinks to 1 dp. Without it, used by initSubtitles, the views are switched at once.
     */
    private fun hideSubtitles(animator: Boolean = true) {
        if (animator) {
            mBinding.moduleListenSeeSubtitle.visibility = View.VISIBLE
            mBinding.moduleListenSeeSubtitle.alpha = 0f
            val picContainer = mBinding.moduleListenAudioPodcastPicContainer
            val picSmall = mBinding.moduleListenAudioPodcastPicSmall
            val subtitlesContainer = mBinding.moduleListenAudioPodcastSubtitlesContainer
            picContainer.visibility = View.VISIBLE
            picContainer.alpha = 0f
            picSmall.visibility = View.VISIBLE
            picSmall.alpha = 0f
            val lp = picSmall.layoutParams
            picContainer.post {
                val animatorSet = AnimatorSet().apply {
                    playTogether(
                        ObjectAnimator.ofFloat(picContainer, "scaleX", mSubtitleAnimScaleX, 1.0f),
                        ObjectAnimator.ofFloat(picContainer, "scaleY", mSubtitleAnimScaleY, 1.0f),
                        ObjectAnimator.ofFloat(picContainer, "translationX", mSubtitleAnimTranslateX, 0.0f),
                        ObjectAnimator.ofFloat(picContainer, "translationY", mSubtitleAnimTranslateY, 0.0f),
                        ObjectAnimator.ofFloat(picContainer, "alpha", 0.0f, 1.0f)
                    )
                }
                val sizeAnimator = ValueAnimator.ofInt(R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity), R.dimen.dp_1.dimenToPx(this@PodcastPlayActivity))
                sizeAnimator.addUpdateListener {
                    val value = it.animatedValue as Int
                    lp.width = value
                    lp.height = value
                    picSmall.layoutParams = lp
                }
                sizeAnimator.start()
                val alphaAnimator1 = ObjectAnimator.ofFloat(subtitlesContainer, "alpha", 1.0f, 0.0f)
                val alphaAnimator2 = ObjectAnimator.ofFloat(mBinding.moduleListenSeeSubtitle, "alpha", 0.0f, 1.0f)
                AnimatorSet().apply {
                    playTogether(animatorSet, sizeAnimator, alphaAnimator1, alphaAnimator2)
                    setDuration(300)
                    addListener(object : Animator.AnimatorListener {
                        override fun onAnimationStart(animation: Animator) {

                        }

                        // The cover is reset to identity and full alpha, and the thumbnail is
                        // restored to 72 dp but hidden, matching the state initSubtitles sets up.
                        override fun onAnimationEnd(animation: Animator) {
                            picContainer.scaleX = 1f
                            picContainer.scaleY = 1f
                            picContainer.translationX = 0f
                            picContainer.translationY = 0f
                            picContainer.alpha = 1f
                            subtitlesContainer.visibility = View.GONE
                            picSmall.visibility = View.GONE
                            picSmall.alpha = 1f
                            val lp = picSmall.layoutParams
                            lp.width = R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity)
                            lp.height = R.dimen.dp_72.dimenToPx(this@PodcastPlayActivity)
                            picSmall.layoutParams = lp
                        }

                        override fun onAnimationCancel(animation: Animator) {

                        }

                        override fun onAnimationRepeat(animation: Animator) {

                        }
                    })
                }.start()
            }
        } else {
            mBinding.moduleListenAudioPodcastPicSmall.visibility = View.GONE
            mBinding.moduleListenAudioPodcastSubtitlesContainer.visibility = View.GONE
            mBinding.moduleListenAudioPodcastPicContainer.visibility = View.VISIBLE
            mBinding.moduleListenSeeSubtitle.visibility = View.VISIBLE
        }
    }

    /**
     * 根据播放进度切换高亮字幕
     */
    fun updateSubtitleHighlight(scrollToHighlight: Boolean = false) {

        // Marks the round whose time span contains the playback position as highlighted and clears
        // the previous mark. It touches only those two rows, and returns early when there are no
        // rounds.
        val rounds = mArticleBean?.ai_podcast_info?.rounds ?: return

        // Progress is in milliseconds, like the round times below. Negative values are clamped to
        // 0.
        val pos = AudioPlayer.instance.progress.coerceAtLeast(0).toLong()

        // The start values −1 and −2 differ so the loop cannot stop before anything has been
        // found. It stops at the first index where the last marked round and the last matching
        // round are the same. Example: with round 3 marked and the position inside round 3, both
        // become 3 there and the scan stops.
        var highlightIndex = -1
        var targetIndex = -2

        for ((index, round) in rounds.withIndex()) {
            val startTime = ((round?.startTime ?: 0.0) * 1000).toLong()
            val endTime = ((round?.endTime ?: 0.0) * 1000).toLong()

            if (round?.isHighlight == true) {
                highlightIndex = index
            }

            // Spans are inclusive at both ends. A position exactly on a shared boundary picks the
            // later round, unless the earlier one is already marked, in which case the scan stops
            // first.
            if (pos in startTime..endTime) {
                targetIndex = index
            }

            if (highlightIndex == targetIndex) {
                break
            }
        }
        // When nothing changed, the only action is the optional scroll requested by showSubtitles.
        if (targetIndex == highlightIndex) {
            if (scrollToHighlight) {
                scrollToCenter(targetIndex)
            }
            return
        }
        if (highlightIndex >= 0) {
            rounds.getOrNull(highlightIndex)?.isHighlight = false
            mPodcastSubtitlesAdapter?.notifyItemChanged(highlightIndex)
        }
        if (targetIndex >= 0) {
            rounds.getOrNull(targetIndex)?.isHighlight = true
            mPodcastSubtitlesAdapter?.notifyItemChanged(targetIndex)
            // Auto-scroll follows a new line only while the list is visible.
            if (mBinding.moduleListenAudioPodcastSubtitles.visibility == View.VISIBLE) {
                scrollToCenter(targetIndex)
            }
        }
    }

    /**
     * 将指定位置的项滚动到可视区域正中
     */
    private fun scrollToCenter(position: Int) {
        val recyclerView = mBinding.moduleListenAudioPodcastSubtitles
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        val offset = UIUtils.getDimensionPixelSize(this, R.dimen.dp_10)
        val linearSmoothScroller = object : LinearSmoothScroller(recyclerView.context) {
            override fun getVerticalSnapPreference(): Int {
                return LinearSmoothScroller.SNAP_TO_START
            }

            override fun calculateDtToFit(
                viewStart: Int,
                viewEnd: Int,
                boxStart: Int,
                boxEnd: Int,
                snapPreference: Int,
            ): Int {
                // For a list spanning 0..1000 px with a 30 px offset and a row at 700..800,
                // boxCenter is 470, viewCenter is 750, and the result of −280 moves the row up.
                val viewCenter = (viewStart + viewEnd) / 2
                val boxCenter = (boxStart + boxEnd) / 2 - offset
                return boxCenter - viewCenter
            }

            override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
                // Milliseconds per pixel. At 480 dpi that is 20/480 ≈ 0.042 ms, so about 42 ms per
                // 1000 px of scrolling.
                return 20f / displayMetrics.densityDpi
            }
        }
        linearSmoothScroller.targetPosition = position
        layoutManager.startSmoothScroll(linearSmoothScroller)
    }
}
