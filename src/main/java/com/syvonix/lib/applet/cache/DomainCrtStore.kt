package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.DomainCrt

class DomainCrtStore(context: Context, private val organId: String) :
    ListCachedStore<DomainCrt>(context) {

    override fun getKey(entity: DomainCrt): String {
        // The domain is the file name, so saving the same domain again replaces that file.
        return entity.domain
    }

    override fun getPath(): String {
        // Each organId has its own folder.
        return "/domaincrt/$organId"
    }

    override fun parse(content: String): DomainCrt? {
        return gson.fromJson(content, DomainCrt::class.java)
    }
}
