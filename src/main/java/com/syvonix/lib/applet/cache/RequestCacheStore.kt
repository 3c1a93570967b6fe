/*
 * Caches RequestCache entries as encrypted files under /requestcache/ followed by directory, with
 * optional memory caching. idOf, get and remove all pass the key through RequestCache.createId, so
 * callers use the raw cacheId while files and cache entries use the derived name.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.RequestCache

class RequestCacheStore(
    private val directory: String,
    context: Context,
    useCache: Boolean
) : CachedFileStore<RequestCache>(context, useCache) {

    override fun idOf(entity: RequestCache): String {
        return RequestCache.createId(entity.cacheId)
    }

    override fun getPath(): String {
        return "/requestcache/$directory"
    }

    override fun get(id: String): RequestCache? {
        return super.get(RequestCache.createId(id))
    }

    override fun deserialize(content: String): RequestCache? {
        return gson.fromJson(content, RequestCache::class.java)
    }

    override fun remove(id: String) {
        super.remove(RequestCache.createId(id))
    }
}
