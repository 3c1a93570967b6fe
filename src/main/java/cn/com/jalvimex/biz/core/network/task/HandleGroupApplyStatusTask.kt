/*
 * Edits a group join record by form request, mapping positional arguments in order to "im_id",
 * "account_id" and "status".
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class HandleGroupApplyStatusTask(callback: ApiCallback<Void>?) : APIFormTask<Void>(callback) {


    override fun getApi(): String {
        return "/api/im/group/join_record/edit"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("im_id", params[0])
            }
            // The size checks let callers pass a prefix: with two arguments only im_id and
            // account_id are put. A null slot skips only its own field.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("account_id", params[1])
                }
            }
            if (params.size > 2) {
                if (null != params[2]) {
                    put("status", params[2])
                }
            }
        }
    }
}
