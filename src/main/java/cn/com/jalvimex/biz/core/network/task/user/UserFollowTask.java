/*
 * Posts a follow request for one account, whose id is the first argument, and parses the reply
 * into a UserFollowResponse.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.user.UserFollowResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

public class UserFollowTask extends APIFormTask {
    public UserFollowTask(ApiCallback<UserFollowResponse> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/user_follow/follow";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, the form is posted without account_id.
        if (objects==null){
            return;
        }
        if (objects.length ==0){
            return;
        }
        // A null id is left out rather than sent; the id is passed through unchanged.
        if (objects[0]!=null){
            put("account_id",objects[0]);
        }
    }
}
