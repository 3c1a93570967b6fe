/*
 * Builds the circle_totop request from a circle id and an action value, passed in that order.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class SetCircleTopTask : APIFormTask<Any> {
    constructor(callback: ApiCallback<Any>?) : super(callback)

    override fun getApi(): String {
        return "/api/circle/circle_totop"
    }

    override fun onSetupParams(vararg params: Any?) {
        // With a single argument only circle_id is put; action is read only from a second slot.
        if (params == null || params.isEmpty()) return
        params[0]?.let { put("circle_id", it) }
        if (params.size <= 1) return
        params[1]?.let { put("action", it) }
    }
}
