/*
 * Choices for how a request uses the cache versus the network.
 */
package com.alibaba.gov.android.api.network.model

enum class CacheMode {
    /**
     * 默认模式,没有缓存模式,走网络
     */
    DEFAULT,

    NO_CACHE,

    USE_CACHE_ONLY,

    /**
     * 先使用缓存，后使用请求
     */
    USE_CACHE_FIRST,

    /**
     * 使用请求失败以后，在使用缓存
     */
    USE_CACHE_AFTER_FAILURE
}
