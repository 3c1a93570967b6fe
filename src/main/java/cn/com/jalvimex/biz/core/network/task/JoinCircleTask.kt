/*
 * Posts to the circle join endpoint with "circle_id" from the first argument and "action" from the
 * second, and the reply is a BaseScoreBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.BaseScoreBean
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class JoinCircleTask(callback: ApiCallback<BaseScoreBean>?) : APIFormTask<BaseScoreBean>(callback) {

    override fun getApi(): String {
        return "/api/circle/circle_join"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("circle_id", params[0])
            }
            // Without a second argument, the request carries no "action" field.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("action", params[1])
                }
            }
        }
    }
}
