/*
 * Sends a feedback label on an AI result to a fixed endpoint. It fills up to seven named fields
 * from positional arguments, in this fixed order: type, input, output, reason, favorite,
 * ai_channel_id, ai_source_type.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIPostTask
import com.core.network.callback.ApiCallback

/**
 * 给图片打标
 */
class AIFeedbackTask(
    callback: ApiCallback<Any>?
) : APIPostTask<Any>(callback){
    override fun getApi(): String {
        return "/api/ai/create/feedback"
    }

    /**
     * An index is read only when every earlier index exists, so packing stops at the array's end,
     * while a null entry just skips its key. For example, arrayOf(1, null, "text") puts type=1,
     * skips input, puts output, then returns because there is no index 3. A null or empty array
     * puts nothing.
     */
    override fun onSetupParams(params: Array<out Any?>?) {
        //0-examine assessment, 1-assessment, 2-interact assessment
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("type", it) } //必填
            } else {
                return
            }
            if (it.size > 1) {
                it[1]?.let { put("input", it) } // 输入给图像识别AI的内容， type=0时，必填
            } else {
                return
            }
            if (it.size > 2) {
                it[2]?.let { put("output", it) } // AI 的输出内容
            } else {
                return
            }
            if (it.size > 3) {
                it[3]?.let { put("reason", it) } // type=0或者1时，必填
            } else {
                return
            }
            if (it.size > 4) {
                it[4]?.let { put("favorite", it) } // type=2时，必填
            } else {
                return
            }
            if (it.size > 5) {
                it[5]?.let { put("ai_channel_id", it) } // comic, chat
            } else {
               return
            }
            if (it.size > 6) {
                it[6]?.let { put("ai_source_type", it) }
            } else {
                return
            }
        }
    }
}
