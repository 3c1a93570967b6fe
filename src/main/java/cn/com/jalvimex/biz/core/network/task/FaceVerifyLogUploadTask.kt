/*
 * Uploads a face verification log entry as a form request. The caller passes the certify id first
 * and an optional message second, and the callback is typed Unit.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class FaceVerifyLogUploadTask(callback: ApiCallback<Unit>?) : APIFormTask<Unit>(callback) {

    override fun getApi(): String {
        return "/api/face_verify/face_verify_log"
    }

    override fun onSetupParams(params: Array<Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("certify_id", params[0])
            }
            // The size check lets callers leave out the message entirely.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("msg", params[1])
                }
            }
        }
    }
}
