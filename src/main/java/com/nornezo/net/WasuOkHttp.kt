/*
 * Holds one lazily built default OkHttpClient, shared through getClient, and hands out fresh
 * builders for configuration that applies to a single call. buildClient builds whatever builder it
 * is given and leaves the shared client untouched.
 */
package com.nornezo.net

import kotlin.jvm.JvmStatic
import okhttp3.OkHttpClient

/**
 * WasuOkHttp用于管理系统内统一配置或单次调用配置(CallFactory)
 */
object WasuOkHttp {
    private var client: OkHttpClient? = null

    @JvmStatic
    @Synchronized
    fun getClient(): OkHttpClient? {
        // Synchronized on the object, so concurrent first calls still create only one client.
        if (client == null) {
            this.client = OkHttpClient.Builder()
                .build()
        }
        return client
    }

    @JvmStatic
    fun init() {
        // 客户端在 getClient() 中按需创建
    }

    /**
     * 初始化一个OkHttpClient.Builder
     * @return OkHttpClient.Builder
     */
    @JvmStatic
    @Synchronized
    fun newBuilder(): OkHttpClient.Builder {
        return OkHttpClient.Builder()
    }

    /**
     * 构建OkHttpClient
     * @param builder OkHttpClient.Builder
     * @return OkHttpClient
     */
    @JvmStatic
    @Synchronized
    fun buildClient(builder: OkHttpClient.Builder): OkHttpClient {
        return builder.build()
    }

}
