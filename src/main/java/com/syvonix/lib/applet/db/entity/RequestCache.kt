package com.syvonix.lib.applet.db.entity

/**
 * A cached answer of an applet request (RequestCacheStore), kept for maxAge from createTime.
 */
data class RequestCache(
    val cacheId: String,
    val createTime: Long,
    val maxAge: Long,
    val data: String?,
    val ruleId: String?
) {
    companion object {
        /** The store's file name of a cache id. */
        @JvmStatic
        fun createId(cacheId: String): String = "requestcache_$cacheId"
    }
}
