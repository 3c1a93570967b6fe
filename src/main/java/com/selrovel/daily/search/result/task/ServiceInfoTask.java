/*
 * Issues a GET to /api/service/info and delivers the reply to a ServiceInfoResponse callback,
 * sending the first positional parameter as id and the second as area_id.
 */
package com.selrovel.daily.search.result.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.daily.search.result.model.ServiceInfoResponse;

public class ServiceInfoTask extends APIGetTask {

    public ServiceInfoTask(ApiCallback<ServiceInfoResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/service/info";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (null == params || params.length == 0) {
            return;
        }

        Object id = params[0];
        if (null != id) {
            put("id", id);
        }

        // Each length check comes before its index, so a one-element array never reads params[1].
        // Null entries add nothing.
        if (params.length == 1) {
            return;
        }

        Object areaId = params[1];
        if (null != areaId) {
            put("area_id", areaId);
        }
    }
}
