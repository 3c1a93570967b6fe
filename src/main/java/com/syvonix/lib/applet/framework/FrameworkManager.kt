/*
 * Fetches the runtime framework description for a store, decides whether a local copy can be
 * reused, and otherwise downloads, verifies and extracts a new package, reporting the outcome
 * through FinSimpleCallback. Calls enter through ensureFramework, loadFramework or
 * fetchAppletFramework, and all three lead into fetchFrameworkInfo. That method gets a
 * FrameworkInfo from a local-interface handler, the encrypted API or the plain API, checks it in
 * onInfo and hands it to prepareFramework. prepareFramework asks checkFrameworkNeedUpdate whether
 * a download is needed, then passes the transfer through FinRequestManager under a key built from
 * the store and a checksum. A package with an ftpkgUrl takes the stream path
 * (unzipStreamFramework, then unzipArchive); any other package takes the zip path
 * (downloadZipFramework, then unzipFrameworkFile), and progress events go to the optional
 * listener.
 */
package com.syvonix.lib.applet.framework

import android.app.Application
import android.webkit.URLUtil
import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.core.sdk.SdkCoreHelper
import com.syvonix.lib.applet.db.entity.FinApplet
import okhttp3.Call
import okhttp3.Callback
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import retrofit2.Call as ApiCall2
import retrofit2.Callback as ApiCallback2
import retrofit2.Response as HttpResponse
import com.syvonix.lib.applet.internal.localinterface.LocalInterfaceHandlerManager
import com.syvonix.lib.applet.main.event.FinAppletEventCallback
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.eventRecorder
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.addAuthHeaders
import com.syvonix.lib.applet.modules.ext.addHttpLoggingInterceptor
import com.syvonix.lib.applet.modules.ext.doAsync
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.ext.isNotEmpty
import com.syvonix.lib.applet.modules.ext.orEmpty
import com.syvonix.lib.applet.modules.ext.sslSocketCompat
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.modules.report.RecordBehavior
import com.syvonix.lib.applet.modules.store.FinAppletType
import com.syvonix.lib.applet.network.api.ApiServiceProvider
import com.syvonix.lib.applet.request.FinRequest
import com.syvonix.lib.applet.request.FinRequestManager
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.sdk.api.request.IFinAppletRequest
import com.syvonix.lib.applet.sdk.model.FetchFrameworkInfo
import com.syvonix.lib.applet.utils.AppContext
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.StorageUtil
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.RandomAccessFile
import java.nio.channels.FileLock
import java.util.UUID
import java.util.concurrent.TimeUnit

/**
 * Apart from the lazily built client, the class keeps no mutable state of its own. Each fetch
 * carries its context through parameters and nested callbacks, so concurrent calls share only the
 * client, the files on disk and FinRequestManager. When listener is set, it receives named
 * progress events along with the preload flag.
 */
class FrameworkManager(
    private val application: Application,
    private val finAppConfig: FinAppConfig,
    private val listener: FinAppletEventCallback? = null
) {

    /**
     * Built once, on first use, which is the first HTTP framework download in
     * downloadFrameworkArchive. It passes finAppConfig.isDebugMode to addHttpLoggingInterceptor
     * and applies sslSocketCompat before building.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .a(100L, TimeUnit.SECONDS)
            .c(100L, TimeUnit.SECONDS)
            .d(100L, TimeUnit.SECONDS)
            .addHttpLoggingInterceptor(finAppConfig.isDebugMode)
            .sslSocketCompat()
            .build()
    }

    /**
     * Starts a load only when FrameworkUtils has no saved version for this store. Any saved
     * version makes this a no-op, whether old or current, so this method does not look for
     * updates. Example: on a fresh install with nothing stored, it calls loadFramework with no
     * callback, so the result shows only through listener events and files on disk.
     */
    fun ensureFramework(finStoreConfig: FinStoreConfig) {
        val version = FrameworkUtils.getFrameworkVersion(application, finStoreConfig.storeName)
        if (version == null) {
            loadFramework(finStoreConfig)
        }
    }

    /**
     * Loads the framework with no applet behind it: loadType 0, not a local-interface applet, an
     * empty appId and null applet fields. Because appletType is null, reportFrameworkLoadFailed
     * records nothing for failures started here. callback may be null, and then outcomes go no
     * further than the logs.
     */
    fun loadFramework(finStoreConfig: FinStoreConfig, callback: FinSimpleCallback<FrameworkInfo>? = null) {
        fetchFrameworkInfo(
            0, finStoreConfig,
            false, "", null, null, null,
            null,
            null,
            null,
            false,
            null,
            callback
        )
    }

    /**
     * Entry point for an applet. It copies id, version, sequence, type, gray-release flag, group
     * and the applet's own framework version from finApplet. The applet's isLocalInterfaceApplet
     * flag decides whether the host's local-interface handler is used in place of the network API.
     */
    fun fetchAppletFramework(
        loadType: Int, finApplet: FinApplet,
        finStoreConfig: FinStoreConfig,
        isFrameworkPreload: Boolean,
        extraData: Map<String, Any?>? = null,
        onSuccess: (frameworkInfo: FrameworkInfo) -> Unit,
        onFailure: (errorMessage: String, errorCode: Int) -> Unit
    ) {
        fetchFrameworkInfo(
            loadType,
            finStoreConfig,
            finApplet.isLocalInterfaceApplet,
            finApplet.id.orEmpty(),
            finApplet.version,
            finApplet.sequence,
            finApplet.appletType,
            finApplet.inGrayRelease,
            finApplet.groupId,
            finApplet.frameworkVersion,
            isFrameworkPreload,
            extraData,
            object : FinSimpleCallback<FrameworkInfo>() {
                override fun onSuccess(result: FrameworkInfo) {
                    onSuccess(result)
                }

                // Bridges the callback to the lambda: errorMessage may be null, so it goes through
                // orEmpty, and the arguments are reordered into (message, code) for onFailure.
                override fun onError(errorCode: Int, errorMessage: String?) {
                    onFailure.invoke(errorMessage.orEmpty(), errorCode)
                }
            }
        )
    }

    /**
     * Obtains FrameworkInfo from one of three sources and passes it on. localFrameworkVersion is
     * used only in failure reports and never to skip the fetch. The local functions onInfo and
     * onError capture this call's parameters, so the two API branches share one error handler and
     * every source goes through the same validation.
     */
    private fun fetchFrameworkInfo(
        loadType: Int,
        finStoreConfig: FinStoreConfig,
        isLocalInterfaceApplet: Boolean,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        groupId: String?,
        localFrameworkVersion: String?,
        isFrameworkPreload: Boolean,
        extraData: Map<String, Any?>?,
        callback: FinSimpleCallback<FrameworkInfo>?
    ) {
        // apiServer is used for local-interface requests and for building report URLs. The two API
        // calls receive the whole store as JSON and an empty apiServer argument.
        val apiServer = finStoreConfig.apiServer

        // Validates the fetched info before anything touches disk. A null info or a blank version
        // gives 12016. Neither a downUrl nor a non-blank ftpkgUrl gives 12015. Example: version
        // "1.0" with downUrl "" and ftpkgUrl null fails with 12015, while the same info with an
        // ftpkgUrl set goes on to prepareFramework.
        fun onInfo(info: FrameworkInfo?) {
            if (info == null || info.version.isBlank()) {
                callback?.onError(12016, getLocalResString(application, R.string.fin_applet_framework_version_invalid))
            } else if (info.downUrl.isBlank() && info.ftpkgUrl.isNullOrBlank()) {
                callback?.onError(12015, getLocalResString(application, R.string.fin_applet_framework_link_invalid))
            } else {
                prepareFramework(
                    loadType, finStoreConfig, isLocalInterfaceApplet, info, appId, version, sequence,
                    appletType, inGrayRelease, groupId, isFrameworkPreload, extraData, callback
                )
            }
        }

        // Failure handler for the two API branches. It starts from 12004 and the generic
        // info-failed message. When the server returned an ApiError, translateSpecificError may
        // replace both, with those defaults as fallback. The caller is told first. The failure is
        // then reported with the v2 endpoint path for encrypted stores and the v1 path otherwise.
        fun onError(throwable: Throwable, error: ApiError?, isEncrypt: Boolean) {
            FLog.e(TAG, "getFramework error", throwable)
            var errorCode = 12004
            var errorMessage = getLocalResString(application, R.string.fin_applet_framework_info_failed)

            if (error != null) {
                val translatedError = error.translateSpecificError(errorCode, errorMessage, application)
                errorCode = translatedError.getErrorLocalCode(application)
                errorMessage = translatedError.getErrorMsg(application)
            }

            callback?.onError(errorCode, errorMessage)

            reportFrameworkLoadFailed(
                finStoreConfig, appId, version, sequence, appletType, inGrayRelease, localFrameworkVersion, groupId,
                if (isEncrypt) {
                    "$apiServer/api/v2/mop/runtime/latest-basic-pack"
                } else {
                    "$apiServer/api/v1/mop/runtime/latest-basic-pack"
                },
                throwable.message.orEmpty(),
                loadType
            )
        }

        // get_framework_info_start fires for every source. get_framework_info_done fires only
        // after a response is received, and error paths emit no done event.
        listener?.onEvent("get_framework_info_start", isFrameworkPreload)
        // Local-interface applets never call the API server. The handler class configured in
        // finAppConfig supplies the info instead.
        if (isLocalInterfaceApplet) {
            val localInterfaceAppletHandlerClass = finAppConfig.localInterfaceAppletHandlerClass
            val handler = LocalInterfaceHandlerManager.getHandler(localInterfaceAppletHandlerClass)
            // With no registered handler the call fails at once with 13021, and no failure report
            // is made.
            if (handler == null) {
                val nullHander = getLocalResString(
                    application,
                    R.string.fin_applet_error_code_local_interface_applet_handler_is_null
                )
                callback?.onError(
                    13021, nullHander
                )
                return
            }
            val request = IFinAppletRequest.fromLocalInterface(apiServer, appId)
            // appType is set only for a non-blank appletType; otherwise the request keeps what
            // fromLocalInterface gave it.
            if (!appletType.isNullOrBlank()) {
                request.appType = FinAppletType.parse(appletType)
            }
            request.extraData = extraData
            handler.getFrameworkInfo(
                application,
                request,
                object : FinSimpleCallback<FetchFrameworkInfo>() {
                    override fun onSuccess(result: FetchFrameworkInfo) {
                        listener?.onEvent("get_framework_info_done", isFrameworkPreload)
                        // The handler's FetchFrameworkInfo is copied field by field into a
                        // FrameworkInfo, so it passes through the same onInfo checks as server
                        // responses.
                        val info = FrameworkInfo(
                            version = result.version,
                            downUrl = result.downUrl,
                            downMd5 = result.downMd5,
                            ftpkgUrl = result.ftpkgUrl,
                            ftpkgSha256 = result.ftpkgSha256
                        )
                        onInfo(info)
                    }

                    // Handler errors are forwarded unchanged, with no translation and no failure
                    // report, unlike the API branches.
                    override fun onError(errorCode: Int, errorMessage: String?) {
                        FLog.d(TAG, "getFramework fail code:$errorCode error:$errorMessage")
                        callback?.onError(errorCode, errorMessage)
                    }
                })
        } else if (finStoreConfig.encryptServerData) {
            // A fresh random traceId is sent with the request and must come back inside the
            // decrypted payload, which ties the response to this particular call.
            val traceId = UUID.randomUUID().toString()
            ApiServiceProvider.getEncryptApiService().getEncryptedFrameworkInfo(
                gSon.toJson(finStoreConfig),
                apiServer = "",
                userId = groupId.orEmpty(),
                sdkExtensionVersion = "2.52.7",
                traceId = traceId
            ).enqueue(object : ApiCallback2<ApiResponse<EncryptInfo<FrameworkInfo>>> {
                override fun onResponse(
                    call: ApiCall2<ApiResponse<EncryptInfo<FrameworkInfo>>>,
                    response: HttpResponse<ApiResponse<EncryptInfo<FrameworkInfo>>>
                ) {
                    if (response.isSuccessful) {
                        val body = response.body() as ApiResponse<EncryptInfo<FrameworkInfo>>
                        listener?.onEvent("get_framework_info_done", isFrameworkPreload)
                        val decryptInfo = body.data?.decryptInfo(finStoreConfig.sdkSecret, FrameworkInfo::class.java)

                        // The call fails with 12007 when the body has no data, when decryption
                        // yields null or when the uuid differs. In each of these cases
                        // decryptInfo?.uuid does not equal traceId, so the payload is never used.
                        if (decryptInfo?.uuid == traceId) {
                            onInfo(decryptInfo.data)
                        } else {
                            callback?.onError(
                                12007,
                                getLocalResString(application, R.string.fin_applet_error_code_framework_info_decrypt_failed)
                            )
                        }
                    } else {
                        // For an HTTP error, the message is errorMsg when present and the raw
                        // bodyError otherwise. The ApiError itself is passed on so onError can
                        // translate its code.
                        FLog.d("RestUtil", "response is not successful:$response")
                        val error = ApiError.convert(response)
                        val errorMsg = error.errorMsg
                        val message = if (errorMsg.isBlank()) error.bodyError else errorMsg
                        onError(Throwable(message), error, true)
                    }
                }

                override fun onFailure(
                    call: ApiCall2<ApiResponse<EncryptInfo<FrameworkInfo>>>,
                    t: Throwable
                ) {
                    // Transport failures carry no ApiError, so onError keeps the 12004 code and
                    // default message.
                    FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                    onError(t, null, true)
                }
            })
        } else {
            // The plain branch sends the same request as the encrypted one but without a traceId.
            // body.data is fed directly to onInfo, where null data gives 12016.
            ApiServiceProvider.getApiService().getFrameworkInfo(
                gSon.toJson(finStoreConfig),
                apiServer = "",
                userId = groupId.orEmpty(),
                sdkExtensionVersion = "2.52.7"
            )
                .enqueue(object : ApiCallback2<ApiResponse<FrameworkInfo>> {
                    override fun onResponse(
                        call: ApiCall2<ApiResponse<FrameworkInfo>>,
                        response: HttpResponse<ApiResponse<FrameworkInfo>>
                    ) {
                        if (response.isSuccessful) {
                            val body = response.body() as ApiResponse<FrameworkInfo>
                            listener?.onEvent("get_framework_info_done", isFrameworkPreload)
                            onInfo(body.data)
                        } else {
                            FLog.d("RestUtil", "response is not successful:$response")
                            val error = ApiError.convert(response)
                            val errorMsg = error.errorMsg
                            val message = if (errorMsg.isBlank()) error.bodyError else errorMsg
                            onError(Throwable(message), error, false)
                        }

                    }

                    override fun onFailure(call: ApiCall2<ApiResponse<FrameworkInfo>>, t: Throwable) {
                        FLog.d("RestUtil", "request onFailure:${t.localizedMessage}")
                        onError(t, null, false)
                    }
                })
        }
    }


    /**
     * Runs once the info is valid. checkFrameworkNeedUpdate returns its decision through the
     * lambda. false means a usable framework is already in place, so the caller succeeds with the
     * fetched info and nothing is downloaded.
     */
    private fun prepareFramework(
        loadType: Int,
        finStoreConfig: FinStoreConfig,
        isLocalInterfaceApplet: Boolean,
        frameworkInfo: FrameworkInfo,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        groupId: String?,
        isFramePreload: Boolean,
        extraData: Map<String, Any?>?,
        callback: FinSimpleCallback<FrameworkInfo>?
    ) {
        val storeName = finStoreConfig.storeName
        val ftpkgUrl = frameworkInfo.ftpkgUrl
        // The stream package is chosen whenever ftpkgUrl is non-blank, even if downUrl is also
        // set. This choice also decides which checksum goes into the request key and which
        // download path is used.
        val useStream = ftpkgUrl.isNullOrBlank().not()
        checkFrameworkNeedUpdate(finStoreConfig, frameworkInfo, useStream, isFramePreload) { result ->
            if (!result) {
                callback?.onSuccess(frameworkInfo)
                return@checkFrameworkNeedUpdate
            }

            // URL resolution: ftpkgUrl takes priority over downUrl. A value that is not an http or
            // https URL is treated as a path on apiServer. Example: with apiServer S and downUrl
            // "/pkg.zip", the request goes to S/pkg.zip.
            var url = frameworkInfo.downUrl
            if (!ftpkgUrl.isNullOrBlank()) {
                url = ftpkgUrl
            }
            if (!URLUtil.isNetworkUrl(url)) {
                url = finStoreConfig.apiServer + url
            }
            // url can only be blank here when both the chosen path and apiServer are blank.
            if (url.isBlank()) {
                callback?.onError(12015, getLocalResString(application, R.string.fin_applet_framework_link_invalid))
                return@checkFrameworkNeedUpdate
            }

            // Older framework versions for this store are cleared before the new one is fetched,
            // keeping frameworkInfo.version. This runs even if the download later fails.
            FrameworkUtils.clearOldFrameworks(application, storeName, frameworkInfo.version)

            listener?.onEvent("download_framework_start", isFramePreload)

            // Authentication headers are built from the store's sdkKey, fingerprint and cryptType.
            val framework = Request.Builder()
                .addAuthHeaders(finStoreConfig.sdkKey, finStoreConfig.fingerprint, finStoreConfig.cryptType)
                .a("organId", groupId.orEmpty())
                .b(url)
                .a()
            // The key names the package by store and content checksum: sha256 for stream packages
            // and downMd5 otherwise. Example: store "s1" with downMd5 "9f" gives "s19f". A null
            // ftpkgSha256 on the stream path adds an empty string, giving just "s1".
            val key = "$storeName${if (useStream) frameworkInfo.ftpkgSha256.orEmpty() else frameworkInfo.downMd5}"
            // requestCallback is attached to the FinRequest. It turns the Void result back into
            // the caller's FrameworkInfo callback.
            val requestCallback = object : FinSimpleCallback<Void>() {
                override fun onSuccess(result: Void?) {
                    callback?.onSuccess(frameworkInfo)
                }

                override fun onError(errorCode: Int, errorMessage: String?) {
                    callback?.onError(errorCode, errorMessage)
                }
            }
            val request = FinRequest(key, framework, requestCallback)

            // The block passed here performs the actual transfer. archiveCallback reports the
            // outcome through onRequestWithoutDuplicateSuccess or onRequestWithoutDuplicateFailure
            // with the same request object, rather than calling requestCallback directly.
            FinRequestManager.requestWithoutDuplicate(request) {
                val archiveCallback = object : FinSimpleCallback<Void>() {
                    override fun onSuccess(result: Void?) {
                        FinRequestManager.onRequestWithoutDuplicateSuccess(request, result)
                    }

                    override fun onError(errorCode: Int, errorMessage: String?) {
                        FinRequestManager.onRequestWithoutDuplicateFailure(
                            errorCode, errorMessage.orEmpty(), request
                        )
                    }
                }
                // Local-interface applets download through their handler; all other applets go
                // over HTTP with the resolved url.
                if (isLocalInterfaceApplet) {
                    downloadLocalInterfaceFramework(
                        finStoreConfig, frameworkInfo, appletType, appId, extraData, isFramePreload, archiveCallback
                    )
                } else {
                    downloadFrameworkArchive(
                        loadType, finStoreConfig, frameworkInfo, url, appId,
                        version, sequence, appletType, inGrayRelease, groupId, useStream,
                        isFramePreload, request, archiveCallback
                    )
                }
            }
        }
    }

    /**
     * Decides, inside doAsync, whether a download is needed: true means download, false means
     * reuse. The stream path trusts the stored stream info file. The zip path looks for a cached
     * archive of the same version and may extract that archive instead of downloading.
     */
    fun checkFrameworkNeedUpdate(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        useStream: Boolean,
        isFrameworkPreLoad: Boolean,
        onComplete: (Boolean) -> Unit
    ) {
        doAsync {
            val storeName = finStoreConfig.storeName
            val version = frameworkInfo.version
            val downMd5 = frameworkInfo.downMd5

            FLog.d(TAG, "checkFrameworkNeedUpdate:$version")
            // Runs only after a candidate has matched. An extracted framework of this version
            // means no download. On the stream path nothing else can be reused, so the answer is
            // download. On the zip path the matched archive is extracted, and a successful unzip
            // also means no download.
            val checkCallback = { archiveFile: File? ->
                when {
                    StorageUtil.isFrameworkExists(application, storeName, version) -> {
                        // 已存在这个版本框架
                        onComplete.invoke(false)
                    }
                    useStream -> {
                        FLog.d(TAG, "checkFrameworkNeedUpdate stream framework not exists")
                        onComplete.invoke(true)
                    }
                    else -> {
                        FLog.d(TAG, "checkFrameworkNeedUpdate zip framework not exists, unzip...")
                        unzipFrameworkFile(
                            finStoreConfig, frameworkInfo, archiveFile!!,
                            isFrameworkPreLoad,
                            object : FinSimpleCallback<Void>() {
                                override fun onSuccess(result: Void?) {
                                    onComplete.invoke(false)
                                }

                                override fun onError(errorCode: Int, errorMessage: String?) {
                                    onComplete.invoke(true)
                                }
                            }
                        )
                    }
                }
            }
            // Stream path: the stored info file counts as a match if its ftpkgSha256 equals the
            // new sha256 or its downMd5 equals the new downMd5. Example: stored sha256 "x" and new
            // sha256 "y" still match when both downMd5 values are equal. A missing file, a parse
            // error or no match all lead to onComplete(true).
            if (useStream) {
                val ftpkgUrl = frameworkInfo.ftpkgUrl
                val sha256 = if (!ftpkgUrl.isNullOrBlank()) frameworkInfo.ftpkgSha256.orEmpty() else ""
                val streamInfoFile = StorageUtil.getStreamFrameworkInfoFile(application, storeName)
                if (streamInfoFile != null && streamInfoFile.exists()) {
                    try {
                        val streamSha256 = streamInfoFile.readText()
                        val streamFrameworkInfo = gSon.fromJson(streamSha256, FrameworkInfo::class.java)
                        if (streamFrameworkInfo != null &&
                            (sha256 == streamFrameworkInfo.ftpkgSha256 || downMd5 == streamFrameworkInfo.downMd5)
                        ) {
                            checkCallback.invoke(null)
                            return@doAsync
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                onComplete.invoke(true)
            } else {
                // Zip path: scans the archive directory for the first file that FrameworkUtils
                // attributes to this version, and stops there whatever the outcome. An empty
                // downMd5 skips verification, and a mismatched md5 means download. No matching
                // file, or a directory that is missing or empty, also means download.
                val archiveDir = StorageUtil.getFrameworkArchiveDir(application, storeName)
                val archiveFiles = archiveDir.listFiles()
                if (!archiveFiles.isNullOrEmpty()) {
                    archiveFiles.forEach { file ->
                        val fileName = file.name
                        if (FrameworkUtils.isFrameworkOfVersion(fileName, version)) {
                            if (downMd5.isEmpty()) {
                                FLog.d(TAG, "downMd5 is empty, no need to check md5")
                                checkCallback.invoke(file)
                            } else {
                                val fileDownMd5 = FileUtils2.getFileMd5(file)
                                if (fileDownMd5 == downMd5) {
                                    // 已存在这个版本框架
                                    FLog.d(TAG, "A framework with the same version already exists!")
                                    checkCallback.invoke(file)
                                } else {
                                    FLog.e(TAG, "A framework with the same version md5 check failed")
                                    onComplete(true)
                                }
                            }
                            return@doAsync
                        }
                    }
                }
                onComplete(true)
            }
        }
    }

    /**
     * Downloads the archive through the host's local-interface handler into the regular zip
     * archive location, then checks and extracts it. Only version, downUrl and downMd5 are handed
     * to the handler; the stream fields are left empty, so this path always produces a zip
     * archive.
     */
    private fun downloadLocalInterfaceFramework(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        appletType: String?,
        appId: String,
        extraData: Map<String, Any?>?,
        isFrameworkPreload: Boolean,
        callback: FinSimpleCallback<Void>
    ) {
        val localInterfaceAppletHandlerClass = finAppConfig.localInterfaceAppletHandlerClass
        val handler = LocalInterfaceHandlerManager.getHandler(localInterfaceAppletHandlerClass)
        // A missing handler fails with 13021. The message falls back to a fixed English text when
        // AppContext has no context.
        if (handler == null) {
            callback.onError(
                13021,
                AppContext.context?.getString(R.string.fin_applet_error_code_local_interface_applet_handler_is_null)
                    ?: "LocalInterfaceAppletHandler object not set"
            )
            return
        }
        val request = IFinAppletRequest.fromLocalInterface(finStoreConfig.apiServer, appId)
        if (!appletType.isNullOrBlank()) {
            request.appType = FinAppletType.parse(appletType)
        }
        request.extraData = extraData
        val storeName = finStoreConfig.storeName
        val downMd5 = frameworkInfo.downMd5
        val localFrameworkInfo = FetchFrameworkInfo(
            frameworkInfo.version,
            frameworkInfo.downUrl,
            downMd5,
            "",
            ""
        )
        val archiveFile =
            StorageUtil.getFrameworkArchiveFile(application, storeName, frameworkInfo.version, frameworkInfo.sequence, false)
        handler.downloadFramework(
            application,
            request,
            localFrameworkInfo,
            archiveFile,
            object : FinSimpleCallback<String>() {
                // An empty file gives 10010 and a checksum mismatch gives 12020. Both delete the
                // archive, so a later checkFrameworkNeedUpdate scan cannot pick it up. On success,
                // the handler's String result is stored as frameworkInfo.password, which travels
                // with frameworkInfo into unzipFrameworkFile.
                override fun onSuccess(result: String?) {
                    if (archiveFile.length() <= 0L) {
                        FLog.e(TAG, "downloadAndUnzipLocalInterfaceFramework fail! length:${archiveFile.length()}")
                        archiveFile.delete()
                        callback.onError(
                            10010,
                            getLocalResString(application, R.string.fat_file_not_exist)
                        )
                        return
                    }
                    if (downMd5.length > 0) {
                        val archiveFileMd5 = FileUtils2.getFileMd5(archiveFile)
                        if (archiveFileMd5 != downMd5) {
                            FLog.e(
                                TAG,
                                "downloadAndUnzipLocalInterfaceFramework fail! archiveFileMd5:$archiveFileMd5 downMd5:$downMd5"
                            )
                            archiveFile.delete()
                            callback.onError(
                                12020, getLocalResString(application, R.string.fin_applet_framework_md5_failed)
                            )
                            return
                        }
                    }
                    frameworkInfo.password = result
                    unzipFrameworkFile(finStoreConfig, frameworkInfo, archiveFile, isFrameworkPreload, callback)
                }

                // A handler error also deletes any partial archive before the code and message are
                // forwarded unchanged.
                override fun onError(errorCode: Int, errorMessage: String?) {
                    FLog.d(TAG, "downloadAndUnzipLocalInterfaceFramework fail code:$errorCode error:$errorMessage")
                    archiveFile.delete()
                    callback.onError(errorCode, errorMessage)
                }
            })
    }

    /**
     * Runs the prepared OkHttp request asynchronously. version, sequence and the other applet
     * fields are used only in failure reports, while frameworkVersion comes from the fetched info.
     * The outer try covers only failures raised while creating or enqueuing the call; those give
     * 12023 with no report.
     */
    private fun downloadFrameworkArchive(
        loadType: Int,
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        downUrl: String,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        groupId: String?,
        useStream: Boolean,
        isFrameworkPreload: Boolean,
        finRequest: FinRequest<*>,
        callback: FinSimpleCallback<Void>
    ) {
        try {
            val frameworkVersion = frameworkInfo.version
            client.newCall(finRequest.request)
                .enqueue(object : Callback {
                    override fun onResponse(call: Call, response: Response) {
                        val statusCode = response.code()
                        FLog.d(TAG, "downloadAndUnzipFramework statusCode:$statusCode")
                        if (statusCode == 200) {
                            // Only a 200 response is written to disk. The lock object is the
                            // interned target path string, so two responses in this process for
                            // the same file share one monitor and write one at a time. The file
                            // lock taken inside each writer covers other processes. Different
                            // versions or sequences map to different paths and can proceed in
                            // parallel.
                            synchronized(
                                (if (useStream) StorageUtil.getStreamFrameworkPath(
                                    application,
                                    finStoreConfig.storeName,
                                    frameworkVersion
                                ) else StorageUtil.getFrameworkArchivePath(
                                    application,
                                    finStoreConfig.storeName,
                                    frameworkInfo.version,
                                    frameworkInfo.sequence,
                                    false
                                )).intern()
                            ) {
                                if (!useStream) {
                                    downloadZipFramework(finStoreConfig, frameworkInfo, response, isFrameworkPreload, callback)
                                } else {
                                    unzipStreamFramework(
                                        finStoreConfig, frameworkInfo, response, frameworkVersion, isFrameworkPreload, callback
                                    )
                                }
                            }
                        } else {
                            // A non-200 response is turned into an ApiError and translated, with
                            // 12023 and the download-failed text as defaults. The caller gets the
                            // translated code and message, and the same message is reported
                            // together with downUrl.
                            val error = ApiError.convert(response)
                                .translateSpecificError(
                                    12023, getLocalResString(
                                        application,
                                        R.string.fin_applet_error_code_download_framework_file_failed
                                    ), application
                                )
                            val errorMsg = error.getErrorMsg(application)
                            FLog.e(
                                TAG,
                                "downloadAndUnzipFramework " + error.getErrorMsg(application)
                            )
                            callback.onError(error.getErrorLocalCode(application), errorMsg)

                            reportFrameworkLoadFailed(
                                finStoreConfig,
                                appId,
                                version,
                                sequence,
                                appletType,
                                inGrayRelease,
                                frameworkVersion,
                                groupId,
                                downUrl,
                                errorMsg,
                                loadType
                            )
                        }
                    }

                    // On a connection or I/O failure the caller always sees 12023 and the generic
                    // text, while the report keeps the exception's own message.
                    override fun onFailure(call: Call, e: IOException) {
                        val message = e.message.orEmpty()
                        FLog.d(TAG, "downloadAndUnzipFramework error", e)
                        callback.onError(
                            12023,
                            getLocalResString(application, R.string.fin_applet_error_code_download_framework_file_failed)
                        )
                        reportFrameworkLoadFailed(
                            finStoreConfig,
                            appId,
                            version,
                            sequence,
                            appletType,
                            inGrayRelease,
                            frameworkVersion,
                            groupId,
                            downUrl,
                            message,
                            loadType
                        )
                    }
                })

        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.e(TAG, "downloadAndUnzipFramework error", e)
            callback.onError(
                12023,
                getLocalResString(application, R.string.fin_applet_error_code_download_framework_file_failed)
            )
        }
    }

    /**
     * Writes a stream package to its archive file under a file lock, verifies it and extracts it
     * with unzipArchive. Extraction happens inside the try, so the lock is still held while the
     * package is decompressed and is released only in finally.
     */
    private fun unzipStreamFramework(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        response: Response,
        frameworkVersion: String,
        isFrameworkPreload: Boolean,
        callback: FinSimpleCallback<Void>
    ) {
        val body = response.body()
        if (body != null) {
            var fileLock: FileLock? = null
            val storeName = finStoreConfig.storeName
            val frameworkFile =
                StorageUtil.getFrameworkArchiveFile(application, storeName, frameworkInfo.version, frameworkInfo.sequence, true)
            var fileRandomAccessFile: RandomAccessFile? = null
            try {
                // The lock is taken on a sibling .lock file, so the package file itself can be
                // created and deleted while locked. If locking throws, the error is logged, the
                // handle is closed and the method continues without the lock.
                val lockFile = File(frameworkFile.absolutePath + ".lock")
                fileRandomAccessFile = RandomAccessFile(lockFile, "rw")
                try {
                    fileLock = fileRandomAccessFile.channel.lock()
                } catch (e: Throwable) {
                    e.printStackTrace()
                    FLog.e(TAG, "downloadAndUnzipFtpkgFramework fileLock error", e)
                    IoUtils.closeQuietly(fileRandomAccessFile)
                }
                // Checked after the lock is acquired. If another writer has already produced both
                // the package file and the extracted framework, this response body is closed and
                // the call succeeds without writing.
                val hasAlive = StorageUtil.isFrameworkExists(application, finStoreConfig.storeName, frameworkInfo.version)
                if (frameworkFile.exists() && hasAlive) {
                    IoUtils.closeQuietly(body)
                    callback.onSuccess(null)
                    return
                }
                // Copies the body in 8 KiB chunks. use closes both streams even if the copy
                // throws, and the catch below then deletes the partial file.
                val inputStream = body.byteStream()
                inputStream.use { input ->
                    FileOutputStream(frameworkFile).use { output ->
                        val buffer = ByteArray(1024 * 8)
                        var length: Int
                        while (input.read(buffer).also { length = it } != -1) {
                            output.write(buffer, 0, length)
                        }
                        output.flush()
                    }
                }
                // A missing or zero-length result gives 12023 and removes the file.
                if (!frameworkFile.exists() || frameworkFile.length() <= 0L) {
                    FLog.e(TAG, "downloadAndUnzip Ftpkg Framework fail! File is empty or does not exist")
                    frameworkFile.delete()
                    callback.onError(
                        12023,
                        getLocalResString(
                            application,
                            R.string.fin_applet_error_code_download_framework_file_failed
                        )
                    )
                } else {
                    // The sha256 check runs only when the info carries a value. A mismatch deletes
                    // the file and reports 12020 with the md5-failed message.
                    if (isNotEmpty(frameworkInfo.ftpkgSha256)) {
                        val downloadFtpkgSHA256 = FileUtils2.getFileSha256(frameworkFile)
                        if (downloadFtpkgSHA256 != frameworkInfo.ftpkgSha256) {
                            FLog.e(
                                TAG,
                                "downloadAndUnzip ftpkg Framework fail! sha256 invalid. Expected: ${frameworkInfo.ftpkgSha256}, Got: $downloadFtpkgSHA256"
                            )
                            frameworkFile.delete()
                            callback.onError(
                                12020,
                                getLocalResString(
                                    application,
                                    R.string.fin_applet_framework_md5_failed
                                )
                            )
                            return
                        }
                    }
                    unzipArchive(finStoreConfig, frameworkInfo, frameworkFile, isFrameworkPreload, callback)
                }
            } catch (e: Throwable) {
                FLog.e(TAG, "downloadAndUncompress Ftpkg Framework error", e)
                frameworkFile.delete()
                callback.onError(
                    12023,
                    getLocalResString(
                        application,
                        R.string.fin_applet_error_code_download_framework_file_failed
                    )
                )
            } finally {
                // fileLock is null when locking failed, and in that case only the handle is closed
                // here.
                fileLock?.close()
                IoUtils.closeQuietly(fileRandomAccessFile)
            }
        } else {
            FLog.e(TAG, "downloadAndUnzipStreamFramework fail: response body is null")
            callback.onError(
                12023,
                getLocalResString(application, R.string.fin_applet_error_code_download_framework_file_failed)
            )
        }
    }

    /**
     * Writes a zip package under a file lock and hands it to onDone, which checks and extracts it.
     * onDone runs inside the try, so extraction finishes before finally releases the lock and
     * closes the streams.
     */
    private fun downloadZipFramework(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        response: Response,
        isFrameworkPreload: Boolean,
        callback: FinSimpleCallback<Void>
    ) {
        var archiveFile: File? = null
        var fileRandomAccessFile: RandomAccessFile? = null
        var fileLock: FileLock? = null
        var inputStream: InputStream? = null
        var outputStream: FileOutputStream? = null

        // onDone decides from archiveFile alone. A non-empty file is checked against downMd5 when
        // one is given, announced with its byte size in download_framework_done, and then
        // extracted. A null or empty file gives 12023. Example: a 0-byte file is deleted and
        // reported as a download failure, while a 2048-byte file with a matching md5 emits
        // packageSize 2048.
        fun onDone() {
            val downloadedFile = archiveFile
            if (downloadedFile != null && downloadedFile.length() > 0L) {
                if (frameworkInfo.downMd5.isNotEmpty()) {
                    val archiveFileMd5 = FileUtils2.getFileMd5(downloadedFile)
                    if (archiveFileMd5 != frameworkInfo.downMd5) {
                        FLog.e(
                            TAG,
                            "downloadAndUnzipFramework fail! archiveFileMd5:$archiveFileMd5 downMd5:${frameworkInfo.downMd5}"
                        )
                        downloadedFile.delete()
                        callback.onError(
                            12020,
                            getLocalResString(application, R.string.fin_applet_framework_md5_failed)
                        )
                        return
                    }
                }
                listener?.onEvent(
                    "download_framework_done", isFrameworkPreload, mapOf("packageSize" to downloadedFile.length())
                )
                unzipFrameworkFile(finStoreConfig, frameworkInfo, downloadedFile, isFrameworkPreload, callback)
                return
            }
            FLog.e(TAG, "downloadAndUnzipFramework fail! length:${downloadedFile?.length()}")
            downloadedFile?.delete()
            callback.onError(
                12023,
                getLocalResString(
                    application, R.string.fin_applet_error_code_download_framework_file_failed
                )
            )
        }

        try {
            val version = frameworkInfo.version
            val sequence = frameworkInfo.sequence
            // The archive path depends on version and sequence, and the .lock file sits beside it,
            // so writers of the same package compete for the same lock.
            val file = StorageUtil.getFrameworkArchiveFile(application, finStoreConfig.storeName, version, sequence, false)
            archiveFile = file
            fileRandomAccessFile = RandomAccessFile(File(file.absolutePath + ".lock"), "rw")

            try {
                fileLock = fileRandomAccessFile.channel.lock()
            } catch (e: Throwable) {
                fileLock = null
                e.printStackTrace()
                FLog.e(TAG, "downloadAndUnzipFramework fileLock error", e)
                IoUtils.closeQuietly(fileRandomAccessFile)
            }

            // A null body throws at the non-null assertion and lands in the catch, producing 12023
            // like any other write failure.
            inputStream = response.body()!!.byteStream()
            outputStream = FileOutputStream(file)

            // Copies in 4 KiB chunks until read returns -1.
            var buffer = ByteArray(1024 * 4)
            var len: Int
            while (inputStream.read(buffer).also { len = it } >= 0) {
                outputStream.write(buffer, 0, len)
            }
            outputStream.flush()
            onDone()
        } catch (e: Throwable) {
            e.printStackTrace()
            FLog.e(TAG, "downloadAndUnzipFramework error", e)
            archiveFile?.delete()
            archiveFile = null
            onDone()
        } finally {
            fileLock?.close()
            IoUtils.closeQuietly(inputStream, outputStream, fileRandomAccessFile)
        }
    }

    /**
     * Extracts a zip archive through FrameworkUtils.unzipFramework and maps its Boolean to the
     * callback. true emits unzip_framework_done with packageSize 0 and succeeds; false gives
     * 13006. It serves both fresh downloads and the reuse of a cached archive in
     * checkFrameworkNeedUpdate.
     */
    private fun unzipFrameworkFile(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        archiveFile: File,
        isFrameworkPreload: Boolean,
        callback: FinSimpleCallback<Void>
    ) {
        listener?.onEvent("unzip_framework_start", isFrameworkPreload)
        val executed = FrameworkUtils.unzipFramework(
            application, finStoreConfig, archiveFile, frameworkInfo
        )
        if (executed) {
            listener?.onEvent("unzip_framework_done", isFrameworkPreload, mapOf("packageSize" to 0L))
            callback.onSuccess(null)
        } else {
            callback.onError(
                13006, getLocalResString(application, R.string.fin_applet_framework_unzip_failed)
            )
        }
    }

    /**
     * Stream counterpart of unzipFrameworkFile. It decompresses through the SDK core manager into
     * the store's ftpkg file for this version, where a return of 0 means success. The version and
     * the full frameworkInfo are saved for the store only on success, so a failed extraction
     * leaves the earlier records untouched and gives 13006.
     */
    private fun unzipArchive(
        finStoreConfig: FinStoreConfig,
        frameworkInfo: FrameworkInfo,
        archiveFile: File,
        isFrameworkPreload: Boolean,
        callback: FinSimpleCallback<Void>
    ) {
        listener?.onEvent("unzip_framework_start", isFrameworkPreload)
        val ftpkgFrameworkFile =
            StorageUtil.getFtpkgFrameworkFile(application, finStoreConfig.storeName, frameworkInfo.version)
        val coreManager = SdkCoreHelper.getCoreManager()
        if (coreManager.makeDecompress(archiveFile.absolutePath, ftpkgFrameworkFile.absolutePath) == 0) {
            listener?.onEvent("unzip_framework_done", isFrameworkPreload, mapOf("packageSize" to 0L))
            val storeName = finStoreConfig.storeName
            FrameworkUtils.saveFrameworkVersion(application, storeName, frameworkInfo.version, null)
            FrameworkUtils.saveFrameworkInfo(application, storeName, frameworkInfo)
            callback.onSuccess(null)
        } else {
            callback.onError(
                13006, getLocalResString(application, R.string.fin_applet_framework_unzip_failed)
            )
        }
    }

    // Only release applets are reported; offline stores need a custom event report handler.
    private fun reportFrameworkLoadFailed(
        finStoreConfig: FinStoreConfig,
        appId: String,
        version: String?,
        sequence: Int?,
        appletType: String?,
        inGrayRelease: Boolean?,
        frameworkVersion: String?,
        groupId: String?,
        url: String,
        errorMessage: String,
        loadType: Int
    ) {
        if (appletType == "release") {
            if (finStoreConfig.isOffline) {
                // The handler check reads the global FinAppClient.finAppConfig, not this manager's
                // finAppConfig. A null global config also skips the report.
                if (FinAppClient.finAppConfig?.eventReportHandler == null) {
                    return
                }
            }
            // The record carries the store's apiServer, the failing url, the current wall-clock
            // time in milliseconds and the default running behaviour.
            eventRecorder.recordFrameworkLoadFailed(
                appId, version, sequence, inGrayRelease, frameworkVersion, groupId, finStoreConfig.apiServer,
                url, errorMessage, System.currentTimeMillis(), loadType,
                RecordBehavior.APPLET_RUNNING_DEFAULT_OR_DIRECT
            )
        }
    }

    companion object {
        /**
         * Log tag for this class; the API callbacks log under a separate "RestUtil" tag.
         */
        private const val TAG = "FrameworkManager"
    }
}
