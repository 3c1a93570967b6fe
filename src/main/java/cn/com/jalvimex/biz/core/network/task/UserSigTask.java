/*
 * Fetches a UserSigBean from the account endpoint with a parameterless GET. Any arguments given to
 * onSetupParams have no effect.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.UserSigBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class UserSigTask extends APIGetTask {
    public UserSigTask(ApiCallback<UserSigBean> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/account/im_user_sig";
    }

    /**
     * Empty, so the request carries no parameters of its own.
     */
    @Override
    public void onSetupParams(@Nullable Object... objects) {
    }
}
