/*
 * Searches recommended users by GET with "keyword", "search_type" and "from" taken from the first
 * three arguments, returning a SearchUserListBean.
 */
package cn.com.jalvimex.biz.core.network.task

import cn.com.jalvimex.biz.core.model.SearchUserListBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

class SearchFriendsTask(callback: ApiCallback<SearchUserListBean>?) : APIGetTask<SearchUserListBean>(callback) {

    override fun getApi(): String {
        return "/api/ugc_recommend/search"
    }

    override fun onSetupParams(params: Array<out Any?>?) {
        if (null != params && params.isNotEmpty()) {
            if (null != params[0]) {
                put("keyword", params[0])
            }
            // Later fields are read only if the array is long enough, so a one-element array puts
            // the keyword alone. A null keyword simply leaves that field out.
            if (params.size > 1) {
                if (null != params[1]) {
                    put("search_type", params[1])
                }
            }
            if (params.size > 2) {
                if (null != params[2]) {
                    put("from", params[2])
                }
            }
        }
    }
}
