/*
 * Keeps process-wide registries of live players and their view contexts, creating players by
 * reflection from a class name the host supplies under live-player. Players are stored by the
 * caller's livePlayerId through attachPlayer and released by destroyPlayer. View contexts from
 * createPlayerView are stored under the player's showNativeViewParams.nativeViewId and read or
 * removed with that key. The two maps are independent, so removing an entry from one leaves the
 * other in place.
 */
package com.syvonix.lib.applet.media.video.live

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePlayer
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.live2.LivePlayerContext
import com.syvonix.lib.applet.pageview.PageCore

object LivePlayerRegistry {
    private val players: MutableMap<String, ILivePlayer> = mutableMapOf()
    private val playerViews: MutableMap<String, LivePlayerContext> = mutableMapOf()

    /**
     * A repeated livePlayerId replaces the earlier player in the map without destroying it; when
     * creation returns null nothing is stored.
     */
    fun attachPlayer(host: Host, livePlayerId: String): ILivePlayer? {
        return createPlayer(host)?.also {
            players[livePlayerId] = it
        }
    }

    /**
     * Tries a constructor taking Host first, then the no-argument one. A missing mapping, an
     * unknown class or a failing no-argument construction returns null. The result is not
     * registered here.
     */
    fun createPlayer(host: Host): ILivePlayer? {
        try {
            val params = host.getNativeComponentClasses()
            val livePlayerClass = params?.get("live-player")
            if (livePlayerClass != null) {
                val clazz: Class<*> = Class.forName(livePlayerClass)
                var livePlayer: ILivePlayer? = null
                try {
                    livePlayer =
                        clazz.getConstructor(Host::class.java).newInstance(host) as ILivePlayer
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (livePlayer == null) {
                    livePlayer = clazz.newInstance() as ILivePlayer
                }
                return livePlayer
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getPlayer(livePlayerId: String): ILivePlayer? {
        return players[livePlayerId]
    }

    fun destroyPlayer(context: Context, livePlayerId: String, livePlayerView: View) {
        // Removing before calling onDestroyLivePlayer means an unknown or already destroyed id
        // does nothing.
        val player = players.remove(livePlayerId)
        if (player != null) {
            player.onDestroyLivePlayer(context, livePlayerId, livePlayerView)
        }
    }

    fun createPlayerView(host: Host, player: ILivePlayer?, view: View?, pageCore: PageCore?): LivePlayerContext? {
        // Returns null without registering anything when player or view is null.
        return if (player == null || view == null) null else LivePlayerContext(
            host,
            player,
            view,
            pageCore
        ).also {
            playerViews[player.showNativeViewParams.nativeViewId] = it
        }
    }

    fun getPlayerView(livePlayerId: String): LivePlayerContext? {
        return playerViews[livePlayerId]
    }

    fun removePlayerView(livePlayerId: String): LivePlayerContext? {
        return playerViews.remove(livePlayerId)
    }
}
