/*
 * Looks up topic info by name: the first argument is put as name and the result is typed as
 * TopicInfoBean. Unlike the other tasks here, its constructor takes an APIExpandCallback, which is
 * imported under a renamed alias.
 */
package cn.com.jalvimex.biz.core.network.task

import zjol.com.cn.topic.bean.TopicInfoBean
import cn.com.jalvimex.biz.core.network.compatible.APIExpandCallBack as APIExpandCallback
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

class TopicInfoTask(callback: APIExpandCallback<TopicInfoBean>) :
    APIGetTask<TopicInfoBean>(callback) {
    override fun getApi(): String {
        return "/api/ugc_topic/info_by_name"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("name", this) }
    }
}
