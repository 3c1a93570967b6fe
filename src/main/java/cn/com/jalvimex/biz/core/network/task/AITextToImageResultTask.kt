/*
 * Fetches the state of a submitted text-to-image job, sending only the task id it is given, under
 * the key taskId.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.AITextToImageResultBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 轮训图片结果
 */
class AITextToImageResultTask(
    callback: ApiCallback<AITextToImageResultBean>?
) : APIGetTask<AITextToImageResultBean>(callback){

    override fun getApi(): String {
        return "/api/ai/create/imageTaskResult"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        // Only index 0 is read. A null or empty array, or a null first entry, sends the request
        // with no taskId, even though the comment below marks that key as required.
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let { put("taskId", it) } //必传，提交生成图片任务的返回
            } else {
                return
            }
        }
    }
}
