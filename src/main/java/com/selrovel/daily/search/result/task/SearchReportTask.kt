/*
 * GET task for report search whose positional params become request fields: index 0 becomes
 * keyword and index 1 becomes from, and null entries are skipped.
 */
package com.selrovel.daily.search.result.task

import cn.com.jalvimex.biz.core.model.ReporterHelpZoneBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

class SearchReportTask(callback: ApiCallback<ReporterHelpZoneBean>?) : APIGetTask<ReporterHelpZoneBean>(callback) {
    override fun getApi(): String = "/api/report/search_list"

    override fun onSetupParams(params: Array<out Any?>?) {
        params ?: return
        if (params.isEmpty()) return

        params[0]?.let { put("keyword", it) }
        if (params.size <= 1) return

        params[1]?.let { put("from", it) }
    }

}
