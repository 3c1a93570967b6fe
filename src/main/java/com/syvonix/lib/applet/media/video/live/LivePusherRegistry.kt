/*
 * Keeps process-wide registries of live pushers and their view contexts, building pushers by
 * reflection from the class name the host maps to live-pusher. attachPusher stores a pusher under
 * the caller's livePusherId and destroyPusher releases it. createPusherView stores its context
 * under the pusher's showNativeViewParams.nativeViewId, the key that getPusherView and
 * removePusherView then use. Neither map is updated when the other changes.
 */
package com.syvonix.lib.applet.media.video.live

import android.content.Context
import android.view.View
import com.syvonix.lib.applet.interfaces.ILivePusher
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.media.video.live2.LivePusherContext
import com.syvonix.lib.applet.pageview.PageCore

object LivePusherRegistry {
    private val pushers: MutableMap<String, ILivePusher> = mutableMapOf()
    private val pusherViews: MutableMap<String, LivePusherContext> = mutableMapOf()

    /**
     * Registering the same livePusherId twice overwrites the earlier pusher without destroying it;
     * a null result leaves the map unchanged.
     */
    fun attachPusher(host: Host, livePusherId: String): ILivePusher? {
        return createPusher(host)?.also {
            pushers[livePusherId] = it
        }
    }

    /**
     * A Host-argument constructor is attempted first, falling back to the no-argument one. No
     * mapping, a class that cannot be found, or a failing no-argument constructor yields null. The
     * pusher is not added to pushers here.
     */
    fun createPusher(host: Host): ILivePusher? {
        try {
            val params = host.getNativeComponentClasses()
            val livePusherClass = params?.get("live-pusher")
            if (livePusherClass != null) {
                val clazz: Class<*> = Class.forName(livePusherClass)
                var livePusher: ILivePusher? = null
                try {
                    livePusher =
                        clazz.getConstructor(Host::class.java).newInstance(host) as ILivePusher
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                if (livePusher == null) {
                    livePusher = clazz.newInstance() as ILivePusher
                }
                return livePusher
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun getPusher(livePusherId: String): ILivePusher? {
        return pushers[livePusherId]
    }

    fun destroyPusher(context: Context, livePusherId: String, livePusherView: View) {
        // The entry is removed before onDestroyLivePusher runs, so an unknown or repeated id is a
        // no-op.
        val pusher = pushers.remove(livePusherId)
        if (pusher != null) {
            pusher.onDestroyLivePusher(context, livePusherId, livePusherView)
        }
    }

    fun createPusherView(host: Host, pusher: ILivePusher?, view: View?, pageCore: PageCore?): LivePusherContext? {
        // A null pusher or view returns null and registers nothing.
        return if (pusher == null || view == null) null else LivePusherContext(
            host,
            pusher,
            view,
            pageCore
        ).also {
            pusherViews[pusher.showNativeViewParams.nativeViewId] = it
        }
    }

    fun getPusherView(livePusherId: String): LivePusherContext? {
        return pusherViews[livePusherId]
    }

    fun removePusherView(livePusherId: String): LivePusherContext? {
        return pusherViews.remove(livePusherId)
    }
}
