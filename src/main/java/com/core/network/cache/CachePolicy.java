/*
 * Holds the names of two custom request headers, one for cache mode and one for cache age.
 */
package com.core.network.cache;

public final class CachePolicy {

    /**
     * 请求头, 缓存模式
     */
    public static final String HEADER_CACHE_MODE = "X-CACHE-MODE";
    /**
     * 请求头, 缓存时间
     */
    public static final String HEADER_CACHE_AGE = "X-CACHE-AGE";
}
