package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 修改居住地 (province and city ids, comma joined). Written from EditProfileActivity, its caller, over APIManager's
 * UPDATE_INFO_RESIDENCE; the value goes under the endpoint's own name, as UpdateEmergencyPhoneTask sends its
 * value.
 */
public class UpdateResidenceTask extends APIFormTask<Void> {
    public UpdateResidenceTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_INFO_RESIDENCE;
    }

    @Override
    public void onSetupParams(Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("residence", params[0]);
        }
    }
}
