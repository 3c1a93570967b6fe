package cn.com.jalvimex.im.task;

import cn.com.jalvimex.biz.core.model.FollowFansFriendBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * Searches the logged-in account's friends, follows and fans by name (the invite-to-group list).
 * Parameters are positional: keyword, type (the list the search starts from: 1 follows, 2 fans,
 * else friends), start (the sort_number of the last row shown, for the next page). A null entry is
 * not sent.
 */
public class SearchFriendFollowFanTask extends APIGetTask<FollowFansFriendBean> {

    public SearchFriendFollowFanTask(ApiCallback<FollowFansFriendBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SEARCH_FRIEND_FOLLOW_FAN;
    }

    @Override
    public void onSetupParams(Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("keyword", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("type", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("start", params[2]);
        }
    }
}
