package cn.com.jalvimex.me.task

import cn.com.jalvimex.biz.core.model.FollowFansFriendBean
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask
import com.core.network.callback.ApiCallback

/**
 * 好友（互相关注）列表
 */
class FriendsListTask(callback: ApiCallback<FollowFansFriendBean>?) : APIGetTask<FollowFansFriendBean>(callback) {

    override fun getApi(): String = "/api/user_follow/friends_list"

    /**
     * params[0] is the paging cursor (sort_number of the last row shown), sent as start; null sends none.
     */
    override fun onSetupParams(vararg params: Any?) {
        params.getOrNull(0)?.let { put("start", it) }
    }
}
