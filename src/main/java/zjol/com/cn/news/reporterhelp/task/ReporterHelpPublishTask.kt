/*
 * Submits a reporter-help post as a form request. The positional parameters are collected into a
 * map under fixed keys, turned into JSON, encrypted, and sent as the single data field.
 */
package zjol.com.cn.news.reporterhelp.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import cn.com.jalvimex.biz.core.utils.PublishEncryptHelper
import cn.com.jalvimex.biz.core.utils.UserBiz

import com.core.network.callback.ApiCallback
import com.selrovel.core.utils.JsonUtils

import java.util.HashMap

//记者帮发布内容提交接口
class ReporterHelpPublishTask(callback: ApiCallback<Any>) : APIFormTask<Any>(callback) {

    override fun onSetupParams(vararg params: Any?) {
        if (params.isNotEmpty()) {
            val map = HashMap<String, Any>()
            // Keys follow index order, from biz_type at 0 to audio_info at 9. A null value drops
            // only its own key without shifting later ones.
            params[0]?.let { map["biz_type"] = it }
            // the data is only sent when all ten parameters are given
            if (params.size <= 1) return
            params[1]?.let { map["report_type"] = it }
            if (params.size <= 2) return
            params[2]?.let { map["title"] = it }
            if (params.size <= 3) return
            params[3]?.let { map["content"] = it }
            if (params.size <= 4) return
            params[4]?.let { map["media_ids"] = it }
            if (params.size <= 5) return
            params[5]?.let { map["contact_name"] = it }
            if (params.size <= 6) return
            params[6]?.let { map["contact_phone"] = it }
            if (params.size <= 7) return
            params[7]?.let { map["journalist_user_id"] = it }
            if (params.size <= 8) return
            params[8]?.let { map["field_id"] = it }
            if (params.size <= 9) return
            params[9]?.let { map["audio_info"] = it }
            // If all ten values are null, the map stays empty and no data field is added.
            if (map.isNotEmpty()) {
                // The key is the current session id followed by a fixed suffix, so the same
                // content encrypts differently for each session.
                val encryptString = PublishEncryptHelper.encryptString(JsonUtils.toJson(map), UserBiz.get().sessionId + "PUBLISH_SALT_PLACEHOLDER")
                put("data", encryptString)
            }
        }
    }

    override fun getApi(): String {
        return "/api/report/publish"

    }
}
