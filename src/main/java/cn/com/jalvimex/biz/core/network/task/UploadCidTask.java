package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIFormTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 上报推送 client id 与所在地区 (the push client id and the area).
 */
public class UploadCidTask extends APIFormTask<Void> {

    public UploadCidTask(ApiCallback<Void> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.GET_CID;
    }

    /**
     * Parameters are positional: client_id, area_id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        if (params.length > 0 && params[0] != null) {
            put("client_id", params[0]);
        }
        if (params.length > 1 && params[1] != null) {
            put("area_id", params[1]);
        }
    }
}
