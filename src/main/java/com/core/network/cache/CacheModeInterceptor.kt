/*
 * Application interceptor that turns the X-CACHE-MODE header on GET requests into an OkHttp
 * CacheControl and strips that header before the request goes on down the chain. Requests with
 * other methods pass through unchanged.
 */
package com.core.network.cache

import android.content.Context
import com.selrovel.core.utils.NetUtils
import java.io.IOException
import okhttp3.CacheControl
import okhttp3.Interceptor
import okhttp3.Response

/**
 *  我们设置发送请求的缓存模式
 */
class CacheModeInterceptor(private val context: Context?) : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val mode = request.header("X-CACHE-MODE")

        //只针对get请求执行缓存策略
        if (!request.method.equals("GET", ignoreCase = true)) {
            return chain.proceed(request)
        }

        // The default branch covers CACHE_FIRST, unknown modes and a missing header; it drops any
        // caller Cache-Control, so the stored response's freshness alone decides whether the cache
        // answers.
        when (mode) {
            // With a connection the cache is bypassed; offline, FORCE_CACHE makes OkHttp answer
            // from the cache or, if nothing is stored, with a 504 response.
            CacheMode.CACHE_WHEN_NO_NETWORK -> //无网络下顾忌使用缓存存在的话就使用缓存 否则使用fore_network
                request = if (NetUtils.isNetworkAvailable(context)) {
                    // 有网络时不会使用缓存
                    request.newBuilder()
                            .removeHeader("X-CACHE-MODE")
                            .cacheControl(CacheControl.FORCE_NETWORK).build()
                } else {
                    request.newBuilder()
                            .removeHeader("X-CACHE-MODE")
                            .cacheControl(CacheControl.FORCE_CACHE).build()
                }
            CacheMode.FORCE_NETWORK -> //有网络情况下 强制使用网络
                request = request.newBuilder()
                        .removeHeader("X-CACHE-MODE")
                        .cacheControl(CacheControl.FORCE_NETWORK).build()
            else -> request =
                if (mode != null) request.newBuilder().removeHeader("Cache-Control")
                        .removeHeader("X-CACHE-MODE").build()
                else request.newBuilder().removeHeader("Cache-Control").build()
        }
        return chain.proceed(request)
    }
}
