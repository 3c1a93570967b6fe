/*
 * Source-only StringDef for the values of the X-CACHE-MODE request header, which
 * CacheModeInterceptor reads; only FORCE_NETWORK and CACHE_WHEN_NO_NETWORK have their own branch
 * there, and CACHE_FIRST falls into its default branch.
 */
package com.core.network.cache

import androidx.annotation.StringDef
import kotlin.annotation.AnnotationRetention.SOURCE

/** 缓存模式-配合MaxAge使用
 * 优先使用cache模式,如果没有cache则从后台获取
 *
 * 无网络时从缓存取数据,有网络时从网络获取
 *
 * 从后台获取数据,等后台获取成功,再缓存
 *
 * 如果code不等于0缓存清空
 */
@Retention(SOURCE)
@StringDef(CacheMode.CACHE_FIRST, CacheMode.FORCE_NETWORK, CacheMode.CACHE_WHEN_NO_NETWORK)
annotation class CacheMode {
    companion object {
        const val CACHE_FIRST = "cache_first"
        const val FORCE_NETWORK = "force_network"
        const val CACHE_WHEN_NO_NETWORK = "cache_when_no_network"
    }
}
