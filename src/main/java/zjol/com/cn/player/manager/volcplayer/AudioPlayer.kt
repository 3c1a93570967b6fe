/*
 * AudioPlayer plays a ShortVideoBuilder's URL through a TTVideoEngine and exposes it as a
 * MediaController. The engine is created lazily by initEngine, which play also calls. release
 * discards the engine, and the next play creates a new one. Engine callbacks go to the optional
 * MediaPlayListener; playback-state changes are moved to the main thread before dispatch. Entering
 * the playing state requests audio focus, and release abandons it. The builder's type picks how
 * the source is set: only type 2 supports seeking and looping, and type 3 stops instead of
 * pausing.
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

class AudioPlayer(private val builder: ShortVideoBuilder, private val listener: MediaPlayListener? = null) : MediaController {

    private var engine: TTVideoEngine? = null
    /**
     * Set by onPrepared and cleared by release. isPlaying and isPaused return false while it is
     * false.
     */
    private var prepared = false
    private var audioManager: AudioManager? = null
    /**
     * The engine receives this value only when setMuted is called while an engine exists.
     */
    private var muted = false
    private var strategySource: StrategySource? = null

    private val engineCallback = object : VideoEngineCallback {
        override fun onCompletion(engine: TTVideoEngine) {
            listener?.onCompletion()
        }

        override fun onError(error: Error) {
            listener?.onError()
        }

        // Load states 1 and 2 map to buffering start and end; any other value is ignored.
        override fun onLoadStateChanged(engine: TTVideoEngine, loadState: Int) {
            super.onLoadStateChanged(engine, loadState)
            when (loadState) {
                1 -> listener?.onBufferingStart()
                2 -> listener?.onBufferingEnd()
            }
        }

        // Off the main thread, the dispatch is posted through builder.activity, so an activity
        // must be set at that point.
        override fun onPlaybackStateChanged(engine: TTVideoEngine, playbackState: Int) {
            if (Thread.currentThread() == Looper.getMainLooper().thread) {
                dispatchPlaybackState(playbackState)
            } else {
                builder.activity!!.runOnUiThread { dispatchPlaybackState(playbackState) }
            }
        }

        override fun onPrepare(engine: TTVideoEngine) {
            listener?.onPrepare()
        }

        override fun onPrepared(engine: TTVideoEngine) {
            prepared = true
            listener?.onPrepared2()
        }

    }

    private fun dispatchPlaybackState(playbackState: Int) {
        when (playbackState) {
            1 -> { // 播放中=1
                requestAudioFocus()
                listener?.onPlaying()
            }

            // States 0 and 2 both report a stop to the listener.
            0,
            2 -> { //暂停=2
                listener?.onPlaybackStopped()
            }
        }
    }

    override fun isPausedByUser(): Boolean {
        return isPaused()
    }

    /**
     * With no engine this returns false, so a player that has not been created yet counts as
     * neither idle nor stopped.
     */
    override fun isIdleOrStopped(): Boolean {
        val engine = engine ?: return false
        return engine.playbackState == 0 || engine.playbackState == 3
    }

    init {
        // The source is built once per AudioPlayer, and only for type 2 with a non-empty URL. The
        // URL's MD5 serves as both vid and cache key, so the same URL always maps to the same
        // cache entry.
        if (builder.type == 2 && !builder.videoUrl.isNullOrEmpty()) {
            val vid = MD5.md5(builder.videoUrl)
            strategySource = DirectUrlSource.Builder()
                .setVid(vid)
                .addItem(
                    DirectUrlSource.UrlItem.Builder()
                        .setUrl(builder.videoUrl)
                        .setCacheKey(vid)
                        .build()
                )
                .build()
        }
    }

    override fun initEngine() {
        // Repeat calls do nothing while an engine exists.
        if (engine != null) return
        val playUrl = builder.videoUrl
        // This needs builder.activity to be non-null; the engine gets the application context.
        engine = TTVideoEngine(builder.activity!!.application, 0)

        // Type 3 uses the plain URL. Other types use the source built in init if one exists, or
        // else a data-loader URL keyed by the URL's MD5.
        if (builder.type == 3) {
            engine?.setDirectURL(builder.videoUrl)
        } else {
            if (strategySource != null) {
                engine?.setStrategySource(strategySource)
            } else {
                engine?.setDirectUrlUseDataLoader(playUrl, MD5.md5(playUrl))
            }
        }
        engine?.setIntOption(480, 1)
        engine?.setIntOption(160, 1)
        engine?.setIntOption(7, 0)
        // Looping needs both type 2 and loopEnabled; a type 3 builder with loopEnabled true does
        // not loop.
        engine?.isLooping = builder.type == 2 && builder.loopEnabled
        if (UIUtils.isDebug()) {
            engine?.setIntOption(472, 1)
        }
        // The callback is attached after all options have been set.
        engine?.setVideoEngineCallback(engineCallback)
    }

    private val audioFocusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            // Both transient and permanent loss pause only while playing. Focus gains are ignored,
            // so playback is never resumed from here.
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT //暂时失去焦点
                , AudioManager.AUDIOFOCUS_LOSS -> //永久失去焦点
                UIUtils.runOnUiThread { if (isPlaying()) pause() }
        }
    }

    /**
     * The AudioManager is looked up from the activity and cached until releaseAudioFocus. With no
     * activity, no focus is requested.
     */
    internal fun requestAudioFocus() {
        if (audioManager == null) {
            audioManager = builder.activity?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager
        }
        audioManager?.requestAudioFocus(
            audioFocusListener,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    internal fun releaseAudioFocus() {
        audioManager?.abandonAudioFocus(audioFocusListener)
        // Clearing the cache forces a fresh lookup on the next request.
        audioManager = null
    }

    fun setMuted(muted: Boolean) {
        this.muted = muted
        if (engine == null) return
        requestAudioFocus()
        engine?.setIsMute(muted)
    }

    override fun getCurrentPlaybackTime(): Int {
        // Returns 0 when there is no engine, for example right after release.
        return if (engine == null) 0 else engine!!.currentPlaybackTime.toInt()
    }

    override fun getDuration(): Long {
        return if (engine == null) 0 else engine!!.duration.toLong()
    }

    /**
     * Always 0; no video size is tracked.
     */
    override fun getVideoHeight(): Int {
        return 0
    }

    override fun getVideoWidth(): Int {
        return 0
    }

    override fun getWatchedDuration(): Long {
        return if (engine == null) 0 else engine!!.watchedDuration.toLong()
    }

    fun getShortVideoBuilder(): ShortVideoBuilder {
        return builder
    }

    override fun isLooping(): Boolean {
        return if (engine == null) false else engine!!.isLooping
    }

    override fun isPaused(): Boolean {
        return engine != null && prepared && engine!!.playbackState == 2
    }

    override fun isPlaying(): Boolean {
        return engine != null && prepared && engine!!.playbackState == 1
    }

    fun getListener(): MediaPlayListener? {
        return listener
    }

    override fun pause() {
        if (engine == null) return
        // For type 3 the engine is stopped, so its state does not become the paused state 2 that
        // isPaused checks.
        if (builder.type == 3) engine!!.stop() else engine!!.pause()
    }

    override fun play() {
        // Failures in engine creation or play, including a missing activity in initEngine, are
        // printed and swallowed.
        try {
            initEngine()
            engine?.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun release() {
        if (engine == null) return
        // The prepared flag is reset and the engine dropped even if releaseAsync throws, so the
        // next initEngine always builds a new engine.
        prepared = false
        try {
            engine!!.releaseAsync()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        engine = null
        releaseAudioFocus()
    }

    override fun seekTo(msec: Int) {
        if (engine == null) return
        // Seeking works only for type 2; other types ignore the call.
        if (builder.type != 2)
            return
        // Negative values clamp to 0, so seekTo(-300) becomes 0.
        val positionMs = Math.max(msec, 0)
        engine?.let {
            // An engine that has not started takes the position as its start time. This is how
            // stop and setPlayWhenReady resume after the engine is recreated.
            if (it.isStarted) {
                it.seekTo(positionMs, null)
            } else {
                it.setStartTime(positionMs)
            }
        }
    }

    override fun setSurface(surface: Surface?) {
    }

}
