/*
 * ShortNewsPlayerManager drives article audio through an AudioPlayer behind the IPlayerManager
 * interface, and offers no render, cover or custom view. setBuilder must be called first: it
 * creates the AudioPlayer with this manager as its listener, so engine events come back through
 * the MediaPlayListener methods here. Playing and buffering-start events start a half-second timer
 * that saves the position in PlayerCache under the builder's videoUrl. Buffering end, stop, error,
 * pause and teardown cancel that timer. setPlayWhenReady reads the saved position back to resume,
 * then reports an analytics event when the builder carries an ArticleBean.
 */
package zjol.com.cn.player.manager.shortnews

import android.view.View

import cn.com.jalvimex.biz.core.model.ArticleBean
import cn.com.jalvimex.biz.core.utils.PlayerCache
import cn.torvavel.news.analytics.Analytics
import cn.torvavel.news.analytics.EventObjectType

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import zjol.com.cn.player.impl.IPlayerManager
import zjol.com.cn.player.impl.IVideoControllerView
import zjol.com.cn.player.manager.volcplayer.AudioPlayer
import zjol.com.cn.player.manager.volcplayer.MediaController
import zjol.com.cn.player.manager.volcplayer.MediaPlayListener
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder
import zjol.com.cn.player.ui.widget.customview.BaseCustomView

/**
 * 图文ai音频播放管理
 */
class ShortNewsPlayerManager : MediaPlayListener, IPlayerManager {
    override fun setCoverView(surface: View?) {
        //默认无渲染者
    }

    /**
     * Any running timer is cancelled first, so repeated onPlaying and onBufferingStart calls leave
     * only one subscription. Ticks arrive every 500 ms and are handled on the main thread. A tick
     * cancels the timer once the player is no longer playing or the builder or player has been
     * cleared, for example after onDestroy.
     */
    private fun startProgressTimer() {
        stopProgressTimer()
        progressTimer = Observable.interval(500L, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    if (builder != null && audioPlayer != null && audioPlayer!!.isPlaying()) {
                        // The position is stored under the URL so that setPlayWhenReady can later
                        // seek back to it.
                        PlayerCache.getInstance().setProgress(builder!!.videoUrl, audioPlayer!!.getCurrentPlaybackTime().toLong())
                    } else {
                        stopProgressTimer()
                    }
                }
    }

    private fun stopProgressTimer() {
        if (progressTimer == null || !progressTimer!!.isDisposed) {
            progressTimer?.dispose()
        }
        // The field is always cleared, so the next start builds a fresh subscription.
        progressTimer = null
    }

    override fun getMediaController(): MediaController? {
        return audioPlayer
    }

    override fun getCustomView(): BaseCustomView? {
        return null
    }

    override fun getRenderView(): View? {
        return null
    }

    private var builder: ShortVideoBuilder? = null
    private var audioPlayer: AudioPlayer? = null
    private var progressTimer: Disposable? = null
    override fun getBuilder(): ShortVideoBuilder? {
        return builder
    }

    fun setBuilder(builder: ShortVideoBuilder) {
        this.builder = builder
        // The AudioPlayer only holds the builder; its engine is created later, by initEngine or
        // play.
        audioPlayer = AudioPlayer(builder, this)
    }

    override fun onPlaying() {
        startProgressTimer()
    }

    override fun onBufferingStart() {
        startProgressTimer()
    }

    override fun onPrepare() {
    }

    override fun onPrepared2() {
    }

    override fun onCompletion() {
    }

    override fun onBufferingEnd() {
        stopProgressTimer()
    }

    override fun onPlaybackStopped() {
        stopProgressTimer()
    }

    override fun onError() {
        stopProgressTimer()
    }

    /**
     * The position is read before release, because release drops the engine and
     * getCurrentPlaybackTime would then return 0. The new engine has not started yet, so seekTo
     * records a start time that play then uses.
     */
    override fun stop() {
        if (audioPlayer == null) {
            return
        }
        // 重建播放引擎后回到原播放位置
        val position = audioPlayer!!.getCurrentPlaybackTime().toLong()
        audioPlayer!!.release()
        stopProgressTimer()
        audioPlayer!!.initEngine()
        audioPlayer!!.seekTo(position.toInt())
        audioPlayer!!.play()
    }

    /**
     * After this the player is null, so stop and setPlayWhenReady return early until setBuilder is
     * called again.
     */
    override fun onResume() {
        stopProgressTimer()
        if (audioPlayer != null) {
            audioPlayer!!.release()
            audioPlayer = null
        }
    }

    override fun onDestroy() {
        if (audioPlayer != null) {
            audioPlayer!!.release()
            audioPlayer = null
        }
        stopProgressTimer()
        if (builder != null) {
            // The builder's activity reference is cleared along with the builder itself.
            builder!!.setActivity(null)
            builder = null
        }
    }

    override fun onPause() {
        if (audioPlayer != null) {
            audioPlayer!!.pause()
        }
        stopProgressTimer()
    }

    override fun setPlayWhenReady(playWhenReady: Boolean) {
        if (audioPlayer == null) {
            return
        }
        // On a first call the engine is still null, so isIdleOrStopped is false and the else
        // branch runs; play then creates the engine.
        if (audioPlayer!!.isIdleOrStopped()) {
            stop()
        } else {
            val progress: Long = PlayerCache.getInstance().getProgress(builder!!.videoUrl)
            // Only non-negative cached positions are applied.
            if (progress >= 0) {
                audioPlayer!!.seekTo(progress.toInt())
            }
            audioPlayer!!.play()
        }

        // The event uses the article's ids, title, url, channel and account fields, and it is sent
        // on each call that gets past the null check above.
        if (builder?.article is ArticleBean) {
            (builder?.article as ArticleBean).run {
                //内容数据上级抛出视频播放
                Analytics.createBuilderWithPageAndTrack(
                    "A0041",
                    "短视频播放页",
                    false
                )
                    .eventName("竖视频图文ai音频播放")
                    .eventObjectId(mlf_id)
                    .selfObjectId(id)
                    .eventObjectName(doc_title)
                    .eventLinkUrl(url)
                    .eventChannelClassId(channel_id)
                    .eventChannelClassName(channel_name)
                    .eventObjectClassId(account_id)
                    .eventObjectClassName(account_nick_name)
                    .eventObjectType(EventObjectType.C51.code)
                    .build()
                    .report()
            }
        }
    }

    override fun setControllerView(surface: IVideoControllerView?) {

    }

}
