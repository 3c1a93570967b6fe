/*
 * Mirrors LivePlayerContext for a live pusher. It holds the pusher, its view, host and page, and
 * starts or stops pushing through a freshly created event handler. It also hands itself to
 * PlayerWindowManager for picture-in-picture. The pipMode flag gates enterPipMode, while
 * isInPipMode reads the host's state from PlayerWindowManager.
 */
package com.syvonix.lib.applet.media.video.live2

import android.view.View

import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.live.NoOpNativeViewCallback
import com.syvonix.lib.applet.media.video.server.PlayerWindowManager
import com.syvonix.lib.applet.model.LivePusherParams
import com.syvonix.lib.applet.pageview.PageCore
import com.syvonix.lib.applet.utils.HashUtils

class LivePusherContext(
        private val host: Host,
        private val pusher: ILivePusher?,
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

    fun getPusher() = pusher

    fun stopPipMode(livePusherContext: LivePusherContext, isEnterOther: Boolean) {
        PlayerWindowManager.stopLivePusherPipMode(host, livePusherContext, isEnterOther)
    }

    fun closePipMode() {
        PlayerWindowManager.closeLivePusherPipMode(host)
    }

    /**
     * An empty key counts as not yet computed. While computeKey keeps returning an empty string,
     * each call tries again.
     */
    fun initKey() {
        if (key.isNotEmpty()) {
            return
        }
        key = computeKey(pageCore, getPusherParams()?.url)
    }

    fun startPusher(force: Boolean = false) {
        createEventHandler()?.let { eventHandler ->
            getPusherParams()?.apply {
                // Pushes when forced, or when autopush is false or null; only an explicit true
                // skips this call.
                if (force || autopush != true) {
                    eventHandler.livePusherStart(emptyMap(), NoOpNativeViewCallback())
                }
            }
        }
    }

    fun enterPipMode(needCallback: Boolean = true) {
        if (pipMode) {
            PlayerWindowManager.startLivePusherPipMode(this, needCallback)
        }
    }

    /**
     * Returns null unless both view and pusher exist, which makes start and stop do nothing. A new
     * handler is created on each call.
     */
    private fun createEventHandler(): ILivePusher.EventHandler? {
        if (view == null || pusher == null) {
            return null
        }

        val nativeViewId = pusher.getShowNativeViewParams().nativeViewId
        return pusher.onCreateEventHandler(host.activity, nativeViewId, view)
    }

    fun getPusherParams(): LivePusherParams? = pusher?.livePusherParams

    fun getView() = view

    fun getNativeViewId() = pusher?.showNativeViewParams?.nativeViewId

    fun getPageCore() = pageCore

    fun getKey() = key

    fun isInPipMode() = PlayerWindowManager.isLivePusherInPipMode(host)

    fun isPaused() = paused

    fun stopPusher() {
        createEventHandler()?.apply {
            livePusherStop(emptyMap(), NoOpNativeViewCallback())
        }
    }

    companion object {

        /**
         * Hashes the page path followed by the url: path "p" with url "u" hashes "pu". Returns an
         * empty string without hashing when either value is null or empty.
         */
        fun computeKey(pageCore: PageCore?, url: String?): String {
            val path = pageCore?.path
            return if (path.isNullOrEmpty() || url.isNullOrEmpty()) {
                ""
            } else {
                HashUtils.md5("$path$url")
            }
        }

    }
}
