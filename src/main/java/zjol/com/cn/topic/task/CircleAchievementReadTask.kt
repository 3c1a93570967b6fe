/*
 * Builds the request that marks a circle achievement as shown: the first argument goes out as id
 * and the optional second as circle_id.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask

import com.core.network.callback.ApiCallback

class CircleAchievementReadTask(callback: ApiCallback<Any>?) :
    APIFormTask<Any>(callback) {
    override fun getApi(): String {
        return "/api/circle/achievement/update_show"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        params[0]?.let {
            put("id", it)
        }
        // The size check comes before the second index, so a one-argument call sends only id.
        if (params.size <= 1) return
        params[1]?.let {
            put("circle_id", it)
        }
    }

}
