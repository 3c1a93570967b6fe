/*
 * Holds a lazily built singleton OkHttpClient intended for image loading, with fixed timeouts and
 * retry on connection failure. It also builds a logging interceptor whose output is dropped.
 */
package com.nornezo.cbn.common.glide;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import org.jetbrains.annotations.NotNull;

/**
 * 供图片加载使用的网络请求客户端
 *
 */
public class GlideRetrofitHelper {

    private OkHttpClient mOkHttpClient;

    private static GlideRetrofitHelper mInstance;

    private HttpLoggingInterceptor createLoggingInterceptor() {
        // The logger body is empty, so every line the interceptor produces is discarded.
        HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(@NotNull String s) {
            }
        });
        // BASIC records only request and response lines, not headers or bodies.
        httpLoggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BASIC);
        return httpLoggingInterceptor;
    }

    /**
     * Creates the instance on first call without locking.
     */
    public static GlideRetrofitHelper getInstance(){
        if(mInstance==null) {
            mInstance = new GlideRetrofitHelper();
        }
        return mInstance;
    }

    /**
     * Built once and reused on later calls: 10 s write timeout, 60 s read and connect timeouts,
     * and retry after connection failures.
     */
    public OkHttpClient createOkHttpClient() {
        if(mOkHttpClient==null){
            OkHttpClient client = new OkHttpClient();
            mOkHttpClient = client.newBuilder().retryOnConnectionFailure(true)
                    .writeTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(60, TimeUnit.SECONDS)
                    .connectTimeout(60, TimeUnit.SECONDS)
                    .build();
        }


        return mOkHttpClient;
    }
}
