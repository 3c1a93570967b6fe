/*
 * Keeps ReportEvent records through FileStore2 in a folder named after apiUrl and tracks how many
 * events are stored. parse logs malformed JSON and returns null instead of throwing.
 */
package com.syvonix.lib.applet.cache

import android.content.Context
import com.syvonix.lib.applet.db.entity.ReportEvent
import com.syvonix.lib.applet.modules.log.FLog

class ReportEventStore(context: Context, private val apiUrl: String) :
    FileStore2<ReportEvent>(context) {

    /**
     * Null means the size is unknown; saveAll and loadById set it, remove clears it, and append
     * only adds to a known value.
     */
    private var count: Int? = null

    override fun getKey(entity: ReportEvent): String {
        return entity.id
    }

    override fun getPath(): String {
        return "/reportevent/$apiUrl"
    }

    override fun parse(content: String): ReportEvent? {
        return try {
            gson.fromJson(content, ReportEvent::class.java)
        } catch (t: Exception) {
            FLog.e("ReportEventStore", "convert2SingleModel error\n$content", t)
            t.printStackTrace()
            null
        }
    }

    @Synchronized
    override fun saveAll(entity: List<ReportEvent>) {
        count = entity.size
        super.saveAll(entity)
    }

    @Synchronized
    fun append(entity: ReportEvent) {
        // An unknown count stays null, since one more than an unknown size is still unknown.
        count = count?.let { it + 1 }
        super.append2(entity)
    }

    @Synchronized
    override fun loadById(id: String): List<ReportEvent>? {
        return super.loadById(id).also {
            count = it?.size
        }
    }

    @Synchronized
    override fun remove(id: String) {
        count = null
        super.remove(id)
    }

}
