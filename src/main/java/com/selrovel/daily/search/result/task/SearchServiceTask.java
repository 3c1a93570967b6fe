/*
 * Issues a GET to /api/web_link/services_search and delivers the reply to a SearchServiceResponse
 * callback. onSetupParams maps up to three positional values to keyword, from and start, and skips
 * any that are null.
 */
package com.selrovel.daily.search.result.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.daily.search.result.model.SearchServiceResponse;

public class SearchServiceTask extends APIGetTask {

    public SearchServiceTask(ApiCallback<SearchServiceResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/web_link/services_search";
    }

    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (null == params || params.length == 0) {
            return;
        }

        Object keyword = params[0];
        if (null != keyword) {
            put("keyword", keyword);
        }

        if (params.length == 1) {
            return;
        }

        Object from = params[1];
        if (null != from) {
            put("from", from);
        }

        if (params.length == 2) {
            return;
        }

        // The third value is sent under the key start. A call with ("tea", null) stops after two
        // elements and sends only keyword.
        Object start_time = params[2];
        if (null != start_time) {
            put("start", start_time);
        }
    }
}
