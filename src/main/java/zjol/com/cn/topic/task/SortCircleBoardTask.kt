/*
 * Moves a board to a new position, sending (id, position) in that order;
 * ManageCircleViewModel.sortBoards supplies a position already shifted to one-based.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

class SortCircleBoardTask(
    callback: ApiCallback<Any>?
) :
    APIFormTask<Any>(callback) {
    override fun getApi(): String {
        return "/api/circle/manager/board/order"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        params[0]?.let { put("id", it) }
        if (params.size <= 1) return
        params[1]?.let { put("position", it) }
    }
}
