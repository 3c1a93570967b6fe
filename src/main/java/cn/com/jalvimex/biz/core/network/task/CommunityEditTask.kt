/*
 * Builds the form request for the community edit endpoint. When the first argument is a
 * PublishData, it is serialized to JSON, encrypted with a key derived from the current session,
 * and put as the single "data" field.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CommunityPublishData
import cn.com.jalvimex.biz.core.model.PublishData
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import cn.com.jalvimex.biz.core.utils.PublishEncryptHelper
import cn.com.jalvimex.biz.core.utils.UserBiz
import com.core.network.callback.ApiCallback
import com.selrovel.core.utils.JsonUtils

class CommunityEditTask(callback: ApiCallback<CommunityPublishData>) : APIFormTask<CommunityPublishData>(callback) {

    override fun getApi(): String {
        return "/api/community/edit"
    }

    override fun onSetupParams(params: Array<Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0] && params[0] is PublishData) {
                val publishData = params[0] as PublishData
                // The key is the session id from UserBiz with a fixed suffix appended, so it
                // changes whenever the session id changes.
                val key: String = UserBiz.get().getSessionId() + "ruWzDRTIoOkW"
                val data = JsonUtils.toJson(publishData)
                val encrypt: String = PublishEncryptHelper.encryptString(data, key)
                put("data", encrypt)
            }
        }
    }
}
