package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import com.core.network.callback.ApiCallback

/**
 * 关注的用户列表
 */
class UserFollowListTask(callback: ApiCallback<FollowFansFriendBean>?) : APIGetTask<FollowFansFriendBean>(callback) {

    override fun getApi(): String = "/api/user_follow/follow_list"

    /**
     * params[0] is the account whose list is asked for (null: the logged-in account), params[1] the paging
     * cursor (sort_number of the last row shown), sent as start. A null entry is left out.
     */
    override fun onSetupParams(vararg params: Any?) {
        params.getOrNull(0)?.let { put("account_id", it) }
        params.getOrNull(1)?.let { put("start", it) }
    }
}
