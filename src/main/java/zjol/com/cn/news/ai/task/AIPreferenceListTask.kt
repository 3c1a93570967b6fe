/*
 * GET request task for the AI preference list endpoint. onSetupParams is left empty, so no
 * parameters are added.
 */
package zjol.com.cn.news.ai.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback
import zjol.com.cn.news.ai.model.AIPreferenceListBean

class AIPreferenceListTask(callback: ApiCallback<AIPreferenceListBean>) : APIGetTask<AIPreferenceListBean>(callback) {
    override fun getApi(): String = "/api/channel/ai/preference_list"
    override fun onSetupParams(params: Array<out Any?>?) {}
}
