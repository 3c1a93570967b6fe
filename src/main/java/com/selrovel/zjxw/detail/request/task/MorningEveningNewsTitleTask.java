/*
 * Builds the GET request for the morning/evening paper titles of one day. The callback, possibly
 * null, goes straight to APIGetTask.
 */
package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import com.selrovel.zjxw.detail.request.bean.MorningEveningNewsTitleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 早晚报: the titles of a day (yyyyMMdd).
 */
public class MorningEveningNewsTitleTask extends APIGetTask<MorningEveningNewsTitleBean> {

    public MorningEveningNewsTitleTask(@Nullable ApiCallback<MorningEveningNewsTitleBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.READ_PAPER_TITLE;
    }

    /**
     * Parameters are positional: date. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        // Only the first argument is read, as date. Later ones are dropped by the loop bound, and
        // a null first argument leaves the date out.
        String[] names = {"date"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
