/*
 * Reports buffering starts from the player's info callback as onVideoWaiting events. The static
 * reportWaiting is also called by StateChangeReporter for state 2, so both paths send the same
 * payload.
 */
package com.syvonix.lib.applet.media.video.events

import android.media.MediaPlayer
import com.syvonix.lib.applet.media.video.player.VideoPlayer
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.pageview.PageCore
import org.json.JSONObject

class VideoInfoReporter(
    private val pageCore: PageCore
) : VideoPlayer.VideoInfoCallback {
    companion object {
        private const val TAG: String = "EventInfoListener"

        /**
         * With a null pageCore the event is built but not published.
         */
        fun reportWaiting(pageCore: PageCore?, player: VideoPlayer) {
            val onWaiting = JSONObject()
                    .put("eventName", "onVideoWaiting")
            onWaiting.put("videoPlayerId", player.playerId)
            pageCore?.publishEvent("custom_event_onVideoEvent", onWaiting.toString())
        }
    }

    override fun onInfo(player: VideoPlayer, what: Int, extra: Int) {
        FLog.d(TAG, "onInfo what: $what, extra: $extra")
        // Every info code is logged, but only MEDIA_INFO_BUFFERING_START publishes.
        if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            reportWaiting(pageCore, player)
        }
    }
}
