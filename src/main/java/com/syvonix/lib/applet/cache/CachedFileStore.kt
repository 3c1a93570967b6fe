/*
 * Layers an in-memory map over FileStore so repeated reads skip decrypting and parsing files.
 * Reads check the map first and fill it from disk on a miss. save updates the map before writing
 * the file, and clearAll and remove evict entries before touching disk. When cacheEnabled is
 * false, get and load2 go straight to disk and save leaves the map alone.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import java.util.Collections
import java.util.HashMap

abstract class CachedFileStore<T>(
    context: Context,
    private val cacheEnabled: Boolean = true
) : FileStore<T>(context) {

    /**
     * Keys come from cacheKey(id, suffix), and get uses the bare id, so an unsuffixed entity
     * shares one entry across get, load2 and save.
     */
    private val cache = Collections.synchronizedMap(HashMap<String, T>())

    @Synchronized
    open fun loadCached(id: String, suffix: String?, cache: Boolean): T? {
        // With cache true the file is always reread and the map entry refreshed; otherwise the
        // call falls back to get, which takes no suffix.
        return if (cache) {
            super.load2(id, suffix)?.also {
                this.cache[cacheKey(id, suffix)] = it
            }
        } else {
            get(id)
        }
    }

    @Synchronized
    override fun get(id: String): T? {
        if (!cacheEnabled) {
            return super.get(id)
        }

        cache[id]?.let {
            return it
        }

        super.get(id)?.apply {
            cache[id] = this
            return this
        }

        return null
    }

    @Synchronized
    override fun save(entity: T) {
        if (cacheEnabled) {
            cache[cacheKey(idOf(entity), getSuffix(entity))] = entity
        }
        super.save(entity)
    }

    @Synchronized
    override fun clearAll() {
        cache.clear()
        super.clearAll()
    }

    @Synchronized
    override fun listAll(): List<T>? {
        return super.listAll()
    }

    @Synchronized
    override fun remove(id: String) {
        // Matches by substring, so for id abc an entry stored as s_abc is dropped as well.
        cache.entries.removeIf {
            it.key.contains(id)
        }
        super.remove(id)
    }

    @Synchronized
    override fun load2(id: String, suffix: String?): T? {
        if (!cacheEnabled) {
            return super.load2(id, suffix)
        }

        cache[cacheKey(id, suffix)]?.let {
            return it
        }

        super.load2(id, suffix)?.also {
            cache[cacheKey(id, suffix)] = it
        }?.apply {
            return this
        }

        return null
    }

    private fun cacheKey(id: String, suffix: String?): String {
        // Suffix s and id abc give s_abc; a null or blank suffix leaves abc.
        return if (suffix.isNullOrBlank()) id else "${suffix}_${id}"
    }
}
