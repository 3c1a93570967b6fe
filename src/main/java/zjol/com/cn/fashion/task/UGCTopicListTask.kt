/*
 * GET request task for the UGC topic list, parsed as UGCTopicListBean and delivered to an optional
 * callback.
 */
package zjol.com.cn.fashion.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback
import zjol.com.cn.fashion.bean.UGCTopicListBean

class UGCTopicListTask(callback: ApiCallback<UGCTopicListBean?>?) :
    APIGetTask<UGCTopicListBean?>(callback) {

    override fun onSetupParams(vararg objects: Any?) {
        // A non-null first argument is sent as start; later arguments are ignored.
        if (objects != null && objects.isNotEmpty()) {
            objects[0]?.let { put("start", it) }
        }
    }

    override fun getApi(): String? {
        return "/api/ugc_topic/list"
    }
}
