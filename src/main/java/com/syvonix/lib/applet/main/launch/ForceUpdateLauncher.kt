/*
 * Checks, at launch, whether an already downloaded applet has a newer version before it hot
 * starts. onLaunch calls checkForceUpdate, which either hot starts at once or runs checkForUpdate.
 * checkForUpdate shows a loading overlay and then waits on a background thread for the applet
 * check and, except for offline web applets, the framework check. A CountDownLatch shared by all
 * callbacks releases early when a difference or an error is found. The result then leads to
 * hasNewVersion or to launchHotStart on the UI thread.
 */
package com.syvonix.lib.applet.main.launch

import android.view.View
import android.widget.RelativeLayout
import com.syvonix.lib.applet.main.component.loader.AppletLoader
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.rest.model.ApiError
import java.util.concurrent.CountDownLatch

/**
 * 检查强更
 */
class ForceUpdateLauncher(
    host: Host,
    private val hasNewVersion: () -> Unit
) : BaseLaunchHandler(host) {

    private fun checkForUpdate(callback: (isNewVersion: Boolean) -> Unit) {
        val oldApplet = loadContext.appletStore.findApplet(appInfo.appId, appInfo.appType)
        // With no stored applet there is nothing to compare against, so the result is "no new
        // version" and no overlay is shown.
        if (oldApplet == null) {
            callback.invoke(false)
        } else {
            var loadingInserted = false
            var isToolsShowing = false
            loadingView?.let {
                // The overlay is added only when it has no parent. loadingInserted records this so
                // that only an overlay inserted here is removed later, and the capsule's earlier
                // visibility is saved so it can be restored.
                if (it.parent == null) {
                    it.visibility = View.VISIBLE
                    val lp = RelativeLayout.LayoutParams(
                        RelativeLayout.LayoutParams.MATCH_PARENT,
                        RelativeLayout.LayoutParams.MATCH_PARENT
                    )
                    host.rootLayout.addView(it, 1, lp)
                    loadingInserted = true
                    capsuleView?.let { toolsView ->
                        isToolsShowing = toolsView.isCapsuleVisible()
                        toolsView.setCapsuleVisible(false, null)
                    }
                }
            }
            doAsync {
                val isOfflineWeb = appInfo.isOfflineWeb
                // One count for the applet check, plus one for the framework check when the applet
                // is not offline web, so a normal applet waits for 2 results.
                val requestCount = if (isOfflineWeb) {
                    1
                } else {
                    2
                }
                val latch = CountDownLatch(requestCount)
                var isNewVersion = false
                var finError: ApiError? = null
                AppletLoader.instance.loadApplet(host, hostInfo, oldApplet, {
                    // The callbacks lock the latch, and a count of zero means the outcome is
                    // already decided, so later results are ignored. An identical applet counts
                    // down once, while a different one sets isNewVersion and drains the latch.
                    synchronized(latch) {
                        if (latch.count != 0L) {
                            if (AppletLoader.instance.isSameApplet(oldApplet, it)) {
                                latch.countDown()
                            } else {
                                isNewVersion = true
                                for (i in 0 until latch.count) {
                                    latch.countDown()
                                }
                            }
                        }
                    }
                }, {
                    // A failure records the error and drains the latch, so await returns without
                    // waiting for the other check.
                    synchronized(latch) {
                        if (latch.count != 0L) {
                            finError = it
                            for (i in 0 until latch.count) {
                                latch.countDown()
                            }
                        }
                    }
                })
                if (!isOfflineWeb) {
                    //获取最新的FrameworkInfo
                    FrameworkManager(activity.application, finAppConfig, null)
                        .fetchAppletFramework(appInfo.from, oldApplet, storeConfig, false,
                            appInfo.extraData,
                            successAction = {
                                synchronized(latch) {
                                    if (latch.count != 0L) {
                                        //判断是否与当前Framework版本相同，否则有更新
                                        val frameworkInfo = oldApplet.frameworkInfo
                                        // The framework counts as unchanged only if stored info
                                        // exists and both downMd5 and ftpkgSha256 match. Null
                                        // stored info counts as a new version.
                                        if (frameworkInfo != null
                                            && frameworkInfo.downMd5 == it.downMd5
                                            && frameworkInfo.ftpkgSha256 == it.ftpkgSha256) {
                                            latch.countDown()
                                        } else {
                                            isNewVersion = true
                                            for (i in 0 until latch.count) {
                                                latch.countDown()
                                            }
                                        }
                                    }
                                }
                            },
                            failedAction = {error, errorCode ->
                                synchronized(latch) {
                                    if (latch.count != 0L) {
                                        finError = ApiError.withError(error, errorCode)
                                        for (i in 0 until latch.count) {
                                            latch.countDown()
                                        }
                                    }
                                }
                            })
                }
                // Blocks the background thread until every check reports a match or one result
                // drains the latch early. isNewVersion and finError are read only after this.
                latch.await()
                if (isNewVersion) {
                    // The true result reaches the callback from the background thread, and
                    // checkForceUpdate switches to the UI thread itself.
                    callback.invoke(true)
                } else {
                    activity.runOnUiThread {
                        // On an error, the load state shows it and the callback is never called,
                        // so no hot start follows and the overlay stays. Otherwise, an inserted
                        // overlay is removed and the capsule visibility is restored.
                        finError?.let {
                            loadState.showError(
                                    Error(it.getErrorLocalCode(activity), it.getErrorTitle(activity),
                                            it.getErrorMsg(activity)), false)
                        } ?: kotlin.run {
                            if (loadingInserted) {
                                hideLoadingView()
                                capsuleView?.setCapsuleVisible(isToolsShowing, null)
                            }
                            callback.invoke(false)
                        }
                    }
                }
            }
        }
    }

    private fun launchHotStart() {
        // Offline web applets hot start only once downloaded. Others need the ready or launched
        // state, and non-game ones enter full screen and are marked downloaded instead of posting
        // hot_start.
        if (appInfo.isOfflineWeb) {
            if (loadState.isDownloaded()) {
                trackLaunchEvents()
                launchListener.onAppHotLaunchStart()
                loadState.onEvent("hot_start", "", null)
            }
        } else {
            if (loadState.isReady() || loadState.isLaunched()) {
                trackLaunchEvents()
                launchListener.onAppHotLaunchStart()
                if (appInfo.isGame) {
                    loadState.onEvent("hot_start", "", null)
                } else {
                    screenConfig?.setFullScreen(true)
                    loadState.setDownloaded(true)
                }
            }
        }
    }

    /**
     * 检查强更
     *
     * 已下载、开启强更且不是本地接口小程序时，检查是否有新版本：
     * 有新版本调用 hasNewVersion()，否则热启动；其余情况直接热启动。
     */
    private fun checkForceUpdate() {
        if (loadState.isDownloaded() && appInfo.isForceUpdate && !appInfo.isLocalInterfaceApplet) {
            checkForUpdate {
                activity.runOnUiThread {
                    if (it) {
                        hasNewVersion.invoke()
                    } else {
                        launchHotStart()
                    }
                }
            }
        } else {
            launchHotStart()
        }
    }

    override fun onLaunch() {
        super.onLaunch()
        checkForceUpdate()
    }
}
