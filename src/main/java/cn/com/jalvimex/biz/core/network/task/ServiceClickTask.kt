/*
 * Posts a form to /api/web_link/click for a service link; the callback may be omitted, and its
 * result type is Unit.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

class ServiceClickTask @JvmOverloads constructor(callback: ApiCallback<Unit>? = null) :
    APIFormTask<Unit>(callback) {

    override fun getApi(): String {
       return "/api/web_link/click"
    }

    override fun onSetupParams(params: Array<Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                // A null first argument returns early, leaving service_id unset.
                put("service_id",it[0] ?: return)
            }
        }
    }
}
