/*
 * Signs every outgoing request and keeps the device clock in step with the server. intercept
 * builds a signed copy of the request, sends it, then reads the response's Date header to record
 * how far the device clock differs from the server's. That stored gap shifts the timestamp of
 * later signatures. Signing hashes the access id, app secret, a Base64 form of the query (GET) or
 * raw body (POST) and the timestamp with SHA-256, sending the result as X-Sign-Value alongside
 * X-Access-Id, X-Timestamp and X-Sign-Type headers. Failures in signing or clock parsing are
 * swallowed, leaving the request or gap unchanged.
 */
package com.alibaba.gov.android.network.http.interceptor

import android.text.TextUtils
import android.util.Base64
import com.alibaba.gov.android.api.log.IZWLogUtil
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.foundation.utils.AesEncodeUtil
import com.alibaba.gov.android.foundation.utils.Sha256Util
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.Request
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

class DecryptionInterceptor : EPNetworkInterceptor {

    /**
     * Looked up once when the interceptor is created; it may be null, so every log call is
     * null-safe.
     */
    private val log: IZWLogUtil? = ServiceManager.getInstance()
        .getService(IZWLogUtil::class.java.getName()) as IZWLogUtil?

    companion object {
        const val ACCESS_ID = "YOUR_ACCESS_ID"
        const val APP_SECRET = "YOUR_APP_SECRET"
    }

    /**
     * Server time minus device time in milliseconds; zero means not yet measured, so a measured
     * gap of exactly zero is measured again on a later response.
     */
    private var timeGapMillis: Long = 0

    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val request = chain.request()
        val newRequest = getSignRequest(request)
        val response = chain.proceed(newRequest)
        // Runs after the call, so the very first request is signed with the uncorrected device
        // clock.
        getTimeGapMillis(response)
        return response
    }

    private fun getDecryptResponse(response: okhttp3.Response): okhttp3.Response {
        return try {
            var isEncryptResponse = "1" == response.headers.get("X-Encrypt-Response")
            if (isEncryptResponse) {
                response.body?.let {
                    val byteArray = response.body?.bytes() ?: "".toByteArray()
                    val contentType =
                        response.body?.contentType() ?: "application/json; charset=utf-8".toMediaType()
                    val decryptString: String =
                        AesEncodeUtil.desEncrypt(String(byteArray, Charsets.UTF_8))
                    response.newBuilder().body(decryptString.toResponseBody(contentType)).build()
                } ?: response
            } else {
                response
            }
        } catch (e: Throwable) {
            response
        }
    }


    /**
     * 获取签名结果
     */
    private fun getSign(timeStamp: String, request: Request): String {

        // 取URL里面的参数，如果有参数,则需要参与签名
        val url = request.url.toUri()
        var signStr = ""
        try {
            val method = request.method
            if ("GET" == method) {
                log?.debug("DecryptionInterceptor", url.toString())
                val query = url.query
                if (query != null) {
                    val queryBytes = query.toByteArray(Charsets.UTF_8)
                    // Flag 2 is Base64.NO_WRAP, so the encoded query has no line breaks; only the
                    // raw query string after "?" is signed, not the path.
                    signStr = Base64.encodeToString(queryBytes, 2)
                }
            } else if ("POST" == method) {
                // Other methods leave signStr unchanged and contribute no request data to the
                // signature.
                val requestBody = request.body
                signStr = requestBody?.let {
                    val buffer = Buffer()
                    requestBody.writeTo(buffer)
                    var charset = StandardCharsets.UTF_8
                    val contentType = requestBody.contentType()
                    if (contentType != null) {
                        charset = contentType.charset(charset) ?: StandardCharsets.UTF_8
                    }
                    // The signature covers the raw body bytes from a clone, so the charset only
                    // affects the logged text read from the original buffer afterwards.
                    val encode = Base64.encodeToString(buffer.clone().readByteArray(), 2)
                    try {
                        log?.debug("DecryptionInterceptor", url.toString())
                        log?.debug("DecryptionInterceptor", buffer.readString(charset))
                    } catch (tt: Throwable) {
                    }
                    encode
                } ?: signStr
            }
            // Field order and separators are fixed, since the server must rebuild the same string
            // to compare hashes.
            val cSignStr = "app_id=$ACCESS_ID&app_secret=$APP_SECRET&signStr=$signStr&timestamp=$timeStamp"
            return Sha256Util.getSHA256(cSignStr)
        } catch (e: Throwable) {
        }

        return signStr
    }

    private fun getSignRequest(request: Request): Request {
        return try {
            // Timestamp is in whole seconds: with a device time of 10,500 ms and a gap of 2,000 ms
            // it becomes 12.
            val curTime = (System.currentTimeMillis() + timeGapMillis) / 1000
            val timeStamp = curTime.toString()
            val sign = getSign(timeStamp, request)
            // addHeader appends rather than replaces, so a request that already carries these
            // headers ends up with two values for each.
            request.newBuilder()
                .addHeader("X-Access-Id", ACCESS_ID)
                .addHeader("X-Timestamp", timeStamp)
                .addHeader("X-Sign-Value", sign)
                .addHeader("X-Sign-Type", "SHA256")
                .build()
        } catch (e: Throwable) {
            // Any failure while signing sends the original, unsigned request.
            request
        }
    }

    /**
     * 获取服务端返回的时间跟当前设备的时间差值
     */
    private fun getTimeGapMillis(response: okhttp3.Response) {
        try {
            // 解析返回对象，拿到Date数据
            if (timeGapMillis != 0L) {
                // Only the first successful measurement is kept; later responses do not refresh
                // the gap.
                return
            }
            val date = response.header("Date", "") ?: return
            if (TextUtils.isEmpty(date)) {
                return
            }
            // Date headers use the RFC 1123 form in GMT; Locale.US makes the English day and month
            // names parse on devices set to any language.
            val dateFormat = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
            dateFormat.timeZone = TimeZone.getTimeZone("GMT")
            val dateTime = dateFormat.parse(date)
            val currentTime = System.currentTimeMillis()
            // A positive gap means the device is behind: server 10:00:05 against device 10:00:00
            // gives 5000.
            timeGapMillis = dateTime.time - currentTime
            log?.debug(
                "DecryptionInterceptor",
                "timeGapMillis: $timeGapMillis ; dateTime: ${dateTime.time} ; currentTime: $currentTime"
            )
        } catch (e: Throwable) {
        }
    }

    override fun onRequest(request: ZWRequest?) {
    }

    override fun onResponse(response: ZWResponse<*>?) {
    }

}
