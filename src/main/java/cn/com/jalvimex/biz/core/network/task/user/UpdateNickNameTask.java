/*
 * Posts a new nickname, taken from the first argument, to the account endpoint, and parses the
 * reply into an UpdateUserInfoBean.
 */
package cn.com.jalvimex.biz.core.network.task.user;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.user.UpdateUserInfoBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

public class UpdateNickNameTask extends APIFormTask {
    public UpdateNickNameTask(ApiCallback<UpdateUserInfoBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/account/update_nick_name";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // Missing arguments post the form without nick_name.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // The name is forwarded unchanged; no length or emptiness check is made here.
        if (objects[0] != null) {
            put("nick_name", objects[0]);
        }
    }
}
