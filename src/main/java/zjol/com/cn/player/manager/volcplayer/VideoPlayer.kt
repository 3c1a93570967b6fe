/*
 * Wraps a TTVideoEngine behind IMediaPlayer for the one video a ShortVideoBuilder describes, and
 * forwards engine events to an optional MediaPlayListener. The init block may build a strategy
 * source keyed by the URL's md5. prepare() creates and configures the engine lazily, and play()
 * calls prepare() itself, so callers can go straight to play(). Playback needs a valid Surface:
 * without one, play() sets pendingPlay and a later setSurface() starts the video. Audio focus is
 * requested when playback starts or mute is turned off. Losing focus pauses this player or
 * releases the shared list player, and release() drops the engine so the next play() builds a new
 * one.
 */
package zjol.com.cn.player.manager.volcplayer

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.view.Surface

import cn.com.jalvimex.biz.core.model.VideoSpeedType
import cn.com.jalvimex.biz.core.model.type.VideoType
import cn.com.jalvimex.biz.core.utils.NewsUtils
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.ss.ttm.player.PlaybackParams
import com.ss.ttvideoengine.DataLoaderHelper
import com.ss.ttvideoengine.Resolution
import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.source.strategy.CodecStrategy
import com.ss.ttvideoengine.strategy.source.StrategySource
import com.ss.ttvideoengine.utils.Error
import com.selrovel.core.utils.MD5
import com.selrovel.core.utils.UIUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import zjol.com.cn.player.manager.list.ListVideoPlayerManager

class VideoPlayer(mBuilder: ShortVideoBuilder, listener: MediaPlayListener?) : IMediaPlayer {
    /**
     * 是否为主动暂停（见 pauseByUser）
     */
    private var pausedByUser = false

    val builder: ShortVideoBuilder = mBuilder
    val listener: MediaPlayListener? = listener
    private var engine: TTVideoEngine? = null
    //音频焦点
    private var audioManager: AudioManager? = null
    private var surface: Surface? = null
    /**
     * Set only by the onPrepared callback and cleared by release(); isPlaying, isPaused and the
     * engine branch of getDuration all depend on it.
     */
    private var prepared = false
    /**
     * Set by play() when no valid surface exists. It is consumed by setSurface() once a valid
     * surface arrives while an engine exists, or cleared by release().
     */
    private var pendingPlay: Boolean = false
    /**
     * Kept even without an engine so that prepare() can apply it to a newly created engine.
     */
    private var speed: Float = VideoSpeedType.SPEED_1.speed
    /**
     * Passed to every new engine in prepare(). It also blocks focus requests and, in list play,
     * the release on focus loss.
     */
    private var isMuted = false
    /**
     * Built once in init and reused by each engine prepare() creates. It stays null in play mode
     * 1, for an empty URL, or for local article data.
     */
    private var strategySource: StrategySource? = null

    init {
        // Play mode 1 plays the raw URL without the data loader, so no source is built for it.
        if (builder.getPlayMode() != 1) {
            //创建边下边播视频源
            if (!builder.getVideoUrl().isNullOrEmpty()
                //当前视频是本地视频，直接跳过创建视频源，走普通播放流程
                && !(builder.getArticleBean()?.isLocalData() ?: false)
            ) {
                // The URL's md5 is used as both vid and cache key, so identical URLs share one
                // key.
                val md5 = MD5.md5(builder.getVideoUrl())
                // The item declares h265 only when hardware h265 decoding is supported, otherwise
                // h264.
                strategySource = DirectUrlSource.Builder()
                    .setVid(md5)
                    .addItem(
                        DirectUrlSource.UrlItem.Builder()
                            .setEncodeType(
                                if (CodecStrategy.Decoder_2.isSupport(CodecStrategy.Dimension.h265_HARDWARE))
                                    "h265"
                                else
                                    "h264"
                            )
                            .setUrl(builder.getVideoUrl()!!)
                            .setCacheKey(md5)
                            .build()
                    )
                    .build()
            }
        }
    }


    override fun prepare() {
        // This guard makes prepare() idempotent: play() calls it every time, but only the first
        // call after construction or release() builds an engine.
        if (engine != null) {
            return
        }
        val videoUrl = builder.getVideoUrl()
        engine = TTVideoEngine(UIUtils.getContext(), 0).apply {
            setIsMute(isMuted) //是否开启静音
        }
        // Mode 1 uses setDirectURL. Other modes go through the data loader, using the prebuilt
        // strategy source or, when none exists, setDirectUrlUseDataLoader keyed by the URL's md5.
        if (builder.getPlayMode() == 1) {
            //该模式下不使用边下边播
            engine!!.setDirectURL(videoUrl)
        } else {
            if (strategySource != null) {
                //使用边下边播加载视频
                engine!!.setStrategySource(strategySource)
            } else {
                //使用边下边播加载
                engine!!.setDirectUrlUseDataLoader(videoUrl, MD5.md5(videoUrl))
            }
            // Speed is pushed only in this branch; in mode 1 a stored speed is not applied to the
            // new engine.
            setSpeed(speed)
        }
        engine?.setIntOption(480, 0)
        engine?.setIntOption(160, 1)
        engine?.setIntOption(21, 1)
        // This uses the same hardware h265 check as init, so the value follows the encode type
        // declared on the source.
        engine?.setIntOption(
            6,
            if (CodecStrategy.Decoder_2.isSupport(CodecStrategy.Dimension.h265_HARDWARE)) 1 else 0
        )
        engine?.setIntOption(7, 1)
        // Looping is on only in play mode 0 with the builder's loop flag; setLooping() can change
        // it while an engine exists.
        engine!!.setLooping(builder.getPlayMode() == 0 && builder.isLoop())
        if (UIUtils.isOptionEnabled()) {
            engine!!.setIntOption(472, 1)
        }

        //开启日志
        engine!!.setReportLogEnable(true)
        // Log reporting is enabled on the shared data loader as well as on this engine.
        DataLoaderHelper.getDataLoader().setReportLogEnable(true)
        engine!!.configResolution(Resolution.Auto)
        // engineCallback is declared after prepare() but is initialized during construction, so it
        // is non-null here.
        engine!!.setVideoEngineCallback(engineCallback)

        engine!!.setIntOption(257, 1)

        // Doc type 8 and missing article data skip tagging. Otherwise OGC, PGC and UGC map to
        // "ogc", "pgc" and "ugc", and any other type gives an empty tag.
        if (builder.getArticleBean() == null || builder.getArticleBean()!!.getDoc_type() == 8) {
            //无文章数据或该类型视频不需要打点
        } else {
            //设置视频的打点参数
            val type =
                NewsUtils.getVideoType(builder.getArticleBean())
            val tag = if (type == VideoType.VIDEO_TYPE_OGC)
                "ogc"
            else if (type == VideoType.VIDEO_TYPE_PGC)
                "pgc"
            else if (type == VideoType.VIDEO_TYPE_UGC)
                "ugc"
            else
                ""
            // The sub tag separates logged-in users from tourists.
            val subTag = if (UserBiz.getInstance().isLoginUser) "user" else "tourist"
            engine!!.setTag(tag)
            engine!!.setSubTag(subTag)
        }
        // This is fetched on each prepare() because release() nulls it. If the as? cast fails, it
        // stays null and all focus handling is skipped.
        audioManager = UIUtils.getContext().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    //TTM设置的视频回调
    private val engineCallback: VideoEngineCallback = object : VideoEngineCallback {
        override fun onPrepare(engine: TTVideoEngine) {
            listener?.onPrepare()
        }

        override fun onError(error: Error) {
            //播放发生错误时回调
            listener?.onError()
        }

        override fun onPrepared(engine: TTVideoEngine) {
            // This is the only place prepared becomes true.
            prepared = true
            listener?.onPrepared()
        }

        override fun onLoadStateChanged(engine: TTVideoEngine, loadState: Int) {
            // Load state 1 reports playable and 2 reports stalled; every other state is ignored.
            when (loadState) {
                1 -> {
                    listener?.onLoadPlayable()
                }
                2 -> {
                    listener?.onLoadStalled()
                }
            }
        }

        override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {

            //回调可能不在主线程上，需切回主线程处理
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                handlePlaybackState(playbackState)
            } else {
                builder.getActivity()?.runOnUiThread { handlePlaybackState(playbackState) }
            }
        }

        override fun onCompletion(engine: TTVideoEngine) {
            //播放完成时回调
            listener?.onCompletion()
        }
    }

    override fun setSurface(surface: Surface?) {
        this.surface = surface
        // A valid surface is attached and starts any deferred play. A null or invalid surface is
        // stored as null and detached from the engine.
        if (surface != null && surface.isValid) {
            // Without an engine the surface is only stored, and pendingPlay stays set for a later
            // call.
            if (engine != null) {
                engine!!.setSurface(this.surface)
                if (pendingPlay) {
                    try {
                        pausedByUser = false
                        engine!!.play()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                    // This is cleared even if play() threw, so a failed deferred start is not
                    // retried on the next surface.
                    pendingPlay = false
                }
            }
        } else {
            this.surface = null
            if (engine != null) {
                engine!!.setSurface(null)
            }
        }
    }

    fun setLooping(looping: Boolean) {
        if (engine != null) {
            engine!!.setLooping(looping)
        }
    }

    fun setMuted(muted: Boolean) {
        isMuted = muted
        if (engine != null) {
            // isMuted is already updated here, so turning mute on requests nothing and turning it
            // off takes focus before unmuting.
            requestAudioFocus()
            engine!!.setIsMute(isMuted)
        }
    }

    override fun setSpeed(speed: Float) {
        this.speed = speed
        // Zero or negative speeds are stored but never sent to the engine.
        if (engine != null && speed > 0) {
            engine!!.setPlaybackParams(PlaybackParams().setSpeed(speed))
        }
    }

    override fun isPlaying(): Boolean {
        // State 1 counts as playing, the same state handlePlaybackState reports through onPlaying.
        return prepared && engine != null && engine!!.playbackState == 1
    }

    override fun getDuration(): Int {
        if (prepared && engine != null) {
            return engine!!.duration
        }

        //未准备好时使用文章数据中的时长
        return if (builder.getArticleBean() != null && builder.getArticleBean()!!.getVideo_duration() != null) {
            builder.getArticleBean()!!.getVideo_duration()!! * 1000
        } else 0
    }

    override fun isPaused(): Boolean {
        return prepared && engine != null && engine!!.playbackState == 2
    }

    override fun isCompleted(): Boolean {
        // Unlike isPlaying and isPaused, this check does not require prepared.
        return engine != null && engine!!.playbackState == 3
    }

    override fun getWatchedDuration(): Int {
        return if (engine != null) {
            engine!!.watchedDuration
        } else {
            0
        }
    }

    override fun getVideoWidth(): Int {
        return if (engine != null) {
            engine!!.videoWidth
        } else {
            0
        }
    }

    override fun getVideoHeight(): Int {
        return if (engine != null) {
            engine!!.videoHeight
        } else {
            0
        }
    }

    override fun getCurrentPosition(): Int {
        return if (engine != null) {
            engine!!.currentPlaybackTime
        } else {
            0
        }
    }

    override fun seekTo(position: Int) {
        // Seeking is ignored in play mode 1 and when there is no engine; negative positions clamp
        // to 0, so -500 becomes 0.
        if (engine != null && builder.getPlayMode() != 1) {
            var position = position
            position = position.coerceAtLeast(0)
            // A started engine seeks at once; otherwise the position becomes the start time used
            // when playback begins.
            if (engine!!.isStarted) {
                engine!!.seekTo(position, null)
            } else {
                engine!!.setStartTime(position)
            }
        }
    }

    override fun getSpeed(): Float {
        return speed
    }

    override fun pause() {
        // A plain pause leaves pausedByUser as it is, so only pauseByUser() marks a pause as the
        // user's.
        engine?.pause()
    }

    override fun play() {
        try {
            prepare()
            // The check runs after prepare(), so an engine already exists when setSurface() later
            // performs the deferred play.
            if (surface == null || surface != null && !surface!!.isValid) {
                //Surface 不可用时等待 setSurface 后再播放
                pendingPlay = true
                return
            }
            if (engine != null) {
                engine!!.setSurface(surface)
                pausedByUser = false
                engine!!.play()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun release() {
        // With no engine, the flags and audio focus are left untouched.
        if (engine == null) {
            return
        }
        pausedByUser = false
        pendingPlay = false
        prepared = false
        try {
            // The reference is dropped right after the asynchronous release, so the next prepare()
            // creates a new engine.
            engine!!.releaseAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        engine = null
        // This also nulls audioManager until the next prepare() fetches it again.
        releaseAudioFocus()
    }

    private fun handlePlaybackState(playbackState: Int) {
        when (playbackState) {
            //处于开始播放状态
            1 -> {
                // Each entry into state 1 clears any user pause and requests focus again.
                pausedByUser = false
                requestAudioFocus()
                listener?.onPlaying()
            }
            2 -> {
                listener?.onPaused()
            }
        }
    }

    override fun isPausedByUser(): Boolean {
        // The flag counts only while actually paused, so a stale flag is ignored once playback
        // leaves state 2.
        return isPaused() && pausedByUser
    }

    override fun isLooping(): Boolean {
        return if (engine != null) {
            engine!!.isLooping
        } else false
    }

    /**
     * 暂停播放，并标记为主动暂停
     */
    fun pauseByUser() {
        if (engine != null) {
            pausedByUser = true
            engine!!.pause()
        }
    }

    /**
     * 释放音频焦点
     */
    private fun releaseAudioFocus() {
        if (audioManager != null) {
            audioManager!!.abandonAudioFocus(audioFocusListener)
        }
        audioManager = null
    }

    /**
     * 获取音频焦点
     */
    private fun requestAudioFocus() {
        // Muted playback never takes focus; AUDIOFOCUS_GAIN on STREAM_MUSIC requests long-term
        // focus.
        if (!isMuted && audioManager != null) {
            audioManager!!.requestAudioFocus(
                audioFocusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
    }

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT || focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            // The reaction runs on the main dispatcher, the same thread handlePlaybackState
            // targets.
            GlobalScope.launch(Dispatchers.Main) {
                if (isPlaying()) {
                    // In list play, an unmuted player releases the shared list manager on focus
                    // loss, and a muted one keeps playing. Otherwise pauseByUser() is used so that
                    // isPausedByUser reports true.
                    if (builder.isListPlay()) {
                        //列表播放时，非静音状态下才释放
                        if (!isMuted) {
                            ListVideoPlayerManager.getInstance().release() //失去焦点直接释放
                        }
                    } else {
                        pauseByUser() //失去焦点直接暂停
                    }
                }
            }
        }
    }
}
