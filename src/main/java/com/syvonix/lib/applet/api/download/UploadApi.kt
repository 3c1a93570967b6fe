/*
 * Runs the "uploadFile" applet API. It first maps the applet's file path to a local file, refusing
 * paths that fall outside the applet's own folders. The upload then goes to a delegate handler
 * from the app config if one takes the API; otherwise it is sent as a multipart POST through
 * OkHttp. Progress, response headers and the final result go back through the JS bridge or the
 * callback, posted via the inherited handler. Direct uploads are kept in a map under their task id
 * while they run, so cancelTask and onDestroy can cancel them.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context
import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.api.unknownHost
import com.syvonix.lib.applet.appletdir.AbsAppletDirProvider
import com.syvonix.lib.applet.appletdir.AppletStoreDirProvider
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Headers
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.stetho.StethoInterceptor
import com.syvonix.lib.applet.streamload.flags.AppletFlagStore
import com.syvonix.lib.applet.utils.ClientConfigurator
import com.syvonix.lib.applet.utils.JsonUtils
import com.syvonix.lib.applet.utils.MapUtils
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.ProgressRequestBody
import com.syvonix.lib.applet.utils.RefererUtils
import com.syvonix.lib.applet.utils.StreamLoadUtil
import java.io.File
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.URLConnection
import java.net.UnknownHostException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException
import org.json.JSONException
import org.json.JSONObject

/**
 * Needs a Host for the app config, app id, file folders and JS bridge. Each upload request comes
 * in through invoke, keyed by the event name.
 */
class UploadApi(
    context: Context,
    private val host: Host
) : BaseApi(context) {

    companion object {
        private const val TAG = "UploadModule"
    }

    /**
     * Built from the shared client's builder on the first direct upload, so it keeps that client's
     * settings and adds 60 s timeouts and a network inspector. Cert checks are dropped only when
     * the config asks for it.
     */
    private val okHttpClient: OkHttpClient by lazy {
        val finAppConfig = host.finAppConfig
        val builder = host.finContext.okHttpUtil.okHttpClient
            .newBuilder()
            .connectTimeout(60000L, TimeUnit.MILLISECONDS)
            .readTimeout(60000L, TimeUnit.MILLISECONDS)
            .writeTimeout(60000L, TimeUnit.MILLISECONDS)
            .addNetworkInterceptor(StethoInterceptor())
        val configuredBuilder = ClientConfigurator.configure(builder, finAppConfig, NetWorkAPI.UploadFile)
        if (finAppConfig.isIgnoreWebviewCertAuth) {
            configuredBuilder.ignoreCertAuth()
        }
        configuredBuilder.build()
    }
    /**
     * Maps taskId, or a timestamp if taskId is empty, to its Call. OkHttp callback threads write
     * to it while cancelTask and onDestroy read it, so it must be a concurrent map.
     */
    private val requests = ConcurrentHashMap<String, Call>()

    override fun apis(): Array<String> {
        return arrayOf("uploadFile")
    }

    /**
     * Null when a "file:" path lies outside the applet's usr, temp and store folders, or a plain
     * path leads out of the applet's source folder.
     */
    private fun resolveFilePath(filePath: String): String? {
        return when {
            filePath.startsWith("finfile://") -> {
                AbsAppletDirProvider.convertFinFilePath(
                    context,
                    host.appConfig,
                    filePath
                )
            }
            // "file:/a/b.png" becomes "/a/b.png". The path is returned as given, not in canonical
            // form, once its canonical form is found inside a read folder.
            filePath.startsWith("file:") -> {
                val file = File(filePath.substring(5))
                val dirs = listOf(
                    AppletUsrDirProvider.createByAppConfig(context, host.appConfig),
                    AppletTempDirProvider.createByAppConfig(context, host.appConfig),
                    AppletStoreDirProvider.createByAppConfig(context, host.appConfig)
                ).flatMap { it.dirsForRead }
                if (dirs.any { isInsideDir(it, file) }) file.path else null
            }
            else -> {
                // Flagged apps read their resources through StreamLoadUtil, and the source-folder
                // check below is not made for them.
                if (AppletFlagStore.isFlagged(host.appId)) {
                    StreamLoadUtil.getResFile(host, filePath).absolutePath
                } else {
                    val sourcePath = host.appConfig.getMiniAppSourcePath(context)
                    // The path is appended to sourcePath with no separator added. A path such as
                    // "../x" that leaves the folder gives null.
                    if (isInsideDir(File(sourcePath), File(sourcePath + filePath))) sourcePath + filePath else null
                }
            }
        }
    }

    /**
     * Canonical paths resolve ".." and symlinks. The separator suffix keeps "/a/temp2" from
     * counting as inside "/a/temp".
     */
    private fun isInsideDir(dir: File, file: File): Boolean {
        return try {
            val basePath = dir.canonicalPath
            // A file whose canonical path equals the folder itself is not counted as inside it.
            file.canonicalPath.startsWith(basePath + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    private fun findUploadHandler(event: String, config: FinAppConfig): IAppletNetWorkRequestHandler? {
        // A handler is returned only for the "uploadFile" event, and only if it says it handles
        // the UploadFile API.
        val handler = NetWorkRequestHandlerLoader.loadHandler(config.netWorkRequestHandlerClass)
        return if (event == "uploadFile" && handler != null &&
            handler.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.UploadFile)) {
            handler
        } else null
    }

    /**
     * Order matters. Checks on path and name come first, then the delegate, then the URL and
     * domain checks, and only then is the request built and enqueued.
     */
    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "invoke $param")
        val filePath = param.optString("filePath")
        val taskId = param.optString("taskId")
        val name = param.optString("name")
        // optString gives "" for missing keys, so a missing filePath or name ends in the bare
        // onFail at the end.
        if (!TextUtils.isEmpty(filePath) && !TextUtils.isEmpty(name)) {
            // The path is resolved before the delegate check, so delegated uploads get the same
            // folder limits.
            val newFilePath = resolveFilePath(filePath)
            if (newFilePath == null) {
                fail(callback, "permission denied, open $filePath")
                return
            }
            val finAppConfig = host.finAppConfig
            val finAppInfo = host.finAppInfo

            // 委托
            val handler: IAppletNetWorkRequestHandler? = findUploadHandler(event, finAppConfig)
            if (handler != null) {
                doAfterVerify(param, newFilePath, handler, finAppInfo, taskId, callback)
                return
            }

            val url = param.optString("url")
            val domainChecker = host.finContext.domainChecker
            // With no domain checker the call fails with no message, rather than letting the
            // upload go out unchecked.
            if (domainChecker == null) {
                callback.onFail()
                return
            }
            if (url == null || url.isEmpty()) {
                fail(callback, "url is null or nil")
                return
            } else if (!URLUtil.isValidUrl(url)) {
                callback.onFail(apiFail(event, "Not a web url($url)"))
                return
            } else {
                val checkResult = domainChecker.checkUpload(url)
                if (!checkResult.isAllowed) {
                    illegalDomain(callback, event, checkResult)
                    return
                }
            }
            val header = param.optJSONObject("header")
            val formData = param.optJSONObject("formData")
            val timeout = param.optLong("timeout")
            val formDataMap = JsonUtils.toStringMap(formData)
            // Header order: the default User-Agent is dropped if the caller sends one, then the
            // config headers are added, then the caller's headers, which override config keys of
            // the same name. Referer is added last, and only if absent and not empty.
            val headerMap = mutableMapOf("User-Agent" to RequestModuleHandler.userAgent(host.activity))
            val additionalHeaderMap = JsonUtils.toStringMap(header)
            if (MapUtils.containsHeader(additionalHeaderMap, "User-Agent")) {
                headerMap.remove("User-Agent")
            }
            headerMap.putAll(finAppConfig.header ?: emptyMap())
            headerMap.putAll(additionalHeaderMap)
            val referer = RefererUtils.getReferer(finAppInfo)
            if (!MapUtils.containsHeader(headerMap, "Referer") && referer.isNotEmpty()) {
                headerMap["Referer"] = referer
            }
            val headers = Headers.of(headerMap)
            val file = File(newFilePath)
            // The MIME type is guessed from the extension, e.g. "a.png" gives image/png. An
            // unknown extension falls back to application/octet-stream.
            val mimeType = URLConnection.guessContentTypeFromName(newFilePath) ?: "application/octet-stream"
            val multipartBuilder = MultipartBody.Builder()
            multipartBuilder.setType(MultipartBody.FORM)
            formDataMap.forEach {
                multipartBuilder.addFormDataPart(it.key, it.value)
            }
            // The file part goes after all form fields. Its field name is the caller's "name" and
            // its filename is the file's own name.
            multipartBuilder.addFormDataPart(name, file.name, RequestBody.create(MediaType.parse(mimeType), file))
            val reqBuilder = Request.Builder()
                .headers(headers)
                .url(url)
            val multipartBody = multipartBuilder.build()
            val progressListener = object : ProgressListener {

                private var lastUpdate: Long = 0

                override fun onProgress(bytesWritten: Long, contentLength: Long, done: Boolean) {
                    // Updates are limited to one per 200 ms, but the final update (done) always
                    // passes.
                    if (System.currentTimeMillis() - lastUpdate < 200 && !done) {
                        return
                    }
                    lastUpdate = System.currentTimeMillis()
                    // Once the task has been cancelled or finished and taken out of the map,
                    // progress events stop.
                    if (!requests.containsKey(taskId)) {
                        return
                    }
                    val progressMap = mutableMapOf<String, Any>()
                    progressMap["taskId"] = taskId

                    // Whole-number percent, rounded down: 1023 of 2048 bytes gives 49.
                    val progress = 100 * bytesWritten / contentLength
                    //表示上传的进度。
                    progressMap["progress"] = progress
                    //已经上传的数据长度
                    progressMap["totalBytesSent"] = bytesWritten
                    //上传文件的总长度，是个期望值
                    progressMap["totalBytesExpectedToSend"] = contentLength
                    this@UploadApi.handler.post {
                        host.sendToServiceJSBridge(
                            "onTaskProgressUpdate",
                            gSon.toJson(progressMap),
                            0,
                            null
                        )
                    }
                }

            }
            val request = reqBuilder.post(ProgressRequestBody(multipartBody, progressListener)).build()
            // A custom timeout sets connect, read and write alike. For example, 30000 builds a
            // derived client, while 0 or 60000 reuse the lazy one.
            val okHttpClient1 = if (timeout > 0 && timeout != 60000L) {
                okHttpClient
                    .newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build()
            } else {
                okHttpClient
            }
            val cookie = headers.get("Cookie")
            // A Cookie from the merged headers is also added by a network interceptor on a derived
            // client.
            val okHttpClient2 = if (!cookie.isNullOrEmpty()) {
                okHttpClient1
                    .newBuilder()
                    .addNetworkInterceptor { chain ->
                        val finalRequest = chain.request().newBuilder()
                            .addHeader("Cookie", cookie)
                            .build()
                        return@addNetworkInterceptor chain.proceed(finalRequest)
                    }
                    .build()
            } else {
                okHttpClient1
            }
            val call = okHttpClient2.newCall(request)
            // The timestamp key still lets onDestroy cancel an upload that has no taskId, though
            // cancelTask cannot reach it.
            val cancelTaskId = if (!taskId.isNullOrEmpty()) taskId else System.currentTimeMillis().toString()
            requests[cancelTaskId] = call
            call.enqueue(object : Callback {
                override fun onFailure(call: Call, e: IOException) {
                    this@UploadApi.handler.post {
                        // Check order decides the message. An unknown host wins even over a
                        // cancel. A cancelled call then reports "abort", ahead of timeout, SSL and
                        // other errors.
                        if (e is UnknownHostException) {
                            unknownHost(callback, "uploadFile:fail upload fail:")
                        } else if (call.isCanceled) {
                            fail(callback, "abort")
                        } else {
                            when (e) {
                                is SocketTimeoutException -> fail(callback, "time out")
                                is SSLPeerUnverifiedException -> callback.onFail(apiFail(event, e))
                                else -> fail(callback, e.message ?: "")
                            }
                        }
                        FLog.e(TAG, "upload onFailure : ${e.localizedMessage}")
                    }
                    // The entry is removed at once on the OkHttp thread, not inside the posted
                    // block.
                    requests.remove(cancelTaskId)
                }

                override fun onResponse(call: Call, response: Response) {
                    val statusCode = response.code()
                    val data = try {
                        response.body()?.string()
                    } catch (e: IOException) {
                        // onFailure reports the error and removes the entry, so the return skips
                        // the removal below.
                        onFailure(call, e)
                        return
                    }
                    val headers1 = response.headers()
                    val mapHeaders = HeaderConverter.toMapHeaders(headers1)
                    sendUploadResult(statusCode, data, mapHeaders, taskId, callback)
                    requests.remove(cancelTaskId)
                }
            })
        } else {
            callback.onFail()
        }
    }

    /**
     * Used by both direct and delegated uploads. The headers event is posted before the success
     * callback, so the JS side gets onTaskHeadersReceived first.
     */
    private fun sendUploadResult(
        statusCode: Int,
        data: String?,
        headers: Map<String, List<String>>,
        taskId: String?,
        callback: ICallback
    ) {
        try {
            // Response headers are split into plain headers and cookies, and both are sent in the
            // event and in the result.
            val headerCookies = HeaderConverter.parseHeaders(headers)
            val header = headerCookies.header
            val cookies = headerCookies.cookies
            handler.post {
                val headersReceivedRet = JSONObject()
                    .put("statusCode", statusCode)
                    .put("taskId", taskId)
                    .put("header", header)
                    .put("cookies", cookies)
                host.sendToServiceJSBridge(
                    "onTaskHeadersReceived",
                    headersReceivedRet.toString(),
                    0,
                    null
                )
            }
            val ret = JSONObject()
                .put("header", header)
                .put("cookies", cookies)
                .put("statusCode", statusCode)
                .put("data", data ?: "")
            handler.post { callback.onSuccess(ret) }
        } catch (e: JSONException) {
            FLog.e(TAG, "uploadFile assemble result exception!")
            handler.post { callback.onFail() }
        }
    }

    /**
     * This writes the resolved path over "filePath" in the caller's param object before handing it
     * to the delegate. Delegated uploads are not stored in requests, so cancelTask and onDestroy
     * do not reach them.
     */
    private fun doAfterVerify(
        obj: JSONObject,
        filePath: String,
        handler: IAppletNetWorkRequestHandler,
        info: FinAppInfo,
        taskId: String?,
        callback: ICallback
    ) {
        obj.put("filePath", filePath)
        handler.getUploadFileResult(info, obj, object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
            override fun dispatchResult(delegateResult: DelegateResult, statusCode: Int, data: String?, headers: Map<String, List<String>>?, error: String?) {
                // On any result but SUCCESS the delegate's error text is used, or "" if there is
                // none. The failure is reported on the delegate's own thread and not posted.
                if (delegateResult != DelegateResult.SUCCESS) {
                    fail(callback, error ?: "")
                } else {
                    sendUploadResult(statusCode, data, headers ?: emptyMap(), taskId, callback)
                }
            }
        }, object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
            // The delegate's progress map is sent as it is, with no 200 ms limit or taskId added
            // here.
            override fun dispatchProgress(progressExtra: Map<String, Any>) {
                this@UploadApi.handler.post {
                    host.sendToServiceJSBridge(
                        "onTaskProgressUpdate",
                        gSon.toJson(progressExtra),
                        0,
                        null
                    )
                }
            }
        })
    }

    /**
     * Cancelled calls still reach onFailure and report "abort" to their callbacks. Their later
     * removals run on a map that is already empty.
     */
    override fun onDestroy() {
        requests.values.forEach {
            it.cancel()
        }
        requests.clear()
    }

    /**
     * The entry is removed right away, so progress events stop before onFailure reports "abort".
     * An unknown taskId does nothing.
     */
    fun cancelTask(taskId: String) {
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

}
