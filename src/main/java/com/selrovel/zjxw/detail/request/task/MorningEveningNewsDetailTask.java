/*
 * Builds the GET request for a day's morning/evening news, sending date and offset as request
 * parameters when they are given.
 */
package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.MorningEveningNewsBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 早晚报: the news of a day (yyyyMMdd).
 */
public class MorningEveningNewsDetailTask extends APIGetTask<MorningEveningNewsBean> {

    public MorningEveningNewsDetailTask(@Nullable ApiCallback<MorningEveningNewsBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.READ_PAPER_DETAIL;
    }

    /**
     * Parameters are positional: date, offset. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        // Arguments map by index, date then offset, and the loop ends at whichever array is
        // shorter. So (date) alone omits offset, and (null, 10) sends only offset=10.
        String[] names = {"date", "offset"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
