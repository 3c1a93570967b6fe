/*
 * Queries by GET the liked state for a report user. It sends the first argument as "id" and parses
 * the answer into ReporterGiftBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ReporterGiftBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class QueryReporterGiftTask(callback: ApiCallback<ReporterGiftBean>) : APIGetTask<ReporterGiftBean>(callback) {

    override fun getApi(): String {
        return "/api/favorite/report_user_liked_query"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // A null array, an empty array or a null first element leaves "id" unset.
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("id", params[0])
            }
        }
    }
}
