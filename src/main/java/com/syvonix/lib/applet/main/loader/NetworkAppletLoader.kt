/*
 * Launches an applet whose details come from a server. start() checks connectivity, resolves an
 * appId with codeId as the fallback, fetches the applet info and copies it into startParams. It
 * then shows the loading screen and either calls loadApplet directly for offline web or fetches
 * the framework and passes its info on. loadApplet follows the local loader, but takes the
 * framework version for download from startParams and calls startAppletWithLoading again with
 * false after a download. Domain certificates are fetched or cleared by groupId right after the
 * framework request is issued.
 */
package com.syvonix.lib.applet.main.loader

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.NetworkUtils
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.replaceApplet
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.store.flag.AppletFlagStore
import java.io.File

class NetworkAppletLoader(
    host: Host,
    finAppletEventCallback: FinAppletEventCallback
) : AppletLoader(host, finAppletEventCallback) {

    companion object {
        /**
         * Event names for the info fetch phase and the download phase.
         */
        private const val LAUNCH_START = "get_applet_info_start"
        private const val LAUNCH_DONE = "get_applet_info_done"
        private const val DOWNLOAD_START = "download_applet_start"
        private const val DOWNLOAD_DONE = "download_applet_done"
    }

    override fun start() {
        super.start()
        getApplicationInstance()
    }

    private fun loadApplet(
        applet: FinApplet,
        info: FrameworkInfo?
    ) {

        // Offline web applets run without a framework, so only a placeholder version is set
        if (startParams.isOfflineWeb) {
            startParams.frameworkInfo = FrameworkInfo(version = "0.0.0")
        } else {
            startParams.frameworkInfo = info
        }

        applet.frameworkInfo = startParams.frameworkInfo

        val packages = startParams.packages
        // Packages copied from the server skip the download; the loading screen was already shown
        // in the info callback.
        if (!packages.isNullOrEmpty()) {
            prepareApplet(startParams, applet)
            startApplet(applet)
            return
        }

        eventCallback.onEvent(DOWNLOAD_START, true)
        // Unlike the local loader, the version passed here is startParams.frameworkVersion, not
        // info.version.
        packageDownloader.downloadPackage(
            startParams.from,
            applet,
            startParams.frameworkVersion,
            object : FinSimpleCallback<File>() {
                override fun onSuccess(result: File) {
                    eventCallback.onEvent(
                        DOWNLOAD_DONE,
                        true,
                        mapOf("packageSize" to result.length())
                    )
                    applet.path = result.absolutePath
                    applyCustomization(applet)
                    startParams.appPath = applet.path
                    // This is the second startAppletWithLoading call in this flow, passing false;
                    // the info callback earlier passed true.
                    startAppletWithLoading(startParams, false)
                    launchApplet(startParams)
                    startApplet(applet)
                }

                override fun onError(code: Int, msg: String?) {
                    // A null message becomes an empty string and is used as both title and tip.
                    val message = msg.orEmpty()
                    showLaunchError(code, message, message)
                }
            }
        )
    }

    private fun getApplicationInstance() {
        // With no connection, error 10001 is reported and no request is made.
        if (!NetworkUtils.isConnected(activity)) {
            val msg = activity.getString(R.string.fin_applet_network_cannot_connect)
            reportLaunchError(
                10001,
                "",
                msg.replaceApplet(properties.appletText)
            )
            return
        }

        val oldAppId = startParams.appId.orEmpty()
        val codeId = startParams.codeId.orEmpty()
        // The working appId comes from oldAppId, with codeId as the fallback given to orDefault;
        // oldAppId itself is kept to decide later whether the id must be recorded.
        var appId = oldAppId.orDefault(codeId)
        startParams.appId = appId
        val appType = startParams.appType
        val cryptInfo = startParams.cryptInfo.orEmpty()

        eventCallback.onEvent(LAUNCH_START, true)
        // The request is keyed by codeId, sequence, appType and cryptInfo rather than appId.
        appletInfoApi.fetchAppletInfo(
            startParams.from,
            host.isComponent,
            startParams._componentAllowLoadApplet,
            codeId,
            startParams.sequence,
            appType,
            cryptInfo,
            null,
            { finApplet ->
                eventCallback.onEvent(LAUNCH_DONE, true)
                // If the server returns no id, the locally resolved appId is written back so that
                // later steps always have one.
                if (finApplet.id.isNullOrBlank()) {
                    finApplet.id = appId
                }
                appId = finApplet.id
                // Server values overwrite startParams wholesale; only codeId keeps the local value
                // when the server's is empty. The packages copied here decide which path
                // loadApplet takes.
                startParams.also {
                    it.appId = appId
                    it.codeId = finApplet.codeId.orDefault(codeId)
                    it.userId = finApplet.developer
                    it.developerStatus = finApplet.developerStatus
                    it.appAvatar = finApplet.icon
                    it.appDescription = finApplet.description
                    it.coreDescription = finApplet.coreDescription
                    it.appTitle = finApplet.name
                    it.appThumbnail = finApplet.thumbnail
                    it.appVersion = finApplet.version
                    it.appVersionDescription = finApplet.versionDescription
                    it.sequence = finApplet.sequence
                    it.grayVersion = finApplet.inGrayRelease
                    it.groupId = finApplet.groupId
                    it.groupName = finApplet.groupName
                    it.info = finApplet.info
                    it.createdBy = finApplet.createdBy
                    it.createdTime = finApplet.createdTime
                    it.md5 = finApplet.fileMd5
                    it.packages = finApplet.packages
                    it.wechatLoginInfo = finApplet.wechatLoginInfo
                    it.appTag = finApplet.appTag
                    it.privacySettingType = finApplet.privacySettingType
                    it.projectType = finApplet.projectType
                    it.packageConfig = finApplet.packageConfig
                    it.ftpkgUrl = finApplet.ftpkgUrl
                    it.ftpkgSha256 = finApplet.ftpkgSha256
                    it.preFetchUrl = finApplet.preFetchUrl
                    it.backgroundFetchUrl = finApplet.backgroundFetchUrl
                }
                // Flags are set after the copy, so ftpkgUrl and packages reflect the server's
                // response.
                host.appRuntime.packageManager.setHasPackages(!finApplet.packages.isNullOrEmpty())
                val useFtpkg = startParams.ftpkgUrl.isNotEmpty()
                host.appRuntime.packageManager.setUseFtpkg(useFtpkg)
                AppletFlagStore.setFtpkgFlag(startParams.appId, useFtpkg)
                // The applet was requested by code id only; record the id the server resolved
                val needUpdate = oldAppId.isBlank()
                if (needUpdate) {
                    updateAppletId(codeId, appId)
                }
                // The loading screen appears before the framework fetch, for both offline web and
                // normal applets.
                startAppletWithLoading(startParams, true)
                if (startParams.isOfflineWeb) {
                    loadApplet(finApplet, null)
                    return@fetchAppletInfo
                }
                // Unlike the local loader, framework failures here go to reportLaunchError.
                val failureHandler = { msg: String, code: Int ->
                    reportLaunchError(code, msg, msg)
                }
                frameworkManager.fetchAppletFramework(
                    startParams.from,
                    finApplet,
                    storeConfig,
                    true,
                    null,
                    { info -> loadApplet(finApplet, info) },
                    failureHandler
                )
                // This runs as soon as the framework request is issued, not after its callback
                // completes.
                if (finApplet.isNeedCrt) {
                    fetchDomainCrts(finApplet.groupId)
                } else {
                    clearDomainCrts(finApplet.groupId)
                }
            },
            {
                // On info fetch failure, the code, title and message all come from the error
                // object, resolved against the activity.
                val code = it.getErrorLocalCode(activity)
                val msg = it.getErrorTitle(activity)
                val tip = it.getErrorMsg(activity)
                reportLaunchError(code, msg, tip)
            })
    }
}
