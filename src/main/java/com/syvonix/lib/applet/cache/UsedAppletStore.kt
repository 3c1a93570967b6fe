/*
 * Persists which applets each user has used, parsing stored JSON into UsedApplet records and
 * logging and skipping any that fail.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.db.entity.UsedApplet
import com.syvonix.lib.applet.modules.log.FLog

class UsedAppletStore(context: Context, useCache: Boolean) : ListCachedStore<UsedApplet>(context, useCache) {
    override fun getPath(): String {
        return "/usedapplet"
    }

    override fun parse(content: String): UsedApplet? {
        return try {
            gson.fromJson<UsedApplet>(content, UsedApplet::class.java)
        } catch (e: Exception) {
            FLog.e("UsedAppletStore", "convert2SingleModel:$content", e)
            null
        }
    }

    fun recordUsage(applet: FinApplet, userId: String) {
        upsert(UsedApplet(applet.id, applet.timeLastUsed, applet.numberUsed, userId))
    }

    override fun getKey(entity: UsedApplet): String {
        // The key joins id and userId with no separator, and a null userId adds nothing, so id "x"
        // with no user gets the key "x".
        return "${entity.id}${entity.userId ?: ""}"
    }
}
