/*
 * Holds the app-wide ApiConfig and lazily builds three OkHttp clients from its lazyClientLoader,
 * with getClient choosing one by max-age. Each client is built once under a lock on this class and
 * then reused. Until init sets a config that has a loader, every getter returns null, and later
 * calls try again. The two cache clients add CacheModeInterceptor as an application interceptor,
 * which runs before the disk cache, and NetworkCacheAgeInterceptor as a network interceptor, which
 * runs after it, so the response Cache-Control it writes decides what gets stored.
 */
package com.core.network

import android.app.Application
import com.core.network.cache.CacheModeInterceptor
import com.core.network.cache.NetworkCacheAgeInterceptor
import com.core.network.okhttp.ProgressInterceptor
import com.core.network.okhttp.TimeOutInterceptor
import com.selrovel.core.utils.UIUtils
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 *  网络库
 */
object OkHttpClientManager {
    /**
     * Places the directory under the app's internal files dir and creates it if it is missing;
     * returns null when no Application is available, and callers pass that straight to the
     * builder's cache().
     */
    fun createCache(name: String, size: Long): Cache? {
        val application = UIUtils.getApplication() ?: return null
        val cacheFile = File(application.filesDir, name)
        if (!cacheFile.exists()) cacheFile.mkdirs()
        return Cache(cacheFile, size)
    }

    @JvmStatic
    var apiConfig: ApiConfig? = null
        private set

    @JvmStatic
    fun init(application: Application, builder: ApiConfig.Builder? = null) {
        // A null builder leaves apiConfig null, so every client getter then returns null.
        apiConfig = builder?.build(application)
    }

    private var progressClient: OkHttpClient? = null
    private var foreverCacheClient: OkHttpClient? = null
    private var normalCacheClient: OkHttpClient? = null


    @JvmStatic
    fun getClient(maxAge: Int): OkHttpClient? {
        // 0 selects the uncached progress client and Int.MAX_VALUE the forever client; any other
        // value, such as 2592000 for a month, shares the normal cache client.
        when (maxAge) {
            0 -> return createProgressClient()
            Int.MAX_VALUE -> return createForeverCacheClient()
            else -> return createNormalCacheClient()
        }
    }


    //创建缓存版client
    fun createForeverCacheClient(): OkHttpClient? {
        if (foreverCacheClient == null) {
            synchronized(OkHttpClientManager::class.java) {
                if (foreverCacheClient == null) {
                    val build = apiConfig?.lazyClientLoader?.newBuilder()
                    // The cache is capped at 1073741824 bytes (1 GiB) and uses its own directory,
                    // apart from the normal client's.
                    build?.cache(createCache("http_cache_forever", 1073741824L))
                        ?.addInterceptor(CacheModeInterceptor(UIUtils.getApplication()))
                        ?.addNetworkInterceptor(NetworkCacheAgeInterceptor())
                        ?.addInterceptor(TimeOutInterceptor())
                    foreverCacheClient = build?.build()
                }
            }
        }
        return foreverCacheClient
    }

    /*创建带下载进度的client*/
    fun createProgressClient(): OkHttpClient? {
        if (progressClient == null) {
            synchronized(OkHttpClientManager::class.java) {
                if (progressClient == null) {
                    // This client has no cache and no cache interceptors, only timeout and
                    // progress interceptors on top of the base configuration.
                    progressClient = apiConfig?.lazyClientLoader?.newBuilder()
                                        ?.addInterceptor(TimeOutInterceptor())
                                        ?.addInterceptor(ProgressInterceptor())
                                        ?.build()
                }
            }
        }
        return progressClient
    }

    fun createNormalCacheClient(): OkHttpClient? {
        if (normalCacheClient == null) {
            synchronized(OkHttpClientManager::class.java) {
                if (normalCacheClient == null) {
                    val build = apiConfig?.lazyClientLoader?.newBuilder()
                    build?.cache(createCache("http_cache_normal", 1073741824L))
                        ?.addInterceptor(CacheModeInterceptor(UIUtils.getApplication()))
                        ?.addNetworkInterceptor(NetworkCacheAgeInterceptor())
                        ?.addInterceptor(TimeOutInterceptor())
                    normalCacheClient = build?.build()
                }
            }
        }
        return normalCacheClient
    }

}
