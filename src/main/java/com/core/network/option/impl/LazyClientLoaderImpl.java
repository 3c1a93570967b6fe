/*
 * Supplies a fresh OkHttpClient.Builder preset with retry on connection failure, a socket factory,
 * trust manager and hostname verifier from SSLSocketManager, and a disk response cache.
 */
package com.core.network.option.impl;

import android.content.Context;

import androidx.annotation.NonNull;

import com.core.network.option.LazyClientLoader;
import com.selrovel.core.glide.SSLSocketManager;

import java.io.File;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

public class LazyClientLoaderImpl implements LazyClientLoader {
    public Context context;
    /**
     * 缓存文件夹名称
     */
    public static final String CACHE_DIR_NAME = "HttpCache";
    /**
     * 缓存最大字节
     */
    public static final int MAX_CACHE_SIZE = 10 * 1024 * 1024;

    public LazyClientLoaderImpl(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public OkHttpClient.Builder newBuilder() {
        // Each call creates a new Builder and a new Cache object over the same directory.
        return new OkHttpClient.Builder()
                .retryOnConnectionFailure(true)
                .sslSocketFactory(SSLSocketManager.createSocketFactory(), SSLSocketManager.createTrustManager())
                .hostnameVerifier(SSLSocketManager.createHostnameVerifier())
                .cache(createCache(context));
    }

    /**
     * The cache lives in a HttpCache folder under the app's cache directory and is capped at 10 *
     * 1024 * 1024 = 10485760 bytes.
     */
    public static Cache createCache(Context context) {
        File file = new File(context.getCacheDir(), CACHE_DIR_NAME);
        return new Cache(file, MAX_CACHE_SIZE);
    }
}
