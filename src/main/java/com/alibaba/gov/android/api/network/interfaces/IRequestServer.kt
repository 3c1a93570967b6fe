package com.alibaba.gov.android.api.network.interfaces

import com.alibaba.gov.android.api.network.model.CacheMode

/**
 * 网络请求的服务信息，包括host和缓存配置。
 *
 */
interface IRequestServer : IRequestHost, IRequestCache {
    /**
     * 缓存类型，可根据不同情况选择不同的缓存策略。
     *
     * @return 缓存类型，默认 CacheMode.DEFAULT
     */
    override val cacheMode: CacheMode
        get() = CacheMode.DEFAULT

    /**
     * 缓存过期时间
     *
     * @return 过期时间，默认 Long.MAX_VALUE
     */
    override val cacheTime: Long
        get() = Long.MAX_VALUE
}
