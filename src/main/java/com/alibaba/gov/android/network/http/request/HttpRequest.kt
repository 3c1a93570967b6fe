/*
 * Builds and runs one OkHttp call through a fluent builder whose setters return the subclass type
 * T. api() stores the endpoint and, when the same object also implements the host, cache, header
 * or param interfaces, takes over those roles too; otherwise host and cache come from the global
 * config server. createCall joins host and api path, and createRequest adds the tag, the no-cache
 * control, headers and subclass-specific params before the client makes the Call. execute runs
 * this after an optional delay behind a lifecycle check and hands it to NormalCallbackWrapper,
 * while executeSync blocks and applies the cache modes itself.
 */
package com.alibaba.gov.android.network.http.request

import android.text.TextUtils

import androidx.lifecycle.LifecycleOwner

import com.alibaba.gov.android.api.network.convert.Converter
import com.alibaba.gov.android.api.network.interfaces.IHttpRequest
import com.alibaba.gov.android.api.network.interfaces.IRequestApi
import com.alibaba.gov.android.api.network.interfaces.IRequestCache
import com.alibaba.gov.android.api.network.interfaces.IRequestHeader
import com.alibaba.gov.android.api.network.interfaces.IRequestHost
import com.alibaba.gov.android.api.network.interfaces.IRequestParam
import com.alibaba.gov.android.api.network.listener.Callback
import com.alibaba.gov.android.api.network.model.CacheMode
import com.alibaba.gov.android.api.network.model.CallProxy
import com.alibaba.gov.android.api.network.model.HttpHeaders
import com.alibaba.gov.android.api.network.model.HttpParams
import com.alibaba.gov.android.api.network.model.ThreadSchedulers
import com.alibaba.gov.android.network.http.api.RequestApi
import com.alibaba.gov.android.network.http.callback.NormalCallbackWrapper
import com.alibaba.gov.android.network.http.config.HttpConfig
import com.alibaba.gov.android.network.http.exception.ResponseException
import com.alibaba.gov.android.network.http.handler.DefaultRequestHandler
import com.alibaba.gov.android.network.http.handler.RequestCacheHandler
import com.alibaba.gov.android.network.http.lifecycle.HttpLifecycleManager
import com.alibaba.gov.android.network.http.log.HttpLog
import com.alibaba.gov.android.network.http.utils.HttpUtils

import java.io.IOException

import okhttp3.CacheControl
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 *
 * 类描述：网络请求基类
 */
abstract class HttpRequest<R, T : HttpRequest<R, T>>(var mLifecycleOwner: LifecycleOwner) :
    IHttpRequest<R> {
    /**
     * Set in init to the lifecycle's class simple name and later passed to createRequestBuilder,
     * which attaches it as the OkHttp request tag only when it is not empty.
     */
    private var mTag: String? = null

    /**
     * 延时执行（毫秒）
     */
    private var mDelayMillis: Long = 0

    /**
     * 存储 RequestApi、RequestHost、RequestCache
     */
    // 网络请求API
    private var mRequestApi: IRequestApi? = null
    /**
     * Host and cache start as the same global server object; api() or server() may replace either
     * one independently.
     */
    private var mRequestHost: IRequestHost = HttpConfig.config.mServer
    private var mRequestCache: IRequestCache = HttpConfig.config.mServer
    private var mRequestHeader: IRequestHeader? = null
    /**
     * Filled only when the api object implements IRequestParam; while it is null, createRequest
     * adds no params and registers nothing with RequestCacheHandler.
     */
    private var mRequestParma: IRequestParam? = null

    /**
     * 响应结果转换器
     */
    private var converter: Converter<R>? = null

    /**
     * 请求回调
     */
    private var callback: Callback<T>? = null
    /**
     * createCall dereferences this with !!, so it must be non-null by the time a request runs, or
     * a NullPointerException is thrown.
     */
    private var mClient: OkHttpClient? = HttpConfig.config.mClient   //  网络请求类
    private var mRequestHandler: DefaultRequestHandler = DefaultRequestHandler() //  网络请求结果与异常处理类
    private var mThreadSchedulers: ThreadSchedulers   = HttpConfig.config.mThreadSchedulers //  请求线程切换
    private var mLogEnabled: Boolean                  = HttpConfig.config.mLogEnabled  //  是否开启log

    /**
     * 代理执行请求类
     */
    private var mCallProxy: CallProxy? = null

    // 请求URL
    var requestUrl: String = ""
        /**
         * Empty until createCall assigns host plus api path; it never includes query params added
         * later by subclasses.
         */
        private set

    /**
     * Runs before any setter can be called, so a later tag() call replaces this default.
     */
    init {
        // 默认以宿主 Lifecycle 的类名作为标记
        tag(mLifecycleOwner.lifecycle.javaClass.simpleName)
    }

    /**
     * Acts only on a proxy already created by execute or executeSync; before that mCallProxy is
     * null and nothing is cancelled.
     */
    override fun cancel(): T {
        if (mCallProxy != null) {
            mCallProxy?.cancel()
        }
        // The unchecked cast relies on each subclass passing itself as T, as PostRequest<R> does
        // with BodyRequest<R, PostRequest<R>>.
        return this as T
    }

    override fun converter(converter: Converter<R>): T {
        this.converter = converter
        return this as T
    }

    override fun delay(delayMillis: Long): T {
        mDelayMillis = delayMillis
        return this as T
    }

    override fun tag(tag: String?): T {
        mTag = tag
        return this as T
    }

    override fun api(api: String): T {
        return api(RequestApi(api))
    }

    /**
     * Each role interface is checked on its own, so one object can supply any mix of host, cache,
     * header and param; roles it does not implement keep their previous values.
     */
    override fun api(api: IRequestApi): T {
        mRequestApi = api
        if (api is IRequestHost) {
            mRequestHost = api
        }
        if (api is IRequestCache) {
            mRequestCache = api
        }
        if (api is IRequestHeader) {
            mRequestHeader = api
        }
        if (api is IRequestParam) {
            mRequestParma = api
        }
        return this as T
    }

    /**
     * 子类可以重写的方法
     */
    open fun printRequestLog(
        request: Request,
        params: HttpParams?,
        headers: HttpHeaders?
    ) {
        val url = request.url
        val method = request.method

        // The default log prints only when params exist; headers are accepted but ignored here.
        if (params != null) {
            HttpLog.log(this, "url: $url;\nmethod: $method;\nparams: $params")
        }
    }

    /**
     * 设置请求的 header
     */
    private fun addRequestHeader(requestBuilder: Request.Builder, headers: HttpHeaders?) {
        if (headers == null || headers.isEmpty) {
            return
        }
        val headerMap = headers.headers
        for (key in headerMap.keys) {
            val value = headerMap[key]
            // OkHttp rejects header names or values containing characters it does not allow by
            // throwing IllegalArgumentException, so the pair is retried after passing both through
            // HttpUtils.encodeString.
            try {
                requestBuilder.addHeader(key, value!!)
            } catch (e: IllegalArgumentException) {
                val headerK = HttpUtils.encodeString(key)
                val headerV = HttpUtils.encodeString(value!!)
                requestBuilder.addHeader(headerK, headerV)
                e.printStackTrace()
            }
        }
    }

    /**
     * 添加请求的 参数
     */
    abstract fun addRequestParams(requestBuilder: Request.Builder, params: HttpParams)

    private fun createRequestBuilder(url: String, tag: String?): Request.Builder {
        val requestBuilder = Request.Builder()
        requestBuilder.url(url)
        if (!TextUtils.isEmpty(tag)) {
            requestBuilder.tag(tag)
        }
        // Only NO_CACHE adds a no-cache Cache-Control; every other mode leaves HTTP caching to the
        // client.
        if (mRequestCache.cacheMode == CacheMode.NO_CACHE) {
            requestBuilder.cacheControl(CacheControl.Builder().noCache().build())
        }
        return requestBuilder
    }

    /**
     * Order matters: headers go on first, then addRequestParams, which may rebuild the URL and set
     * the method, and only then is the request built and logged.
     */
    open fun createRequest(url: String, tag: String?): Request {
        val requestBuilder = createRequestBuilder(url, tag)
        val headers = mRequestHeader?.headers
        if (headers != null) {
            addRequestHeader(requestBuilder, headers)
        }
        val params = mRequestParma?.params
        if (params != null) {
            addRequestParams(requestBuilder, params)
            // Registers params under the bare url without a query string, the same value as
            // requestUrl.
            RequestCacheHandler.addRequestParams(url, params)
        }
        val request: Request = requestBuilder.build()
        printRequestLog(request, params, headers)
        return request
    }

    abstract val requestMethod: String

    fun createCall(): Call {
        // Plain concatenation with no separator inserted, so host "h/" and api "user/info" give
        // "h/user/info"; the slash must come from one of the two parts.
        requestUrl = mRequestHost.host + mRequestApi?.api
        val request = createRequest(requestUrl, mTag)
        return mClient!!.newCall(request)
    }

    override fun execute(callback: Callback<R>) {
        val runnable = Runnable {
            // Checked inside the runnable, so the lifecycle state is read when it actually runs,
            // after any delay.
            if (!HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
                return@Runnable
            }
            // Each run makes a new proxy and replaces the old one, so cancel() targets the latest
            // call.
            mCallProxy = CallProxy(createCall())

            NormalCallbackWrapper<R>(this).setCallback(callback).setCall(mCallProxy).start()
        }
        // A positive delay posts the runnable through HttpUtils.postDelayed, while zero or a
        // negative value runs it at once on the calling thread.
        if (mDelayMillis > 0) {
            HttpUtils.postDelayed(runnable, mDelayMillis)
        } else {
            runnable.run()
        }
    }

    /**
     * 同步执行请求
     */
    override fun executeSync(): R {
        if (HttpUtils.isMainThread()) {
            throw IllegalStateException("网络请求不能在主线程执行".toString())
        }
        if (mDelayMillis > 0) {
            // Blocks the calling thread for the whole delay, and the lifecycle check below happens
            // only after it.
            Thread.sleep(mDelayMillis)
        }
        if (!HttpLifecycleManager.isLifecycleActive(mLifecycleOwner)) {
            throw IllegalStateException("宿主已经被销毁，网络请求不能发送")
        }
        mCallProxy = CallProxy(createCall())

        val cacheMode: CacheMode = getRequestCache().cacheMode

        //同步缓存策略只关注前两个缓存模式
        val cache =
            cacheMode == CacheMode.USE_CACHE_ONLY || cacheMode == CacheMode.USE_CACHE_FIRST
        // USE_CACHE_ONLY and USE_CACHE_FIRST try the cache before the network; a non-null cached
        // value is returned at once, while null or a read error falls through to the network call.
        if (cache) {
            try {
                val cacheResult =
                    mRequestHandler.readCache(this, converter, mRequestCache.cacheTime)
                HttpLog.log(this, "ReadCache result：$cacheResult")
                if (cacheMode == CacheMode.USE_CACHE_FIRST) {
                    // For USE_CACHE_FIRST this also starts a NormalCallbackWrapper on the same
                    // proxy with no callback set, before the cached value is checked.
                    NormalCallbackWrapper<R>(this).setCall(mCallProxy).start()
                }
                if (cacheResult != null) {
                    return cacheResult
                }
            } catch (throwable: Exception) {
                HttpLog.log(
                    this,
                    "ReadCache error: " + throwable.message
                )
            }
        }
        return try {
            val response = mCallProxy!!.execute()
            if (!response.isSuccessful) {
                // A non-2xx status becomes a ResponseException carrying the code and response, so
                // it goes through the same catch path as a transport failure.
                throw ResponseException(response.code, null, response)
            }
            val result: R? = mRequestHandler.requestSuccess(this, response, converter)
            //写入缓存
            if ((cacheMode == CacheMode.USE_CACHE_ONLY || cacheMode == CacheMode.USE_CACHE_AFTER_FAILURE)
                && result != null
            ) {
                try {
                    val cacheResult = mRequestHandler.writeCache(this, response, result!!)
                    HttpLog.log(this, "WriteCache result：$cacheResult")
                } catch (e: Exception) {
                    HttpLog.log(this, e.message.toString())
                }
            }
            result as R
        } catch (e: Exception) {
            HttpLog.log(this, e.message.toString())
            // The fallback read runs only when the failure is an IOException and the mode is
            // USE_CACHE_AFTER_FAILURE; any other case goes straight to requestFail.
            if (e is IOException && cacheMode == CacheMode.USE_CACHE_AFTER_FAILURE) {
                try {
                    val cacheResult =
                        mRequestHandler.readCache(this, converter, mRequestCache.cacheTime)
                    HttpLog.log(this, "ReadCache result：$cacheResult")
                    if (cacheResult != null) {
                        return cacheResult
                    }
                } catch (error: Exception) {
                    HttpLog.log(
                        this,
                        "ReadCache error: " + error.message
                    )
                }
            }
            //处理错误、开发者可能统一进行处理
            val error: Throwable = mRequestHandler.requestFail(this, e)
            // e's message was already logged above, so only a mapped, different throwable is
            // logged again.
            if (error !== e) {
                HttpLog.log(this, error.message.toString())
            }
            throw error
        }
    }

    fun generateLogTag(): String {
        // Gives "" when no api is set, otherwise the class simple name, "@" and the hex hashCode,
        // e.g. "RequestApi@1b6d3586".
        return if (mRequestApi == null) "" else mRequestApi!!.javaClass.simpleName + '@' + Integer.toHexString(
            mRequestApi
                .hashCode()
        )
    }


    /**
     * Returns IHttpRequest<R> rather than T, so further chained calls lose the subclass type.
     */
    override fun logEnable(enabled: Boolean): IHttpRequest<R> {
        mLogEnabled = enabled
        return this
    }

    fun getDelayMillis(): Long {
        return mDelayMillis
    }

    fun getLifecycleOwner(): LifecycleOwner {
        return mLifecycleOwner
    }

    fun getRequestApi(): IRequestApi {
        // Throws NullPointerException if api() was never called.
        return mRequestApi!!
    }

    fun getRequestCache(): IRequestCache {
        return mRequestCache
    }

    fun getRequestClient(): OkHttpClient? {
        return mClient
    }

    fun getRequestHandler(): DefaultRequestHandler {
        return mRequestHandler
    }

    fun getRequestHost(): IRequestHost {
        return mRequestHost
    }

    fun getTag(): String? {
        return mTag
    }

    fun getThreadSchedulers(): ThreadSchedulers {
        return mThreadSchedulers
    }

    fun isLoginEnabled(): Boolean {
        return mLogEnabled
    }


    fun schedulers(schedulers: ThreadSchedulers): T {
        mThreadSchedulers = schedulers
        return this as T
    }

    /**
     * Installs one object as both host and cache, overriding roles taken earlier from the api
     * object; calling api() afterwards lets that api object win again for any roles it implements.
     */
    fun server(server: RequestServer): T {
        mRequestHost = server
        mRequestCache = server
        return this as T
    }
}
