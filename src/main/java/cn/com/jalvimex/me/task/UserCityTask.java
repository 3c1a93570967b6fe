/*
 * Builds a GET request for the area list endpoint and delivers the result to an ApiCallback typed
 * for UserCityResponse. The first setup argument, when present and non-null, is sent as the
 * parent_id parameter; otherwise no parameter is added.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.me.bean.UserCityResponse;

import com.core.network.callback.ApiCallback;

public class UserCityTask extends APIGetTask {
    public UserCityTask(ApiCallback<UserCityResponse> apiCallback) {
        super(apiCallback);
    }

    @Override
    public String getApi() {
        return "/api/area_gov/list";
    }

    @Override
    public void onSetupParams(Object... args) {
        if (args == null) return;
        if (args.length == 0) return;
        Object area = args[0];// area
        if (area != null) {
            put("parent_id", area);
        }
    }
}
