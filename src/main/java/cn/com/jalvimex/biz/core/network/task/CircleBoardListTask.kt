/*
 * Lists the boards of one circle, sending circle_id from the first argument, with the reply typed
 * as CircleData.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CircleData
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 圈子板块列表
 */
class CircleBoardListTask(
    callback: ApiCallback<CircleData>?
) : APIGetTask<CircleData>(callback){

    override fun getApi(): String {
        return "/api/circle/manager/board/list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Only index 0 is used, so a null or empty array sends the request with no circle_id.
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("circle_id", it) }
            } else {
                return
            }
        }
    }
}
