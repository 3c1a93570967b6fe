/*
 * Renames an existing board from positional arguments (circle_id, id, name); each later one is
 * read only when the array is long enough, so fewer arguments just send fewer fields.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

class EditCircleBoardTask(
    callback: ApiCallback<Any>?
) :
    APIFormTask<Any>(callback) {
    override fun getApi(): String {
        return "/api/circle/manager/board/edit"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        params[0]?.let { put("circle_id", it) }
        if (params.size <= 1) return
        params[1]?.let { put("id", it) }
        if (params.size <= 2) return
        params[2]?.let { put("name", it) }
    }
}
