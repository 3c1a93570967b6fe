/*
 * Sets up a GET request to the gpt_common path whose ChatInitBean result goes to the given
 * callback. Positional extra arguments become request parameters.
 */
package cn.com.dorvabex.gpt.task

import cn.com.jalvimex.biz.core.model.ChatInitBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class ChatInitTask(callback: ApiCallback<ChatInitBean>) : APIGetTask<ChatInitBean>(callback) {

    override fun getApi(): String {
        return "/api/gpt/gpt_common"
    }

    override fun onSetupParams(vararg paramsExt: Any?) {
        if (paramsExt.isEmpty()) {
            return
        }
        // Position 0 maps to category and position 1 to ai_channel_id, and any later arguments are
        // ignored. A null at a position is skipped, so (null, 5) sends only ai_channel_id=5.
        val category = paramsExt[0]
        if (category != null) {
            put("category", category)
        }
        if (paramsExt.size > 1) {
            val aiChannelId = paramsExt[1]
            if (aiChannelId != null) {
                put("ai_channel_id", aiChannelId)
            }
        }
    }
}
