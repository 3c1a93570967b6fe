/*
 * Deletes one circle board, sending the first argument as id; with no arguments or a null first
 * argument the request carries no parameters.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

class DeleteCircleBoardTask(
    callback: ApiCallback<Any>?
) : APIFormTask<Any>(callback) {
    override fun getApi(): String {
        return "/api/circle/manager/board/delete"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        params[0]?.let { put("id", it) }
    }
}
