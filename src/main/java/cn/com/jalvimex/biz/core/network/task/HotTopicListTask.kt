/*
 * Fetches the ranked topic list by GET, with "type" from the first argument and an optional
 * "start" from the second, parsed into TopicLabelListBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.TopicLabelListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class HotTopicListTask(callback: ApiCallback<TopicLabelListBean>?) : APIGetTask<TopicLabelListBean>(callback) {

    override fun getApi(): String {
        return "/api/ugc_topic/rank"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                it[0]?.let {
                    put("type", it)
                }
                // "start" is read only when a second argument exists, so a one-element array puts
                // "type" alone.
                if (it.size > 1) {
                    it[1]?.let {
                        put("start", it)
                    }
                }
            }
        }
    }
}
