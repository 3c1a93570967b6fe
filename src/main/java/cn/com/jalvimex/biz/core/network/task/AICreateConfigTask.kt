/*
 * Requests the AI image-generation settings from a fixed endpoint, with the reply typed as
 * AICreateConfigBean for the given callback.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.AICreateConfigBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * AI生图配置接口
 */
class AICreateConfigTask(
    callback: ApiCallback<AICreateConfigBean>?
) : APIGetTask<AICreateConfigBean>(callback){

    override fun getApi(): String {
        return "/api/ai/create/config"
    }

    /**
     * The body is empty, so any arguments passed to the task are ignored.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
    }
}
