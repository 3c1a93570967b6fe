/*
 * Adds client identification headers to outgoing requests. In the OkHttp path, intercept sets
 * User-Agent from NetworkInfoUtil, the logged-in user's token and a fixed guc-endpoint of "C", but
 * only where the request lacks a non-empty value of its own. In the ZWRequest path, onRequest
 * merges the User-Agent into the request's header map, overwriting any existing entry.
 */
package com.alibaba.gov.android.network.http.interceptor

import android.text.TextUtils
import com.alibaba.gov.android.api.account.IUserManagerService
import com.alibaba.gov.android.api.network.intercept.EPNetworkInterceptor
import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.response.ZWResponse
import com.alibaba.gov.android.foundation.utils.NetworkInfoUtil
import com.alibaba.gov.android.servicebus.manager.ServiceManager
import okhttp3.Interceptor
import okhttp3.Response

class UANetworkInterceptor : EPNetworkInterceptor {

    /**
     * The map starts empty, so the returned map holds a single User-Agent entry with
     * NetworkInfoUtil.getUA().
     */
    private fun addHeader(): MutableMap<String, String> {

        var header = HashMap<String, String>()
        var ua = header["User-Agent"]
        if (ua == null) {
            header["User-Agent"] =
                NetworkInfoUtil.getUA()
        } else {
            if (!ua.contains(NetworkInfoUtil.getUA())) {
                val newUA = ua + " " + NetworkInfoUtil.getUA()
                header["User-Agent"] = newUA
            }
        }
        return header
    }

    /**
     * Yields null when no user service is registered, no user info is present or the token is
     * empty.
     */
    private fun getToken(): String? {
        val userService = ServiceManager.getInstance().getService(IUserManagerService::class.java.name) as IUserManagerService?
        return userService?.userInfo?.let {
            if(TextUtils.isEmpty(it.token)) {
                null
            } else{
                it.token
            }
        }
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val headerBuilder = request.newBuilder()
        val header = addHeader()
        for (key in header.keys) {
            // TextUtils.isEmpty treats a missing header and an empty one alike, so an empty
            // existing header gets a second value appended.
            if (TextUtils.isEmpty(request.headers[key])) {
                headerBuilder.addHeader(key, header[key]!!)
            }
        }
        if (TextUtils.isEmpty(request.headers["token"])) {
            getToken()?.let { if (!TextUtils.isEmpty(it)) headerBuilder.addHeader("token", it) }
        }
        if (TextUtils.isEmpty(request.headers["guc-endpoint"])) {
            // Default endpoint value, added only when the caller has not set its own.
            headerBuilder.addHeader("guc-endpoint", "C")
        }
        val rqc = headerBuilder.build()
        return chain.proceed(rqc)
    }

    override fun onRequest(zwRequest: ZWRequest) {
        var headers = zwRequest.headers
        if (headers == null) {
            // putAll below replaces any User-Agent already in the map with the one from
            // NetworkInfoUtil.
            headers = addHeader()
        } else {
            headers.putAll(addHeader())
        }
        zwRequest.headers = headers
    }

    override fun onResponse(zwResponse: ZWResponse<*>) {
    }
}
