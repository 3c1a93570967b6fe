/*
 * Builds the GET request for a single day's fingertip paper, whose only request parameter is the
 * date.
 */
package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.FingertipNewsPagerBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 指上时代: the paper of a day (yyyyMMdd).
 */
public class FingertipNewsPaperDetailTask extends APIGetTask<FingertipNewsPagerBean> {

    public FingertipNewsPaperDetailTask(@Nullable ApiCallback<FingertipNewsPagerBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.FINGER_PAPER_DETAIL;
    }

    /**
     * Parameters are positional: date. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        // A call with no arguments or a null first argument sends no date at all. Arguments after
        // the first are ignored because names has only one entry.
        String[] names = {"date"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
