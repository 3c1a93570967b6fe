package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 修改星座. Written from EditProfileActivity, its caller, over APIManager's UPDATE_INFO_XINGZUO; the value goes under
 * the endpoint's own name, as UpdateEmergencyPhoneTask sends its value.
 */
public class UpdateStarSignTask extends APIFormTask<String> {
    public UpdateStarSignTask(ApiCallback<String> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_INFO_XINGZUO;
    }

    @Override
    public void onSetupParams(Object... params) {
        if (params != null && params.length > 0 && params[0] != null) {
            put("xingzuo", params[0]);
        }
    }
}
