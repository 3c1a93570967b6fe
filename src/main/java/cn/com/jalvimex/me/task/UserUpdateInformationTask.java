package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.model.user.UpdateUserInfoBean;

import com.core.network.callback.ApiCallback;

/**
 * 更新用户信息: the profile's introduction. Written from EditProfileActivity, its caller, over APIManager's
 * USER_UPDATE_INFORMATION; the text goes under the account's own field name, information.
 */
public class UserUpdateInformationTask extends APIFormTask<UpdateUserInfoBean> {
    public UserUpdateInformationTask(ApiCallback<UpdateUserInfoBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.USER_UPDATE_INFORMATION;
    }

    @Override
    public void onSetupParams(Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("information", params[0]);
        }
    }
}
