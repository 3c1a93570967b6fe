/*
 * Requests an image upload token typed as DataToken, built from a file name and an optional type
 * passed in that order.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.DataToken
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class UploadImageTokenTask constructor(callback: ApiCallback<DataToken>) :
    APIGetTask<DataToken>(callback) {
    override fun getApi(): String {
        return "/api/image/uploadToken"
    }

    override fun onSetupParams(vararg params: Any?) {
        // With no arguments neither file_name nor type is put.
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("file_name", this) }
        if (params.size <= 1) return
        params[1]?.apply { put("type", this) }
    }
}
