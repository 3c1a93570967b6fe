package com.syvonix.lib.applet.client

import android.app.Application
import android.content.Context
import android.text.TextUtils
import androidx.annotation.StringRes
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.cache.FinAppletExtInfoStore
import com.syvonix.lib.applet.cache.FinAppletStore
import com.syvonix.lib.applet.cache.PrivacySettingStore
import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.cache.UsedAppletStore
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.framework.FrameworkUtils
import com.syvonix.lib.applet.sdkkey.SdkKeyVerifier
import com.syvonix.lib.applet.ipc.AppletIpcLauncher
import com.syvonix.lib.applet.ipc.AppletProcessManager
import com.syvonix.lib.applet.ipc.IpcApiCallbacks
import com.syvonix.lib.applet.sync.FrameworkDownloader
import com.syvonix.lib.applet.main.AppletStatusBarColors
import com.syvonix.lib.applet.main.FinAppletInfoDecryptor
import com.syvonix.lib.applet.main.startAppletLoadFailActivity
import com.syvonix.lib.applet.main.startFinAppletTypeInfoActivity
import com.syvonix.lib.applet.model.AppletDownLoadInfo
import com.syvonix.lib.applet.model.CheckLicenseResult
import com.syvonix.lib.applet.model.Error
import com.syvonix.lib.applet.model.StartAppletDecryptInfo
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.LicenseConfigManager
import com.syvonix.lib.applet.modules.common.NetworkUtils2
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.fileExtension
import com.syvonix.lib.applet.modules.ext.fileName
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orDefault
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.ext.replaceApplet
import com.syvonix.lib.applet.modules.ext.runAsync
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.PrivateApmReporter
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.modules.store.FinStore
import com.syvonix.lib.applet.modules.store.FinStores
import com.syvonix.lib.applet.network.http.ApiCall2
import com.syvonix.lib.applet.network.http.ApiCallback2
import com.syvonix.lib.applet.network.http.HttpResponse
import com.syvonix.lib.applet.remote.api.ApiServiceProvider
import com.syvonix.lib.applet.rest.cookiejar.persistence.CookieStore
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.sdk.api.FinFilePathType
import com.syvonix.lib.applet.sdk.api.request.DecryptFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.LocalFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.LocalInterfaceFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.QrCodeFinAppletRequest
import com.syvonix.lib.applet.sdk.api.request.RemoteFinAppletRequest
import com.syvonix.lib.applet.sdk.component.ComponentCallback
import com.syvonix.lib.applet.sdk.model.FavoriteAppletListRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchBindAppletResponse
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletRequest
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import com.syvonix.lib.applet.utils.CryptoProvider
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.SharedPrefsUtils
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import java.util.concurrent.CopyOnWriteArraySet

class FinAppManager(
    private val application: Application,
    private val finAppConfig: FinAppConfig
) {

    /**
     * Holds the ids (codeId or appId) of applets started within the last two seconds.
     * checkStartAppInterval adds them, and a delayed task on the main thread removes them.
     * CopyOnWriteArraySet lets that removal and start calls on other threads use the set without
     * extra locking.
     */
    private var loadingApplets: CopyOnWriteArraySet<String> = CopyOnWriteArraySet()
    /**
     * Created on first use from the application and config. Every lookup by api server, and every
     * fallback to the default store, goes through it.
     */
    private val finStores: FinStores by lazy { FinStores(application, finAppConfig) }


    /**
     * Lazy, so it keeps the store returned by the first storeManager access. appletStore and the
     * other getters below instead ask StoreManager again on every access.
     */
    private val usedAppletStore: UsedAppletStore by lazy { storeManager.usedAppletStore }

    /**
     * Holds start callbacks waiting for the applet's result. Trial, temporary, remote-debug and
     * development starts are keyed by codeId, and the others by appId. onAppletSuccess and
     * onAppletLoadFail remove entries, and updateAppletId moves a codeId key to the real id. A
     * value is null when the caller passed no callback.
     */
    private val appletCallbacks: MutableMap<String, FinCallback<*>?> = mutableMapOf()


    /**
     * Reads the task, process and multi-instance flags from the request and delegates to the
     * flag-based overload, so any failure launched from there carries the request's settings.
     */
    private fun checkFinStore(
        needVerify: Boolean,
        context: Context,
        request: IFinAppletRequest,
        finStore: FinStore?,
        apiServer: String,
        finAppInfo: FinAppInfo,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback? = null
    ): Boolean {
        return checkFinStore(
            needVerify, context, finStore, apiServer, finAppInfo, request.isSingleTask(), request.isSingleProcess(),
            request.getEnableMultiSameApplet(), request.getEnableMultiComponent(), callback, componentCallback
        )

    }

    /**
     * Returns true only when a store exists and, if needVerify is set, SdkKeyVerifier accepts its
     * config with the init verify handler and key. A missing store and a failed verification both
     * report error 11002 with the api-server-mismatched message, launch the failure and return
     * false. Callers must stop on false because the failure has already been reported. Local
     * starts pass needVerify false and run verifyInit themselves afterwards.
     */
    private fun checkFinStore(
        needVerify: Boolean,
        context: Context,
        finStore: FinStore?,
        apiServer: String,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        enableMultiSameApplet: Boolean,
        enableMultiComponent: Boolean,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback? = null
    ): Boolean {
        return if (finStore == null ||
            (needVerify && !SdkKeyVerifier.verifyFinStore(
                context, finStore.finStoreConfig,
                finAppConfig.getInitConfigVerifyHandler(),
                finAppConfig.getFinkey()
            ))
        ) {
            doOnAppletStartFail(
                context, finStore?.finStoreConfig,
                finAppInfo, isSingleTask, isSingleProcess,
                enableMultiSameApplet, enableMultiComponent, apiServer, 11002,
                R.string.fin_applet_applet_api_server_mismatched_message, callback, componentCallback
            )
            false
        } else {
            true
        }
    }

    /**
     * Convenience overload that takes the launch flags from the request instead of passing them
     * one by one.
     */
    private fun doOnAppletStartFail(
        context: Context,
        request: IFinAppletRequest,
        finStoreConfig: FinStoreConfig?,
        finAppInfo: FinAppInfo,
        apiServer: String,
        errorCode: Int,
        @StringRes msgRes: Int,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        doOnAppletStartFail(
            context, finStoreConfig, finAppInfo, request.isSingleTask(),
            request.isSingleProcess(), request.getEnableMultiSameApplet(),
            request.getEnableMultiComponent(), apiServer, errorCode,
            msgRes, callback, componentCallback
        )
    }

    /**
     * Resolves the localized message, substitutes the configured applet text, and reports it to
     * the callback first. It then still launches through AppletIpcLauncher with an Error carrying
     * the same code and message, instead of only returning the error.
     */
    private fun doOnAppletStartFail(
        context: Context,
        finStoreConfig: FinStoreConfig?,
        finAppInfo: FinAppInfo,
        isSingleTask: Boolean,
        isSingleProcess: Boolean,
        enableMultiSameApplet: Boolean,
        enableMultiComponent: Boolean,
        apiServer: String,
        errorCode: Int,
        @StringRes msgRes: Int,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        val msg = context.getLocalResString(msgRes).replaceApplet(finAppConfig.getAppletText())
        callback?.onError(errorCode, msg)
        // The launcher reads a store config from finAppInfo. When finAppInfo has none, the given
        // config is used. When that is null too, a placeholder is built from apiServer alone,
        // which fills two of its fields; the rest are empty or false.
        if (finAppInfo.getFinStoreConfig() == null) {
            finAppInfo.setFinStoreConfig(
                finStoreConfig ?: FinStoreConfig("", "", apiServer, apiServer, "", "", "", false)
            )
        }
        AppletIpcLauncher.launch(
            context,
            finAppInfo,
            error = Error(errorCode, "", msg),
            isSingleTask = isSingleTask,
            isSingleProcess = isSingleProcess,
            enableMultiSameApplet = enableMultiSameApplet,
            cb = callback,
            enableMultiComponent = enableMultiComponent,
            componentCallback = componentCallback
        )
    }

    /**
     * Batch form that forwards with isBatchDownloadApplets set to true.
     */
    fun downloadApplets(
        context: Context,
        apiServer: String,
        appIds: List<String>,
        callback: FinSimpleCallback<List<AppletDownLoadInfo>>
    ) {
        downloadApplets(
            context = context,
            apiServer = apiServer,
            appIds = appIds,
            isBatchDownloadApplets = true,
            callback = callback
        )
    }

    /**
     * Downloads through the store that matches apiServer; a missing store gives error 11002.
     */
    fun downloadApplets(
        context: Context,
        apiServer: String,
        appIds: List<String>,
        isBatchDownloadApplets: Boolean,
        callback: FinSimpleCallback<List<AppletDownLoadInfo>>
    ) {
        val finStore = finStores.getFinStore(apiServer)
        if (finStore == null) {
            callback.onError(
                11002,
                context.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message).replaceApplet()
            )
        } else if (FrameworkUtils.loadFrameworkInfo(
                context, finStore.finStoreConfig.storeName
            ) != null
        ) {
            finStore.downloadApplets(context, appIds, isBatchDownloadApplets, callback)
        } else {
            // Otherwise prepareFramework runs first inside runAsync. The download proceeds only on
            // code 0, and any other code and message are passed to the callback unchanged.
            runAsync {
                finStore.prepareFramework(context) { errCode, errMsg ->
                    if (errCode == 0) {
                        finStore.downloadApplets(context, appIds, isBatchDownloadApplets, callback)
                    } else {
                        callback.onError(errCode, errMsg)
                    }
                }
            }
        }
    }

    fun getAppletTempPath(context: Context, appId: String): String? {
        return getAppletTempPath(context, appId, FinAppletType.RELEASE)
    }

    /**
     * Looks the applet up in the local store for the given type and in the running-process
     * records, and returns null when neither knows it. The result is the temp directory's absolute
     * path with a trailing separator, ready for a file name to be appended.
     */
    fun getAppletTempPath(context: Context, appId: String, finAppletType: FinAppletType): String? {
        val applet = appletStore.loadByType(appId, finAppletType)
        val record = AppletProcessManager.findByAppId(appId)
        if (applet == null && record == null)
            return null
        // Store name and framework version come from the stored applet first and fall back field
        // by field to the process record. An applet that is only running, and not stored, still
        // resolves.
        val storeName = applet?.finStoreName ?: record?.finStoreName
        val frameworkVersion = applet?.frameworkVersion ?: record?.frameworkVersion
        return "${AppletTempDirProvider(
            context,
            storeName.orEmpty(),
            frameworkVersion.orEmpty(),
            appId
        ).getDirForWrite().absolutePath}${File.separator}"
    }

    fun getAppletUserDataPath(context: Context, appId: String): String? {
        return getAppletUserDataPath(context, appId, FinAppletType.RELEASE)
    }

    /**
     * Same lookup as getAppletTempPath, but it resolves the user-data directory from
     * AppletUsrDirProvider. It also ends with a separator and returns null for an unknown applet.
     */
    fun getAppletUserDataPath(context: Context, appId: String, appletType: FinAppletType): String? {
        val applet = appletStore.loadByType(appId, appletType)
        val record = AppletProcessManager.findByAppId(appId)
        if (applet == null && record == null)
            return null
        val storeName = applet?.finStoreName ?: record?.finStoreName
        val frameworkVersion = applet?.frameworkVersion ?: record?.frameworkVersion
        return "${AppletUsrDirProvider(
            context,
            storeName.orEmpty(),
            frameworkVersion.orEmpty(),
            appId
        ).getDirForWrite().absolutePath}${File.separator}"
    }

    fun getFinFileAbsolutePath(context: Context, appId: String, finFilePath: String): String? {
        return getFinFileAbsolutePath(context, appId, finFilePath, FinAppletType.RELEASE)
    }

    fun getFinFileAbsolutePath(
        context: Context,
        appId: String,
        finFilePath: String,
        finAppletType: FinAppletType
    ): String? {
        FLog.d(TAG, "getFinFileAbsolutePath finFilePath:$finFilePath")
        val applet = appletStore.loadByType(appId, finAppletType)
        val record = AppletProcessManager.findByAppId(appId)
        if (applet == null && record == null) {
            return null
        }
        val validFinFilePath =
            finFilePath.startsWith("finfile://usr/") || finFilePath.startsWith(
                "finfile://tmp_"
            ) || finFilePath.startsWith("finfile://store_")
        if (!validFinFilePath) {
            FLog.d(TAG, "getFinFileAbsolutePath finFilePath invalid")
            return null
        }
        val subName = if (finFilePath.startsWith("finfile://usr/")) {
            finFilePath.substring("finfile://usr/".length)
        } else {
            finFilePath.substring("finfile://".length)
        }
        FLog.d(TAG, "getFinFileAbsolutePath subName:$subName")
        if (TextUtils.isEmpty(subName))
            return null
        val storeName = applet?.finStoreName ?: record?.finStoreName
        val frameworkVersion = applet?.frameworkVersion ?: record?.frameworkVersion
        // The same prefix tests pick the directory provider. The else branch serves only store_
        // URIs, because other prefixes have already returned.
        val fileDir = when {
            finFilePath.startsWith("finfile://usr/") -> AppletUsrDirProvider(
                context, storeName.orEmpty(), frameworkVersion.orEmpty(), appId
            )
            finFilePath.startsWith("finfile://tmp_") -> AppletTempDirProvider(
                context, storeName.orEmpty(), frameworkVersion.orEmpty(), appId
            )
            else -> AppletStoreDirProvider(
                context, storeName.orEmpty(), frameworkVersion.orEmpty(), appId
            )
        }.getFileCompat(subName).absolutePath
        if (TextUtils.isEmpty(fileDir)) {
            FLog.d(TAG, "getFinFileAbsolutePath filePath is empty")
            return null
        }
        return fileDir
    }

    /**
     * 同一小程序 2 秒内重复启动时，只有进程已存在才允许继续
     */
    private fun checkStartAppInterval(
        context: Context,
        codeId: String?,
        appId: String?,
        cb: FinCallback<*>?
    ): Boolean {
        // The key is codeId when given and appId otherwise, and appId must then be non-null.
        // Example: the first start of "abc" at t=0 adds "abc" and returns true. A second start at
        // t=1s finds "abc" and is allowed only if a process record already exists; otherwise the
        // callback gets 11009 and false is returned. After t=2s the key is gone and the next start
        // counts as a first start.
        return if (loadingApplets.contains(codeId ?: appId!!)) {
            // codeId-keyed starts look the process up by codeId and appId-keyed starts by appId,
            // matching the key checked above.
            val record =
                if (codeId != null) AppletProcessManager.findByCodeId(codeId) else AppletProcessManager.findByAppId(
                    appId!!
                )
            if (record != null) {
                true
            } else {
                cb?.onError(
                    11009,
                    context.getLocalResString(R.string.fin_applet_error_code_applet_starting).replaceApplet()
                )
                false
            }
        } else {
            val id = codeId ?: appId!!
            loadingApplets.add(id)
            // Removal is posted 2000 ms later on the main handler. The window runs from the first
            // start only and is not extended by repeated attempts inside it.
            MainHandler.get().postDelayed({
                loadingApplets.remove(id)
                FLog.d(TAG, "loadingApplets : ${loadingApplets.toString()}")
            }, 2000)
            true
        }
    }

    /**
     * Removes every shared preference file in the app's data directory whose name starts with one
     * of the given appIds. A null or empty list does nothing.
     */
    private fun deleteAppletSharedPrefs(appIds: List<String>?) {
        if (appIds == null || appIds.isEmpty()) return
        File(application.dataDir, "shared_prefs").listFiles()?.filter { file ->
            appIds.any { file.name.startsWith(it) }
        }?.forEach { file ->
            val name = file.name.replace(".xml", "", true)
            // Clearing through getSharedPreferences empties the instance Android caches for this
            // name, not just the file, before deleteSharedPreferences removes the file.
            application.getSharedPreferences(name, Context.MODE_MULTI_PROCESS).edit().clear()
                .apply()
            application.deleteSharedPreferences(name)
        }
    }

    /**
     * Starts an applet from a request that carries encrypted info. Decryption errors default to
     * 9000 with a generic message. The decrypted type must be present (11006) and be one of six
     * known values (11007). The api server inside the decrypted info must then map to a verified
     * store. Trial, temporary, remote-debug and development starts are keyed by codeId, and review
     * and release starts by appId, for both the interval check and appletCallbacks.
     */
    private fun dispatchToDecrypt(
        context: Context, request: DecryptFinAppletRequest, callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        val decryptResult = request.decryptWith(finAppletInfoDecryptor)
        val finAppInfo = request.toFinAppInfo()
        if (!decryptResult.isSuccess) {
            doOnAppletStartFail(
                context, request, null, finAppInfo, "",
                decryptResult.errorCode ?: 9000,
                decryptResult.errorMsgRes ?: R.string.fin_applet_error_code_unknown, callback,
                componentCallback
            )
            return
        }
        // 解析到appletInfo
        val appletInfo = decryptResult.decryptInfo!!
        val appType = appletInfo.getType()
        if (appType.isNullOrBlank()) {
            doOnAppletStartFail(
                context,
                request,
                null,
                finAppInfo,
                "",
                11006,
                R.string.fin_applet_app_type_is_missing,
                callback,
                componentCallback
            )
            return
        }
        if (appType != "trial" && appType != "temporary" && appType != "remoteDebug" &&
            appType != "review" && appType != "release" && appType != "development"
        ) {
            doOnAppletStartFail(
                context, request, null, finAppInfo, "",
                11007, R.string.fin_applet_app_type_is_invalid, callback, componentCallback
            )
            return
        }
        // The api server is taken from the decrypted info, not from the request. checkFinStore
        // verifies it with needVerify true, so finStore is non-null past this point, which the !!
        // below rely on.
        val apiServer = appletInfo.getApiServer().orEmpty()
        val finStore = finStores.getFinStore(apiServer)
        val validApiServer = checkFinStore(
            true, context, request, finStore, apiServer, finAppInfo, callback,
            componentCallback
        )
        if (!validApiServer) return
        when (appType) {
            "trial" -> {
                val appId = appletInfo.getAppId().orEmpty()
                val codeId = appletInfo.getCodeId().orEmpty()
                // A trial without codeId never launches the applet process:
                // doOnTrailAppletStartFail only reports the error and opens the load-fail screen.
                if (codeId.isBlank()) {
                    doOnTrailAppletStartFail(
                        context, appId, 11008,
                        R.string.fin_applet_loading_failed_tip_without_message,
                        R.string.fin_applet_code_id_is_invalid, callback
                    )
                    return
                }
                // A blocked start has already been reported by checkStartAppInterval, so the
                // method just returns.
                val canStart = checkStartAppInterval(context, codeId, null, callback)
                if (!canStart) return
                // Registered under codeId. For the dispatchToTrial path, updateAppletId later
                // moves it to the loaded applet's id.
                appletCallbacks[codeId] = callback
                // Info marked as coming from the manager is launched directly, skipping the trial
                // load and type-info screen that dispatchToTrial performs.
                if (appletInfo.isFromManager()) {
                    finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                    AppletIpcLauncher.launch(
                        context,
                        finAppInfo,
                        isSingleTask = request.isSingleTask(),
                        isSingleProcess = request.isSingleProcess(),
                        enableMultiSameApplet = request.getEnableMultiSameApplet(),
                        cb = callback,
                        enableMultiComponent = request.getEnableMultiComponent(),
                        componentCallback = componentCallback
                    )
                    return
                }
                dispatchToTrial(
                    context,
                    request,
                    finAppInfo,
                    appletInfo,
                    finStore!!,
                    callback,
                    componentCallback
                )
            }

            "temporary", "remoteDebug", "development" -> {
                // Temporary, remote-debug and development builds are identified only by codeId, so
                // a blank one fails with 11008 before any launch.
                val codeId = appletInfo.getCodeId().orEmpty()
                if (codeId.isBlank()) {
                    doOnAppletStartFail(
                        context, request, finStore!!.finStoreConfig, finAppInfo,
                        apiServer, 11008, R.string.fin_applet_code_id_is_invalid, callback,
                        componentCallback
                    )
                    return
                }
                val canStart = checkStartAppInterval(context, codeId, null, callback)
                if (!canStart) return
                appletCallbacks[codeId] = callback
                // The launcher reads the store from finAppInfo, so the config is set right before
                // launch and after all checks have passed.
                finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                AppletIpcLauncher.launch(
                    context,
                    finAppInfo,
                    isSingleTask = request.isSingleTask(),
                    isSingleProcess = request.isSingleProcess(),
                    enableMultiSameApplet = request.getEnableMultiSameApplet(),
                    cb = callback,
                    enableMultiComponent = request.getEnableMultiComponent(),
                    componentCallback = componentCallback
                )
            }

            "review", "release" -> {
                // Review and release builds are identified by appId; a blank one fails with 11000.
                val appId = appletInfo.getAppId().orEmpty()
                if (appId.isBlank()) {
                    doOnAppletStartFail(
                        context, request, finStore!!.finStoreConfig, finAppInfo, apiServer,
                        11000, R.string.fin_applet_app_id_is_invalid, callback,
                        componentCallback
                    )
                    return
                }
                val canStart = checkStartAppInterval(context, null, appId, callback)
                if (!canStart) return
                appletCallbacks[appId] = callback
                finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                AppletIpcLauncher.launch(
                    context,
                    finAppInfo,
                    isSingleTask = request.isSingleTask(),
                    isSingleProcess = request.isSingleProcess(),
                    enableMultiSameApplet = request.getEnableMultiSameApplet(),
                    cb = callback,
                    enableMultiComponent = request.getEnableMultiComponent(),
                    componentCallback = componentCallback
                )
            }
        }
    }

    /**
     * Starts an applet from local files. A missing app type defaults to "release", and the api
     * whitelist is installed for both extension managers before any check runs. The store comes
     * from the request's api server, or from the default store when that is empty, and the store's
     * api server then replaces the request's. Launch waits on the framework being available and,
     * when an applet path is given, on installing that package.
     */
    private fun dispatchToLocal(
        context: Context, request: LocalFinAppletRequest, callback: FinCallback<*>?
    ) {
        val finAppInfo = request.toFinAppInfo()
        val appId = finAppInfo.getAppId()
        if (finAppInfo.getAppType().isNullOrEmpty()) {
            finAppInfo.setAppType("release")
        }
        val isSingleTask = request.isSingleTask()
        val isSingleProcess = request.isSingleProcess()
        val appApiWhiteList = request.getAppApiWhiteList()
        val useCache = request.getApplet()?.appletUseCache
        val frameworkUseCache = request.getFrameworkUseCache()
        val appletPath = request.getApplet()?.appletPath
        val frameworkPath = request.getFrameworkPath()
        val password = request.getApplet()?.appletPassword
        FinAppClient.extensionApiManager.setLocalAppletApiWhiteList(appId, appApiWhiteList)
        FinAppClient.extensionWebApiManager.setLocalAppletApiWhiteList(appId, appApiWhiteList)

        var apiServer = request.getApiServer()
        val finStore = if (apiServer.isNotEmpty()) {
            finStores.getFinStore(apiServer)
        } else {
            finStores.getDefaultFinStore()
        }
        if (finStore != null) {
            apiServer = finStore.finStoreConfig.apiServer
        }
        // Failures in this method are reported against checkAppInfo, built by a separate
        // toFinAppInfo call. finAppInfo is the object that receives the local store config and
        // gets launched.
        val checkAppInfo = request.toFinAppInfo()
        val validApiServer =
            checkFinStore(
                false,
                context,
                request,
                finStore,
                apiServer.orEmpty(),
                checkAppInfo,
                callback,
                null
            )
        if (!validApiServer) return

        // Shared failure reporter for the key check, the install and the framework download. It
        // reports through doOnAppletStartFail without a component callback.
        val errAndStartCallback = { err: Int, errStrRes: Int ->
            doOnAppletStartFail(
                context, request, finStore?.finStoreConfig, checkAppInfo, apiServer.orEmpty(),
                err, errStrRes, callback, null
            )
        }
        // Because checkFinStore ran without verification, the init check here is what rejects an
        // invalid key, with error 11001.
        if (!SdkKeyVerifier.verifyInit(
                context, finStore!!.finStoreConfig,
                finAppConfig.getInitConfigVerifyHandler(),
                finAppConfig.getFinkey()
            )
        ) {
            errAndStartCallback(11001, R.string.fin_applet_error_code_offline_app_key_invalid)
            return
        }
        val canStart = checkStartAppInterval(context, null, appId, callback)
        if (!canStart) return
        // Must come before the unzipped-directory check below, which reads the store name from
        // finAppInfo's store config.
        finAppInfo.setFinStoreConfig(
            FinStoreConfig(
                finStore.finAppConfig.sdkKey, finStore.finAppConfig.sdkSecret,
                "localApplets", "localApplets",
                finStore.finAppConfig.apiPrefix, finStore.finAppConfig.sdkFingerprint, "MD5"
            )
        )
        // Registers the callback under appId only when the launch actually happens, after the
        // framework step and any install have succeeded.
        val finAppStartCallback = {
            appletCallbacks[appId] = callback
            AppletIpcLauncher.launch(
                context, finAppInfo, isSingleTask = isSingleTask,
                isSingleProcess = isSingleProcess,
                enableMultiSameApplet = request.getEnableMultiSameApplet(),
                cb = callback,
                enableMultiComponent = request.getEnableMultiComponent()
            )
        }
        // Installs the package at appletPath with its optional password and cache flag, then
        // launches on code 0 or reports the failure. It only runs when appletPath is non-null, as
        // the branches below ensure.
        val appletInstallCallback = {
            FrameworkUtils.installLocalApplet(
                context, finAppInfo, appletPath!!, password, useCache, frameworkPath
            ) { err, errStrRes ->
                if (err == 0) {
                    finAppStartCallback()
                } else {
                    errAndStartCallback(err, errStrRes)
                }
            }
        }

        // 小程序未运行时，本地包版本变化则删除旧的解压目录
        if (AppletProcessManager.findByAppId(finAppInfo.getAppId()) == null) {
            val unzippedInfo = StorageUtil.getUnzippedInfo(
                context, finAppInfo.getFinStoreConfig().storeName,
                finAppInfo.getFrameworkVersion(), finAppInfo.getAppId()
            )
            // When no unpacked info is recorded, the directory is left as it is.
            if (unzippedInfo != null) {
                val miniAppDir = StorageUtil.getMiniAppDir(
                    context, finAppInfo.getFinStoreConfig().storeName,
                    finAppInfo.getFrameworkVersion(), finAppInfo.getAppId()
                )
                if (miniAppDir.exists() && !TextUtils.equals(finAppInfo.getAppVersion(), unzippedInfo.appVersion)) {
                    FileUtils2.delete(miniAppDir.path)
                }
            }
        }

        // The framework download is skipped only when the caller allows the cache and the marker
        // for the local store's framework at version "0.0.0" is present. Otherwise
        // FrameworkDownloader fetches from frameworkPath first. In both cases a null appletPath
        // launches without installing anything.
        if (frameworkUseCache && StorageUtil.isFrameworkMarkerPresent(
                context,
                FinStoreConfig.LOCAL_FIN_STORE_NAME_MD5, "0.0.0"
            )
        ) {
            if (appletPath == null)
                finAppStartCallback()
            else
                appletInstallCallback()
        } else {
            FrameworkDownloader.download(context, frameworkPath) { err, errStrRes ->
                if (err == 0) {
                    if (appletPath == null)
                        finAppStartCallback()
                    else
                        appletInstallCallback()
                } else {
                    errAndStartCallback(err, errStrRes)
                }
            }
        }
    }

    /**
     * Starts an applet whose info the host supplies through an interface. Like dispatchToLocal, it
     * picks the request's store or the default one, skips verification in checkFinStore and
     * requires verifyInit instead (11001). Unlike it, the store's own config is kept and the
     * applet launches at once under appId, with no framework or install step and no component
     * callback.
     */
    private fun dispatchToLocalInterface(
        context: Context,
        request: LocalInterfaceFinAppletRequest,
        callback: FinCallback<*>? = null
    ) {
        var apiServer = request.getApiServer()
        val finStore = if (apiServer.isNotEmpty()) {
            finStores.getFinStore(apiServer)
        } else {
            finStores.getDefaultFinStore()
        }
        if (finStore != null) {
            apiServer = finStore.finStoreConfig.apiServer
        }
        val finAppInfo = request.toFinAppInfo()
        val validApiServer =
            checkFinStore(
                false,
                context,
                request,
                finStore,
                apiServer,
                finAppInfo,
                callback,
                null
            )
        if (!validApiServer) return
        if (!SdkKeyVerifier.verifyInit(
                context, finStore!!.finStoreConfig,
                finAppConfig.getInitConfigVerifyHandler(),
                finAppConfig.getFinkey()
            )
        ) {
            doOnAppletStartFail(
                context, request, finStore.finStoreConfig, finAppInfo,
                apiServer, 11001, R.string.fin_applet_error_code_offline_app_key_invalid,
                callback, null
            )
            return
        }
        // The appId comes from the request, not from finAppInfo, and serves as the key for both
        // throttling and the callback.
        val appId = request.getAppId()
        val canStart = checkStartAppInterval(context, null, appId, callback)
        if (!canStart) return
        appletCallbacks[appId] = callback
        finAppInfo.setFinStoreConfig(finStore.finStoreConfig)
        AppletIpcLauncher.launch(
            context,
            finAppInfo,
            isSingleTask = request.isSingleTask(),
            isSingleProcess = request.isSingleProcess(),
            enableMultiSameApplet = request.getEnableMultiSameApplet(),
            cb = callback,
            enableMultiComponent = request.getEnableMultiComponent()
        )
    }

    /**
     * Starts an applet from a QR code. The decryptor tries the store configs and answers
     * asynchronously. On failure the error defaults to 11005 with the invalid-QR message. On
     * success the type and store are checked as in dispatchToDecrypt, except that an unknown type
     * is caught by the else branch after the store check.
     */
    private fun dispatchToQrCode(
        context: Context, request: QrCodeFinAppletRequest, callback: FinCallback<*>?,
        componentCallback: ComponentCallback? = null
    ) {
        val qrCode = request.getQrCode()
        // The configs come from FinAppClient's global config, which may be null, not from this
        // instance's finAppConfig.
        val finStoreConfigs = FinAppClient.finAppConfig?.finStoreConfigs
        finAppletInfoDecryptor.decrypt(
            context, qrCode, finStoreConfigs,
            { r, errCode, errMsgRes, decryptResult,
              finStoreConfig ->
                val finAppInfo = request.toFinAppInfo()
                if (r) {
                    val appletInfo = decryptResult!!
                    val appType = appletInfo.getType()
                    if (appType.isNullOrBlank()) {
                        doOnAppletStartFail(
                            context, request, null, finAppInfo,
                            finStoreConfig?.apiServer.orEmpty(), 11006,
                            R.string.fin_applet_app_type_is_missing, callback, componentCallback
                        )
                        return@decrypt
                    }
                    // The api server used for the store lookup is the one inside the decrypted
                    // info. finStoreConfig from the decryptor only feeds the error paths.
                    val apiServer = appletInfo.getApiServer().orEmpty()
                    val finStore = finStores.getFinStore(apiServer)
                    val validApiServer =
                        checkFinStore(
                            true,
                            context,
                            request,
                            finStore,
                            apiServer,
                            finAppInfo,
                            callback,
                            componentCallback
                        )
                    if (!validApiServer)
                        return@decrypt
                    // Trial codes go straight to dispatchToTrial, without the interval check or
                    // callback registration that the other two branches perform here.
                    when (appType) {
                        "trial" -> dispatchToTrial(
                            context,
                            request,
                            finAppInfo,
                            appletInfo,
                            finStore!!,
                            callback,
                            componentCallback
                        )

                        "temporary", "remoteDebug", "development" -> {
                            val codeId = appletInfo.getCodeId().orEmpty()
                            if (codeId.isBlank()) {
                                doOnAppletStartFail(
                                    context, request, finStore!!.finStoreConfig, finAppInfo,
                                    apiServer, 11008, R.string.fin_applet_code_id_is_invalid,
                                    callback, componentCallback
                                )
                                return@decrypt
                            }
                            val canStart = checkStartAppInterval(context, codeId, null, callback)
                            if (!canStart) return@decrypt
                            appletCallbacks[codeId] = callback
                            finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                            AppletIpcLauncher.launch(context, finAppInfo, isSingleTask = request.isSingleTask(),
                                    isSingleProcess = request.isSingleProcess(),
                                    enableMultiSameApplet = request.getEnableMultiSameApplet(),
                                    cb = callback, componentCallback = componentCallback,
                                    enableMultiComponent = request.getEnableMultiComponent())
                        }

                        "review", "release" -> {
                            val appId = appletInfo.getAppId().orEmpty()
                            if (appId.isBlank()) {
                                doOnAppletStartFail(
                                    context, request, finStore!!.finStoreConfig, finAppInfo,
                                    apiServer, 11000, R.string.fin_applet_app_id_is_invalid,
                                    callback, componentCallback
                                )
                                return@decrypt
                            }
                            val canStart =
                                checkStartAppInterval(context, null, appId, callback)
                            if (!canStart) return@decrypt
                            appletCallbacks[appId] = callback
                            finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)
                            AppletIpcLauncher.launch(
                                context, finAppInfo,
                                isSingleTask = request.isSingleTask(),
                                isSingleProcess = request.isSingleProcess(),
                                enableMultiSameApplet = request.getEnableMultiSameApplet(),
                                cb = callback, componentCallback = componentCallback,
                                enableMultiComponent = request.getEnableMultiComponent()
                            )
                        }

                        else -> doOnAppletStartFail(
                            context,
                            request,
                            finStoreConfig,
                            finAppInfo,
                            finStoreConfig?.apiServer.orEmpty(),
                            11007,
                            R.string.fin_applet_app_type_is_invalid,
                            callback,
                            componentCallback
                        )
                    }
                } else {
                    // A failed decryption still launches with the error, using whichever store
                    // config the decryptor returned, which may be null.
                    doOnAppletStartFail(
                        context,
                        request,
                        finStoreConfig,
                        finAppInfo,
                        finStoreConfig?.apiServer.orEmpty(), errCode ?: 11005,
                        errMsgRes ?: R.string.fin_applet_error_qr_code_invalid, callback,
                        componentCallback
                    )
                }
            }
        )
    }

    /**
     * Loads a trial applet from the store before showing it. The store config is set first so that
     * both the failure path and the launch see it. With a component callback present, the applet
     * is launched directly. Otherwise a network connection is required. The applet is loaded by
     * codeId and sequence with the QR sign, its fields are copied into finAppInfo, the pending
     * callback is re-keyed from codeId, and the type-info screen opens instead of the applet
     * process.
     */
    private fun dispatchToTrial(
        context: Context,
        request: DecryptFinAppletRequest,
        finAppInfo: FinAppInfo,
        appletInfo: StartAppletDecryptInfo,
        finStore: FinStore,
        callback: FinCallback<*>? = null,
        componentCallback: ComponentCallback? = null
    ) {
        finAppInfo.setFinStoreConfig(finStore.finStoreConfig)
        val codeId = appletInfo.getCodeId().orEmpty()
        if (codeId.isBlank()) {
            doOnAppletStartFail(context, request, finStore.finStoreConfig, finAppInfo,
                    finStore.finStoreConfig.apiServer, 11008,
                    R.string.fin_applet_code_id_is_invalid, callback,
                    componentCallback)
            return
        }

        if (componentCallback != null) {
            AppletIpcLauncher.launch(context, finAppInfo, isSingleTask = request.isSingleTask(),
                    isSingleProcess = request.isSingleProcess(),
                    enableMultiSameApplet = request.getEnableMultiSameApplet(),
                    cb = callback, componentCallback = componentCallback,
                    enableMultiComponent = request.getEnableMultiComponent())
            return
        }
        // When the decrypted info has no appId, codeId is used as the id for the load-fail screen.
        var appId = appletInfo.getAppId().orEmpty()
        if (appId.isBlank()) {
            appId = codeId
        }
        // Errors in this method only open the load-fail screen. The last flag is ignored and the
        // callback is not called here.
        val doOnTrialError =
            { errCode: Int, title: String, message: String, _: Boolean ->
                context.startAppletLoadFailActivity(appId, Error(errCode, title, message))
            }

        // Checked before loadApplet, so a device without a connection fails at once with code
        // 10001.
        if (!NetworkUtils2.isNetworkConnected(context)) {
            // 网络未连接
            doOnTrialError.invoke(10001, "",
                    context.getLocalResString(R.string.fin_applet_network_cannot_connect), true)
            return
        }

        finStore.appletLoader
                .loadApplet(
                        finAppInfo.getFrom(), false,
                        request.get_componentAllowLoadApplet(),
                        codeId, appletInfo.getSequence(),
                        "trial",
                        appletInfo.getMopQrCodeSign().orEmpty(),
                        null,
                        {
                            finAppInfo.apply {
                                this.setAppId(it.id)
                                // The returned codeId may be absent, in which case the requested
                                // codeId is kept.
                                this.setCodeId(it.codeId.orDefault(codeId))
                                this.setUserId(it.developer)
                                this.setDeveloperStatus(it.developerStatus)
                                this.setAppAvatar(it.icon)
                                this.setAppDescription(it.description)
                                this.setCoreDescription(it.coreDescription)
                                this.setAppTitle(it.name)
                                this.setAppThumbnail(it.thumbnail)
                                this.setAppVersion(it.version)
                                this.setAppVersionDescription(it.versionDescription)
                                this.setSequence(it.sequence)
                                this.setGrayVersion(it.inGrayRelease)
                                this.setGroupId(it.groupId)
                                this.setGroupName(it.groupName)
                                this.setInfo(it.info)
                                this.setFrameworkInfo(it.frameworkInfo)
                                this.setUrl(it.url)
                                this.setCreatedBy(it.createdBy)
                                this.setCreatedTime(it.createdTime)
                                this.setMd5(it.fileMd5)
                                this.setPackages(it.packages)
                                this.setWechatLoginInfo(it.wechatLoginInfo)
                                this.setAppTag(it.appTag)
                                this.setPrivacySettingType(it.privacySettingType)
                                this.setProjectType(it.projectType)
                                this.setPackageConfig(it.packageConfig)
                                this.setFtpkgUrl(it.ftpkgUrl)
                                this.setFtpkgSha256(it.ftpkgSha256)
                                this.setPreFetchUrl(it.preFetchUrl)
                                this.setBackgroundFetchUrl(it.backgroundFetchUrl)
                            }
                            // Must follow setAppId so that the pending callback moves from the
                            // codeId key to the id the loaded applet actually has.
                            updateAppletId(codeId, finAppInfo.getAppId())
                            context.startFinAppletTypeInfoActivity(
                                    appId = finAppInfo.getAppId(), appInfo = finAppInfo,
                                    isSingleTask = request.isSingleTask(),
                                    isSingleProcess = request.isSingleProcess(),
                                    enableMultiSameApplet = request.getEnableMultiSameApplet(),
                            )
                        },
                        { errCode: Int, errMsg: String? ->
                            doOnTrialError(
                                errCode,
                                context.getLocalResString(R.string.fin_applet_loading_failed_tip_without_message),
                                errMsg.orEmpty(),
                                false
                            )
                        }
                )
    }

    /**
     * Trial form of the failure path. It resolves the title and message with the applet text
     * substituted, sends the message to the callback and opens the load-fail screen, without
     * launching the applet process.
     */
    private fun doOnTrailAppletStartFail(
        context: Context,
        appId: String,
        errCode: Int,
        @StringRes titleRes: Int,
        @StringRes messageRes: Int,
        callback: FinCallback<*>?
    ) {
        val title = context.getString(titleRes).replaceApplet(finAppConfig.getAppletText())
        val message = context.getString(messageRes).replaceApplet(finAppConfig.getAppletText())
        callback?.onError(errCode, message)
        context.startAppletLoadFailActivity(appId, Error(errCode, title, message))
    }

    /**
     * Starts an applet held on a remote server. Passing false for checkFinStore skips the store
     * check; dispatchToRemoteWithPreload does this after running the same check itself. The store
     * still comes from the request's api server or the default store. The method needs a non-blank
     * appId (11000), throttles by appId, registers the callback under appId and launches.
     */
    private fun dispatchToRemote(
        checkFinStore: Boolean,
        context: Context,
        request: RemoteFinAppletRequest,
        callback: FinCallback<*>? = null,
        componentCallback: ComponentCallback? = null
    ) {
        // With an empty api server in the request, the default store's api server is used instead,
        // so failures and the launch carry a non-empty value whenever a store exists.
        var apiServer = request.getApiServer()
        val finStore = if (apiServer.isNotEmpty()) {
            finStores.getFinStore(apiServer)
        } else {
            finStores.getDefaultFinStore()
        }
        if (finStore != null) {
            apiServer = finStore.finStoreConfig.apiServer
        }
        val finAppInfo = request.toFinAppInfo()
        if (checkFinStore) {
            val validApiServer =
                checkFinStore(
                    true,
                    context,
                    request,
                    finStore,
                    apiServer,
                    finAppInfo, callback, componentCallback
                )
            if (!validApiServer) return
        }
        val appId = request.getAppId()
        if (appId.isBlank()) {
            doOnAppletStartFail(
                context, request, finStore!!.finStoreConfig, finAppInfo,
                apiServer, 11000, R.string.fin_applet_app_id_is_invalid, callback,
                componentCallback
            )
            return
        }
        val canStart = checkStartAppInterval(context, null, appId, callback)
        if (!canStart) return
        appletCallbacks[appId] = callback
        finAppInfo.setFinStoreConfig(finStore!!.finStoreConfig)

        AppletIpcLauncher.launch(context, finAppInfo, isSingleTask = request.isSingleTask(),
                isSingleProcess = request.isSingleProcess(),
                enableMultiSameApplet = request.getEnableMultiSameApplet(),
                cb = callback, componentCallback = componentCallback,
                enableMultiComponent = request.getEnableMultiComponent())
    }

    /**
     * Used when the request has both an offline library path and an offline applet path. After the
     * same store and appId checks as dispatchToRemote, it preloads the library and then the
     * applet, each step only after the previous one reported 0. Any non-zero code goes only to the
     * callback, with no failure launch.
     */
    private fun dispatchToRemoteWithPreload(
        context: Context,
        request: RemoteFinAppletRequest,
        callback: FinCallback<*>?,
        componentCallback: ComponentCallback?
    ) {
        var apiServer = request.getApiServer()
        val finStore = if (apiServer.isNotEmpty()) {
            finStores.getFinStore(apiServer)
        } else {
            finStores.getDefaultFinStore()
        }
        if (finStore != null) {
            apiServer = finStore.finStoreConfig.apiServer
        }
        val finAppInfo = request.toFinAppInfo()
        val validApiServer =
            checkFinStore(
                true,
                context,
                request,
                finStore,
                apiServer,
                finAppInfo, callback, componentCallback
            )
        if (!validApiServer) return
        val appId = request.getAppId()
        if (appId.isBlank()) {
            doOnAppletStartFail(
                context, request, finStore!!.finStoreConfig, finAppInfo,
                apiServer, 11000, R.string.fin_applet_app_id_is_invalid, callback,
                componentCallback
            )
            return
        }
        val offlineLibPath = request.getOfflineLibraryPath()
        val offlineAppPath = request.getOfflineAppletPath()
        // offlineLibPath is non-null here because startApplet routes to this method only when both
        // offline paths are non-empty.
        finStore!!.preloadLibrary(
            context, apiServer, offlineLibPath!!,
            { err, errMsg ->
                if (err != 0) {
                    callback?.onError(err, errMsg)
                } else {
                    // 离线包就绪后按远程小程序启动，不再重复校验 finStore
                    finStore.preloadApplet(context, appId, offlineAppPath) { appletErr, appletErrMsg ->
                        if (appletErr != 0) {
                            callback?.onError(appletErr, appletErrMsg)
                        } else {
                            dispatchToRemote(false, context, request, callback, componentCallback)
                        }
                    }
                }
            })
    }

    /**
     * Resolved through StoreManager.getInstance on every access rather than kept in a field.
     */
    private val storeManager: StoreManager
        get() = StoreManager.getInstance(application, false)

    private val appletStore: FinAppletStore
        get() = storeManager.appletStore

    private val finAppletExtInfoStore: FinAppletExtInfoStore
        get() = storeManager.appletExtInfoStore

    private val privacySettingStore: PrivacySettingStore
        get() = storeManager.privacySettingStore

    /**
     * Sorts the most-used applet first; for example, numberUsed values 3, 10, 1 become 10, 3, 1.
     */
    private val finAppletComparator: Comparator<FinApplet> by lazy {
        compareByDescending<FinApplet> { it.numberUsed }
    }

    private val finAppletInfoDecryptor: FinAppletInfoDecryptor by lazy {
        FinAppletInfoDecryptor(finAppConfig)
    }

    /**
     * Answers an IPC request with a CheckLicenseResult serialized as JSON. No callback is made
     * when no store matches apiServer.
     */
    internal fun checkLicenseConfig(apiServer: String, callback: IpcApiCallbacks) {
        val store = finStores.getFinStore(apiServer)
        store?.let {
            val licenseConfigManager = store.licenseConfigManager
            licenseConfigManager.checkLicense(object : LicenseConfigManager.LicenseCallback {
                override fun onFinished(localLicenseExists: Boolean, isRemote: Boolean) {
                    val result = CheckLicenseResult()
                    // A remote check that found no local license returns only
                    // licenseRequestSuccess false, and leaves every other field at its default.
                    if (isRemote && !localLicenseExists) {
                        result.setLicenseRequestSuccess(false)
                        callback.onSuccess(gSon.toJson(result))
                        return
                    }
                    result.setApiUrlValid(licenseConfigManager.isApiUrlValid())
                    // The device-enabled and device-allowed flags are set false only when a local
                    // license exists and the check fails. Without a local license they keep their
                    // defaults, while api URL validity and store-count validity are always filled
                    // in.
                    if (licenseConfigManager.hasLocalLicense() && !licenseConfigManager.isDeviceEnabled()) {
                        result.setAndroidDeviceEnable(false)
                    }
                    if (licenseConfigManager.hasLocalLicense() && !licenseConfigManager.isDeviceAllowed()) {
                        result.setDeviceAllowed(false)
                    }
                    result.setAppStoreNumValid(finStores.isStoreNumValid())
                    callback.onSuccess(gSon.toJson(result))
                }
            })
        }
    }

    /**
     * Starts a license check for every configured store, without a result callback.
     */
    fun checkLicenseConfigWhenInit() {
        finStores.getAllFinStores().forEach {
            it.licenseConfigManager.checkLicense()
        }
    }

    /**
     * Builds one PrivateApmReporter per store and starts its report immediately.
     */
    fun checkPrivateApmReportWhenInit() {
        finStores.getAllFinStores().forEach {
            PrivateApmReporter(application, finAppConfig, it).report()
        }
    }

    /**
     * Removes everything stored for all applets: cookies, per-applet preferences, the applet root
     * and temp directories, and the applet, privacy, used and extension stores.
     */
    fun clearApplets() {
        CookieStore(application).clear() // 小程序清理就要清理cookie
        // The ids are read from appletStore before appletStore.clearAll, because
        // deleteAppletSharedPrefs needs them to find the preference files.
        appletStore.listAll().orEmpty().mapNotNull { it.id }
            .let { deleteAppletSharedPrefs(it) }
        FileUtils2.delete(StorageUtil.getAppletRootDir(application))
        appletStore.clearAll()
        privacySettingStore.clearAll()
        usedAppletStore.clear()
        finAppletExtInfoStore.clearAll()
        FileUtils2.delete(StorageUtil.getAppletTempRootDir(application))
    }

    /**
     * A null or empty userId falls back to the user of the current AppletStatusBarColors config.
     * For each stored applet, four preference files derived from the appId and that user are
     * cleared. Then that user's used-applet records are dropped, and completion runs synchronously
     * before return.
     */
    fun clearUserCache(userId: String?, completion: () -> Unit) {
        val _userId =
            if (userId.isNullOrEmpty()) AppletStatusBarColors.currentConfig()?.userId.orEmpty() else userId
        appletStore.listAll().orEmpty().mapNotNull { it.id }
            .forEach { appId ->
                val oldScopeName = AppletScopeManager.getLocalPreferenceName(appId, _userId)
                val oldScopePrefName =
                    AppletScopeManager.getScopePreferenceName(oldScopeName)
                val oldPrivacyScopeName =
                    AppletScopeManager.getLocalMD5PreferenceName(appId, _userId)
                val oldPrivacyScopePrefName =
                    AppletScopeManager.getScopePreferenceName(
                        oldPrivacyScopeName
                    )
                SharedPrefsUtils.clear(application, oldScopeName)
                SharedPrefsUtils.clear(application, oldScopePrefName)
                SharedPrefsUtils.clear(application, oldPrivacyScopeName)
                SharedPrefsUtils.clear(application, oldPrivacyScopePrefName)
            }
        usedAppletStore.removeIf { it.userId == _userId }
        completion()
    }

    fun generateFinFilePath(filePath: String, pathType: FinFilePathType): String? {
        return if (TextUtils.isEmpty(filePath)) {
            null
        } else {
            val pathHash = HashUtils.digest(filePath)
            val extension = filePath.fileExtension()
            when (pathType) {
                FinFilePathType.USR -> "finfile://usr/$filePath"
                FinFilePathType.TMP -> "finfile://tmp_$pathHash" + if (extension.isNotEmpty()) ".$extension" else ""
                FinFilePathType.STORE -> "finfile://store_$pathHash" + if (extension.isNotEmpty()) ".$extension" else ""
                else -> filePath
            }
        }
    }

    /**
     * Reads the cached applet of the given type, optionally forcing a reload. It attaches the
     * configured store config whose apiServer equals the applet's apiUrl; when none matches, the
     * config set is null.
     */
    fun getAppInfo(appId: String, appType: FinAppletType, forceReload: Boolean): FinAppInfo? {
        return appletStore.loadCachedByType(appId, appType, forceReload)?.let { applet ->
            applet.toFinAppInfo().apply {
                this.setFinStoreConfig(
                    finAppConfig.getFinStoreConfigs().find {
                        it.apiServer == applet.apiUrl
                    }
                )
            }
        }
    }

    /**
     * Always forces a reload from the store.
     */
    fun getApplet(appId: String, appType: FinAppletType): FinApplet? {
        return appletStore.loadCachedByType(appId, appType, true)
    }

    /**
     * Like getAppletTempPath, but only for the release applet and for its source directory from
     * StorageUtil, also ending with a separator.
     */
    fun getAppletSourcePath(context: Context, appId: String): String? {
        val applet = appletStore.loadByType(appId, FinAppletType.RELEASE)
        val record = AppletProcessManager.findByAppId(appId)
        if (applet == null && record == null)
            return null
        val storeName = applet?.finStoreName ?: record?.finStoreName
        val frameworkVersion = applet?.frameworkVersion ?: record?.frameworkVersion
        return "${StorageUtil.getMiniAppSourceDir(context, storeName.orEmpty(), frameworkVersion.orEmpty(), appId).absolutePath}${File.separator}"
    }

    /**
     * Queries the store server for applets bound to the host, sending the store config as JSON. A
     * missing store gives 11002, a transport failure gives 12000 with the network message, and a
     * non-success response gives the code and message derived by ApiError.
     */
    fun getBindApplets(
        fetchBindAppletRequest: FetchBindAppletRequest,
        callback: FinCallback<FetchBindAppletResponse>
    ) {
        val finStore = finStores.getFinStore(fetchBindAppletRequest.getApiServer())
        if (finStore == null) {
            callback.onError(
                11002,
                application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .replaceApplet(finAppConfig.getAppletText())
            )
            return
        }
        val storeConfig = gSon.toJson(finStore.finStoreConfig)
        ApiServiceProvider.getApiService().fetchBindApplets(
            storeConfig, fetchBindAppletRequest.getAppClass(),
            fetchBindAppletRequest.getAppStatus().ordinal, fetchBindAppletRequest.getContainForbidden(),
            fetchBindAppletRequest.getPageNo(), fetchBindAppletRequest.getPageSize()
        ).enqueue(object : ApiCallback2<ApiResponse<FetchBindAppletResponse>> {

            override fun onResponse(
                call: ApiCall2<ApiResponse<FetchBindAppletResponse>>,
                response: HttpResponse<ApiResponse<FetchBindAppletResponse>>
            ) {
                if (response.isSuccessful()) {
                    // Each returned item has the request's api server set on it. An empty body or
                    // missing data passes null to onSuccess.
                    val data = response.body()?.getData()?.apply {
                        items?.forEach {
                            it.setApiServer(fetchBindAppletRequest.getApiServer())
                        }
                    }
                    callback.onSuccess(data)
                } else {
                    val apiError = ApiError.convert(response)
                    callback.onError(
                        apiError.getErrorLocalCode(application),
                        apiError.getErrorMsg(application)
                    )
                }
            }

            override fun onFailure(call: ApiCall2<ApiResponse<FetchBindAppletResponse>>, t: Throwable) {
                callback.onError(
                    12000,
                    application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                )
            }

        })
    }

    /**
     * Lists the user's favorite applets. The user id comes from the config and must not be empty
     * (9002). Errors are mapped as in getBindApplets.
     */
    fun getFavoriteApplets(
        favoriteAppletListRequest: FavoriteAppletListRequest,
        callback: FinCallback<FavoriteAppletListResp>
    ) {
        val finStore = finStores.getFinStore(favoriteAppletListRequest.getApiServer())
        if (finStore == null) {
            callback.onError(
                11002,
                application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .replaceApplet(finAppConfig.getAppletText())
            )
            return
        }
        val userId: String = finAppConfig.getUserId()
        if (userId.isEmpty()) {
            callback.onError(
                9002,
                application.getLocalResString(R.string.fin_applet_error_code_invalid_param, "userId")
            )
            return
        }
        val config = finStore.finStoreConfig
        val encodeUserId: String
        val realUserId: String
        // Exactly one of the two ids is sent non-empty. When the store config asks for encrypted
        // user ids, the encodeContentBySM form is sent; otherwise the plain id is sent.
        if (config.encryptUserId) {
            encodeUserId = CryptoProvider.getInstance().encodeContentBySM(userId)
            realUserId = ""
        } else {
            encodeUserId = ""
            realUserId = userId
        }
        ApiServiceProvider.getApiService().fetchFavoriteApplets(
            gSon.toJson(config), realUserId,
            encodeUserId, favoriteAppletListRequest.getPageNo(),
            favoriteAppletListRequest.getPageSize()
        ).enqueue(object : ApiCallback2<ApiResponse<FavoriteAppletListResp>> {

            override fun onResponse(
                call: ApiCall2<ApiResponse<FavoriteAppletListResp>>,
                response: HttpResponse<ApiResponse<FavoriteAppletListResp>>
            ) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body()?.getData())
                } else {
                    val apiError = ApiError.convert(response)
                    callback.onError(
                        apiError.getErrorLocalCode(application),
                        apiError.getErrorMsg(application)
                    )
                }
            }

            override fun onFailure(call: ApiCall2<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                callback.onError(
                    12000,
                    application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                )
            }

        })
    }

    /**
     * Like getFinFileAbsolutePath, but the file need not exist. It returns the parent directory of
     * the resolved file plus the file name taken from the URI. Only release applets are looked up.
     */
    fun getFinFileAbsolutePathCanNoExist(context: Context, appId: String, finFilePath: String): String? {
        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist finFilePath:$finFilePath")
        val applet = appletStore.loadByType(appId, FinAppletType.RELEASE)
        val record = AppletProcessManager.findByAppId(appId)
        if (applet == null && record == null) {
            return null
        }
        val validFinFilePath =
            finFilePath.startsWith("finfile://usr/") || finFilePath.startsWith("finfile://tmp_") || finFilePath.startsWith(
                "finfile://store_"
            )
        if (!validFinFilePath) {
            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist finFilePath invalid")
            return null
        }
        val subName = if (finFilePath.startsWith("finfile://usr/")) {
            finFilePath.substring("finfile://usr/".length)
        } else {
            finFilePath.substring("finfile://".length)
        }
        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist subName:$subName")
        if (TextUtils.isEmpty(subName)) {
            return null
        }
        // The name appended to the directory comes from the URI itself through fileName, and an
        // empty name returns null.
        val fileName = finFilePath.fileName()
        if (fileName.isNullOrEmpty()) {
            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist fileName is empty")
            return null
        }
        val storeName = applet?.finStoreName ?: record?.finStoreName
        val frameworkVersion = applet?.frameworkVersion ?: record?.frameworkVersion
        val resDir = when {
            finFilePath.startsWith("finfile://usr/") -> {
                val appletUsrDirProvider = AppletUsrDirProvider(
                    context, storeName.orEmpty(),
                    frameworkVersion.orEmpty(), appId
                )
                appletUsrDirProvider.getFileCompat(subName)
                    .let {
                        "${it.parent!!}${File.separator}"
                    }.also {
                        // Only usr/ URIs get their parent directory created when missing; a
                        // failure to create it is only logged. tmp_ and store_ directories are not
                        // created.
                        val dir = File(it)
                        if (!dir.exists()) {
                            if (dir.mkdirs()) {
                                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist create dir success")
                            } else {
                                FLog.d(TAG, "getFinFileAbsolutePathCanNoExist create dir fail")
                            }
                        }
                    }
            }
            finFilePath.startsWith("finfile://tmp_") -> {
                val appletTempDirProvider = AppletTempDirProvider(
                    context, storeName.orEmpty(),
                    frameworkVersion.orEmpty(), appId
                )
                appletTempDirProvider.getFileCompat(subName)
                    .let {
                        "${it.parent!!}${File.separator}"
                    }
            }
            finFilePath.startsWith("finfile://store_") -> {
                val appletStoreDirProvider = AppletStoreDirProvider(
                    context, storeName.orEmpty(),
                    frameworkVersion.orEmpty(), appId
                )
                appletStoreDirProvider.getFileCompat(subName)
                    .let {
                        "${it.parent!!}${File.separator}"
                    }
            }
            else -> null
        }
        if (TextUtils.isEmpty(resDir)) {
            FLog.d(TAG, "getFinFileAbsolutePathCanNoExist resDir is empty")
            return null
        }
        val result = resDir + fileName
        FLog.d(TAG, "getFinFileAbsolutePathCanNoExist return $result")
        return result
    }

    /**
     * Returns the release applet only if it has been used at least once, and null otherwise.
     */
    fun getUsedApplet(appId: String): FinApplet? {
        return getApplet(appId, FinAppletType.RELEASE)?.run {
            takeIf { numberUsed > 0 }
        }
    }

    /**
     * Takes the current user's used-applet records with a positive count and reloads each one as a
     * release applet from appletStore. Records no longer stored are dropped. The rest are sorted
     * by numberUsed from appletStore, highest first.
     */
    fun getUsedApplets(): List<FinApplet> {
        return usedAppletStore.getAll().let { usedApplets ->
            if (usedApplets == null) {
                emptyList()
            } else {
                usedApplets.filter {
                    it.userId == finAppConfig.getUserId()
                }.filter {
                    it.numberUsed > 0
                }.mapNotNull {
                    appletStore.loadByType(it.id, FinAppletType.RELEASE)
                }.sortedWith(finAppletComparator)
            }
        }
    }

    /**
     * An applet that is not stored counts as zero uses.
     */
    fun isUsedApplet(appId: String): Boolean {
        return (appletStore.loadByType(appId, FinAppletType.RELEASE)?.numberUsed ?: 0) > 0
    }

    /**
     * The callback is removed before it is called, so it answers at most once per registration.
     * Unknown ids are ignored.
     */
    fun onAppletLoadFail(appId: String, errCode: Int, errMsg: String) {
        appletCallbacks.remove(appId)?.onError(errCode, errMsg)
    }

    /**
     * The map holds FinCallback<*>, and the unchecked cast lets onSuccess receive null.
     */
    @Suppress("UNCHECKED_CAST")
    fun onAppletSuccess(appId: String) {
        (appletCallbacks.remove(appId) as FinCallback<Any?>?)?.onSuccess(null)
    }

    /**
     * Sends the QR content to the store server for parsing, with the same missing-store, transport
     * and response error mapping as searchApplets.
     */
    fun parseAppletInfoFromWXQrCode(qrCode: String, apiServer: String, callback: FinSimpleCallback<ParsedAppletInfo>) {
        val finStore = finStores.getFinStore(apiServer)
        if (finStore == null) {
            callback.onError(
                    11002,
                    application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                            .replaceApplet(finAppConfig.getAppletText()))
            return
        }
        val config = finStore.finStoreConfig
        ApiServiceProvider.getApiService()
                .parseWxQrCode(gSon.toJson(config), qrCode)
            .enqueue(object : ApiCallback2<ApiResponse<ParsedAppletInfo>> {

                override fun onFailure(call: ApiCall2<ApiResponse<ParsedAppletInfo>>, t: Throwable) {
                    callback.onError(
                        12000,
                        application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                    )
                }

                override fun onResponse(
                    call: ApiCall2<ApiResponse<ParsedAppletInfo>>,
                    response: HttpResponse<ApiResponse<ParsedAppletInfo>>
                ) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body()?.getData())
                    } else {
                        val apiError = ApiError.convert(response)
                        callback.onError(
                            apiError.getErrorLocalCode(application),
                            apiError.getErrorMsg(application)
                        )
                    }
                }

            })
    }

    /**
     * For every stored entry with this id, deletes its directory without framework, its archive,
     * its unpacked directory and its background-fetch and request-cache stores. Then it clears its
     * cookies, its preferences and its records in all four stores. The records are removed last
     * because the directories are found from the stored finStoreName, frameworkVersion and apiUrl.
     */
    fun removeUsedApplet(appId: String) {
        val applets = appletStore.listAll()
        applets?.filter { it.id == appId }?.forEach { applet ->
            val finStoreName = applet.finStoreName.orEmpty()
            StorageUtil.getAppletDirWithoutFramework(application, finStoreName, appId).let {
                FileUtils2.delete(it.absolutePath)
            }
            StorageUtil.getAppArchive(application, finStoreName, appId).let {
                FileUtils2.delete(it.absolutePath)
            }
            StorageUtil.getMiniAppDir(
                application, finStoreName,
                applet.frameworkVersion.orEmpty(), appId
            ).let {
                FileUtils2.delete(it.absolutePath)
            }
            StoreManager.deleteStore(application, "backgroundfetch", applet.apiUrl, appId)
            StoreManager.deleteStore(application, "requestcache", applet.apiUrl, appId)
        }
        CookieStore(application).clearFor(appId)
        deleteAppletSharedPrefs(listOf(appId)) // 清理小程序
        appletStore.remove(appId)
        privacySettingStore.remove(appId)
        usedAppletStore.removeIf { it.id == appId }
        finAppletExtInfoStore.remove(appId)
    }

    /**
     * Text search against the store server, with the same error mapping as getBindApplets.
     */
    fun searchApplets(
        searchAppletRequest: SearchAppletRequest,
        callback: FinCallback<SearchAppletResponse>
    ) {
        val finStore = finStores.getFinStore(searchAppletRequest.getApiServer())
        if (finStore == null) {
            callback.onError(
                11002,
                application.getLocalResString(R.string.fin_applet_applet_api_server_mismatched_message)
                    .replaceApplet(finAppConfig.getAppletText())
            )
            return
        }
        ApiServiceProvider.getApiService()
            .searchApplets(gSon.toJson(finStore.finStoreConfig), searchAppletRequest.getText())
            .enqueue(object : ApiCallback2<ApiResponse<SearchAppletResponse>> {

                override fun onFailure(call: ApiCall2<ApiResponse<SearchAppletResponse>>, t: Throwable) {
                    callback.onError(
                        12000,
                        application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                    )
                }

                override fun onResponse(
                    call: ApiCall2<ApiResponse<SearchAppletResponse>>,
                    response: HttpResponse<ApiResponse<SearchAppletResponse>>
                ) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body()?.getData())
                    } else {
                        val apiError = ApiError.convert(response)
                        callback.onError(
                            apiError.getErrorLocalCode(application),
                            apiError.getErrorMsg(application)
                        )
                    }
                }

            })
    }

    /**
     * Returns error 11012 before the SDK is initialized. Otherwise it dispatches by request class.
     * Remote requests with both offline paths set go through the preload path, other remote
     * requests are checked and launched directly, and local-interface, local, QR-code and decrypt
     * requests each have their own path. A request matching none of the branches is dropped
     * without a callback.
     */
    fun startApplet(
        context: Context,
        request: IFinAppletRequest,
        callback: FinCallback<String>? = null,
        componentCallback: ComponentCallback? = null
    ) {
        if (!FinAppClient.initSuccess) {
            FLog.e(TAG, "please initialize SDK before startApplet!")
            callback?.onError(
                11012,
                context.getLocalResString(R.string.fin_applet_error_code_sdk_not_init)
            )
        } else {
            when (request) {
                is RemoteFinAppletRequest -> {
                    val offlineLibPath = request.getOfflineLibraryPath()
                    val offlineAppletPath = request.getOfflineAppletPath()
                    if (offlineLibPath.isNotEmpty() && offlineAppletPath.isNotEmpty()) {
                        dispatchToRemoteWithPreload(context, request, callback, componentCallback)
                    } else {
                        dispatchToRemote(true, context, request, callback, componentCallback)
                    }
                }
                is LocalInterfaceFinAppletRequest -> dispatchToLocalInterface(context, request, callback)
                is LocalFinAppletRequest -> dispatchToLocal(context, request, callback)
                is QrCodeFinAppletRequest -> dispatchToQrCode(context, request, callback, componentCallback)
                is DecryptFinAppletRequest -> dispatchToDecrypt(context, request, callback, componentCallback)
            }
        }
    }

    /**
     * Allowed only for the host package "com.syvonix.finosprite". Any other caller gets
     * UnsupportedOperationException. The given appInfo is overwritten as a temporary applet with
     * version "0.0.0" and the fixed "localAssetsApplets" store config.
     */
    fun startAppletInAssets(
            context: Context,
            appInfo: FinAppInfo,
            isSingleTask: Boolean = false,
            isSingleProcess: Boolean = false,
            callback: FinCallback<*>?
    ) {
        // The package check runs before the init check, so a disallowed host gets the exception
        // even before initialization.
        val isFinosSprite = context.packageName == "com.syvonix.finosprite"
        if (!isFinosSprite) {
            throw UnsupportedOperationException("The current application is not allowed to call startAppletInAssets")
        }
        if (!FinAppClient.initSuccess) {
            FLog.e(TAG, "please initialize SDK before startApplet!")
            callback?.onError(
                11012,
                context.getLocalResString(R.string.fin_applet_error_code_sdk_not_init)
            )
        } else {
            // Overwrites fields of the passed-in object itself, so the caller's appInfo is
            // changed.
            appInfo.apply {
                appType = "temporary"
                appPath = ""
                appVersion = "0.0.0"
                frameworkInfo = FrameworkInfo(
                        version = "0.0.0"
                )
                md5 = "localAssetsApplets"
                setFinStoreConfig(FinStoreConfig(finAppConfig.sdkKey, finAppConfig.sdkSecret,
                        "localAssetsApplets", "localAssetsApplets",
                        finAppConfig.apiPrefix, finAppConfig.sdkFingerprint, "MD5"))
            }
            // Keyed by appId, and multi-instance is always off for this launch.
            appletCallbacks[appInfo.getAppId()] = callback
            AppletIpcLauncher.launch(context, appInfo, isSingleTask = isSingleTask,
                    isSingleProcess = isSingleProcess, enableMultiSameApplet = false, cb = callback)
        }
    }

    /**
     * Launches a trial applet whose FinAppInfo is already complete. Its store is found from the
     * config's apiServer and verified. It needs a codeId (11008), but it does no interval check,
     * does not register the callback in appletCallbacks and turns multi-component starts off.
     */
    fun startTrialAppDirectly(
            context: Context, finAppInfo: FinAppInfo,
            isSingleTask: Boolean, isSingleProcess: Boolean,
            enableMultiSameApplet: Boolean,
            callback: FinCallback<*>? = null
    ) {
        val apiServer = finAppInfo.getFinStoreConfig().apiServer
        val finStore = finStores.getFinStore(apiServer)
        val validApiServer =
                checkFinStore(
                        true, context, finStore, apiServer,
                        finAppInfo, isSingleTask, isSingleProcess, enableMultiSameApplet,
                        false, callback, null
                )
        if (!validApiServer) return
        val codeId = finAppInfo.getCodeId()
        if (codeId.isNullOrBlank()) {
            doOnAppletStartFail(
                    context, finStore?.finStoreConfig, finAppInfo,
                    isSingleTask, isSingleProcess, enableMultiSameApplet,
                    false, apiServer, 11008,
                    R.string.fin_applet_code_id_is_invalid, callback, null
            )
            return
        }
        AppletIpcLauncher.launch(
                context, finAppInfo, isSingleTask = isSingleTask,
                isSingleProcess = isSingleProcess,
                enableMultiSameApplet = enableMultiSameApplet,
                cb = callback
        )
    }

    /**
     * Moves the pending callback from the codeId key to the applet id. Example: {"c1": cb} with
     * appletId "a1" becomes {"a1": cb}. Equal ids leave the map unchanged, and a codeId with no
     * entry stores null under appletId.
     */
    fun updateAppletId(codeId: String, appletId: String) {
        if (codeId != appletId) {
            appletCallbacks[appletId] = appletCallbacks[codeId]
            appletCallbacks.remove(codeId)
        }
    }

    companion object {
        private const val TAG = "FinAppManager"
    }

}
