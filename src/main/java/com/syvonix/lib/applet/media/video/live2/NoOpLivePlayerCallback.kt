/*
 * Implements the live player callback with empty bodies, so a player can be created while all its
 * reported events are discarded. PipLivePlayerView passes one to the floating copy of a player.
 */
package com.syvonix.lib.applet.media.video.live2

import com.syvonix.lib.applet.interfaces.ILivePlayer

class NoOpLivePlayerCallback : ILivePlayer.Callback {

    override fun onStateChange(params: Map<String, Any?>) {

    }

    override fun onNetStatus(params: Map<String, Any?>) {

    }

    override fun onAudioVolumeNotify(params: Map<String, Any?>) {

    }

    override fun onFullScreenChange(params: Map<String, Any?>) {

    }

    override fun onEnterPictureInPicture() {

    }

    override fun onLeavePictureInPicture() {

    }

    override fun onObjectFit(params: Map<String, Any?>) {

    }
}
