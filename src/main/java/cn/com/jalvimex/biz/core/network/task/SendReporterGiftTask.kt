/*
 * Posts a liked action for a report user as a form request, with "id" first and "action" second,
 * and the callback is typed Unit.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class SendReporterGiftTask(callback: ApiCallback<Unit>) : APIFormTask<Unit>(callback) {

    override fun getApi(): String {
        return "/api/favorite/report_user_liked_action"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("id", params[0])
            }
            // Without a second argument, only "id" is put.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("action", params[1])
                }
            }
        }
    }
}
