/*
 * Builds a GET request for a user's dynamic list whose callback receives a UserDynamicListBean,
 * with onSetupParams turning positional arguments into named query parameters.
 */
package cn.com.jalvimex.userhome.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.userhome.bean.UserDynamicListBean;

import com.core.network.callback.ApiCallback;

public class UserDynamicTask extends APIGetTask {
    public UserDynamicTask(ApiCallback<UserDynamicListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/account_dynamic/new_dynamic_list";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // Slot 0 becomes account_id and slot 1 becomes start; null slots are skipped and later
        // slots ignored, so arguments (42, null) send only account_id.
        if (objects != null && objects.length != 0) {
            if (objects[0] != null) {
                put("account_id", objects[0]);
            }
            if (objects.length != 1) {
                if (objects[1] != null) {
                    put("start", objects[1]);
                }
            }
        }
    }
}
