/*
 * Builds a GET request for the area list. The path comes from APIManager.endpoint and no
 * parameters are ever added, so every run of this task asks the same question.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.AreaResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 地区列表 (the areas).
 */
public class AreaTask extends APIGetTask<AreaResponse> {

    public AreaTask(ApiCallback<AreaResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        // The path is looked up in APIManager.endpoint on each call rather than being written out
        // here.
        return APIManager.endpoint.AREA_LIST;
    }

    /**
     * No parameters.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}
