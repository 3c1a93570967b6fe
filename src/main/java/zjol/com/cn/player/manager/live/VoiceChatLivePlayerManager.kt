/*
 * Drives one VOLCMediaController for a page: attachBuilder stores the ShortVideoBuilder, builds
 * the controller with this class as its MediaPlayListener, and bindPlayer wires up the container
 * view, the controller view and playback. Player callbacks (buffering, playing, completion, error)
 * and controller-view callbacks (play/pause, seek, replay) all arrive here and become calls on the
 * player and on controllerView. While the player plays, a 500 ms poll writes its position into
 * PlayerCache under the video URL. That cached position is read back when playback is bound or
 * resumed. setControllerView must be called before attachBuilder, or bindPlayer cannot pass data
 * or the listener to it.
 */
package zjol.com.cn.player.manager.live

import android.view.View
import cn.com.jalvimex.biz.core.utils.PlayerAnalyUtils
import cn.com.jalvimex.biz.core.utils.PlayerCache
import com.selrovel.core.utils.NetUtils
import com.selrovel.core.utils.ZBToast
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import zjol.com.cn.player.R
import zjol.com.cn.player.impl.IPlayerManager
import zjol.com.cn.player.impl.IPlayerView
import zjol.com.cn.player.impl.IVideoControllerView
import zjol.com.cn.player.impl.OnVideoControllerListener
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder
import zjol.com.cn.player.manager.volcplayer.VOLCMediaController
import zjol.com.cn.player.ui.widget.customview.BaseCustomView
import zjol.com.cn.player.utils.PlayerSettings

class VoiceChatLivePlayerManager : MediaPlayListener, IPlayerManager, OnVideoControllerListener {

    /**
     * Set through setControllerView; every UI update is silently skipped while it is null.
     */
    private var controllerView: IVideoControllerView? = null
    /**
     * Created only by createMediaController and nulled in onDestroy, which is why each method
     * checks it first.
     */
    private var player: VOLCMediaController? = null
    private var builder: ShortVideoBuilder? = null
    /**
     * Handle of the running progress poll; stopProgressTimer keeps it null whenever no poll is
     * active.
     */
    private var progressTimer: Disposable? = null

    /**
     * Recomputed on every read, so it follows whatever builder attachBuilder last stored; a
     * container that does not implement IPlayerView yields null.
     */
    private val view: IPlayerView?
        get() = if (builder?.getContainer() is IPlayerView) {
            builder!!.getContainer() as IPlayerView?
        } else {
            null
        }

    fun startProgressTimer() {
        // Disposing the earlier poll first means repeated starts never leave two intervals
        // running.
        stopProgressTimer()
        // builders of type 1 get no progress polling
        if ((builder?.getType() ?: -1) == 1) {
            return
        }
        // Each tick stores the position for the URL and refreshes the progress bar. The first tick
        // that finds the builder or player gone, or the player not playing, disposes the poll
        // itself.
        progressTimer = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                if (builder != null && player != null && player!!.isPlaying) {
                    // A null playback time is cached as 0.
                    PlayerCache.getInstance().setProgress(builder?.getVideoUrl(), player?.getCurrentPlaybackTime()?.toLong() ?: 0)
                    controllerView?.updateProgress(player?.getCurrentPlaybackTime()?.toLong() ?: 0, player?.getDuration()?:0)
                } else {
                    stopProgressTimer()
                }
            }
    }

    fun stopProgressTimer() {
        // May be called when no poll is running; it then only resets the field.
        if (progressTimer != null) {
            progressTimer!!.dispose()
        }
        progressTimer = null
    }

    override fun onBufferingEnd() {
        stopProgressTimer()
        if (player != null) {
            controllerView?.resetState()
        }
    }

    override fun onBufferingStart() {
        // Loading is shown only if the player is actually playing, but polling restarts either
        // way.
        if (controllerView != null && player != null && player!!.isPlaying) {
            controllerView?.showLoading()
        }
        startProgressTimer()
    }

    override fun setCoverView(coverView: View?) {

    }

    override fun stop() {
        // Restarts the engine rather than halting it. The position is read before release, the
        // engine is re-created, seeks back to that position and plays, so a stop at 42000 resumes
        // at 42000.
        if (player == null) {
            return
        }
        val progress = player?.getCurrentPlaybackTime() ?: 0
        player?.release()
        stopProgressTimer()
        player?.initEngine()
        player?.seekTo(progress.toInt())
        player?.play()
    }

    override fun onPlaybackStopped() {
        stopProgressTimer()
        controllerView?.showPauseButton()
    }

    override fun getMediaController(): VOLCMediaController? {
        return player
    }

    override fun onCompletion() {
        stopProgressTimer()
        if (player != null && controllerView != null) {
            // For direct URLs, completion changes the screen only when the network is unreachable,
            // by showing the error state.
            if (player!!.isDirectUrl) {
                if (builder != null) {
                    if (!NetUtils.isNetworkAvailable(builder!!.getActivity())) {
                        controllerView?.showError()
                    }
                }
            } else {
                // 非循环播放的视频才显示
                if (!player!!.isLooping) {
                    // A type 0 builder that has a URL gets its controls shown; any other builder
                    // only hides the loading indicator.
                    if (builder != null && builder!!.getType() == 0 && !builder?.getVideoUrl().isNullOrEmpty()) {
                        controllerView?.showControls()
                    } else {
                        controllerView?.hideLoading()
                    }
                }
            }
        }
    }

    override fun getBuilder(): ShortVideoBuilder? {
        return builder
    }

    override fun onPlaying() {
        startProgressTimer()
        // On the first onPlaying while the builder's showControls flag is off, the flag is set,
        // the current position is shown and the player is paused at once. Later calls show loading
        // instead.
        if (builder != null && !builder!!.isShowControls()) {
            builder!!.setShowControls(true)
            if (player != null) {
                controllerView?.updateProgress(player?.getCurrentPlaybackTime()?.toLong() ?: 0, player?.getDuration() ?: 0)
                player?.pause()
            }
        } else {
            controllerView?.showLoading()
        }
    }

    override fun onPlayClick() {

    }

    override fun onPrepared2() {
        this.view?.onPrepared()
        controllerView?.showLoading()
    }

    override fun getCustomView(): BaseCustomView? {
        return null
    }

    override fun onFullScreenClick() {
        if (player == null) {
            return
        }
        // Acts as a play/pause toggle: a playing player is paused by user with event A0042,
        // otherwise it plays with event A0041.
        if (player!!.isPlaying) {// 需要暂停
            player?.pauseByUser()
            controllerView?.showPauseButton()
            PlayerAnalyUtils.analy("A0042", builder?.getArticle())
        } else {// 需要播放
            player?.play()
            controllerView?.showLoading()
            PlayerAnalyUtils.analy("A0041", builder?.getArticle())
        }
    }

    override fun onError() {// 视频加载错误
        // Without a builder, isNullOrEmpty on the null URL is true, so no error is shown.
        if (controllerView != null && !builder?.getVideoUrl().isNullOrEmpty()) {
            controllerView?.showError()
        }
    }

    override fun onBackClick() {

    }

    override fun onDestroy() {
        // After the player and builder are dropped, every method exits through its null checks.
        // The builder's activity reference is cleared before the builder itself is released.
        if (player != null) {
            player!!.release()
        }
        player = null
        if (builder != null) {
            builder!!.setActivity(null)
        }
        builder = null
        stopProgressTimer()
    }

    override fun onPause() {
        stopProgressTimer()
        player?.pause()
        controllerView?.showPauseButton()
    }

    override fun onReplayClick() {
        // Replay requires a source URL on the player. With a network it restarts through stop();
        // without one it shows the load-error toast. Event A0054 is sent in both cases.
        if(player?.sourceUrl.isNullOrEmpty()){
            return
        }
        if (builder != null) {
            if (NetUtils.isNetworkAvailable(builder!!.getActivity())) {
                stop()
            } else {
                ZBToast.showToast(builder!!.getActivity(), builder!!.getActivity().getString(R.string.module_core_load_error_tip), 4)
            }
            if (builder != null) {
                PlayerAnalyUtils.analy("A0054", builder!!.getArticle())
            }
        }
    }

    override fun onPrepare() {
        if (player != null) {
            controllerView?.resetState()
        }
        if (builder != null) {
            // The mobile-data toast shows only while PlayerSettings.isDebugEnabled() is false, and
            // the flag is then set. It therefore appears once, until that flag is cleared
            // elsewhere.
            if (NetUtils.isMobileConnected(builder!!.getActivity())) {
                if (!PlayerSettings.isDebugEnabled()) {
                    ZBToast.showLongTextToast(builder!!.getActivity(), builder!!.getActivity().getString(R.string.module_player_using_mobile_net))
                    PlayerSettings.setDebugEnabled(true)
                }
            }
        }
    }

    override fun onSeekChanged(progress: Int, end: Boolean) {
          // Every drag step seeks; playback resumes only when end is true.
          player?.seekTo(progress)
          if(end)
          player?.play()
    }

    fun createMediaController() {
        // Dereferences builder with !!, so it throws if no builder has been stored.
        player = VOLCMediaController(builder!!, this)
    }

    fun bindPlayer() {
        // The player is handed to the view before play so the view can attach its surface.
        if (this.view != null) {
            this.view!!.setPlayer(player)
        }
        if (controllerView != null) {
            controllerView!!.setData(builder?.getArticle(), builder?.getType()?:-1)
        }
        controllerView?.setOnVideoControllerListener(this)

        // A doc_type 16 article without a video URL never starts the engine. stream_status 2 hides
        // only the loading indicator; any other status, or a missing live_room, hides the
        // controls.
        if (builder != null && builder!!.getArticle() != null && builder!!.getArticle()?.doc_type == 16) {
            if (builder!!.getVideoUrl().isNullOrEmpty()) {
                if (builder!!.getArticle()?.live_room != null && builder!!.getArticle()?.live_room?.stream_status == 2) {
                    controllerView?.hideLoading()
                } else {
                    controllerView?.hideControls()
                }
                return
            }
        }
        // Resumes from the position cached for this URL; a negative value skips the seek and
        // playback starts from the engine's default.
        val progress = PlayerCache.getInstance().getProgress(builder?.getVideoUrl())
        player?.initEngine()
        if (progress >= 0) {
            player?.seekTo(progress.toInt())
        }
        player?.play()
    }

    fun attachBuilder(newBuilder: ShortVideoBuilder?) {
        // The order matters: createMediaController needs the builder, and bindPlayer needs the
        // controller.
        builder = newBuilder
        createMediaController()
        bindPlayer()
    }

    override fun setControllerView(controllerView: IVideoControllerView?) {
        this.controllerView = controllerView
    }

    override fun setMute(mute: Boolean) {

    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (player == null) {
            return
        }
        // An idle or stopped player is rebuilt through stop(), which plays regardless of
        // playWhenReady.
        if (player?.isIdleOrStopped ?: false) {
            stop()
        } else {
            if ((builder?.getArticle()?.doc_type ?: 0) == 16 && (builder?.getVideoUrl()?.isNullOrEmpty() ?: true)) {
                // A missing live_room defaults to status 1, so it takes the hide-controls path,
                // matching bindPlayer.
                if ((builder?.getArticle()?.live_room?.stream_status ?: 1) == 2) {
                    controllerView?.hideLoading()
                } else {
                    controllerView?.hideControls()
                }
            } else {
                val progress = PlayerCache.getInstance().getProgress(builder?.getVideoUrl())
                if (progress >= 0) {
                    player?.seekTo(progress.toInt())
                }
                if (playWhenReady) {
                    player?.play()
                } else {
                    player?.pauseByUser()
                    controllerView?.showPauseButton()
                }
                // Refreshes the progress bar after the seek and the play/pause choice.
                controllerView?.updateProgress(player?.getCurrentPlaybackTime()?.toLong() ?: 0, player?.getDuration() ?: 0)
            }
        }
    }

    override fun getRenderView(): View? {
        return null
    }
}
