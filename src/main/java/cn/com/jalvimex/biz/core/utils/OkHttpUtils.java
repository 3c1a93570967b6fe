/*
 * Builds one shared OkHttp client on first use and returns it on every later call, with the daily
 * header interceptor, connection retry, fixed timeouts, TLS settings from SslConfig and a disk
 * cache in the app's cache directory. Double-checked locking on the volatile field lets only one
 * build happen.
 */
package cn.com.jalvimex.biz.core.utils;

import cn.com.jalvimex.biz.core.network.DailyHeaderInterceptor;

import lib.core.base.AppContext;
import lib.core.base.ssl.SslConfig;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class OkHttpUtils {

    public static final String CACHE_FILENAME = "HttpCache";
    /**
     * 10 * 1024 * 1024 = 10,485,760 bytes of cached responses.
     */
    public static final int CACHE_MAX_SIZE = 10 * 1024 * 1024;//缓存大小
    private static volatile OkHttpClient mClient;

    private static Cache getCache() {
        File cacheFile = new File(AppContext.getContext().getCacheDir(), CACHE_FILENAME);
        // Called only while the client is first built, so a single Cache instance uses the
        // HttpCache directory.
        return new Cache(cacheFile, CACHE_MAX_SIZE);
    }

    /**
     * 获取OkHttpClient
     */
    public static OkHttpClient getClient() {
        if (mClient == null) {
            synchronized (OkHttpUtils.class) {
                if (mClient == null) {
                    mClient = initClient().build();
                }
            }
        }
        return mClient;
    }

    /**
     * 连接超时5s，读写超时20s
     */
    private static OkHttpClient.Builder initClient() {
        SslConfig sslTools = new SslConfig();
        return new OkHttpClient.Builder()
                .addInterceptor(new DailyHeaderInterceptor())
                .retryOnConnectionFailure(true)
                .connectTimeout(5, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .sslSocketFactory(sslTools.getSocketFactory(), sslTools.getTrustManager())
                .hostnameVerifier(sslTools.getHostnameVerifier())
                .cache(getCache());
    }
}
