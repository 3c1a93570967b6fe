/*
 * Sends a sign-in request for one circle, with the first argument as circle_id, and parses the
 * reply as CircleSignBean.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.topic.bean.CircleSignBean

class SignCircleTask(
    callback: ApiCallback<CircleSignBean>?
) :
    APIFormTask<CircleSignBean>(callback) {
    override fun getApi(): String {
        return "/api/circle/sign/in"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) return
        params[0]?.let { put("circle_id", it) }
    }
}
