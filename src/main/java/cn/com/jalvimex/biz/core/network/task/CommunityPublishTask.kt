/*
 * Sends a new community post to the publish endpoint as a form request. Its only field, "data",
 * holds the PublishData argument serialized to JSON and then encrypted.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CommunityPublishData
import cn.com.jalvimex.biz.core.model.PublishData
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import cn.com.jalvimex.biz.core.utils.PublishEncryptHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.callback.ApiCallback
import com.selrovel.core.utils.JsonUtils

class CommunityPublishTask(callback: ApiCallback<CommunityPublishData>) : APIFormTask<CommunityPublishData>(callback) {
    override fun getApi(): String {
        return "/api/community/publish"
    }

    override fun onSetupParams(params: Array<Any?>?) {
        if (null != params && params.isNotEmpty()) {
            // Any other first argument, or a null or empty array, leaves the parameters without
            // "data".
            if (null != params[0] && params[0] is PublishData) {
                val publishData = params[0] as PublishData
                // The key is built exactly as in CommunityEditTask: the session id plus the same
                // fixed suffix.
                val key = UserBiz.get().sessionId + "ruWzDRTIoOkW"
                val data = JsonUtils.toJson(publishData)
                val encrypt = PublishEncryptHelper.encryptString(data, key)
                put("data", encrypt)
            }
        }
    }
}
