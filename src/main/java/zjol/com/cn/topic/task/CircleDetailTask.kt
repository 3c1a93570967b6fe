/*
 * Requests a circle's home detail as CircleDetailBean; argument one is sent as id, argument two as
 * show_recommend.
 */
package zjol.com.cn.topic.task

import cn.com.jalvimex.biz.core.model.CircleDetailBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask

import com.core.network.callback.ApiCallback

class CircleDetailTask(callback: ApiCallback<CircleDetailBean>?) : APIGetTask<CircleDetailBean>(callback) {
    override fun getApi(): String {
        return "/api/circle/home_detail"
    }

    override fun onSetupParams(vararg params: Any?) {
        if (params.isEmpty()) {
            return
        }
        params[0]?.let {
            put("id", it)
        }
        // Null entries are skipped, so calling with (null, 1) sends only show_recommend.
        if (params.size <= 1) return
        params[1]?.let {
            put("show_recommend", it)
        }

    }
}
