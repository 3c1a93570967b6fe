/*
 * Builds a GET request for the user's stored delivery address, answered as a ReceiveAddressBean.
 * It adds no parameters, so which address comes back is not decided by anything passed here.
 */
package cn.com.jalvimex.biz.core.network.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ReceiveAddressBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 查询收货地址 (the user's delivery address).
 */
public class QueryReceiveAddressTask extends APIGetTask<ReceiveAddressBean> {

    public QueryReceiveAddressTask(ApiCallback<ReceiveAddressBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        // The path is looked up in APIManager.endpoint like the other tasks.
        return APIManager.endpoint.QUERY_RECEIVE_ADDRESS;
    }

    /**
     * No parameters.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
    }
}
