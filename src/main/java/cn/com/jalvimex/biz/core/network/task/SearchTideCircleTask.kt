/*
 * Searches circles by GET with "keyword" from the first argument and an optional "from" from the
 * second, parsed into CircleListResponse.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.CircleListResponse
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class SearchTideCircleTask(callback: ApiCallback<CircleListResponse>?) : APIGetTask<CircleListResponse>(callback) {

    override fun getApi(): String {
        return "/api/circle/search_list"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("keyword", params[0])
            }
            // A one-element array leaves "from" unset, and a null in either slot skips only that
            // field.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("from", params[1])
                }
            }
        }
    }
}
