/*
 * Submits the video complete request, mapping the first two positional arguments to id and type,
 * with the result left as Any.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

/**
 * 提交上传点播任务
 */
class UploadVideoCompleteTask constructor(callback: ApiCallback<Any>) :
    APIFormTask<Any>(callback) {

    override fun getApi(): String {
        return "/api/video/complete"
    }


    override fun onSetupParams(vararg params: Any?) {
        // A null first slot skips id, but a second slot still supplies type.
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("id", this) }
        if (params.size <= 1) return
        params[1]?.apply { put("type", this) }
    }
}
