/*
 * GET task that lists the reading-preference choices from READ_PREFER_LIST and parses them into
 * HobbyResponse.
 */
package cn.com.jalvimex.me.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.me.bean.HobbyResponse;

import com.core.network.callback.ApiCallback;

/**
 * 阅读偏好 (hobby) 列表; params: type
 */
public class HobbyListTask extends APIGetTask<HobbyResponse> {
    public HobbyListTask(ApiCallback<HobbyResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.READ_PREFER_LIST;
    }

    @Override
    public void onSetupParams(Object... params) {
        // The type is added only when it is present and non-null; without it the request carries
        // no type parameter.
        if (params != null && params.length > 0 && params[0] != null) {
            put("type", params[0]);
        }
    }
}
