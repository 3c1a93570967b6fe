package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 修改性别 (male, female or secret). Written from EditProfileActivity, its caller, over APIManager's UPDATE_INFO_SEX;
 * the value goes under the endpoint's own name, as UpdateEmergencyPhoneTask sends its value.
 */
public class UpdateSexTask extends APIFormTask<String> {
    public UpdateSexTask(ApiCallback<String> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_INFO_SEX;
    }

    @Override
    public void onSetupParams(Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("sex", params[0]);
        }
    }
}
