package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ReturnBean;
import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 收藏/取消收藏服务 (collect or uncollect a service; the third parameter is the target state).
 */
public class ServiceCollectTask extends APIFormTask<ReturnBean> {

    public ServiceCollectTask(ApiCallback<ReturnBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.WEB_LINK_SERVICE_COLLECT;
    }

    /**
     * Parameters are positional: area_id, service_id, is_collect. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("area_id", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("service_id", params[1]);
        }
        if (params.length > 2 && params[2] != null) {
            put("is_collect", params[2]);
        }
    }
}
