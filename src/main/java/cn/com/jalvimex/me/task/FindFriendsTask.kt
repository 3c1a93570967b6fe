package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.me.bean.friends.FindFriendsResponse
import com.core.network.callback.ApiCallback

/**
 * 查找推荐用户
 */
class FindFriendsTask(callback: ApiCallback<FindFriendsResponse>?) : APIGetTask<FindFriendsResponse>(callback) {

    override fun getApi(): String = "/api/ugc_recommend/list"

    /**
     * params[0] is the page, params[1] the paging cursor (sort_number of the last row shown), sent as
     * start. A null entry is left out.
     */
    override fun onSetupParams(vararg params: Any?) {
        params.getOrNull(0)?.let { put("page", it) }
        params.getOrNull(1)?.let { put("start", it) }
    }
}
