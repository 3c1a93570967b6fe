/*
 * Network interceptor that rewrites the Cache-Control of each GET response so the disk cache
 * stores it for the age given in the request's X-CACHE-AGE header, or does not store it at all. A
 * successful JSON response whose leading "code" field is non-zero is marked no-store.
 */
package com.core.network.cache

import java.io.IOException
import java.util.regex.Pattern
import okhttp3.Interceptor
import okhttp3.Response
import okio.GzipSource
import okio.buffer

/**
 * 这个类就是设置maxage
 * 但是必须得有数据网络才知道maxage小于0
 *
 * 再次拦截
 * 设置http响应头缓存时间
 *
 * 在 http header 中提供 String cacheAgeStr 。cacheAgeStr 为缓存有效时间。
 * @CacheAge
 * maxage>0 时缓存否则无缓存
 */
class NetworkCacheAgeInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val cacheAgeStr = request.header("X-CACHE-AGE")
        // A missing or non-numeric header falls back to a month (2592000 s); a value of "0" or a
        // negative number ends up as no-store.
        var maxAge =
            if (cacheAgeStr == null) CacheAge.MAX_AGE_MONTH else cacheAgeStr.toIntOrNull() ?: CacheAge.MAX_AGE_MONTH
        // The header is stripped before forwarding, so the server never receives it, even on
        // non-GET requests.
        if (cacheAgeStr != null) request = request.newBuilder().removeHeader("X-CACHE-AGE").build()

        //只针对get请求 缓存策略
        if (!"GET".equals(request.method, ignoreCase = true)) {
            return chain.proceed(request)
        }

        val originalResponse = chain.proceed(request)
        val contentType = originalResponse.header("Content-Type")

        //  处理请求成功的响应
        if (maxAge > 0 && originalResponse.isSuccessful) {
            try {
                if (contentType != null && contentType.contains("application/json", ignoreCase = true)) {

                    var body: String? = null

                    // 使用 peekBody 读取,不消耗原响应
                    val responseBody = originalResponse.peekBody(128)
                    //判断响应是gzip
                    val isGzip = "gzip".equals(originalResponse.header("Content-Encoding"), ignoreCase = true)
                    //没有压缩 直接读取body
                    if (!isGzip) {
                        body = responseBody.string()
                    } else {
                        body = GzipSource(responseBody.source().buffer.clone()).buffer().readUtf8(128)
                    }

                    //这个数字是得在code第一个 且前面没有其他的code字段
                    val pattern = Pattern.compile("\"code\"\\s*:\\s*(-?\\d+)")
                    // Example: {"code":401,...} yields 401, so maxAge becomes 0; "code":0, no
                    // match, or a number too large for Int keeps the age. Only the first 128
                    // peeked bytes are searched.
                    val matcher = pattern.matcher(body)

                    //不相等的话把缓存清理
                    if (matcher.find() && (matcher.group(1)?.toIntOrNull() ?: 0) != 0) {
                        maxAge = 0
                    }
                }
            } catch (e: Exception) {
                // Any parsing failure is logged, and the response keeps the age taken from the
                // header.
                e.printStackTrace()
            }
        }
        val cacheControl = if (maxAge > 0) "public, max-age=$maxAge" else "no-store"
        return originalResponse.newBuilder()
            .removeHeader("Pragma")
            .removeHeader("Cache-Control")
            .header("Cache-Control", cacheControl)
            .build()
    }
}
