/*
 * Reports each OkHttp exchange to the app: after the call completes, the interceptor wraps the
 * response and its originating request in a ZWResponse and posts it on the default EventBus. When
 * the config service sets enable_log_save to "true", it also writes path, headers and bodies to
 * the IZWLogUtil debug log, with credential headers masked. Response bodies are read from a clone
 * of the buffered source, so downstream readers still get the full body. Request bodies are logged
 * only when their first bytes look like text.
 */
package com.alibaba.gov.android.network.http.interceptor

import com.alibaba.gov.android.api.log.IZWLogUtil
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.api.wirelessportal.IConfigService
import com.alibaba.gov.android.network.http.handler.RequestCacheHandler
import com.alibaba.gov.android.network.http.utils.HttpUtils
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import okhttp3.Headers
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response
import okio.Buffer
import org.greenrobot.eventbus.EventBus
import java.io.EOFException
import java.nio.charset.StandardCharsets

class DebugToolInterceptor : EPNetworkInterceptor {

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        // Proceeding first means everything below works on the server's reply; the same response
        // object is returned unchanged.
        val response = chain.proceed(request)
        // Any failure while building the event or logging is swallowed, so a debugging problem
        // never replaces the real network response.
        try {
            val response1: ZWResponse<String> = createZWResponse(request, response)
            EventBus.getDefault().post(response1)
            // Logging needs a registered config service whose enable_log_save value is exactly
            // "true"; URLs containing portal/athena/show are skipped even then.
            val configService: IConfigService? = ServiceManager.getInstance()
                .getService(IConfigService::class.java.name) as IConfigService?
            if ("true" == configService?.getConfig("enable_log_save")) {
                var url = request.url
                var urlStr = url.toUrl().toString()
                if (!urlStr.contains("portal/athena/show")) {
                    var zwLog: IZWLogUtil? = ServiceManager.getInstance()
                        .getService(IZWLogUtil::class.java.getName()) as IZWLogUtil?
                    zwLog?.debug("DebugToolInterceptor", "--------\n")
                    zwLog?.debug("DebugToolInterceptor", "path: " + url.toUrl().path + "\n")
                    // response.request is the request as actually sent, so it can include headers
                    // added by interceptors later in the chain, unlike the chain request used for
                    // the body.
                    zwLog?.debug("DebugToolInterceptor", "requestHeaders: " + headersForLog(response.request.headers) + "\n")
                    zwLog?.debug("DebugToolInterceptor", "requestBody: " + getRequestBody(request) + "\n")
                    zwLog?.debug("DebugToolInterceptor", "responseHeaders: " + headersForLog(response.headers) + "\n")
                    zwLog?.debug("DebugToolInterceptor", "responseBody: " + getResponseBody(response) + "\n")
                    zwLog?.debug("DebugToolInterceptor", "--------\n")
                }
            }
        } catch (throwable: Throwable) {}
        return response
    }

    /**
     * Builds the event payload: status code, decoded body text and response headers, plus a
     * ZWRequest rebuilt from the URL, method, sent headers and a body that is read lazily.
     */
    private fun createZWResponse(request: Request, response: okhttp3.Response): ZWResponse<String> {
        val result: ZWResponse<String> = ZWResponse<String>()
        result.responseCode = response.code
        result.result = getResponseBody(response)
        result.headers = HttpUtils.toHashMap(response.headers)

        val request1: ZWRequest = ZWRequest.Builder(request.url.toString()).build()
        request1.requestType = getMethodType(response.request.method)
        request1.headers = HttpUtils.toHashMap(response.request.headers)
        request1.requestBody = object: ZWRequestBody() {
            override fun body(): Any {
                return ""
            }

            override fun getBodyString(): String {
                // Prefers parameters cached by RequestCacheHandler for this URL, then the decoded
                // request body, and falls back to an empty string when the body is absent or not
                // text.
                var result: String? = RequestCacheHandler.getRequestParams(request.url.toString())
                if (result == null) {
                    result = getRequestBody(request)
                    if (result == null) {
                        result = ""
                    }
                }
                return result;
            }

            override fun mediaType(): String {
                // With no request body the safe call yields null, and Kotlin's toString on null
                // gives the text "null".
                return response.request.body?.contentType().toString()
            }
        }

        result.mZWRequest = request1

        return result
    }

    /**
     * Maps the HTTP method to ZWRequest's numeric type: GET is 1, POST is 2, and every other
     * method, such as PUT or DELETE, is 3.
     */
    private fun getMethodType(method: String) =
        if ("GET" == method) {
            1
        } else if ("POST" == method) {
            2
        } else {
            3
        }

    override fun onRequest(zwRequest: ZWRequest) {
    }

    override fun onResponse(zwResponse: ZWResponse<*>) {
    }

    /**
     * Serialises the body into a fresh buffer and decodes it with the content type's charset,
     * defaulting to UTF-8; returns null for a missing body or one that fails the text check.
     */
    fun getRequestBody(request: Request): String? {
        val requestBody = request.body
        if (requestBody != null) {
            val buffer: Buffer = Buffer()
            requestBody.writeTo(buffer)
            var charset = UTF8
            var mediaType = requestBody.contentType()
            if (mediaType != null) {
                charset = mediaType.charset(UTF8)
            }
            // A body whose first byte is 0x00 fails the check, because code point 0 is a control
            // character that is not whitespace.
            if (isProbablyUtf8(buffer)) {
                return buffer.readString(charset)
            }
        }
        return null
    }

    private val UTF8 = StandardCharsets.UTF_8;

    /**
     * Header names whose values are replaced before logging; the comparison below ignores case, so
     * "cookie" and "AUTHORIZATION" are masked too.
     */
    private val maskedHeaderNames = setOf("token", "Authorization", "Cookie", "Set-Cookie")

    private fun headersForLog(headers: Headers): String {
        val builder = StringBuilder()
        for (i in 0 until headers.size) {
            val name = headers.name(i)
            val value = if (maskedHeaderNames.any { it.equals(name, ignoreCase = true) }) "██" else headers.value(i)
            builder.append(name).append(": ").append(value).append("\n")
        }
        return builder.toString()
    }

    private fun getResponseBody(response: Response): String {
        val responseBody = response.body
        var body: String = ""
        if (responseBody != null) {
            var contentLength = responseBody.contentLength()
            val source = responseBody.source()
            // Asking for Long.MAX_VALUE bytes buffers the whole body in memory; reading from a
            // clone leaves that buffer intact for whoever consumes the response next.
            source.request(java.lang.Long.MAX_VALUE)
            val buffer = source.buffer
            var charset = UTF8
            var mediaType = responseBody.contentType()
            if (mediaType != null) {
                charset = mediaType.charset(UTF8)
            }
            // An unknown length is reported as -1 and is still read; only a declared length of
            // zero leaves the body as an empty string.
            if (contentLength != 0L) {
                body = buffer.clone().readString(charset)
            }
        }
        return body
    }

    private fun isProbablyUtf8(buffer: Buffer): Boolean {
        try {
            val prefix = Buffer()
            // Samples at most the first 64 bytes and decodes up to 16 code points; a 10-byte body
            // is copied whole and stops early when exhausted.
            val byteCount = if (buffer.size < 64) buffer.size else 64
            buffer.copyTo(prefix, 0, byteCount)
            for (i in 0..15) {
                if (prefix.exhausted()) {
                    break
                }
                val codePoint = prefix.readUtf8CodePoint()
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false
                }
            }
            return true
        } catch (e: EOFException) {
            return false // Truncated UTF-8 sequence.
        }

    }

}
