/*
 * Builds the theme detail request, whose single positional argument becomes the id key and whose
 * result type is ThemeDetail.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.ThemeDetail
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class ThemeDetailTask constructor(callback: ApiCallback<ThemeDetail>) :
    APIGetTask<ThemeDetail>(callback) {
    override fun getApi(): String {
        return "/api/theme/detail"
    }

    override fun onSetupParams(vararg params: Any?) {
        // Arguments beyond the first are ignored, and a null first argument puts nothing.
        if (params == null || params.isEmpty()) return
        params[0]?.apply { put("id", this) }
    }
}
