/*
 * Fetches one page of the theme list through a GET.
 */
package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.me.bean.ThemeListBean
import com.core.network.callback.ApiCallback

class ThemeListTask(callback: ApiCallback<ThemeListBean>?) : APIGetTask<ThemeListBean>(callback) {
    override fun getApi(): String = "/api/theme/list"

    override fun onSetupParams(vararg params: Any?) {
        // A non-null first argument is sent as start; with no arguments the request carries no
        // start value.
        params.takeIf { it.isNotEmpty() }?.get(0)?.let {
            put("start", it)
        }
    }
}
