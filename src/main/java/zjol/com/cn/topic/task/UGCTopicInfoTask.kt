/*
 * Fetches UGC topic info as TopicInfoBean, sending the first argument as id; an empty argument
 * list or a null first argument sends no id.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.topic.bean.TopicInfoBean

class UGCTopicInfoTask(callback: ApiCallback<TopicInfoBean>?) : APIGetTask<TopicInfoBean>(callback) {
    override fun getApi(): String {
        return "/api/ugc_topic/info"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        params[0]?.let { put("id", it) }
    }

}
