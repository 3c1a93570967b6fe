/*
 * Forwards a video player's buffering updates to the page as an onVideoProgress entry of the
 * shared custom_event_onVideoEvent event, tagged with the player's id.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.player.VideoPlayer
import com.syvonix.lib.applet.pageview.PageCore
import org.json.JSONObject

class BufferingProgressReporter(
    private val pageCore: PageCore
) : VideoPlayer.VideoProgressListener {
    companion object

    override fun onBufferingUpdate(player: VideoPlayer, bufferedProgress: Int) {
        // bufferedProgress is passed through unscaled as buffered.
        pageCore.publishEvent("custom_event_onVideoEvent", JSONObject()
                .put("eventName", "onVideoProgress")
                .put("videoPlayerId", player.playerId)
                .put("buffered", bufferedProgress)
                .toString())
    }
}
