/*
 * Turns load-trigger callbacks into one of two applet load paths and runs them. Each path looks up
 * the cached applet in the repository and asks needsReload whether it is stale. It then either
 * starts the applet from cache through loadAppletPackages or hands an encrypted or normal download
 * to the load view. appInfo is read from the host once, while the context, repository and load
 * view are getters that query the host again on every access. startLoad and onRestart only reset
 * state and do not fetch or start anything.
 */
package com.syvonix.lib.applet.main.loader2

import android.app.Activity
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.AppHost
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.cache.flag.AppletFlagStore
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.sync.AppletChecker

class FinAppletLoadEntry(
    private val activity: Activity,
    private val host: Host,
    private val eventCallback: FinAppletEventCallback
) : AppletLoadTrigger {

    private val appInfo = host.finAppInfo

    private val loadContext
        get() = host.getLoadContext()

    private val appletStore
        get() = loadContext.getAppletStore()

    private val loadView
        get() = loadContext.getLoadView()

    override fun onLoadFromManager() {
        // The encrypted download is chosen when the app comes from the manager or the host is a
        // component; otherwise the plain downloadApplet is used. Unlike loadCrypt, this path
        // leaves the stored flags untouched.
        loadCryptOrDirectDownload(appInfo.isFromManager || host.isComponent)
    }

    override fun onNormalLoad() {
        loadNormalDownload()
    }

    override fun onCryptLoad() {
        loadCrypt()
    }

    override fun onCryptLoadRetry() {
        loadCrypt()
    }

    /**
     * A repeated crypt attempt falls back to the normal download instead of the encrypted one.
     */
    override fun onCryptLoadAgain() {
        loadNormalDownload()
    }

    /**
     * Prepares the host, refreshes the capsule view only for an AppHost, then clears the switching
     * state (without animation) and the downloaded flag.
     */
    override fun startLoad() {
        host.prepareLoad()
        if (host is AppHost) {
            host.capsuleView2.update(false, !host.isTransitionCloseHidden)
        }
        loadContext.setSwitchState(false, false)
        loadContext.setDownloaded(false)
    }

    override fun onRestart() {
        startLoad()
    }

    override fun onNormalReload() {
        loadNormalDownload()
    }

    override fun onCryptReload() {
        loadCrypt()
    }

    private fun loadCryptOrDirectDownload(isCrypt: Boolean) {
        // Framework version and info are copied from any cached row, even one that needsReload
        // will go on to reject.
        val applet = appletStore.getApplet(appInfo.appId, appInfo.appType)
        applet?.let {
            appInfo.frameworkVersion = it.frameworkVersion
            appInfo.frameworkInfo = it.frameworkInfo
        }
        if (applet != null && !needsReload(applet, appInfo)) {
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$isCrypt, load whit cache")
            loadAppletPackages(applet, appInfo)
        } else {
            FLog.d(TAG, "loadCryptOrDirectDownloadApplet, crypt:$isCrypt, load without cache")
            if (isCrypt) {
                loadView.downloadCryptApplet(eventCallback)
            } else {
                loadView.downloadApplet(eventCallback)
            }
        }
    }

    // The cached applet is stale when forced, when the server changed, or when the
    // sequence (temporary/debug/review) or code id (trial/development) differs.
    private fun needsReload(applet: FinApplet, appInfo: FinAppInfo): Boolean {
        // Branch order matters: a forced update wins over everything, and a local-interface applet
        // then skips every later check, even a changed API server. For example, a REVIEW applet
        // requested at sequence 3 with 2 cached gives true. A TRIAL applet is not in the sequence
        // list, so it gets false there and its codeId alone decides.
        return when {
            appInfo.isForceUpdate -> true
            appInfo.isLocalInterfaceApplet -> false
            applet.apiUrl != appInfo.finStoreConfig.apiServer -> true
            else -> {
                val needsReload = if (appInfo.appType == FinAppletType.TEMPORARY.value
                    || appInfo.appType == FinAppletType.REMOTE_DEBUG.value
                    || appInfo.appType == FinAppletType.REVIEW.value
                ) {
                    // A null requested sequence counts as stale even when the cached sequence is
                    // also null.
                    appInfo.sequence == null || appInfo.sequence != applet.sequence
                } else {
                    false
                }
                if (!needsReload) {
                    if (appInfo.appType == FinAppletType.TRIAL.value
                        || appInfo.appType == FinAppletType.DEVELOPMENT.value
                    ) {
                        appInfo.codeId != applet.codeId
                    } else {
                        needsReload
                    }
                } else {
                    needsReload
                }
            }
        }
    }

    private fun loadAppletPackages(applet: FinApplet, appInfo: FinAppInfo) {
        // The package and ftpkg flags are stored before the project-type check, so they are set
        // even when loading stops with an error.
        val hasPackage = !applet.packages.isNullOrEmpty()
        val hadFtpkg = applet.ftpkgUrl.isNotEmpty()
        host.getAppletRuntime().packageManager.setHasPackages(hasPackage)
        host.getAppletRuntime().packageManager.setHasFtpkg(hadFtpkg)
        AppletFlagStore.saveFtpkgFlag(appInfo.appId, hadFtpkg)
        // On a project-type mismatch, error 11013 is shown and onLoadFinished is never called.
        if (AppletChecker.isIncorrectProjectType(host.isComponent, appInfo._componentAllowLoadApplet, applet)) {
            loadView.showError(
                Error(
                    11013,
                    "",
                    activity.getString(R.string.fat_incorrect_project_type, applet.projectType)
                ),
                false
            )
            return
        }
        // Custom content, when the registered callback asks for it, is posted to the UI thread and
        // does not hold back the load that follows.
        FinAppProcessClient.appletLoadingCallback?.let { callback ->
            val info = applet.toFinAppInfo()
            if (callback.shouldShowCustomContent(info)) {
                activity.runOnUiThread {
                    callback.showCustomContent(
                        info,
                        activity,
                        FinAppProcessClient.AppletCustomContentHandler()
                    )
                }
            }
        }
        // The context is told of a successful finish before the load view starts the applet.
        loadContext.onLoadFinished(true)
        loadView.startApplet(applet, eventCallback)
    }

    private fun loadCrypt() {
        // Both crypt and normal retry paths reset this appId's stored flags before looking up the
        // cache.
        AppletFlagStore.resetFlags(appInfo.appId)
        loadCryptOrDirectDownload(true)
    }

    private fun loadNormalDownload() {
        AppletFlagStore.resetFlags(appInfo.appId)
        val applet = appletStore.getApplet(appInfo.appId, appInfo.appType)
        if (applet != null && !needsReload(applet, appInfo)) {
            FLog.d(TAG, "loadNormalDownloadApplet, load with cache")
            loadAppletPackages(applet, appInfo)
        } else {
            FLog.d(TAG, "loadNormalDownloadApplet, load without cache")
            // The cached row, which may be null or stale, is passed on to the normal download.
            loadView.downloadNormalApplet(applet, eventCallback)
        }
    }

    companion object {
        private const val TAG = "FinAppletLoadEntry"
    }

}
