/*
 * Fetches a user's published-article list by GET, keyed by an id in the first argument, and parses
 * it into a UserHomePublishedListBean.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UserHomePublishedListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class UserHomePublishedListTask extends APIGetTask {
    public UserHomePublishedListTask(ApiCallback<UserHomePublishedListBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/article/retrieved_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // A null or empty argument array sends the request with no id parameter.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // Only index 0 is read; any extra arguments are ignored.
        if (objects[0] != null) {
            put("id", objects[0]);
        }
    }
}
