/*
 * Builds and caches one OkHttpClient and turns ZWRequest objects into OkHttp requests.
 * createHttpClient assembles the client once from the registered interceptors, a persistent cookie
 * store and four builder calls with 60 seconds, then returns that instance on every later call.
 * createOkHttpRequest copies the URL, picks a body by requestType and body class, then copies
 * non-null headers. mCookieStorage is only filled by createHttpClient, so clearCookie does nothing
 * before the first build.
 */
package com.alibaba.gov.android.network.http.utils

import com.alibaba.gov.android.api.network.request.ZWRequest
import com.alibaba.gov.android.api.network.request.body.ZWFormRequestBody
import com.alibaba.gov.android.api.network.request.body.ZWJSONObjectRequestBody
import com.alibaba.gov.android.api.network.request.body.ZWMultipartRequestBody
import com.alibaba.gov.android.api.network.request.body.ZWRequestBody
import com.alibaba.gov.android.network.network.EPNetworkInterceptorManager
import com.alibaba.gov.android.network.network.cookie.CookieJarImpl
import com.alibaba.gov.android.network.network.cookie.PersistentCookieStore
import okhttp3.FormBody
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import java.util.HashMap
import java.util.concurrent.TimeUnit

object HttpClientUtil {

    private var httpClient: OkHttpClient? = null

    private var mCookieStorage: PersistentCookieStore? = null

    fun clearCookie() {
        mCookieStorage?.removeAll()
    }

    fun createHttpClient(): OkHttpClient {
        // Because the cached client is returned here, the interceptor list is read only on the
        // first build, and interceptors registered later never reach this client.
        httpClient?.let {
            return it
        }
        val builder = OkHttpClient.Builder()
        val interceptors = EPNetworkInterceptorManager.getInstance().interceptorList
        // Interceptors are passed to builder.c in list order, from the same list that
        // RequestInterceptorUtil walks.
        for (interceptor in interceptors) {
            builder.c(interceptor)
        }
        val cookieStore = PersistentCookieStore.getInstance()
        // Kept so that clearCookie empties the same store that is given to CookieJarImpl.
        mCookieStorage = cookieStore
        builder.cookieJar(CookieJarImpl(cookieStore))
        //设置超时
        builder.l(60, TimeUnit.SECONDS)
        builder.q0(60, TimeUnit.SECONDS)
        builder.g1(60, TimeUnit.SECONDS)
        builder.h(60, TimeUnit.SECONDS)
        httpClient = builder.build()
        return httpClient!!
    }

    fun createOkHttpRequest(zwRequest: ZWRequest): Request {
        val requestBuilder = Request.Builder()
        requestBuilder.url(zwRequest.url)
        val requestBody: ZWRequestBody? = zwRequest.requestBody
        //请求类型为2时携带请求体，否则不带请求体
        if (zwRequest.requestType == 2) {
            // Every branch below calls requestBuilder.v; a null or unrecognised body gets an empty
            // string typed application/json;charset=UTF-8.
            if (requestBody != null) {
                if (requestBody is ZWJSONObjectRequestBody) {
                    requestBuilder.v(
                        zwRequest.requestBody.body().toString().toRequestBody(
                            MediaType.Companion.d(zwRequest.requestBody.mediaType()),
                        ),
                    )
                } else if (requestBody is ZWMultipartRequestBody) { //创建个请求构建者，使用build来构建多种组合的表单请求数据
                    // String params are added before file parts; params come from a HashMap, so
                    // their order relative to each other is not fixed.
                    val builder = MultipartBody.Builder().setType(MultipartBody.k)
                    //添加请求的字符串数据
                    val params: HashMap<String, String>? = (requestBody as ZWMultipartRequestBody).params
                    if (params != null) {
                        for (key in params.keys) {
                            builder.addFormDataPart(key, params[key].toString())
                        }
                    }
                    //添加请求的文件数据
                    val multipartBodyParts = (requestBody as ZWMultipartRequestBody).fileParts
                    if (multipartBodyParts != null) {
                        for (everyPart in multipartBodyParts) {
                            // Each file becomes a body read from disk with its part's media type,
                            // and is added under its key with the file's name as the filename.
                            val fileBody: RequestBody = everyPart.file.asRequestBody(
                                MediaType.Companion.d(everyPart.mediaType),
                            )
                            builder.addFormDataPart(everyPart.key, everyPart.file.name, fileBody)
                        }
                    }
                    requestBuilder.v(builder.build())
                } else if (requestBody is ZWFormRequestBody) {
                    val formBodyBuilder = FormBody.Builder()
                    // A null map leaves the form builder without any entries.
                    val bodyMap: Map<String, String>? = (requestBody as ZWFormRequestBody).body()
                    if (bodyMap != null) {
                        for (bodyEntry in bodyMap.entries) {
                            formBodyBuilder.a(bodyEntry.key, bodyEntry.value)
                        }
                    }
                    requestBuilder.v(formBodyBuilder.build())
                } else { //其他类型的请求体使用空的JSON请求体
                    requestBuilder.v("".toRequestBody(MediaType.Companion.d("application/json;charset=UTF-8")))
                }
            } else {
                //无请求体时使用空的JSON请求体
                requestBuilder.v("".toRequestBody(MediaType.Companion.d("application/json;charset=UTF-8")))
            }
        } else {
            // Any requestType other than 2 calls requestBuilder.i() and ignores a non-null
            // requestBody.
            requestBuilder.i()
        }
        val headers = zwRequest.headers
        if (headers != null) {
            for (key in headers.keys) {
                // Null header values are skipped; each remaining pair goes to requestBuilder.a.
                if (headers[key] != null) {
                    requestBuilder.a(key, headers[key]!!)
                }
            }
        }
        return requestBuilder.build()
    }
}
