/*
 * GET request task for the AI channel list endpoint. It sends no parameters and is typed to yield
 * an AIChannelListBean to its callback.
 */
package zjol.com.cn.news.ai.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback
import zjol.com.cn.news.ai.model.AIChannelListBean

class AIChannelListTask(callback: ApiCallback<AIChannelListBean>) : APIGetTask<AIChannelListBean>(callback) {
    override fun getApi(): String = "/api/channel/ai/list"
    override fun onSetupParams(params: Array<out Any?>?) {}
}
