/*
 * Issues a GET to /api/article/search_outer and delivers the reply to the given SearchResponse
 * callback. onSetupParams reads its query values by position: the first is keyword and the second
 * is from.
 */
package com.selrovel.daily.search.result.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.SearchResponse;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;

public class SearchOuterArticleTask extends APIGetTask  {

    public SearchOuterArticleTask(ApiCallback<SearchResponse> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return "/api/article/search_outer";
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

        // A one-element array stops here, so params[1] is read only when it exists. Null entries
        // are skipped rather than passed to put.
        if (params.length == 1) {
            return;
        }

        Object from = params[1];
        if (null != from) {
            put("from", from);
        }
    }
}
