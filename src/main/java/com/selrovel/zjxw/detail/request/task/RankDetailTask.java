/*
 * Requests the ranking list endpoint with a GET and passes the parsed RankDetailBean to the
 * optional callback; onSetupParams turns positional arguments into named query parameters.
 */
package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import com.selrovel.zjxw.detail.request.bean.RankDetailBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 榜单详情 (book and city ranks).
 */
public class RankDetailTask extends APIGetTask<RankDetailBean> {

    public RankDetailTask(@Nullable ApiCallback<RankDetailBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.RANKING_LIST;
    }

    /**
     * Parameters are positional: id. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] names = {"id"};
        // The loop stops at the shorter of the two arrays, so onSetupParams(7, 8) sends only id=7
        // and the extra value is dropped.
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
