/*
 * Marks an uploaded image as complete by putting id and then type, with the result typed as
 * UploadImageBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.UploadImageBean
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class UploadImageCompleteTask constructor(callback: ApiCallback<UploadImageBean>) :
    APIFormTask<UploadImageBean>(callback) {

    override fun getApi(): String {
        return "/api/image/complete"
    }

    override fun onSetupParams(vararg params: Any?) {
        // Calling with only an id leaves type unset, while a null id followed by a type still puts
        // type.
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("id", this) }
        if (params.size <= 1) return
        params[1]?.apply { put("type", this) }
    }
}
