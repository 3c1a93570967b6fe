/*
 * Implements the live pusher callback with empty bodies, for code that must supply a callback but
 * ignores state, network, background-music, volume and error events.
 */
package com.syvonix.lib.applet.media.video.live2

import com.syvonix.lib.applet.interfaces.ILivePusher

class NoOpLivePusherCallback : ILivePusher.Callback {

    override fun onStateChange(params: Map<String, Any?>) {

    }

    override fun onNetStatus(params: Map<String, Any?>) {

    }

    override fun onBgmStart() {

    }

    override fun onBgmProgress(params: Map<String, Any?>) {

    }

    override fun onBgmComplete() {

    }

    override fun onAudioVolumeNotify(params: Map<String, Any?>) {

    }

    override fun onError(params: Map<String, Any?>) {

    }

}
