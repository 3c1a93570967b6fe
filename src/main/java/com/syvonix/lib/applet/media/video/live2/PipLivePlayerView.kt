/*
 * Shows a floating picture-in-picture copy of a live player with a close button. attachPlayer
 * keeps the original context, builds a second player from copies of its parameters marked as
 * picture-in-picture, places its view in the container and starts it. A host lifecycle observer
 * then restarts the copy on resume and stops it on pause. Tapping the window navigates back to the
 * player's page. The close button detaches the copy, runs the close callback and clears the
 * picture-in-picture state in PlayerWindowManager.
 */
package com.syvonix.lib.applet.media.video.live2

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.lifecycle.LifecycleObserverAdapter
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.BaseVideoView
import com.syvonix.lib.applet.media.video.live.LivePlayerRegistry
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePlayerParams
import com.syvonix.lib.applet.model.ShowNativeViewParams
import com.syvonix.lib.applet.modules.common.gSon

@SuppressLint("ViewConstructor")
class PipLivePlayerView(
    private val host: Host
) : BaseVideoView(host) {

    /**
     * Looked up lazily. closeBtn is first read in init and the container in attachPlayer, both
     * after the layout is inflated.
     */
    private val pipLivePlayerContainer by lazy {
        findViewById<FrameLayout>(R.id.pip_live_player_container)
    }

    private val closeBtn by lazy {
        findViewById<ImageView>(R.id.pip_live_player_close_btn)
    }

    private val lifecycleObserver = object : LifecycleObserverAdapter() {

        override fun onResume() {
            super.onResume()
            pipContext?.startPlayer()
        }

        override fun onPause() {
            super.onPause()
            pipContext?.stopPlayer()
        }
    }

    private var internalCloseCallback: (() -> Unit)? = null
    /**
     * playerContext is the original player being mirrored. pipContext wraps the floating copy and
     * is null when nothing is attached.
     */
    private var playerContext: LivePlayerContext? = null
    private var pipContext: LivePlayerContext? = null

    init {
        LayoutInflater
            .from(context)
            .inflate(R.layout.fin_applet_layout_pip_live_player, this, true)

        id = R.id.fin_applet_pip_live_player
        setBackgroundColor(Color.BLACK)

        setOnClickListener {
            playerContext?.apply {
                val pageInfo = getHost().getPageManager()
                // A missing page core becomes id -1. If getPage finds no page, the loop below does
                // not run.
                val targetPage = pageInfo?.getPage(getPageCore()?.pageId ?: -1)

                // Go back until the page hosting the player is on top
                while (targetPage != null && pageInfo?.getCurrentPage() != targetPage) {
                    getHost().navigateBack()
                }
            }
        }

        closeBtn.setOnClickListener {
            closePip()
        }
    }

    fun attachPlayer(livePlayerContext: LivePlayerContext) {
        this.playerContext = livePlayerContext

        // If the original has no player or the registry returns none, playerContext is still set,
        // but no floating player is created.
        livePlayerContext.getPlayer()?.let { originPlayer ->
            val livePlayer = LivePlayerRegistry.instance.createPlayer(host)
            if (livePlayer != null) {
                // Round-tripping through JSON yields separate parameter objects, so setting
                // isPipMode below leaves the original player's parameters unchanged.
                val livePlayerParams = gSon.fromJson(
                    gSon.toJson(originPlayer.getLivePlayerParams()),
                    LivePlayerParams::class.java
                )
                val showNativeViewParams = gSon.fromJson(
                    gSon.toJson(originPlayer.getShowNativeViewParams()),
                    ShowNativeViewParams::class.java
                )
                showNativeViewParams.isPipMode = true
                val liveView = livePlayer.onCreateLivePlayer(
                    context, livePlayerParams,
                    showNativeViewParams, NoOpLivePlayerCallback()
                )
                pipContext = LivePlayerContext(host, livePlayer, liveView, livePlayerContext.getPageCore())

                pipLivePlayerContainer.addView(liveView, FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
                ).apply {
                    gravity = Gravity.CENTER
                })

                pipContext?.startPlayer()

                // Registered only after a floating player exists. detachPlayer and
                // onDetachedFromWindow remove it again.
                host.lifecycleRegistry.addObserver(lifecycleObserver)
            }
        }
    }

    /**
     * Leaves playerContext set, so closePip can still notify PlayerWindowManager and clear its
     * state afterwards.
     */
    fun detachPlayer() {
        pipLivePlayerContainer.removeAllViews()
        host.lifecycleRegistry.removeObserver(lifecycleObserver)
        pipContext?.stopPlayer()
        pipContext = null
    }

    fun closePip() {
        // Does nothing if no player was ever attached. Otherwise it passes false as the
        // enter-or-leave flag for the original player's native view id.
        playerContext?.let {
            detachPlayer()
            internalCloseCallback?.invoke()
            PlayerWindowManager.liveComponentNotifyEnterOrLeave(it.getHost(), it.getNativeViewId(), false)
            PlayerWindowManager.setLivePlayerInPipMode(null)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        host.lifecycleRegistry.removeObserver(lifecycleObserver)
    }

    fun setOnInternalClose(callback: () -> Unit) {
        internalCloseCallback = callback
    }
}
