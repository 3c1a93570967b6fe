/*
 * Implements the downloadFile applet API. Each call checks its target path, URL and domain, then
 * either hands the download to a business delegate or runs an asynchronous OkHttp download that
 * streams the body into a temp or user directory. Progress, response headers and the final result
 * travel back separately. Progress and headers go out as onTaskProgressUpdate and
 * onTaskHeadersReceived bridge events, and the result goes through the caller's ICallback. Headers
 * and results are posted to the main thread via MainHandler, while the OkHttp progress listener
 * calls sendToServiceJSBridge directly. In-flight OkHttp calls are tracked in requests by task
 * key, so cancelTask and cancelAll can abort them, and DownloadCallback removes the entry when a
 * call ends.
 */
package com.syvonix.lib.applet.api.download

import android.text.TextUtils
import android.webkit.URLUtil
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.api.unknownHost
import com.syvonix.lib.applet.appletdir.AppletTempDirProvider
import com.syvonix.lib.applet.appletdir.AppletUsrDirProvider
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import com.syvonix.lib.applet.e.StethoInterceptor
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.Request
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.FileExtensions
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.utils.FileUtils2
import com.syvonix.lib.applet.utils.HashUtils
import com.syvonix.lib.applet.utils.IoUtils
import com.syvonix.lib.applet.utils.JsonUtils2
import com.syvonix.lib.applet.utils.MainHandler
import com.syvonix.lib.applet.utils.MapUtils
import com.syvonix.lib.applet.utils.NetworkUtils
import com.syvonix.lib.applet.utils.ProgressListener
import com.syvonix.lib.applet.utils.ProgressUtils
import com.syvonix.lib.applet.utils.RefererUtils
import org.json.JSONException
import org.json.JSONObject
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.ssl.SSLPeerUnverifiedException

/**
 * downloadFile 模块
 */
class DownloadModuleHandler(private val host: Host) {

    companion object {
        private const val TAG = "DownloadModuleHandler"
    }

    /** 按 taskId 跟踪进行中的请求，用于 cancel 与结果回调 */
    private val requests = ConcurrentHashMap<String, Call>()

    /**
     * Created on first use from the host activity and app config; receives downloads made without
     * a filePath.
     */
    private val tempDirProvider by lazy {
        AppletTempDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    private val usrDirProvider by lazy {
        AppletUsrDirProvider.createByAppConfig(host.activity, host.appConfig)
    }

    // ==================== Public API ====================

    /**
     * 处理 downloadFile 调用入口
     */
    fun downloadFile(event: String, param: JSONObject, callback: ICallback) {
        val finAppConfig = host.finAppConfig
        val finAppInfo = host.finAppInfo
        val filePath = param.optString("filePath")
        if (!filePath.isNullOrEmpty() && !filePath.startsWith("finfile://usr/")) {
            fail(callback, "permission denied, open " + filePath);
            return
        }

        val taskId = param.optString("taskId")
        // 确定下载目标目录（临时目录或用户目录）
        var dir = tempDirProvider.getDirForWrite().absolutePath
        // An empty filePath leaves the download in the temp directory under a random tmp_ name; a
        // given filePath switches to the user directory.
        if (!filePath.isNullOrEmpty()) {
            dir = usrDirProvider.getDirForWrite().absolutePath
        }
        if (TextUtils.isEmpty(dir)) {
            callback.onFail()
            return
        }
        if (!filePath.isNullOrEmpty() && !isInsideDir(dir, filePath.substringAfter("finfile://usr/"))) {
            fail(callback, "permission denied, open " + filePath);
            return
        }
        // 优先走业务方代理
        val delegateHandler = findDelegateHandler(event, finAppConfig)
        if (delegateHandler != null) {
            delegateDownload(delegateHandler, finAppInfo, param, callback, taskId, filePath, dir)
            return
        }

        val url = param.optString("url")
        if (url.isNullOrBlank()) {
            callback.onFail()
            return
        }
        // optLong yields 0 when timeout is absent, so a missing, zero or negative value becomes
        // 60000 ms.
        val timeout = param.optLong("timeout").let {
            if (it <= 0L) 60000L else it
        }
        if (!URLUtil.isValidUrl(url)) {
            callback.onFail(apiFail(event, "Not a web url($url)"))
            return
        }

        // 域名校验
        val domainChecker = host.finContext.domainChecker ?: run {
            callback.onFail()
            return
        }
        val checkResult = domainChecker.checkDownload(url)
        if (!checkResult.isAllowed()) {
            illegalDomain(callback, event, checkResult)
            return
        }

        // ============ 组装默认 Header ============
        val headerObj = param.optJSONObject("header")
        // Header precedence, lowest to highest, is the default User-Agent, then app-config
        // headers, then the caller's header object. The default User-Agent is dropped when the
        // caller supplies one. Referer from the applet info is added only when no Referer key is
        // present and the value is non-empty.
        val header = mutableMapOf("User-Agent" to RequestModuleHandler.userAgent(host.activity))
        val parameters = JsonUtils2.mapParser.toStringMap(headerObj)
        if (MapUtils.hasKey(parameters, "User-Agent")) {
            header.remove("User-Agent")
        }
        header.putAll(finAppConfig.header ?: emptyMap())
        header.putAll(parameters)
        val referer = RefererUtils.referer(finAppInfo)
        if (!MapUtils.hasKey(header, "Referer") && referer.isNotEmpty()) {
            header["Referer"] = referer
        }

        // 是否开启性能埋点监听（默认开启）
        val enableProfile = param.optBoolean("enableProfile", true)
        // One listener per call, so its timings describe only this download; they become the
        // profile field of the result.
        val eventListener = if (enableProfile) NetworkMetricsEventListener() else null

        // ============ 构建请求 ============
        val request = Request.Builder()
            .headers(Headers.of(header))
            .url(url)
            .build()

        // Derived from the shared client via newBuilder, so this call's progress listener,
        // timeouts and event listener apply to this call only.
        val okHttp = host.finContext.okHttpUtil.client()
            .newBuilder()
            // 附加下载进度监听
            .let { builder ->
                ProgressUtils.addProgressListener(builder, object : ProgressListener {
                    private var lastTime = 0L
                    override fun onProgress(totalBytesRead: Long, contentLength: Long, done: Boolean) {
                        // 节流
                        if (System.currentTimeMillis() - lastTime < 200L && !done) return
                        lastTime = System.currentTimeMillis()
                        // Stops reporting once the task has been cancelled or has finished and
                        // left requests.
                        if (!requests.containsKey(taskId)) return

                        val ret = mutableMapOf<String, Any>("taskId" to taskId)
                        // Example: 512 of 2048 bytes gives 100*512/2048 = 25. An unknown length of
                        // -1 makes the quotient negative, so progress is clamped to 0 and the
                        // expected total is reported as 0.
                        val progress: Long = 100L * totalBytesRead / (if (contentLength != 0L) contentLength else 1)
                        ret["progress"] = if (progress < 0L) 0L else progress
                        ret["totalBytesWritten"] = totalBytesRead
                        ret["totalBytesExpectedToWrite"] = if (contentLength < 0L) 0L else contentLength
                        host.sendToServiceJSBridge("onTaskProgressUpdate", gSon.toJson(ret), 0, null)
                    }
                })
            }
            .a(timeout, TimeUnit.MILLISECONDS)
            .c(timeout, TimeUnit.MILLISECONDS)
            .d(timeout, TimeUnit.MILLISECONDS)
            .b(StethoInterceptor())
            .let { builder -> NetworkUtils.configure(builder, finAppConfig, NetWorkAPI.DownloadFile) }
            .apply {
                if (finAppConfig.isIgnoreWebviewCertAuth) {
                    ignoreCertAuth()
                }
                if (eventListener != null) {
                    this.eventListener(eventListener)
                    // With profiling on, the call gets its own pool, holding at most one idle
                    // connection kept for 5 minutes, instead of the shared client's pool.
                    connectionPool(ConnectionPool(1, 5L, TimeUnit.MINUTES))
                }
            }
            .build()

        val call = okHttp.newCall(request)
        // A caller without taskId still gets a timestamp key so the call can be tracked and
        // cancelled. The bridge events and DownloadCallback still receive the original, possibly
        // empty, taskId.
        val id = if (taskId.isNullOrEmpty()) System.currentTimeMillis().toString() else taskId
        // Registered before enqueue, so a cancel arriving immediately afterwards finds the call.
        requests[id] = call

        // 异步下载 + 回调
        call.enqueue(DownloadCallback(callback, event, id, taskId, filePath, dir, enableProfile, eventListener))
    }

    /** 根据 taskId 取消任务 */
    fun cancelTask(taskId: String) {
        // A running call that is cancelled then fails with isCanceled set, which
        // DownloadFailureRunnable reports as abort. An unknown id does nothing. Delegated
        // downloads are never registered here and cannot be cancelled this way.
        requests[taskId]?.cancel()
        requests.remove(taskId)
    }

    /** 取消全部任务 */
    fun cancelAll() {
        // Cancels every tracked call and empties the map; their progress listeners then stop
        // reporting because their keys are gone.
        requests.values.forEach { it.cancel() }
        requests.clear()
    }

    // ==================== Internal ====================

    /** 统一的 headers 回调投递 */
    private fun notifyHeadersReceived(statusCode: Int, header: CookieHeaderHolder, taskId: String) {
        // Posted to the main thread before the body is saved or copied, so the applet receives
        // headers ahead of the result.
        MainHandler.get().post {
            val res = JSONObject()
                .put("statusCode", statusCode)
                .put("taskId", taskId)
                .put("header", header.header)
                .put("cookies", header.cookies)
                .toString()
            host.sendToServiceJSBridge("onTaskHeadersReceived", res, 0, null)
        }
    }

    /** 文件下载请求回调 这里外部代理接管了网络请求，我们只需要处理结果即可 */
    private fun delegateDownload(
        delegateHandler: IAppletNetWorkRequestHandler,
        finAppInfo: FinAppInfo,
        param: JSONObject,
        callback: ICallback,
        taskId: String,
        filePath: String,
        downloadDir: String
    ) {

        // This path never adds an entry to requests, and its result carries no profile.
        delegateHandler.getDownloadFileResult(finAppInfo, param, object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
            override fun dispatchResult(result: DelegateResult, statusCode: Int, localFilePath: String?, header: Map<String, List<String>>?, message: String?) {
                // Any non-SUCCESS result fails with the delegate's message, or an empty one when
                // none is given.
                if (result != DelegateResult.SUCCESS) {
                    fail(callback, message ?: "")
                    return
                }
                if ( localFilePath.isNullOrEmpty()){
                    fail(callback, "downloadFile path is not empty")
                    return
                }

                try {
                    val file = File(localFilePath)
                    // The delegate must hand back an existing regular file; a directory or a
                    // missing path fails.
                    if (!file.exists() || !file.isFile) {
                        fail(callback, "downloadFile is not exists")
                        return
                    }
                    val cookieHeaderHolder = HeaderConverter.parseHeaders(header ?: emptyMap())
                    notifyHeadersReceived(statusCode, cookieHeaderHolder, taskId)
                    val suffix = FileExtensions.extensionOf(file);
                    val targetFileName = resolveFilePath(suffix, filePath)
                    val targetFile = File(downloadDir, targetFileName)
                    // Copies rather than moves, overwriting any file already at the target, so the
                    // delegate's own file stays where it was. With a filePath the target name is
                    // its relative part; otherwise it is tmp_ plus a random hash plus the suffix.
                    file.copyTo(targetFile, true)
                    val outFilePath = toFinfileUri(targetFile, filePath)
                    notifySuccess(outFilePath, statusCode, filePath, null, cookieHeaderHolder, callback)
                } catch (e: Exception) {
                    e.printStackTrace()
                    fail(callback, e.message ?: "")
                }

            }
        }, object : IAppletNetWorkRequestHandler.ProgressDispatchCallback {
            override fun dispatchProgress(progress: Map<String, Any>) {
                // Delegate progress maps are forwarded unchanged on the main thread, without the
                // throttling or taskId check of the OkHttp path.
                MainHandler.get().post {
                    host.sendToServiceJSBridge("onTaskProgressUpdate", gSon.toJson(progress), 0, null)
                }
            }
        })
    }

    /**
     * 下载成功，回调 API 结果
     */
    private fun notifySuccess(
        tempFilePath: String?,
        statusCode: Int,
        filePath: String,
        profile: Map<String, Any>?,
        cookieHeaderHolder: CookieHeaderHolder,
        callback: ICallback
    ) {
        // Result assembly runs on the main thread, so success results from both download paths
        // reach ICallback there.
        MainHandler.get().post(DownloadResultRunnable(tempFilePath, statusCode, cookieHeaderHolder, filePath, profile, callback))
    }

    /** 判断相对路径解析后是否仍位于目录内 */
    private fun isInsideDir(dir: String, relative: String): Boolean {
        // Compares canonical paths, so ../ segments and symlinks are resolved first. Example: dir
        // /u with relative a/b.txt gives /u/a/b.txt and is accepted, while ../x gives /x and is
        // rejected. An empty relative resolves to /u itself, which lacks the trailing separator
        // and is rejected. An IOException also rejects.
        return try {
            val base = File(dir).canonicalFile
            val target = File(base, relative).canonicalFile
            target.path.startsWith(base.path + File.separator)
        } catch (e: IOException) {
            false
        }
    }

    /** 生成最终文件名：若指定 filePath 前缀则作为相对路径返回 */
    private fun resolveFilePath(suffix: String?, filePath: String): String {
        // The random name is computed on every call but used only when no filePath is given; the
        // suffix is appended directly after the hash.
        val randomName = HashUtils.hash(UUID.randomUUID().toString())
        val name = "tmp_$randomName$suffix"
        // With a filePath, the returned relative path, such as docs/a.pdf, is resolved against the
        // target directory by the caller.
        return if (filePath.isNotEmpty()) {
            filePath.substringAfter("finfile://usr/")
        } else name
    }

    /** 保存网络响应体到本地文件，返回（内部文件名，文件） */
    private fun saveResponseBody(response: Response, bizPath: String, filePath: String): Pair<String?, File?> {
        // Returns (null, null) when the file name cannot be determined, (name, null) when creating
        // or writing the file fails, and (name, file) on success. The finally block closes
        // whichever streams were opened.
        var inputStream: InputStream? = null
        var fileOutputStream: FileOutputStream? = null

        try {
            val fileName = try {
                NetworkUtils.fileNameOf(response)
            } catch (e: IOException) {
                response.body()?.close()
                return Pair(null, null)
            }
            val file = try {
                val resFile = File(bizPath, resolveFilePath(fileName, filePath))
                resFile.parentFile?.mkdirs()
                inputStream = response.body()!!.byteStream()
                resFile
            } catch (e: IOException) {
                return Pair(fileName, null)
            }

            try {
                fileOutputStream = FileOutputStream(file)
                val buf = ByteArray(4096)
                var len: Int
                // Copies in 4096-byte chunks until read returns -1 at the end of the body.
                while (inputStream!!.read(buf).also { len = it } >= 0) {
                    fileOutputStream.write(buf, 0, len)
                }
                fileOutputStream.flush()
            } catch (e: IOException) {
                return Pair(fileName, null)
            }

            return Pair(fileName, file)
        } finally {
            IoUtils.closeQuietly(inputStream, fileOutputStream)
        }
    }

    /** 将本地文件路径转换为小程序临时路径（finfile://...） */
    private fun toFinfileUri(file: File?, filePath: String): String? {
        return if (file != null && file.exists()) {
            val target = "finfile://${file.name}"
            if (filePath.length > 0) {
                filePath
            } else {
                target
            }
        } else null
    }

    /** 判断是否应由业务方代理（由 SDK 回调接管） */
    private fun findDelegateHandler(event: String, finAppConfig: FinAppConfig): IAppletNetWorkRequestHandler? {
        // Only the downloadFile event can be delegated, and only when the configured handler loads
        // and reports DownloadFile as delegated.
        val handler = NetWorkRequestHandlerLoader.loadHandler(finAppConfig.netWorkRequestHandlerClass)
        if (event == "downloadFile" && handler?.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.DownloadFile) == true) {
            return handler
        }
        return null
    }

    // ==================== Callback & Runnables ====================

    /**
     * 下载回调：
     * 1) onFailure：捕获网络异常并投递错误信息
     * 2) onResponse：写入文件 + 投递 headers + 投递成功结果
     */
    inner class DownloadCallback(
        private val callback: ICallback,
        private val event: String,
        private val taskKey: String,
        private val taskId: String,
        private val filePath: String,
        private val dir: String,
        private val enableProfile: Boolean,
        private val eventListener: NetworkMetricsEventListener?
    ) : Callback {

        /**
         * Removing the entry after posting also stops any further progress events for this task.
         */
        override fun onFailure(call: Call, e: IOException) {
            MainHandler.get().post(DownloadFailureRunnable(e, call))
            requests.remove(taskKey)
        }

        override fun onResponse(call: Call, response: Response) {
            // The HTTP status is not checked. The body is saved and the call is reported as
            // success with its statusCode for any status, including error codes.
            val statusCode = response.code()
            val header = HeaderConverter.parseHeaders(HeaderConverter.toMapHeaders(response.headers()))
            notifyHeadersReceived(statusCode, header, taskId)
            val (fileName, f) = saveResponseBody(response, dir, filePath)
            var file = f
            try {
                // 文件名以 bin 结尾时按真实文件类型重命名
                if (file != null && filePath.isEmpty() && fileName?.endsWith("bin") == true) {
                    val type  = FileUtils2.fileType(file!!.absolutePath)
                    val suffix = FileExtensions.extensionOf(type)
                    if (null != suffix && suffix.isNotEmpty()) {
                        val newFile = File(dir, file!!.name.replace(".bin", ".$suffix"))
                        if (file!!.renameTo(newFile)) {
                            file = newFile
                        }
                    }
                }
            } catch (e: Exception) {
                FLog.e(TAG, "download onResponse : " + e.localizedMessage)
            }

            // 组装性能埋点信息
            val profile =
                if (enableProfile) {
                    // Timings are read only after the body has been saved.
                    eventListener?.getTimings(host.activity)
                } else {
                    null
                }

            // 投递 downloadFile 成功结果
            notifySuccess(toFinfileUri(file, filePath), statusCode, filePath, profile, header, callback)
            // Removed only after the result is posted, so progress events can continue until then.
            requests.remove(taskKey)
        }

        /** 失败结果回调 */
        private inner class DownloadFailureRunnable(
            private val ioe: IOException,
            private val call: Call
        ) : Runnable {

            override fun run() {
                // Order matters: an unknown host is reported as such even if the call was
                // cancelled, and a cancelled call reports abort even when its exception is a
                // timeout.
                when {
                    ioe is UnknownHostException ->
                        unknownHost(callback, "downloadFile:fail download fail:")
                    call.isCanceled -> {
                        fail(callback, "abort")
                    }
                    ioe is SocketTimeoutException -> {
                        fail(callback, "time out")
                    }
                    ioe is SSLPeerUnverifiedException -> {
                        callback.onFail(apiFail(event, ioe))
                    }
                    else -> fail(callback, ioe.message ?: "")
                }
                // Logged after the callback in every branch.
                FLog.e(TAG, "download onFailure : " + ioe.localizedMessage)
            }
        }
    }

    /** 成功结果回调（拼装统一返回对象） */
    private class DownloadResultRunnable(
        private val tempFilePath: String?,
        private val statusCode: Int,
        private val header: CookieHeaderHolder,
        private val filePath: String,
        private val profile: Map<String, Any>?,
        private val callback: ICallback
    ) : Runnable {

        override fun run() {
            // A null or blank path means saving or copying failed, so the API fails without a
            // result object.
            if (tempFilePath.isNullOrBlank()) {
                callback.onFail()
                return
            }
            val result = JSONObject()
            try {
                result.put("statusCode", statusCode)
                result.put("header", header.header)
                result.put("cookies", header.cookies)
                // 对外返回：如果传了 filePath（小程序协议），返回同路径；否则返回小程序临时路径
                if (filePath.isNotEmpty()) {
                    result.put("filePath", filePath)
                } else {
                    result.put("tempFilePath", tempFilePath)
                }
                if (profile != null) {
                    result.put("profile", JSONObject(profile))
                }
                callback.onSuccess(result)
            } catch (e: JSONException) {
                // A JSONException while building the result becomes a plain failure.
                FLog.e(TAG, "downloadFile assemble result exception!")
                callback.onFail()
            }
        }
    }
}
