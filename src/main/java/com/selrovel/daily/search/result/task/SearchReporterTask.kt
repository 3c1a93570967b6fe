/*
 * Requests the reporter search endpoint and parses the reply as ReporterListBean.
 */
package com.selrovel.daily.search.result.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback
import com.selrovel.daily.search.result.model.ReporterListBean

/**
 * params:
 * 0 keyword
 * 1 from
 */
class SearchReporterTask(callback: ApiCallback<ReporterListBean>?) : APIGetTask<ReporterListBean>(callback) {
    override fun getApi(): String = "/api/report/user/search"

    /**
     * Null or empty params add nothing. A null keyword does not stop from from being added, and
     * entries past index 1 are ignored.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params ?: return
        if (params.isEmpty()) return

        params[0]?.let { put("keyword", it) }
        if (params.size <= 1) return

        params[1]?.let { put("from", it) }
    }

}
