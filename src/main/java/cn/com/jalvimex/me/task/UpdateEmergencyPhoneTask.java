/*
 * Form task that posts a new emergency phone number to UPDATE_INFO_EMERGENCY_PHONE and expects no
 * body back.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 修改账号的紧急联系手机号
 */
public class UpdateEmergencyPhoneTask extends APIFormTask<Void> {
    public UpdateEmergencyPhoneTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.UPDATE_INFO_EMERGENCY_PHONE;
    }

    @Override
    public void onSetupParams(Object... params) {
        // The number is sent only when the first argument is non-null, and later arguments are
        // ignored.
        if (params != null && params.length > 0 && params[0] != null) {
            put("emergency_phone", params[0]);
        }
    }
}
