/*
 * Runs the successful-launch state: when shown, it ends launch timing, emits a "success" applet
 * event, signals either an open callback or a hot start, and records a start event with the
 * measured launch duration. The loading page is hidden right away unless a custom loading callback
 * wants to show its own content; in that case it is hidden only for an AppHost that already
 * reports being launched. If the applet is in the store, a ready loader dispatches its result, and
 * a loader that is not ready makes the host load the applet again as a non-first load.
 */
package com.syvonix.lib.applet.main.state

import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.main.state.HostAppletComponent
import com.syvonix.lib.applet.modules.common.eventRecorder

internal class LaunchState(
    host: Host,
    private val startType: String,
    private val pagePath: String,
    private val pageId: Int?
) : HostAppletComponent(host) {

    override fun onShow() {
        super.onShow()
        // Only startType "cold_start" counts as a cold launch; any other value is treated as hot
        // here and in notifyAppOpen.
        launchTracker.onAppLaunchEnd(startType == "cold_start", pagePath, pageId)
        appletLoader.onFinAppletEvent("success", null, 0, false, null)
        notifyAppOpen()
        reportLaunchEvent()
        val appletLoadingCallback = FinAppProcessClient.appletLoadingCallback
        if (appletLoadingCallback != null && appletLoadingCallback.shouldShowCustomContent(finAppInfo)) {
            if (host is AppHost) {
                val appHost = host as AppHost
                if (appHost.isLaunched()) {
                    hideLoadingPage()
                }
            }
        } else {
            hideLoadingPage()
        }
        val applet = appletLoader.getAppletStore().getApplet(finAppInfo.appId, finAppInfo.appType)
        if (applet != null) {
            if (appletLoader.isReady()) {
                resultDispatcher.dispatch(applet, appletLoader.eventCallback)
                appletLoader.onLoadFinished(false)
            } else {
                // The first-load flag is cleared before loadApplet, so this load runs as a repeat
                // load rather than an initial one.
                host.setFirstLoad(false)
                host.loadApplet()
            }
        }
    }

    private fun notifyAppOpen() {
        if (startType == "cold_start") {
            FinAppProcessClient.appletOpenCallback
                ?.onAppletOpen(activity, finAppInfo.appId, finAppInfo)
        } else {
            host.notifyHotStart(true)
        }
    }

    private fun reportLaunchEvent() {
        // The raw page path from the host's event info is resolved by the host before it is
        // recorded.
        val pagePath: String? = host.pageEventInfo.pagePath.let {
            host.resolvePagePath(
                it
            )
        }
        eventRecorder.recordAppletStartEvent(
            finAppInfo.appId.orEmpty(),
            finAppInfo.appVersion,
            finAppInfo.sequence,
            finAppInfo.isGrayVersion,
            finAppInfo.frameworkVersion,
            finAppInfo.groupId,
            finAppInfo.finStoreConfig.apiServer,
            launchTracker.appLaunchDuration,
            "",
            System.currentTimeMillis(),
            startType,
            pagePath,
            finAppInfo.from
        )
    }
}
