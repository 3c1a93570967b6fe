/*
 * Searches recommended accounts by GET, mapping positional arguments to "keyword", "circle_id" and
 * "current", and parses the reply into SearchUserListBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class SearchUserListTask(callback: ApiCallback<SearchUserListBean>) : APIGetTask<SearchUserListBean>(callback) {
    override fun getApi(): String {
        return "/api/account/search/recommend"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("keyword", params[0])
            }
            // Each later field needs both a long enough array and a non-null value. For example,
            // ("a", null, 2) puts keyword and current but no circle_id.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("circle_id", params[1])
                }
            }
            if (params.size > 2) {
                if (null != params[2]) {
                    put("current", params[2])
                }
            }
        }
    }
}
