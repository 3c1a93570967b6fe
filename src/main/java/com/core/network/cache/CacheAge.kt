/*
 * Source-only IntDef that limits cache ages to three values in seconds: 0 means no caching,
 * Int.MAX_VALUE means keep forever, and a month is 30 × 86400 = 2592000.
 */
package com.core.network.cache

import androidx.annotation.IntDef
import kotlin.annotation.AnnotationRetention.SOURCE

/**
 *  网络库 -  数据缓存时间
 */
@Retention(SOURCE)
@IntDef(CacheAge.MAX_AGE_ZERO, CacheAge.MAX_AGE_FOREVER, CacheAge.MAX_AGE_MONTH)
annotation class CacheAge {
    /**
     * 这几个变量(字段)定义后,是可以直接在外面访问的(作用)
     */
    companion object {
        const val MAX_AGE_ZERO = 0
        const val MAX_AGE_FOREVER = Integer.MAX_VALUE
        const val MAX_AGE_MONTH = 30 * 24 * 60 * 60
    }
}
