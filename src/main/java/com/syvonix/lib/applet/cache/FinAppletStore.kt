/*
 * Stores FinApplet records under /applet and puts each non-release applet type in its own
 * subfolder, so one id can exist once per type. getSuffix and the type-based loaders map a
 * FinAppletType to the same folder name through toTypeValue, which keeps saving and loading
 * aligned. Reads by type go through load2 or loadCached of CachedFileStore.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.store.FinAppletType

class FinAppletStore(context: Context, useCache: Boolean) :
    CachedFileStore<FinApplet>(context, useCache) {

    override fun idOf(entity: FinApplet): String {
        return entity.id
    }

    override fun getPath(): String {
        return "/applet"
    }

    override fun deserialize(content: String): FinApplet? {
        return gson.fromJson(content, FinApplet::class.java)
    }

    override fun getSuffix(entity: FinApplet): String? {
        // A null or empty appletType gets no suffix, the same as RELEASE.
        entity.appletType?.takeIf { it.isNotEmpty() }?.run {
            return FinAppletType.parse(this).toTypeValue()
        }
        return null
    }

    @Synchronized
    fun loadCachedByType(id: String, appType: FinAppletType, cache: Boolean): FinApplet? {
        return loadCached(id, appType.toTypeValue(), cache)
    }

    @Synchronized
    fun loadByType(id: String, appType: FinAppletType): FinApplet? {
        return load2(id, appType.toTypeValue())
    }

    private fun FinAppletType.toTypeValue(): String? {
        // RELEASE maps to null, so release applets sit directly in /applet and are the ones
        // get(id) reads.
        if (this == FinAppletType.RELEASE) {
            return null
        }
        return this.value
    }

    fun saveWithTimestamp(entity: FinApplet) {
        entity.timeLastUsed = System.currentTimeMillis()
        // Goes through CachedFileStore.save, so the memory cache also holds the new timestamp.
        super.save(entity)
    }

    @Deprecated("", replaceWith = ReplaceWith("load(id, appType)"))
    @Synchronized
    override fun get(id: String): FinApplet? {
        return super.get(id)
    }

    @Synchronized
    override fun clearAll() {
        super.clearAll()
    }

    @Synchronized
    override fun listAll(): List<FinApplet>? {
        return super.listAll()
    }

    @Synchronized
    override fun remove(id: String) {
        super.remove(id)
    }
}
