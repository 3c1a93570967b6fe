package com.syvonix.lib.applet.interfaces

/**
 * A live-stream player component of an applet page (the <live-player> tag).
 */
interface ILivePlayer {

    /**
     * The player's events, passed on to the applet page.
     */
    interface Callback {
        fun onStateChange(params: Map<String, Any?>)
        fun onNetStatus(params: Map<String, Any?>)
        fun onAudioVolumeNotify(params: Map<String, Any?>)
        fun onFullScreenChange(params: Map<String, Any?>)
        fun onEnterPictureInPicture()
        fun onLeavePictureInPicture()
        fun onObjectFit(params: Map<String, Any?>)
    }
}
