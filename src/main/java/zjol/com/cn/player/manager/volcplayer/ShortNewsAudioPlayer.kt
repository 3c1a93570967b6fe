/*
 * Plays one media source through TTVideoEngine with no video surface, and reports load, prepare,
 * playback, completion and error events to an optional MediaPlayListener. prepare() creates the
 * engine lazily, play() calls prepare() first, and release() tears the engine down; while the
 * engine is null the state properties fall back to 0 or false. The engine's onPrepared callback
 * sets the prepared flag and release clears it, and isPlaying and isPausedState both depend on
 * that flag. Reaching the playing state requests audio focus unless muted, losing focus pauses
 * playback, and release abandons focus and drops the AudioManager.
 */
package zjol.com.cn.player.manager.volcplayer

import android.content.Context
import android.media.AudioManager
import android.os.Looper
import android.view.Surface

import com.ss.ttvideoengine.TTVideoEngine
import com.ss.ttvideoengine.VideoEngineCallback
import com.ss.ttvideoengine.source.DirectUrlSource
import com.ss.ttvideoengine.strategy.source.StrategySource
import com.ss.ttvideoengine.utils.Error
import com.selrovel.core.utils.MD5
import com.selrovel.core.utils.UIUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShortNewsAudioPlayer(
    val builder: ShortVideoBuilder,
    val listener: MediaPlayListener? = null
) : IMediaPlayer {
    private var engine: TTVideoEngine? = null
    private var prepared = false
    private var audioManager: AudioManager? = null
    private var muted: Boolean = false
    private var strategySource: StrategySource? = null
    /**
     * Transient and permanent focus losses pause playback on the main dispatcher, and only if the
     * player is still playing when that code runs. Every other focus change, including a gain, is
     * ignored.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS -> {
                // 丢失音频焦点，停止播放
                GlobalScope.launch(Dispatchers.Main) {
                    if (isPlaying) pause()
                }
            }

            else -> return@OnAudioFocusChangeListener
        }
    }

    /**
     * When builder.g() is 2 and builder.j() is non-empty, a DirectUrlSource is built up front,
     * with MD5.a of that URL as both its vid and its cache key. prepare() uses this source in
     * place of a plain URL.
     */
    init {
        if (builder.g() == 2 && !builder.j().isNullOrEmpty()) {
            val cacheKey = MD5.a(builder.j())
            this.strategySource = DirectUrlSource.Builder()
                .setVid(cacheKey)
                .addItem(
                    DirectUrlSource.UrlItem.Builder()
                        .setUrl(builder.j()!!)
                        .setCacheKey(cacheKey)
                        .build()
                )
                .build()
        }
    }

    override val currentPosition: Int
        get() = engine?.currentPlaybackTime ?: 0

    override val duration: Int
        get() = engine?.duration ?: 0

    /**
     * Unlike isPlaying and isPausedState, this does not require the prepared flag.
     */
    override val isReady: Boolean
        get() = engine != null && engine?.playbackState == 3

    override val isPausedState: Boolean
        get() = engine != null && prepared && engine?.playbackState == TTVideoEngine.PLAYBACK_STATE_PAUSED

    override val isPaused: Boolean
        get() = isPausedState

    override val isPlaying: Boolean
        get() = engine != null && prepared && engine?.playbackState == TTVideoEngine.PLAYBACK_STATE_PLAYING

    override val isLooping: Boolean
        get() = engine?.isLooping ?: false

    override val videoHeight: Int
        get() = 0

    override val videoWidth: Int
        get() = 0

    override val watchedDuration: Int
        get() = engine?.watchedDuration ?: 0

    /**
     * Returns at once if an engine already exists, so play() can call it on every play. Sources:
     * when g() is 3, setDirectURL with j(). Otherwise the source built in init if there is one,
     * else setDirectUrlUseDataLoader with j() and MD5.a of it.
     */
    override fun prepare() {
        if (engine != null) return
        val playUrl = builder.j()
        engine = TTVideoEngine(UIUtils.c(), 0)
        if (builder.g() == 3) {
            engine?.setDirectURL(builder.j())
        } else {
            strategySource?.let { engine?.setStrategySource(it) }
                ?: engine?.setDirectUrlUseDataLoader(playUrl, MD5.a(playUrl))
        }
        engine?.apply {
            setIntOption(480, 1)
            setIntOption(160, 1)
            setIntOption(7, 0)
            // Looping is on only when g() is 2 and p() is true. For example, g() = 3 never loops.
            isLooping = builder.g() == 2 && builder.p()
        }
        if (UIUtils.w()) {
            engine?.setIntOption(472, 1)
        }
        engine?.setVideoEngineCallback(object : VideoEngineCallback {
            private fun postPlaybackState(state: Int) {
                handlePlaybackState(state)
            }

            override fun onCompletion(vid: TTVideoEngine?) {
                listener?.m()
            }

            override fun onError(error: Error?) {
                listener?.t()
            }

            // Load states 1 and 2 go to the listener's i() and f(). Any other value is ignored.
            override fun onLoadStateChanged(engine: TTVideoEngine, loadState: Int) {
                super.onLoadStateChanged(engine, loadState)
                when (loadState) {
                    1 -> {
                        listener?.i()
                    }

                    2 -> {
                        listener?.f()
                    }
                }
            }

            override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {
                // On the main thread the state is handled directly. Otherwise it is posted through
                // builder.a()'s runOnUiThread, and it is dropped if builder.a() is null.
                if (Thread.currentThread() == Looper.getMainLooper().thread) {
                    dispatchPlaybackState(playbackState)
                } else {
                    builder.a()?.runOnUiThread {
                        postPlaybackState(playbackState)
                    }
                }
            }

            override fun onPrepare(engine: TTVideoEngine?) {
                listener?.A()
            }

            // prepared is set before the listener is told, so isPlaying and isPausedState can
            // already report true inside o().
            override fun onPrepared(engine: TTVideoEngine) {
                dispatchPrepared()
                listener?.o()
            }
        })

        // The AudioManager is fetched last, so focus calls made before the first prepare do
        // nothing. After release nulls it, the next prepare fetches it again.
        audioManager = UIUtils.c().getSystemService(Context.AUDIO_SERVICE) as? AudioManager
    }

    /**
     * Any exception from creating or starting the engine is printed and swallowed, so the caller
     * gets no error from this method.
     */
    override fun play() {
        try {
            prepare()
            engine?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun setSurface(surface: Surface?) {
    }

    /**
     * Seeking works only when an engine exists and g() is 2. Negative positions are clamped to 0,
     * e.g. -500 becomes 0. Before the engine has started, the position becomes the start time
     * instead of a seek.
     */
    override fun seekTo(msec: Int) {
        if (engine == null || builder.g() != 2) return
        val safeMsec = msec.coerceAtLeast(0)
        val currentEngine = engine ?: return
        if (currentEngine.isStarted) {
            currentEngine.seekTo(safeMsec, null)
        } else {
            currentEngine.setStartTime(safeMsec)
        }
    }

    override fun pause() {
        engine?.pause()
    }

    override fun setSpeed(speed: Float) {
        super.setSpeed(speed)
    }

    /**
     * Does nothing without an engine. It clears prepared first, so the state queries stop
     * reporting playing or paused. It then releases the engine asynchronously and drops it, so the
     * next prepare() builds a fresh one.
     */
    override fun release() {
        if (engine == null) return
        prepared = false
        try {
            engine?.releaseAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        engine = null
        abandonAudioFocus()
    }

    /**
     * Only the playing and paused states reach the listener. Entering playing also requests audio
     * focus again.
     */
    private fun handlePlaybackState(playbackState: Int) {
        when (playbackState) {
            TTVideoEngine.PLAYBACK_STATE_PLAYING -> {
                requestAudioFocus()
                listener?.n()
            }

            TTVideoEngine.PLAYBACK_STATE_PAUSED -> listener?.l()
        }
    }

    private fun dispatchPlaybackState(playbackState: Int) {
        handlePlaybackState(playbackState)
    }

    private fun dispatchPrepared() {
        prepared = true
    }

    private fun requestAudioFocus() {
        // Skipped while muted, so a muted player takes no focus.
        if (!muted) {
            // 请求音频焦点
            audioManager?.apply {
                requestAudioFocus(
                    focusListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN
                )
            }
        }
    }

    /**
     * The flag is always stored and governs later focus requests, but the engine is only muted if
     * one exists. Unmuting requests focus before the sound returns; muting requests none.
     */
    fun setMuted(muted: Boolean) {
        this.muted = muted
        if (engine != null) {
            requestAudioFocus()
            engine?.setIsMute(muted)
        }
    }

    /**
     * Called only from release. Nulling the manager blocks all focus calls until prepare fetches
     * it again.
     */
    private fun abandonAudioFocus() {
        // 释放音频焦点
        audioManager?.apply {
            abandonAudioFocus(focusListener)
        }
        this.audioManager = null
    }
}
