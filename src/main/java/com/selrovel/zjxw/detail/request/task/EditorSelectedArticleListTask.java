/*
 * Builds the GET request for a day's editor-picked articles. getApi names the endpoint, and
 * onSetupParams maps positional arguments to request parameter names.
 */
package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import com.selrovel.zjxw.detail.request.bean.EditorSelectedArticleListBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 编辑精选 articles of a day (yyyyMMdd), page by page.
 */
public class EditorSelectedArticleListTask extends APIGetTask<EditorSelectedArticleListBean> {

    public EditorSelectedArticleListTask(@Nullable ApiCallback<EditorSelectedArticleListBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.EDITOR_SELECTED_ARTICLE_LIST;
    }

    /**
     * Parameters are positional: date, page. A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        // Names pair with arguments by index, and the loop stops at the shorter array. Extra
        // arguments are dropped and missing ones leave their names unsent, so (null, 2) sends only
        // page=2.
        String[] names = {"date", "page"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
