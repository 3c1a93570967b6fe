/*
 * Posts a share report for the "id" given as the first argument.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class ReporterHelpShareTask(callback: ApiCallback<Void>) : APIFormTask<Void>(callback) {
    override fun getApi(): String {
        return "/api/report/share_report"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // The ?. check treats a null array like an empty one, so params[0] is read only when an
        // element exists.
        if (params?.isNotEmpty() == true) {
            if (null != params[0]) {
                put("id", params[0])
            }
        }
    }
}
