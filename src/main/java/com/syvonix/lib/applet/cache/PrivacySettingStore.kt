/*
 * Keeps one PrivacySetting per app as an encrypted JSON file named by appId under /privacysetting;
 * the CachedFileStore memory cache is always on, since the default is used.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.rest.model.PrivacySetting

class PrivacySettingStore(context: Context) : CachedFileStore<PrivacySetting>(context) {
    override fun getPath(): String {
        return "/privacysetting"
    }

    override fun deserialize(content: String): PrivacySetting? {
        return gson.fromJson(content, PrivacySetting::class.java)
    }

    override fun idOf(entity: PrivacySetting): String {
        return entity.appId
    }
}
