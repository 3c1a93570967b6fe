/*
 * Saves FinAppletExtInfo records as encrypted JSON files named by their id under /finclipExtInfo,
 * using the optional CachedFileStore memory cache and no suffix folders.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinAppletExtInfo

class FinAppletExtInfoStore(
    context: Context,
    useCache: Boolean
) : CachedFileStore<FinAppletExtInfo>(context, useCache) {

    override fun idOf(entity: FinAppletExtInfo): String {
        return entity.id
    }

    override fun getPath(): String {
        return "/finclipExtInfo"
    }

    override fun deserialize(content: String): FinAppletExtInfo? {
        return gson.fromJson(content, FinAppletExtInfo::class.java)
    }
}
