/*
 * Creates a user topic by posting its name, and the reply is parsed as a TopicLabelListBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.TopicLabelListBean
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class CreateTopicTask(callback: ApiCallback<TopicLabelListBean>?) : APIFormTask<TopicLabelListBean>(callback) {

    override fun getApi(): String {
        return "/api/ugc_topic/create_sync"
    }

    override fun onSetupParams(params: Array<Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                // Only the first argument is read, as "name". A null first element or an empty
                // array puts no name.
                it[0]?.let {
                    put("name", it)
                }
            }
        }

    }

}
