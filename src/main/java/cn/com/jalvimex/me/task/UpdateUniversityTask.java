package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 修改城市大学 (province, city and university ids, comma joined). Written from EditProfileActivity, its caller, over
 * APIManager's UPDATE_INFO_UNIVERSITY; the value goes under the endpoint's own name, as UpdateEmergencyPhoneTask
 * sends its value.
 */
public class UpdateUniversityTask extends APIFormTask<Void> {
    public UpdateUniversityTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_INFO_UNIVERSITY;
    }

    @Override
    public void onSetupParams(Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("university", params[0]);
        }
    }
}
