package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.CacheMode

/**
 * 请求缓存配置
 *
 */
interface IRequestCache {
    /**
     * 缓存类型，可根据不同情况选择不同的缓存策略。
     *
     * @return 缓存类型
     */
    val cacheMode: CacheMode

    /**
     * 缓存过期时间
     *
     * @return 过期时间
     */
    val cacheTime: Long
}
