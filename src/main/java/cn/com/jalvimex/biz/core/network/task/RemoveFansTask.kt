/*
 * Removes a follower by posting their "account_id", taken from the first argument, and the
 * callback is typed Unit.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class RemoveFansTask(callback: ApiCallback<Unit>) : APIFormTask<Unit>(callback) {

    override fun getApi(): String {
        return "/api/user_follow/remove_fans"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Nothing is put when the array is null, empty or starts with null.
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("account_id", params[0])
            }
        }
    }
}
