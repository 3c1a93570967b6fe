/*
 * Fetches circle manager permissions from a fixed endpoint as a CirclePermissionListBean, sending
 * no parameters.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CirclePermissionListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class CirclePermissionTask(
    callback: ApiCallback<CirclePermissionListBean>
) : APIGetTask<CirclePermissionListBean>(callback){

    override fun getApi(): String {
        return "/api/circle/manager_permission"
    }

    /**
     * The body is empty, so any arguments passed to the task are ignored.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
    }
}
