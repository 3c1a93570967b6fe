/*
 * Loads topic info as TopicInfoBean from the topic label group list, sending the first argument as
 * topic_label_id; UGCTopicInfoTask parses the same bean from another path.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

import zjol.com.cn.topic.bean.TopicInfoBean

class NormalTopicInfoTask(callback: ApiCallback<TopicInfoBean>?) : APIGetTask<TopicInfoBean>(callback) {
    override fun getApi(): String {
        return "/api/topic_label/group_list"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        params[0]?.let {
            put("topic_label_id", it)
        }
    }
}
