package com.syvonix.lib.applet.interfaces

/**
 * A live-stream pusher component of an applet page (the <live-pusher> tag).
 */
interface ILivePusher {

    /**
     * The pusher's events, passed on to the applet page.
     */
    interface Callback {
        fun onStateChange(params: Map<String, Any?>)
        fun onNetStatus(params: Map<String, Any?>)
        fun onBgmStart()
        fun onBgmProgress(params: Map<String, Any?>)
        fun onBgmComplete()
        fun onAudioVolumeNotify(params: Map<String, Any?>)
        fun onError(params: Map<String, Any?>)
    }
}
