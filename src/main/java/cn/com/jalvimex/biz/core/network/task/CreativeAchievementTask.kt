/*
 * Fetches the creative achievement details with a GET request that carries no parameters.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CreativeAchievementDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class CreativeAchievementTask(callback: ApiCallback<CreativeAchievementDetailBean>?) : APIGetTask<CreativeAchievementDetailBean>(callback) {

    override fun getApi(): String {
        return "/api/create/achievement/show"
    }

    /**
     * Any arguments given are ignored, and nothing is put.
     */
    override fun onSetupParams(params: Array<out Any?>?) {

    }
}
