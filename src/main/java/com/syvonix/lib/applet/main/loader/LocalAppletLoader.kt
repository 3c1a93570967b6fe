/*
 * Launches an applet from start parameters already held on the device. start() checks
 * connectivity, records package flags, then either goes straight to loadApplet for offline web
 * applets or fetches the framework and passes its info to loadApplet. loadApplet stores that
 * framework info on both startParams and the applet. It starts at once when packages were
 * supplied; otherwise it downloads the package first, emitting download start and done events.
 * Network failures go to reportLaunchError, while framework and download failures go to
 * showLaunchError.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.ext.replaceApplet
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.store.flag.AppletFlagStore
import java.io.File

class LocalAppletLoader(
    host: Host,
    finAppletEventCallback: FinAppletEventCallback
) : AppletLoader(host, finAppletEventCallback) {

    companion object {
        /**
         * Event names sent through eventCallback.onEvent just before and after the package
         * download.
         */
        private const val DOWNLOAD_START = "download_applet_start"
        private const val DOWNLOAD_DONE = "download_applet_done"
    }

    override fun start() {
        super.start()
        // The launch pipeline begins only after the base start() has run.
        getApplicationInstance()
    }

    private fun loadApplet(applet: FinApplet, info: FrameworkInfo?) {

        // Offline web applets run without a framework, so only a placeholder version is set
        if (startParams.isOfflineWeb) {
            startParams.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            startParams.frameworkInfo = info
        }

        // The applet takes whichever info was chosen above, including the placeholder for offline
        // web.
        applet.frameworkInfo = startParams.frameworkInfo

        val packages = startParams.packages
        // Supplied packages mean nothing needs downloading, so the loading screen, preparation and
        // start happen here in that order.
        if (!packages.isNullOrEmpty()) {
            startAppletWithLoading(startParams, true)
            prepareApplet(startParams, applet)
            startApplet(applet)
            return
        }

        eventCallback.onEvent(DOWNLOAD_START, true)
        // The framework version comes from info, so it is null for offline web applets.
        packageDownloader.downloadPackage(
            startParams.from,
            applet,
            info?.version,
            object : FinSimpleCallback<File>() {
                override fun onSuccess(result: File) {
                    eventCallback.onEvent(
                        DOWNLOAD_DONE,
                        true,
                        mapOf("packageSize" to result.length())
                    )
                    // The path is set before applyCustomization and copied to startParams.appPath
                    // afterwards, so the launch uses the path as it stands after customization.
                    applet.path = result.absolutePath
                    applyCustomization(applet)
                    startParams.appPath = applet.path
                    startAppletWithLoading(startParams, true)
                    launchApplet(startParams)
                    startApplet(applet)
                }

                override fun onError(code: Int, msg: String?) {
                    // A null message becomes an empty string and is used as both title and tip.
                    val message = orEmpty(msg)
                    showLaunchError(code, message, message)
                }
            })
    }

    private fun getApplicationInstance() {
        // With no connection, launch error 10001 is reported with an empty title and the network
        // message, with the applet text substituted in, and nothing else runs.
        if (!NetworkUtils.isConnected(activity)) {
            val msg = activity.getString(R.string.fin_applet_network_cannot_connect)
            reportLaunchError(
                10001,
                "",
                msg.replaceApplet(properties.appletText)
            )
            return
        }

        val finApplet = startParams.toFinApplet()
        // These flags are set before either branch below, so the package manager knows about
        // packages and ftpkg use before any loading starts.
        host.appRuntime.packageManager.setHasPackages(!startParams.packages.isNullOrEmpty())
        val useFtpkg = startParams.ftpkgUrl.isNotEmpty()
        host.appRuntime.packageManager.setUseFtpkg(useFtpkg)
        // The ftpkg flag is also persisted under the applet's appId.
        AppletFlagStore.setFtpkgFlag(startParams.appId, useFtpkg)
        if (startParams.isOfflineWeb) {
            loadApplet(finApplet, null)
            return
        }
        // The framework callback delivers (msg, code), so the arguments are reordered for
        // showLaunchError.
        val failureHandler = { msg: String, code: Int ->
            showLaunchError(code, msg, msg)
        }
        frameworkManager.fetchAppletFramework(startParams.from, finApplet, storeConfig, true, null,
            { info -> loadApplet(finApplet, info) },
            failureHandler)
    }
}
