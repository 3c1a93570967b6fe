/*
 * Sends HTTP requests for the applet's JS service layer and returns the results through ICallback
 * and JS bridge events. request checks the URL's domain, builds headers and a body from the JSON
 * params, and derives an OkHttp client for the call. It records each call in requests so cancel
 * and cancelAll can abort it. A configured delegate handler can take over "request" events
 * entirely. Responses go through RequestCallback2 into sendResponse, which posts a headers event
 * and then the result to the main thread; streamed chunks go out through sendChunk.
 */
package com.syvonix.lib.applet.api.download

import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.util.Base64
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.api.illegalDomain
import com.syvonix.lib.applet.api.unknownHost
import com.syvonix.lib.applet.client.FinAppConfig
import com.syvonix.lib.applet.client.FinAppInfo
import okhttp3.Call
import okhttp3.Callback
import okhttp3.ConnectionPool
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.ext.ignoreCertAuth
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.webview.UserAgentHelper
import com.syvonix.lib.applet.sdk.api.DelegateResult
import com.syvonix.lib.applet.sdk.api.IAppletNetWorkRequestHandler
import com.syvonix.lib.applet.sdk.api.NetWorkAPI
import com.syvonix.lib.applet.stetho.StethoInterceptor
import com.syvonix.lib.applet.utils.ChunkListener
import com.syvonix.lib.applet.utils.JsonUtils
import com.syvonix.lib.applet.utils.RefererUtils
import com.syvonix.lib.applet.utils.addChunkInterceptor
import com.syvonix.lib.applet.utils.certificatePinningEnabled
import com.syvonix.lib.applet.utils.hasKey
import java.io.IOException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.nio.charset.Charset
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.TimeUnit
import javax.net.SocketFactory
import javax.net.ssl.SSLPeerUnverifiedException
import kotlin.jvm.internal.Ref
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RequestModuleHandler(private val host: Host) {

    /**
     * Builds a Chrome-style mobile User-Agent and passes it through UserAgentHelper; request uses
     * the result as the default User-Agent header.
     */
    companion object UserAgent {

        private fun buildUserAgent(): String {
            // Only the Android release, brand and model vary per device; the rest of the template
            // is fixed text.
            val webSettings =
                """Mozilla/5.0 (Linux; Android ${Build.VERSION.RELEASE}; ${Build.BRAND} ${Build.MODEL}) AppleWebKit/537.36 (KHTML, like Gecko) Mobile/15A372 Chrome/67.0.3396.99 Safari/537.36"""
            return webSettings
        }

        fun getUserAgent(context: Context): String {
            return UserAgentHelper.getUserAgent(context, buildUserAgent())
        }
    }

    /**
     * Created on first use, from host.finAppConfig and the shared client in finContext.okHttpUtil.
     * Every per-request client is derived from this one through newBuilder, so pinning, the Stetho
     * interceptor and the 60000 ms values set here carry over unless buildClient or request
     * replaces them.
     */
    private val okHttpClient by lazy {
        val finAppConfig = host.finAppConfig
        val totalTimeout = 60000L
        val builder = host.finContext.okHttpUtil.getClient().newBuilder()
            .a(totalTimeout, TimeUnit.MILLISECONDS)
            .c(totalTimeout, TimeUnit.MILLISECONDS)
            .d(totalTimeout, TimeUnit.MILLISECONDS)
            .b(StethoInterceptor())

        val clientBuilder = builder.certificatePinningEnabled(finAppConfig, NetWorkAPI.Request)
        // Certificate checks are relaxed only when the config flag is set; pinning is applied
        // first for NetWorkAPI.Request according to the same config.
        if (finAppConfig.isIgnoreWebviewCertAuth()) {
            clientBuilder.ignoreCertAuth()
        }

        clientBuilder.build()
    }

    /**
     * Live calls keyed by taskId, or by a millisecond timestamp when no taskId is given. It is a
     * concurrent map because RequestCallback2 removes entries from OkHttp threads while cancel and
     * cancelAll may run elsewhere.
     */
    private val requests: ConcurrentHashMap<String, Call> = ConcurrentHashMap()

    /**
     * Main-looper handler; sendResponse and the failure paths post through it so callbacks and
     * bridge headers events run on the UI thread.
     */
    private val handler by lazy { Handler(Looper.getMainLooper()) }

    /**
     * With a non-null factory the call runs synchronously on the caller's thread over that socket
     * factory; otherwise it is enqueued. Any exception thrown while preparing the request, such as
     * bad base64 or header values rejected by Headers.of, ends in callback.onFail().
     */
    fun request(
        event: String,
        param: JSONObject,
        callback: ICallback,
        factory: SocketFactory? = null
    ) {
        try {

            val finAppConfig = host.finAppConfig
            val finAppInfo = host.finAppInfo
            // Non-null only when the first __nativeBuffers__ entry has key "data" with non-blank
            // base64; those bytes then replace the string data as the body.
            val nativeBuffer = parseNativeBuffers(param.optJSONArray("__nativeBuffers__"))

            // A delegate skips the domain check and OkHttp entirely; buffer bytes are handed over
            // as the string param "arrayBufferData", decoded with the platform default charset.
            findDelegateHandler(event, finAppConfig)?.let {
                nativeBuffer?.let {
                    param.put("arrayBufferData", String(nativeBuffer))
                }
                return requestDelegated(it, finAppInfo, param, callback)
            }

            val url = param.optString("url", "")
            // Without a domain checker the request fails at once rather than going out unchecked.
            val domainChecker = host.finContext.domainChecker ?: run {
                callback.onFail()
                return
            }
            val result = domainChecker.checkRequest(url)
            if (!result.isLegal()) {
                callback.illegalDomain(event, result)
                return
            }
            val headerJson = param.optJSONObject("header")
            val data = param.optString("data")
            val responseType = param.optString("responseType", "")

            // Header precedence: the default User-Agent is dropped when the caller sends one, then
            // config headers are added, then caller headers overwrite them. Example: config X-A:1
            // and caller X-A:2 produces X-A:2.
            val header = mutableMapOf<String, String>().apply {
                put("User-Agent", getUserAgent(host.activity))
            }
            val headerRawMap: Map<String, String> = JsonUtils.jsonToMap(headerJson)
            if (headerRawMap.hasKey("User-Agent")) {
                header.remove("User-Agent")
            }
            header.putAll(finAppConfig.getHeader().orEmpty())
            header.putAll(headerRawMap)

            val refer = RefererUtils.getReferer(finAppInfo)
            // Referer is added only when no Referer is set yet and RefererUtils returns a
            // non-empty value.
            if (!header.hasKey("Referer") && refer.isNotEmpty()) {
                header.put("Referer", refer)
            }

            val headers = Headers.of(header)

            val builder = Request.Builder()
                .headers(headers)
            var method = param.optString("method", "")

            val taskId = param.optString("taskId")

            // optLong yields 0 when timeout is absent, which buildClient treats as "keep the base
            // client".
            val timeout = param.optLong("timeout")

            val enableChunked = param.optBoolean("enableChunked")

            // 接口统计
            val enableProfile = param.optBoolean("enableProfile", true)
            // Holder shared with RequestCallback2 so the listener's timings can be read after the
            // response; element stays null when profiling is off.
            val ref = Ref.ObjectRef<NetworkMetricsEventListener?>().apply {
                element = null
            }
            if (enableProfile) {
                ref.element = NetworkMetricsEventListener()
            }

            if (TextUtils.isEmpty(method)) {
                method = "GET"
            }

            if (method == "GET") {
                builder.url(url).get()
            } else {

                var mimeType: MediaType? = null
                var bodyCharset: Charset? = null
                // Null when the caller sent no header object, so the body then has no media type.
                // With a header object but no content-type key (matched case-insensitively) it
                // defaults to application/json.
                val contentType = headerJson?.let {
                    headerRawMap.entries.firstOrNull { e -> e.key.equals("content-type", true) }?.value ?: "application/json"
                }
                if (!TextUtils.isEmpty(contentType)) {
                    mimeType = MediaType.b(contentType!!)
                    // A charset parameter on the content type picks the encoding for string data,
                    // e.g. "text/plain; charset=ISO-8859-1"; without one UTF-8 is used.
                    bodyCharset = mimeType?.charset()
                }
                val body = if (nativeBuffer == null) {
                    RequestBody.create(mimeType, data.toByteArray(bodyCharset ?: Charsets.UTF_8))
                } else {
                    // Binary bodies carry no media type of their own; any Content-Type still
                    // reaches the server through the request headers.
                    RequestBody.create(null, nativeBuffer)
                }
                builder.url(url).let {
                    // Any method starting with "head", ignoring case, is sent as HEAD with no
                    // body; other methods get the built body.
                    if (method.startsWith("head", true)) it.head() else it.method(method, body)
                }
            }

            val request = builder.build()
            // clientProxy collects per-call extras; a new client is built only when at least one
            // extra applies, otherwise the timeout-adjusted client is used as is.
            var requestClient = buildClient(timeout)
            var clientProxy: OkHttpClient.Builder? = null

            if (factory != null) {
                clientProxy = requestClient.newBuilder()
                clientProxy!!.socketFactory(factory)
            }

            val cookieString = headers.get("Cookie")
            // The interceptor below is added only when a Cookie header exists, which is what lets
            // it read that header with !!.
            if (!cookieString.isNullOrEmpty()) {
                clientProxy = clientProxy ?: requestClient.newBuilder()
                clientProxy!!.b(
                    RequestModuleHandler.CookieInterceptor(
                        this,
                        factory,
                        headers,
                        enableChunked,
                        taskId,
                        enableProfile,
                        ref
                    )
                )
            }

            if (enableChunked) {
                clientProxy = clientProxy ?: requestClient.newBuilder()
                // Each received chunk is forwarded to JS under this taskId as it arrives.
                clientProxy!!.addChunkInterceptor(
                    listener = object : ChunkListener {
                        override fun onChunkReceived(chunk: ByteArray?, index: Long, isLast: Boolean) {
                            sendChunk(taskId, chunk, isLast)
                        }
                    }
                )
            }

            // Timings come from the listener in ref. This client also gets its own pool, keeping
            // at most one idle connection for 5 minutes, separate from the shared client's pool.
            if (enableProfile) {
                clientProxy = clientProxy ?: requestClient.newBuilder()
                clientProxy!!.eventListener(ref.element!!)
                clientProxy.connectionPool(ConnectionPool(1, 5L, TimeUnit.MINUTES))
            }

            if (clientProxy != null) {
                requestClient = clientProxy.build() ?: requestClient
            }

            val call = requestClient.newCall(request)
            // Two untagged requests in the same millisecond get the same key, and the later one
            // replaces the earlier entry in requests.
            val requestKey = taskId.takeIf { !it.isNullOrEmpty() } ?: "${System.currentTimeMillis()}"
            requests[requestKey] = call
            val callback2 = RequestCallback2(callback, event, requestKey, responseType, enableProfile, ref, taskId, enableChunked)
            // execute blocks the caller; an IOException is routed to onFailure so both paths
            // report through the same callback object.
            if (factory != null) {
                try {
                    callback2.onResponse(call, call.execute())
                } catch (e: IOException) {
                    callback2.onFailure(call, e)
                }
            } else {
                call.enqueue(callback2)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            callback.onFail()
        }
    }

    /**
     * Returns null for a null or empty array, a non-object first entry, a key other than "data",
     * or blank base64. Later entries are never read.
     */
    private fun parseNativeBuffers(nativeBuffers: JSONArray?): ByteArray? {
        if (nativeBuffers == null || nativeBuffers.length() <= 0) {
            return null
        }

        // 只处理第一个数据
        val json = nativeBuffers.optJSONObject(0) ?: return null
        val key = json.optString("key", "")
        val value = json.optString("base64", "")
        if (key == "data" && value.isNotBlank()) {
            return Base64.decode(value, Base64.NO_WRAP)
        }
        return null
    }

    /**
     * Loads the handler class named in the config on every call; only the "request" event is
     * delegated, and only when the handler reports Request as delegated.
     */
    fun findDelegateHandler(event: String, config: FinAppConfig): IAppletNetWorkRequestHandler? {
        val handler = NetWorkRequestHandlerLoader.instance
            .loadHandler(config.getNetWorkRequestHandlerClass())
        if (event == "request"
            && handler?.isAPIDelegated(IAppletNetWorkRequestHandler.DelegateNetWorkAPI.Request) == true) {
            return handler
        }
        return null
    }

    /**
     * A non-SUCCESS result fails with the delegate's message. On success, data becomes bytes and
     * goes through sendResponse with no profile, so the same size limit, arraybuffer formatting
     * and headers event apply as on the OkHttp path.
     */
    private fun requestDelegated(
        handler: IAppletNetWorkRequestHandler,
        finAppInfo: FinAppInfo,
        param: JSONObject,
        callback: ICallback
    ) {
        val responseType = param.optString("responseType", "")
        val taskId = param.optString("taskId")
        val enableChunked = param.optBoolean("enableChunked")
        handler.getRequestResult(
            finAppInfo,
            param,
            object : IAppletNetWorkRequestHandler.ResultDispatchCallback {
                override fun dispatchResult(
                    delegateResult: DelegateResult,
                    statusCode: Int,
                    data: String?,
                    header: Map<String, List<String>>?,
                    message: String?
                ) {
                    if (delegateResult != DelegateResult.SUCCESS) {
                        return callback.fail(message.orEmpty())
                    }
                    val bytes = data?.toByteArray()
                    val headers = header ?: emptyMap()
                    sendResponse(
                        statusCode,
                        bytes,
                        headers,
                        responseType,
                        null,
                        taskId,
                        enableChunked,
                        callback
                    )
                }
            },
            object : IAppletNetWorkRequestHandler.ChunkedDispatchCallback {
                override fun dispatchChunked(chunk: ByteArray?, isLast: Boolean) {
                    sendChunk(taskId, chunk, isLast)
                }
            }
        )
    }

    /**
     * Emits one onTaskChunkReceived per call, directly on the calling thread. Data is the byte
     * list as text, e.g. bytes 1,2,3 become "[1, 2, 3]". A message marked last carries isLastChunk
     * and no data.
     */
    private fun sendChunk(taskId: String?, chunk: ByteArray?, isLast: Boolean) {
        val json = JSONObject().put("taskId", taskId)
        if (chunk != null && !isLast) {
            json.put("data", chunk.contentToString())
        }
        if (isLast) {
            json.put("isLastChunk", true)
        }
        host.sendToServiceJSBridge(
            "onTaskChunkReceived",
            json.toString(),
            0,
            null
        )
    }

    /**
     * Bodies over 6 MiB without chunking fail instead of being sent, e.g. 7,340,032 bytes is 7.0
     * MiB. In chunked mode data is "", because the content already went out through sendChunk. For
     * arraybuffer the bytes are sent as list text, otherwise as UTF-8 text.
     */
    private fun sendResponse(
        statusCode: Int,
        data: ByteArray?,
        header: Map<String, List<String>>,
        responseType: String?,
        profile: Map<String, Any>?,
        taskId: String?,
        isChunked: Boolean,
        callback: ICallback
    ) {
        try {
            val json = JSONObject().put("statusCode", statusCode)
            val responseBody: Any = if (data != null) {
                // Converts bytes to MiB: 1048576 is 1024 × 1024.
                val mb = data.size / 1048576.0
                if (mb > 6 && !isChunked) {
                    FLog.d("RequestModuleHandler", "request data size : $mb mb")
                    return callback.fail("The data is too large, please enable chunked download. set enableChunked = true and receive data on 'onChunkReceived' callback")
                }
                if (isChunked) "" else if (responseType == "arraybuffer") data.contentToString() else data.toString(Charsets.UTF_8)
            } else ""
            FLog.d("RequestModuleHandler", "request data length : ${responseBody.toString().length}")
            json.put("data", responseBody)

            // 统计项
            if (profile != null) {
                json.put("profile", JSONObject(profile))
            }

            // Both posts go to the same main-looper handler in order, so JS receives
            // onTaskHeadersReceived before the success callback.
            val parseResult = HeaderConverter.parseHeaders(header)
            val headerJson = parseResult.header
            val cookieJson = parseResult.cookies
            handler.post(object : Runnable {
                override fun run() {
                    host.sendToServiceJSBridge(
                        "onTaskHeadersReceived",
                        JSONObject()
                            .put("statusCode", statusCode)
                            .put("taskId", taskId)
                            .put("header", headerJson)
                            .put("cookies", cookieJson)
                            .toString(),
                        0,
                        null
                    )
                }
            })

            json.put("cookies", cookieJson)
                .put("header", headerJson)
            handler.post(SuccessRunnable(callback, json))
        } catch (e: JSONException) {
            handler.post(FailRunnable(e, callback))
        }
    }

    /**
     * Example: timeout 5000 builds a client with 5000 ms for all three settings. 0, negative
     * values or 60000 reuse the shared client, since it already has 60000 ms.
     */
    private fun buildClient(timeout: Long) =
        if (timeout > 0 && timeout != 60000L) {
            okHttpClient
                .newBuilder()
                .a(timeout, TimeUnit.MILLISECONDS)
                .c(timeout, TimeUnit.MILLISECONDS)
                .d(timeout, TimeUnit.MILLISECONDS)
                .build()
        } else {
            okHttpClient
        }

    /**
     * An unknown taskId is a no-op. A cancelled call reaches onFailure and reports "abort", unless
     * its error is an UnknownHostException, which is checked first.
     */
    fun cancel(taskId: String) {
        val call = requests[taskId]
        call?.cancel()
        requests.remove(taskId)
    }

    /**
     * Cancels every tracked call and then empties the map; callbacks still arrive through each
     * call's onFailure.
     */
    fun cancelAll() {
        requests.values.forEach { it.cancel() }
        requests.clear()
    }

    // 为请求重新设置 Cookie 请求头
    private class CookieInterceptor(host: RequestModuleHandler, factory: SocketFactory?, private val headers: Headers, enableChunked: Boolean, taskId: String?, enableProfile: Boolean, ref: Ref.ObjectRef<NetworkMetricsEventListener?>?) : Interceptor {
        /**
         * Sets Cookie on the request at the interceptor stage, replacing whatever Cookie header
         * the request carries at that point with the caller's value.
         */
        override fun intercept(chain: Interceptor.Chain): Response {
            return chain.proceed(
                chain.request()
                    .newBuilder()
                    .b("Cookie", headers.get("Cookie")!!)
                    .build()
            )
        }

    }

    /**
     * Reports JSON failures from sendResponse; it logs the error and signals a plain failure.
     */
    private class FailRunnable(private val error: JSONException, private val callback: ICallback) : Runnable {
        override fun run() {
            FLog.e("RequestModuleHandler", "request onResponse : $error")
            callback.onFail()
        }

    }

    /**
     * Delivers the finished response JSON; the status code is logged after the callback.
     */
    private class SuccessRunnable(private val callback: ICallback, private val obj: JSONObject) : Runnable {
        override fun run() {
            callback.onSuccess(obj)
            FLog.d("RequestModuleHandler", "request onResponse : statusCode=${obj.optInt("statusCode")}")
        }

    }

    /**
     * Runs on an OkHttp dispatcher thread when enqueued, or on the caller's thread for synchronous
     * calls. In both outcomes it removes its requestId entry from requests.
     */
    inner class RequestCallback2(private val callback: ICallback, private val event: String, private val requestId: String, private val responseType: String?, private val enableProfile: Boolean, private val ref: Ref.ObjectRef<NetworkMetricsEventListener?>?, private val taskId: String?, private val enableChunked: Boolean) : Callback {
        override fun onResponse(call: Call, response: Response) {
            FLog.d("RequestModuleHandler", "onResponse start")
            try {
                val statusCode = response.code()

                val body = response.body()
                val mediaType = body?.contentType()
                // arraybuffer keeps the raw bytes. Other types are decoded by OkHttp using the
                // body's charset, UTF-8 by default, and re-encoded as UTF-8, so sendResponse's
                // UTF-8 decoding gives back the same text.
                val data = if (responseType == "arraybuffer") {
                    body?.bytes()
                } else {
                    body?.string()?.toByteArray(Charsets.UTF_8)
                }
                val headers = response.headers()
                val header = HeaderConverter.toMapHeaders(headers)

                // 接口统计
                val profile = if (enableProfile) {
                    // Timings are read only after the body has been consumed, so they cover the
                    // whole transfer.
                    ref?.element?.getTimings(host.activity)
                } else {
                    null
                }

                sendResponse(statusCode, data, header, responseType, profile, taskId, enableChunked, callback)

            } catch (e: Exception) {
                FLog.e("RequestModuleHandler", "onResponse : ${e.localizedMessage}")
                // Errors while reading the body are reported on the main thread with their
                // message.
                handler.post(ExceptionRunnable(e))
            }
            requests.remove(requestId)
        }

        override fun onFailure(call: Call, e: IOException) {
            handler.post(FailureRunnable(e, call))
            requests.remove(requestId)
        }

        private inner class FailureRunnable(private val error: IOException, private val call: Call) : Runnable {
            override fun run() {
                // Order matters: UnknownHost wins over cancellation, and cancellation wins over
                // timeouts, so an aborted call that timed out reports "abort". SSL peer failures
                // go through apiFail with the event name, and anything else passes its message
                // through.
                when {
                    error is UnknownHostException -> callback.unknownHost("request:fail")
                    call.isCanceled() -> callback.fail("abort")
                    error is SocketTimeoutException -> callback.fail("time out")
                    error is SSLPeerUnverifiedException -> callback.onFail(apiFail(event, error))
                    else -> callback.fail(error.localizedMessage.orEmpty())
                }
                FLog.e("RequestModuleHandler", "request onFailure : ${error.localizedMessage}")
            }

        }

        /**
         * Carries body-reading exceptions to the main thread and fails with their localized
         * message, or an empty string when there is none.
         */
        private inner class ExceptionRunnable(private val error: Exception) : Runnable {
            override fun run() {
                callback.fail(error.localizedMessage.orEmpty())
            }

        }

    }
}
