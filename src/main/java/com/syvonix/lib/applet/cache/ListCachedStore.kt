/*
 * Keeps the last saved or loaded list in memory on top of FileStore2. It drops that list on
 * clearAll and remove, so the next loadById reads disk again.
 */
package com.syvonix.lib.applet.cache

import android.content.Context

abstract class ListCachedStore<T>(context: Context, private val useCache: Boolean = true) :
    FileStore2<T>(context) {

    /**
     * One list for the whole store, not one per id: once set, loadById returns it whatever id is
     * passed.
     */
    private var cachedList: List<T>? = null

    @Synchronized
    override fun clearAll() {
        cachedList = null
        super.clearAll()
    }

    @Synchronized
    override fun remove(id: String) {
        cachedList = null
        super.remove(id)
    }

    @Synchronized
    override fun saveAll(entity: List<T>) {
        if (useCache) {
            cachedList = entity
        }
        super.saveAll(entity)
    }

    @Synchronized
    override fun loadById(id: String): List<T>? {
        return if (useCache) {
            // A null result from disk is not remembered, so later calls try disk again.
            cachedList ?: super.loadById(id).also {
                cachedList = it
            }
        } else {
            super.loadById(id)
        }
    }

}
