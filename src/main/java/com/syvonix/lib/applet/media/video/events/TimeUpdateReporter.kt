/*
 * Sends the player's position and duration to the page as onVideoTimeUpdate events, both divided
 * by 1000 as floats, at most once per 250 ms for each reporter instance.
 */
package com.syvonix.lib.applet.media.video.events

import com.syvonix.lib.applet.media.video.player.VideoPlayer
import com.syvonix.lib.applet.pageview.PageCore
import org.json.JSONObject

class TimeUpdateReporter(
    private val pageCore: PageCore
) : VideoPlayer.VideoTimeUpdateListener {
    companion object

    private var lastReportTime = 0L

    override fun onTimeUpdate(player: VideoPlayer, position: Int, duration: Int) {
        // Non-positive positions are never reported and do not touch the throttle.
        if (position <= 0) {
            return
        }

        val now = System.currentTimeMillis()
        // lastReportTime starts at 0, so the first call always passes; calls at t, t+100 and t+300
        // ms publish only at t and t+300.
        if (now - lastReportTime < 250) {
            return
        }
        lastReportTime = now

        pageCore.publishEvent("custom_event_onVideoEvent", JSONObject()
                .put("eventName", "onVideoTimeUpdate")
                .put("duration", duration / 1000F)
                .put("currentTime", position / 1000F)
                .put("videoPlayerId", player.playerId)
                .toString())
    }
}
