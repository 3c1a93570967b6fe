/*
 * Saves RenderingCache entries as encrypted files named by id under /renderingcache through plain
 * FileStore, so every get reads and decrypts the file with no memory cache.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.RenderingCache

class RenderingCacheStore(context: Context) : FileStore<RenderingCache>(context) {

    override fun deserialize(content: String): RenderingCache? {
        return gson.fromJson(content, RenderingCache::class.java)
    }

    override fun idOf(entity: RenderingCache): String {
        return entity.id
    }

    override fun getPath(): String {
        return "/renderingcache"
    }

}
