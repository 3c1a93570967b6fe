/*
 * Loads and launches an applet for a host component and keeps its local data in step with the
 * server and the host. Launch methods update finAppInfo and report loading, prepared, launched or
 * failed states through appletStateHandler. Domain certificates flow in one direction:
 * fetchDomainCrts sends digests of the stored entries, decodes and parses the server's reply,
 * writes upserts or removals into the per-applet organ store, and then syncDomainCrts passes
 * decoded copies to the host. loadAppletPackage finds the package that holds the start or entry
 * page, loading the "__APP__" main package first when needed. It then returns either a cached file
 * or a download.
 */
package com.syvonix.lib.applet.main.loader

import android.app.Application
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.cache.FinAppletStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.client.FinAppProcessClient
import com.syvonix.lib.applet.db.entity.DomainCrt
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.component.HostAppletComponent
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.htmlPageName
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.framework.FrameworkManager
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.network.http.ApiCall2
import com.syvonix.lib.applet.network.http.ApiCallback2
import com.syvonix.lib.applet.network.http.HttpResponse
import com.syvonix.lib.applet.remote.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.DomainCrtListResp
import com.syvonix.lib.applet.rest.model.DomainCrtReq
import com.syvonix.lib.applet.rest.model.Package
import com.syvonix.lib.applet.rest.model.ValidateDomainCrtValue
import com.syvonix.lib.applet.utils.CryptoUtils
import com.syvonix.lib.applet.utils.HashUtils
import java.io.File

internal abstract class AppletLoader(
    host: Host,
    private val eventCallback: FinAppletEventCallback
) : HostAppletComponent(host) {

    /**
     * Resolved on first access rather than at construction, and read through applicationInstance.
     */
    private val applicationLazy = lazy { activity.application }
    /**
     * Built once per loader, on the first read of frameworkManager, and it receives the same event
     * callback that getEventCallback returns.
     */
    private val frameworkManagerLazy = lazy {
        FrameworkManager(
            applicationInstance,
            finAppConfig,
            eventCallback
        )
    }

    /**
     * Mutates the passed applet: a non-empty custom avatar or title from finAppInfo replaces its
     * icon or name, and an empty one leaves the stored value. The applet is then saved with a
     * timestamp. Usage is recorded under the current userId only when appletType is exactly
     * "release".
     */
    fun applyCustomization(applet: FinApplet) {
        if (finAppInfo.customAppAvatar.isNotEmpty()) {
            applet.icon = finAppInfo.customAppAvatar
        }

        if (finAppInfo.customAppTitle.isNotEmpty()) {
            applet.name = finAppInfo.customAppTitle
        }

        storeHelper.saveWithTimestamp(applet)
        if (applet.appletType == "release") {
            storageManager.usedAppletStore2.recordUsage(applet, finAppConfig.userId)
        }
    }

    /**
     * The parameter shadows the finAppInfo property, so the custom-content check uses the info
     * passed in. Loading is marked as started inside updateFinAppInfo's block.
     */
    fun startAppletWithLoading(finAppInfo: FinAppInfo, showLoading: Boolean) {
        updateFinAppInfo(finAppInfo) {
            appletStateHandler.onLoadingStarted(false, false)
            if (showLoading) {
                // If no loading callback is registered, or it declines this info, nothing extra is
                // shown. Otherwise its content is drawn on the UI thread, because this block may
                // run elsewhere.
                FinAppProcessClient.appletLoadingCallback.takeIf {
                    it?.shouldShowCustomContent(finAppInfo) == true
                }?.also {
                    activity.runOnUiThread {
                        it.showCustomContent(
                            finAppInfo,
                            activity,
                            FinAppProcessClient.AppletCustomContentHandler()
                        )
                    }
                }
            }
        }
    }

    open fun launchApplet(finAppInfo: FinAppInfo) {
        host.loadApplet(finAppInfo)
        appletStateHandler.onLaunched(false)
    }

    open fun showLaunchError(errorCode: Int, title: String, message: String) {
        appletStateHandler.onLaunchFailure(false, errorCode, title, message)
    }

    fun prepareApplet(finAppInfo: FinAppInfo, finApplet: FinApplet) {
        updateFinAppInfo(finAppInfo) {
            appletStateHandler.onAppletPrepared(finApplet)
        }
    }

    /**
     * Runs the update through the host in the main process. Any exception there is only printed,
     * and the block returns null, so the caller gets no failure signal.
     */
    fun updateAppletId(codeId: String, appId: String) {
        host.callMainProcess("updateAppletId") {
            try {
                this.updateAppletId(codeId, appId)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            null
        }
    }

    /**
     * The host is re-synced only when the store actually held entries. After deleteAll, that sync
     * hands the host an empty list; a store that was already empty or null triggers no sync.
     */
    fun clearDomainCrts(appId: String?) {
        if (appId.isNullOrEmpty()) {
            return
        }
        val organStore = storageManager.getOrganStore(appId)
        val organList = organStore.getAll()
        FLog.d("DownloadState", "clearDomainCrts $organList")
        if (!organList.isNullOrEmpty()) {
            organStore.deleteAll()
            syncDomainCrts(appId)
        }
    }

    fun reportLaunchError(errorCode: Int, title: String, message: String) {
        appletStateHandler.onLoadingFailure(false, errorCode, title, message)
    }

    /**
     * Skipped for a missing appId and for applets flagged isLocalInterfaceApplet.
     */
    fun fetchDomainCrts(appId: String?) {
        if (appId.isNullOrEmpty()) {
            return
        }
        if (finAppInfo.isLocalInterfaceApplet) {
            return
        }

        val organStore = storageManager.getOrganStore(appId)

        // Keys are domains, with null becoming "", and values are digests of the stored
        // certificates. If two entries share a domain, associate keeps the last one. A null getAll
        // sends a null map.
        val organMap = organStore.getAll()?.associate {
            val domain = it.domain ?: ""
            val crt = HashUtils.digest(it.crt)
            val crtPair = ValidateDomainCrtValue(crt ?: "", it.expired)
            domain to crtPair
        }

        FLog.d("DownloadState", "getDomainCrts \r\n $organMap")

        // The store config is sent as JSON, and the request is signed with sdkSecret and cryptType
        // before it is enqueued.
        ApiServiceProvider.getApiService().getDomainCrts(
            gSon.toJson(finStoreConfig),
            DomainCrtReq(appId, organMap).also {
                it.generateSign(
                    finStoreConfig.sdkSecret,
                    finStoreConfig.cryptType
                )
            }
        ).enqueue(object : ApiCallback2<ApiResponse<String>>() {
            // A network failure is only logged, and the stored certificates and the host stay as
            // they were.
            override fun onFailure(call: ApiCall2<ApiResponse<String>>, tr: Throwable) {
                FLog.d("RestUtil", "request onFailure:" + tr.localizedMessage)
                FLog.e("DownloadState", "Service exception，domain cert request failed  ${tr.localizedMessage} ")
            }

            override fun onResponse(call: ApiCall2<ApiResponse<String>>,
                                    response: HttpResponse<ApiResponse<String>>
            ) {
                if (response.isSuccessful()) {
                    val apiResponse = response.body() as ApiResponse<String>

                    FLog.d("DownloadState", "getDomainCrts \r\n $apiResponse")

                    // A blank payload, a blank decode result or unparsable JSON each end the
                    // callback without touching the store or syncing the host.
                    val encodeData = apiResponse.data
                    if (encodeData.isNullOrBlank()) {
                        return
                    }
                    val data = CryptoUtils.CryptoProvider.getSdkCoreManager().decodeKey(encodeData)
                    if (data.isNullOrBlank()) {
                        return
                    }
                    val appDetail = try {
                        gSon.fromJson(
                            data,
                            DomainCrtListResp::class.java
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }

                    appDetail ?: return

                    // Missing fields default to domain "", crt "" and expired false. A reply
                    // without a domains list yields an empty list, which changes nothing but still
                    // triggers a sync.
                    val hasDomains = appDetail.domains?.map {
                        DomainCrt(
                            appId,
                            it.domain ?: "",
                            it.crt ?: "",
                            it.expired ?: false
                        )
                    } ?: listOf()

                    // A blank crt in the reply means the domain is removed, keyed by the domain
                    // string; anything else is inserted or replaced.
                    hasDomains.forEach { domainCrt ->
                        if (domainCrt.crt.isNullOrBlank()) {
                            organStore.removeById(domainCrt.domain)
                        } else {
                            organStore.upsert(domainCrt)
                        }
                    }
                    syncDomainCrts(appId)
                } else {
                    FLog.d("RestUtil", "response is not successful:$response")
                    // Uses errorMsg, or bodyError when errorMsg is blank, and only logs it.
                    val error = ApiError.convert(response)
                    val reason = Throwable(
                        error.errorMsg.ifBlank {
                            error.bodyError
                        }
                    )
                    FLog.e(
                        "DownloadState",
                        "Service exception，domain cert request failed  ${reason.localizedMessage} "
                    )
                }
            }
        })
    }

    /**
     * Works on deep copies, so the store keeps the full domain and the encrypted crt while the
     * host gets a trimmed host and a decoded key.
     */
    private fun syncDomainCrts(appId: String) {
        val cryptoProvider = CryptoUtils.CryptoProvider.getSdkCoreManager()
        val domainList = storageManager.getOrganStore(appId).getAll()?.map {
            val organ = it.deepCopy()
            // Keep only the host part of the configured domain
            organ.domain = (organ.domain ?: "")
                .removePrefix("http://")
                .removePrefix("https://")
                .substringBefore("/")
                .substringBefore(":")
                .substringBefore("：")
            val encryptKey = organ.crt ?: ""
            var decryptKey = cryptoProvider.decodeKey(
                encryptKey
            )
            // When the first decoder yields nothing, the same input is retried with decodeKeyBySM,
            // and whatever that returns, even blank, is stored in crt.
            if (decryptKey.isNullOrBlank()) {
                decryptKey = cryptoProvider.decodeKeyBySM(
                    encryptKey
                )
            }
            organ.also {
                it.crt = decryptKey
            }
        } ?: listOf()

        FLog.d("DownloadState", "syncDomainCrts \r\n $domainList")

        // The host always receives a list, which is empty when the store returns null.
        host.syncDomainCrts(appId, domainList)
    }

    fun loadAppletPackage(
        isRelease: Boolean,
        frameworkVersion: String,
        finApplet: FinApplet,
        startParams: FinAppInfo.StartParams?,
        callback: FinCallback<File>
    ) {
        val packages = finApplet.packages

        // The cache path is derived from an info built from finApplet plus the host's store
        // config. An existing file succeeds immediately without a network call. A download passes
        // the loader's own finAppInfo.from.
        fun loadOrDownload(packageInfo: Package, packageCallback: FinCallback<File>) {
            val packageManager = appletContext.packageManager
            val appInfo = finApplet.toFinAppInfo()
            appInfo.finStoreConfig = host.finStoreConfig
            val packFile = packageManager.getPackageFile(packageInfo, appInfo)
            if (packFile.exists()) {
                packageCallback.onSuccess(packFile)
            } else {
                appletDownloader.downloadPackage(
                    finAppInfo.from,
                    isRelease,
                    frameworkVersion,
                    finApplet,
                    packageInfo,
                    packageCallback
                )
            }
        }

        // The package named "__APP__" serves as the main package and the fallback.
        val hasApp = packages?.find { it?.name == "__APP__" }

        // The start page decides the package; without one the entry page does
        val pageName = startParams?.pageURL?.removePrefix("/")?.htmlPageName()
        val targetPackage = if (!pageName.isNullOrBlank()) {
            packages?.find {
                it?.pages?.find { item -> item.htmlPageName() == pageName } != null
            }
        } else {
            val entryPagePath = finApplet.packageConfig?.entryPagePath
            if (!entryPagePath.isNullOrBlank()) {
                packages?.find {
                    it?.pages?.contains(entryPagePath) == true
                }
            } else {
                null
            }
        }

        // With no matching package, the main package is loaded if there is one. Otherwise the
        // callback fails with code 13001 and the localized not-found notice.
        if (targetPackage == null) {
            if (hasApp == null) {
                callback.onError(
                    13001,
                    activity.getString(R.string.fin_applet_page_not_found_notice).orDefault()
                )
            } else {
                loadOrDownload(hasApp, callback)
            }
            return
        }

        // A dependent sub package needs the main package to be loaded first
        if (targetPackage.independent != true && hasApp != null && targetPackage != hasApp) {
            loadOrDownload(
                hasApp,
                object : FinSimpleCallback<File>() {
                    override fun onSuccess(result: File) {
                        loadOrDownload(targetPackage, callback)
                    }

                    override fun onError(code: Int, message: String?) {
                        loadOrDownload(targetPackage, callback)
                    }
                }
            )
            return
        }

        // Reached for independent packages, when no main package exists, or when the target is the
        // main package itself, which is then loaded only once.
        loadOrDownload(targetPackage, callback)
    }

    private val applicationInstance: Application get() = applicationLazy.value

    /**
     * Fetched from the store manager on every access rather than cached.
     */
    val storeHelper: FinAppletStore
        get() = storageManager.getAppletStore2()

    fun getEventCallback(): FinAppletEventCallback {
        return eventCallback
    }

    internal val frameworkManager: FrameworkManager
        get() = frameworkManagerLazy.value

    /**
     * Looks up StoreManager from activity.application on each read, not through
     * applicationInstance.
     */
    val storageManager: StoreManager
        get() {
            val application = activity.application
            return StoreManager.getInstance(application)
        }

    companion object

}
