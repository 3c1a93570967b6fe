/*
 * Persists BackgroundFetchData as encrypted JSON files in a folder named by directory, with the
 * CachedFileStore memory cache switched by useCache. Both idOf and get pass through
 * BackgroundFetchData.createId, so callers hand get the raw fetch type rather than a file name.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.BackgroundFetchData

class BackgroundFetchStore(
    private val directory: String,
    context: Context,
    useCache: Boolean
) : CachedFileStore<BackgroundFetchData>(context, useCache) {

    override fun idOf(entity: BackgroundFetchData): String {
        return BackgroundFetchData.createId(entity.fetchType)
    }

    override fun getPath(): String {
        return "/backgroundfetch/$directory"
    }

    override fun get(id: String): BackgroundFetchData? {
        return super.get(BackgroundFetchData.createId(id))
    }

    override fun deserialize(content: String): BackgroundFetchData? {
        return gson.fromJson(content, BackgroundFetchData::class.java)
    }

}
