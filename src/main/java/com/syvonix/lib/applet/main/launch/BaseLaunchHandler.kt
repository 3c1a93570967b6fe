/*
 * Provides launch handlers with a shared onLaunch that records a "start" event at the applet's
 * start time, and trackLaunchEvents, which records the launch start at launchTime and then
 * immediately records launch done.
 */
package com.syvonix.lib.applet.main.launch

import com.syvonix.lib.applet.main.component.HostAppletComponent
import com.syvonix.lib.applet.main.context.event.onFinAppletEvent
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.favorite.AppletFavoriteManager

/**
 * 小程序启动处理器基类。
 */
abstract class BaseLaunchHandler constructor(
    host: Host) : HostAppletComponent(host) {

    override fun onLaunch() {
        super.onLaunch()
        host.appletLoadContext.onFinAppletEvent("start", null, appInfo.startTime, false)
    }

    fun trackLaunchEvents() {
        loadContext.onFinAppletEvent("launch_applet_start", null, appInfo.launchTime)
        loadContext.onFinAppletEvent("launch_applet_done")
    }
}
