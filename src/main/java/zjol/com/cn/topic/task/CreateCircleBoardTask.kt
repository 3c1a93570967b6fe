/*
 * Creates a board in a circle from (circle_id, name); it shares its endpoint with
 * EditCircleBoardTask and differs only in sending no id.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

class CreateCircleBoardTask(
    callback: ApiCallback<Any>?
) : APIFormTask<Any>(callback) {
    override fun getApi(): String {
        return "/api/circle/manager/board/edit"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        params[0]?.let { put("circle_id", it) }
        if (params.size <= 1) return
        params[1]?.let { put("name", it) }
    }
}
