/*
 * Starts an AI conversation, sending category and ai_channel_id from the first two arguments, with
 * the reply typed as ChatInitBean. Its callback parameter is non-null, unlike several sibling
 * tasks.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ChatInitBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * AI对话初始化接口
 */
class ChatInitTask(
    callback: ApiCallback<ChatInitBean>
) : APIGetTask<ChatInitBean>(callback){

    override fun getApi(): String {
        return "/api/gpt/gpt_common"
    }

    /**
     * ai_channel_id is read only when the array has at least two elements, so to send the channel
     * alone, pass null as the first entry.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("category", it) }
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("ai_channel_id", it) }
            } else {
                return
            }
        }
    }
}
