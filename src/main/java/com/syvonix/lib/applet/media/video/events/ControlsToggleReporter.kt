/*
 * Publishes each show or hide of a player view's controls to the page as an onVideoControlsToggle
 * video event carrying the player id and the new visibility.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.VideoListeners
import com.syvonix.lib.applet.media.video.player.VideoPlayerView
import com.syvonix.lib.applet.pageview.PageCore
import org.json.JSONObject

class ControlsToggleReporter(
    private val pageCore: PageCore
) : VideoListeners.ControlsListener {

    override fun onControlsToggle(player: VideoPlayerView, show: Boolean) {
        pageCore.publishEvent(
            "custom_event_onVideoEvent", JSONObject()
                .put("eventName", "onVideoControlsToggle")
                .put("videoPlayerId", player.getVideoPlayerId())
                .put("show", show)
                .toString()
        )
    }
}
