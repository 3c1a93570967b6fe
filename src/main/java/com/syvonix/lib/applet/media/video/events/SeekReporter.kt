/*
 * Publishes an onVideoSeeked video event with the player's id and position once a seek completes.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.player.VideoPlayer
import com.syvonix.lib.applet.pageview.PageCore
import org.json.JSONObject

class SeekReporter(
    private val pageCore: PageCore
) : VideoPlayer.VideoSeekListener {

    override fun onSeeked(player: VideoPlayer) {
        // position is currentPosition / 1000; if currentPosition is an Int, integer division drops
        // the fraction, so 2500 gives 2.
        pageCore.publishEvent("custom_event_onVideoEvent", JSONObject()
                .put("eventName", "onVideoSeeked").put("videoPlayerId", player.playerId)
                .put("position", player.currentPosition / 1000)
                .toString())
    }
}
