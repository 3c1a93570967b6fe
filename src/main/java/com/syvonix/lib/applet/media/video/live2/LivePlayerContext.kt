/*
 * Bundles a live player with its view, host and page, so the player can be started, stopped, and
 * moved into or out of a floating picture-in-picture window. Start and stop each build a fresh
 * event handler from the player and view, and they do nothing when either is missing. The pipMode
 * flag only decides whether enterPipMode asks PlayerWindowManager to float the player. isInPipMode
 * asks PlayerWindowManager for the host's actual state instead.
 */
package com.syvonix.lib.applet.media.video.live2

import android.view.View

import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.live.NoOpNativeViewCallback
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.pageview.PageCore
import com.syvonix.lib.applet.utils.HashUtils

class LivePlayerContext(
    private val host: Host,
    private val player: ILivePlayer?,
    private val view: View?,
    private val pageCore: PageCore?
) {

    private var pipMode = false
    private var paused = false
    private var key: String = ""

    fun setPipMode(pipMode: Boolean) {
        this.pipMode = pipMode
    }

    fun setPaused(paused: Boolean) {
        this.paused = paused
    }

    fun getHost() = host

    fun getPlayer() = player

    fun enterPipMode(needCallback: Boolean = true) {
        if (pipMode) {
            PlayerWindowManager.startLivePlayerPipMode(this, needCallback)
        }
    }

    fun stopPipMode(livePlayerContext: LivePlayerContext? = null) {
        PlayerWindowManager.stopLivePlayerPipMode(host, livePlayerContext)
    }

    /**
     * 关闭小窗
     */
    fun closePipMode() {
        PlayerWindowManager.closeLivePlayerPipMode(host)
    }

    /**
     * The key is computed only once. A null path or src is written as the text "null" in the
     * template, so the hash input is never empty, unlike in LivePusherContext.computeKey.
     */
    fun initKey() {
        if (key.isNotEmpty()) {
            return
        }
        this.key = HashUtils.md5("${pageCore?.path}${getPlayerParams()?.src}")
    }

    fun startPlayer(force: Boolean = false) {
        createEventHandler()?.let { eventHandler ->
            getPlayerParams()?.apply {
                // Plays when forced, or when autoplay is false or null; only an explicit true
                // skips the call.
                if (force || autoplay != true) {
                    eventHandler.livePlayerPlay(emptyMap(), NoOpNativeViewCallback())
                }
            }
        }
    }

    /**
     * Returns null unless both view and player exist, which makes startPlayer and stopPlayer do
     * nothing. Each call asks the player for a new handler bound to its native view id.
     */
    private fun createEventHandler(): ILivePlayer.EventHandler? {
        if (view == null || player == null) {
            return null
        }

        val nativeViewId = player.getShowNativeViewParams().nativeViewId
        return player.onCreateEventHandler(host.activity, nativeViewId, view)
    }

    fun getPlayerParams(): LivePlayerParams? = player?.livePlayerParams

    fun getView() = view

    fun getNativeViewId() = player?.showNativeViewParams?.nativeViewId

    fun getPageCore() = pageCore

    fun getKey() = key

    fun isInPipMode() = PlayerWindowManager.isLivePlayerInPipMode(host)

    fun isPaused() = paused

    fun stopPlayer() {
        createEventHandler()?.apply {
            liveplayerStop(emptyMap(), NoOpNativeViewCallback())
        }
    }
}
