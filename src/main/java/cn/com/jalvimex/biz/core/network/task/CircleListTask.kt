/*
 * Requests the circle list, sending circle_id only when a non-null first argument is given, with
 * the reply typed as CircleListResponse.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 圈子列表
 */
class CircleListTask(
    callback: ApiCallback<CircleListResponse>?
) : APIGetTask<CircleListResponse>(callback){

    override fun getApi(): String {
        return "/api/circle/list"
    }

    /**
     * Any element after the first is ignored.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let {put("circle_id",it)}
            } else {
                return
            }
        }
    }
}
