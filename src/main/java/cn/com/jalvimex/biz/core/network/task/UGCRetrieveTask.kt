/*
 * Posts a form to /api/article/retrieve for one article and passes a Unit result to the callback.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask
import com.core.network.callback.ApiCallback

/**
 * 稿件召回接口
 */

class UGCRetrieveTask(callback: ApiCallback<Unit>) : APIFormTask<Unit>(callback) {

    override fun getApi(): String {
        return "/api/article/retrieve"
    }

    override fun onSetupParams(params: Array<Any?>?) {
        params?.let {
            if (it.isNotEmpty()) {
                // A null first argument returns early, so no id is set.
                put("id", it[0] ?: return)
            }
        }
    }
}
