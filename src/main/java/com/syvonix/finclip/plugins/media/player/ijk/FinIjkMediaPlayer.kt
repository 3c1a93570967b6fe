/*
 * Adapts an IjkMediaPlayer to AbsFinMediaPlayer by forwarding each control call to the wrapped
 * player and reporting failures through playerListener.onError instead of throwing them. The
 * instance registers itself for all eight ijk callbacks and passes each one on to playerListener,
 * with itself as the source. Construction sets the native log level from the debug flag, applies
 * options and then attaches listeners; reset sets up listeners and options again. release detaches
 * every listener before freeing the native player on a background thread. bufferedPercentage is
 * the one piece of state kept here: buffering callbacks update it and reset clears it.
 */
package com.syvonix.finclip.plugins.media.player.ijk

import android.content.ContentResolver
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.media.AudioAttributes
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.Surface
import android.view.SurfaceHolder

import com.syvonix.lib.applet.media.video.server.AbsFinMediaPlayer
import com.syvonix.lib.applet.media.video.server.FinMediaPlayerClient

import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class FinIjkMediaPlayer : AbsFinMediaPlayer(), IMediaPlayer.OnErrorListener,
    IMediaPlayer.OnCompletionListener, IMediaPlayer.OnInfoListener,
    IMediaPlayer.OnBufferingUpdateListener, IMediaPlayer.OnPreparedListener,
    IMediaPlayer.OnVideoSizeChangedListener, IjkMediaPlayer.OnNativeInvokeListener,
    IMediaPlayer.OnSeekCompleteListener {

    private var player = IjkMediaPlayer()
    /**
     * Last percentage from onBufferingUpdate, returned by getBufferedPercentage; reset sets it
     * back to 0.
     */
    private var bufferedPercentage = 0

    init {
        IjkMediaPlayer.native_setLogLevel(if (FinMediaPlayerClient.finMediaPlayerConfig.isDebugMode) IjkMediaPlayer.IJK_LOG_INFO else IjkMediaPlayer.IJK_LOG_SILENT)
        setOptions()
        attachListeners(this)
    }

    override fun setDataSource(context: Context, path: String?, headers: Map<String, String>?) {
        try {
            val uri = Uri.parse(path)
            // android.resource URIs are read through a ContentResolver descriptor wrapped in
            // AssetDataSource, not handed to ijk as a URL, and the headers are not used on that
            // path.
            if (ContentResolver.SCHEME_ANDROID_RESOURCE == uri.scheme) {
                player.setDataSource(AssetDataSource.fromUri(context, uri))
                return
            }
            // User-Agent is sent as the ijk format option user_agent and removed from a copy of
            // the headers. For example, {User-Agent: X, Cookie: c} sets user_agent=X and passes
            // {Cookie: c}. A blank User-Agent stays in the map, and the caller's map is never
            // changed.
            var header = headers?.toMutableMap()
            var userAgent: String?
            if (!header.isNullOrEmpty()) {
                userAgent = header["User-Agent"]
                if (!userAgent.isNullOrBlank()) {
                    player.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "user_agent", userAgent)
                    header.remove("User-Agent")
                }
            }
            player.setDataSource(context, uri, header)
        } catch (e: Exception) {
            playerListener?.onError(this, -1, -1)
        }
    }

    override fun setDataSource(fd: AssetFileDescriptor?) {
        try {
            player.setDataSource(AssetDataSource(fd))
        } catch (e: Exception) {
            playerListener?.onError(this, msg = e.localizedMessage)
        }
    }

    override fun getTag(): String {
        return "IjkPlayer"
    }

    override fun setDisplay(holder: SurfaceHolder?) {
        player.setDisplay(holder)
    }

    override fun setSurface(surface: Surface?) {
        // A surface that has already been released is logged and ignored, while null is still
        // passed on to the player.
        if (surface != null && !surface.isValid) {
            Log.e("FinIjkMediaPlayer", "setSurface the surface has been released")
            return
        }
        player.setSurface(surface)
    }

    override fun prepare() {
        // Preparation is always asynchronous here, so readiness arrives through onPrepared.
        prepareAsync()
    }

    override fun prepareAsync() {
        try {
            player.prepareAsync()
        } catch (e: IllegalStateException) {
            playerListener?.onError(this, msg = e.localizedMessage)
        }
    }

    override fun start() {
        try {
            player.start()
        } catch (e: IllegalStateException) {
            playerListener?.onError(this, msg = e.localizedMessage)
        }
    }

    override fun pause() {
        try {
            player.pause()
        } catch (e: IllegalStateException) {
            playerListener?.onError(this, msg = e.localizedMessage)
        }
    }

    override fun stop() {
        try {
            player.stop()
        } catch (e: IllegalStateException) {
            playerListener?.onError(this, msg = e.localizedMessage)
        }
    }

    override fun getCurrentPosition(): Int {
        return player.currentPosition.toInt()
    }

    override fun seekTo(time: Long) {
        try {
            player.seekTo(time.toInt().toLong())
        } catch (e: IllegalStateException) {
            playerListener?.onError(this, msg = e.localizedMessage)
        }
    }

    override fun isPlaying(): Boolean {
        return player.isPlaying
    }

    override fun getBufferedPercentage(): Int {
        return bufferedPercentage
    }

    override fun getDuration(): Int {
        return player.duration.toInt()
    }

    override fun release() {
        // Clearing the listeners first stops player events from reaching playerListener once
        // release is requested, even before the background release finishes.
        attachListeners(null)
        // Release the native player off the calling thread
        object : Thread() {
            override fun run() {
                try {
                    player.release()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }.start()
    }

    override fun reset() {
        player.reset()
        player.setOnVideoSizeChangedListener(this)
        // Cleared so getBufferedPercentage does not report the previous source's progress.
        bufferedPercentage = 0
        // Listeners and options are applied again after reset, leaving the player configured as it
        // was after construction.
        attachListeners(this)
        setOptions()
    }

    override fun getVideoWidth(): Int {
        return player.videoWidth
    }

    override fun getVideoHeight(): Int {
        return player.videoHeight
    }

    override fun setAudioStreamType(streamType: Int) {
        player.setAudioStreamType(streamType)
    }

    override fun setAudioAttributes(attributes: AudioAttributes) {
    }

    override fun setVolume(v1: Float, v2: Float) {
        player.setVolume(v1, v2)
    }

    override fun setLooping(isLooping: Boolean) {
        player.isLooping = isLooping
    }

    override fun isLooping(): Boolean {
        return player.isLooping
    }

    override fun setOptions() {
        // Options are built around the wrapped player and handed to IjkMediaPlayerOptionsApplier;
        // both init and reset go through here.
        IjkMediaPlayerOptionsApplier.onApply(IjkMediaPlayerOptionsApplier.Options(player))
    }

    override fun setSpeed(speed: Float) {
        player.setSpeed(speed)
    }

    override fun getSpeed(): Float {
        return player.getSpeed(0f)
    }

    override fun getTcpSpeed(): Long {
        return player.tcpSpeed
    }

    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
        bufferedPercentage = percent
        playerListener?.onBufferingUpdate(this, percent)
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        playerListener?.onCompletion(this)
    }

    /**
     * Returning true marks the error as handled by this wrapper.
     */
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        playerListener?.onError(this, what, extra)
        return true
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        playerListener?.onInfo(this, what, extra)
        return true
    }

    /**
     * Accepts every native invoke request without acting on it.
     */
    override fun onNativeInvoke(what: Int, args: Bundle?): Boolean {
        return true
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        playerListener?.onPrepared(this)
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {
        playerListener?.onSeekComplete(this)
    }

    override fun onVideoSizeChanged(
        mp: IMediaPlayer,
        width: Int,
        height: Int,
        sar_num: Int,
        sar_den: Int
    ) {
        // Dimensions come from the player rather than the callback arguments, and a report with a
        // zero side, such as 1920x0, is not forwarded.
        val videoWidth = mp.videoWidth
        val videoHeight = mp.videoHeight
        if (videoWidth != 0 && videoHeight != 0) {
            playerListener?.onVideoSizeChanged(videoWidth, videoHeight)
        }
    }

    /**
     * A single method both wires and unwires, because this class implements all eight listener
     * interfaces; passing null clears each of them.
     */
    private fun attachListeners(listener: FinIjkMediaPlayer?) {
        player.setOnBufferingUpdateListener(listener)
        player.setOnCompletionListener(listener)
        player.setOnErrorListener(listener)
        player.setOnInfoListener(listener)
        player.setOnNativeInvokeListener(listener)
        player.setOnPreparedListener(listener)
        player.setOnSeekCompleteListener(listener)
        player.setOnVideoSizeChangedListener(listener)
    }

}
