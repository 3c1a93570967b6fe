/*
 * GET task that calls the /api/area/location endpoint with no parameters and reports a
 * DataLocation-typed result to the given ApiCallback.
 */
package cn.com.jalvimex.biz.core.location.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.location.bean.DataLocation;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class IPLocationTask extends APIGetTask<DataLocation> {

    public IPLocationTask(ApiCallback<DataLocation> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/area/location";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {

    }
}
