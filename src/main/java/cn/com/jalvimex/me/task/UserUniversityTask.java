package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.UserUniversityResponse;

import com.core.network.callback.ApiCallback;

/**
 * 城市大学: the universities of a city. Written from UniversityWheelDialog, its caller, which passes the city's area
 * code, over APIManager's USE_CITY_UNIVERSITY.
 */
public class UserUniversityTask extends APIGetTask<UserUniversityResponse> {
    public UserUniversityTask(ApiCallback<UserUniversityResponse> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.USE_CITY_UNIVERSITY;
    }

    @Override
    public void onSetupParams(Object... args) {
        if (args != null && args.length > 0 && args[0] != null) {
            put("code", args[0]);
        }
    }
}
