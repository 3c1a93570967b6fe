/*
 * GET request task for the slow live list, returning SlowLiveHeaderData.
 */
package zjol.com.cn.fashion.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback
import zjol.com.cn.fashion.bean.SlowLiveHeaderData

class SlowLiveListTask(callback: ApiCallback<SlowLiveHeaderData?>) :
    APIGetTask<SlowLiveHeaderData?>(callback) {


    override fun getApi(): String {
        return "/api/native_live/slow_list"
    }

    override fun onSetupParams(vararg objects: Any?) {
        // Only the first argument is read and sent as start. A missing or null value sends no
        // start parameter, and any further arguments are ignored.
        if (objects != null && objects.isNotEmpty()) {
            objects[0]?.let { put("start", it) }
        }
    }

}
