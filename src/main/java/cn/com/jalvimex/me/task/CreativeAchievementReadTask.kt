/*
 * Posts a form request that marks a creative achievement entry as read, identified only by id.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

/**
 * 创作成果中心阅读更新接口
 *
 * /api/create/achievement/update_show
 *
 * 请求参数：
 *   id
 */
class CreativeAchievementReadTask(callback: ApiCallback<Any>?) :
    APIFormTask<Any>(callback) {

    override fun getApi(): String {
        return "/api/create/achievement/update_show"
    }

    override fun onSetupParams(vararg params: Any?) {
        // Uses the first argument as id when one exists and it is non-null; otherwise no id field
        // is sent.
        params.takeIf { it.isNotEmpty() }?.get(0)?.let { put("id", it) }
    }
}
