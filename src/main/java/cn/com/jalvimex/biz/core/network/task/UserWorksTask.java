/*
 * Lists a user's video works by GET. The positional arguments are account id, type, start and
 * size. Trailing arguments may be left off, and a null in any slot only drops that one parameter.
 * A fixed show_statics_type value is always sent.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.user.UserVideoResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class UserWorksTask extends APIGetTask {
    public UserWorksTask(ApiCallback<UserVideoResponse> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/user_video/list";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // This is set before the null and length checks, so even a call with no arguments sends
        // "1,2,3,4".
        put("show_statics_type", "1,2,3,4");
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        if (objects[0] != null) {
            put("account_id", objects[0]);
        }
        // Example: passing (id, type) sets account_id and type, then returns at length 2 before
        // start or size are read.
        if (objects.length == 1) {
            return;
        }
        if (objects[1] != null) {
            put("type", objects[1]);
        }
        if (objects.length == 2) {
            return;
        }
        // start and size are paging values. Leaving them out lets the server decide the page.
        if (objects[2] != null) {
            put("start", objects[2]);
        }
        if (objects.length == 3) {
            return;
        }
        if (objects[3] != null) {
            put("size", objects[3]);
        }
    }
}
