/*
 * Translates the player's numeric state codes into page video events, each tagged with the player
 * id and sent as custom_event_onVideoEvent; codes without a mapping send nothing.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.player.VideoPlayer
import com.syvonix.lib.applet.pageview.PageCore
import org.json.JSONObject

class StateChangeReporter(
    private val pageCore: PageCore
) : VideoPlayer.VideoStateListener {

    override fun onStateChanged(player: VideoPlayer, state: Int) {
        // Maps the player's state codes to page video events
        val event = when (state) {
            // State 2 sends two events: onVideoWaiting first, through VideoInfoReporter, then
            // onVideoPreloadedMetaData.
            2 -> {
                VideoInfoReporter.reportWaiting(pageCore, player)
                JSONObject().put("eventName", "onVideoPreloadedMetaData")
            }
            3 -> {
                // Duration is divided by 1000 as a float, so 12500 becomes 12.5.
                JSONObject()
                        .put("eventName", "onVideoLoadedMetaData")
                        .put("width", player.videoWidth)
                        .put("height", player.videoHeight)
                        .put("duration", player.duration / 1000F)
            }
            4 -> {
                JSONObject().put("eventName", "onVideoPlay")
            }
            // Codes 5 and 6 both report as a pause.
            5, 6 -> {
                JSONObject().put("eventName", "onVideoPause")
            }
            7 -> {
                JSONObject().put("eventName", "onVideoEnded")
            }
            else -> {
                null
            }
        }
        // When event is null the ?. chain stops and nothing is published.
        event?.put("videoPlayerId", player.playerId)?.toString()?.let {
            pageCore.publishEvent("custom_event_onVideoEvent", it)
        }
    }
}
