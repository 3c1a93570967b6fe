/*
 * Posts a single push-setting flag, daily_hotspot, taken from the first argument, and expects a
 * String result. The class is marked deprecated.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;

import com.core.network.callback.ApiCallback;

@Deprecated
public class UserUpdateSettingTask extends APIFormTask {
    public UserUpdateSettingTask(ApiCallback<String> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/account/update_push_setting";
    }

    @Override
    public void onSetupParams(@Nullable Object... objects) {
        // With no arguments, the form is posted with no field of its own.
        if (objects == null) {
            return;
        }
        if (objects.length == 0) {
            return;
        }
        // The value is passed as given; no conversion or range check happens here.
        if (objects[0] != null) {
            put("daily_hotspot", objects[0]);
        }
    }
}
