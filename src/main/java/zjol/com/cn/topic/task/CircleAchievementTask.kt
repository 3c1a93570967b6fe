/*
 * Fetches the achievement detail of one circle as CreativeAchievementDetailBean; the first
 * argument becomes circle_id, and an empty argument list or a null first argument sends no
 * parameter.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.model.CreativeAchievementDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

class CircleAchievementTask(
    callback: ApiCallback<CreativeAchievementDetailBean>?
) : APIGetTask<CreativeAchievementDetailBean>(callback) {
    override fun getApi(): String {
        return "/api/circle/achievement/show"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        params[0]?.let {
            put("circle_id", it)
        }
    }

}
