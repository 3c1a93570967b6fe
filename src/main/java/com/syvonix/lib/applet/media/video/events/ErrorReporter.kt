/*
 * Turns player errors into an onVideoError video event for the page; only the message is sent,
 * while what and extra are dropped.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.player.VideoPlayer
import com.syvonix.lib.applet.pageview.PageCore
import org.json.JSONObject

class ErrorReporter(
    private val pageCore: PageCore
) : VideoPlayer.VideoErrorListener {

    override fun onError(player: VideoPlayer, what: Int, extra: Int, errMsg: String?) {
        // A null errMsg leaves the errMsg key out, because JSONObject.put with a null value
        // removes the key.
        val params = JSONObject()
                .put("eventName", "onVideoError")
                .put("videoPlayerId", player.playerId)
                .put("errMsg", errMsg)
                .toString()

        pageCore.publishEvent("custom_event_onVideoEvent", params)
    }
}
