package com.selrovel.zjxw.detail.request.task;

import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;

import com.core.network.callback.ApiCallback;

/**
 * 专题分组 (the groups of a subject, with their articles, in the subject_groups of an ArticleBean).
 */
public class SubjectGroupTask extends APIGetTask<ArticleBean> {

    public SubjectGroupTask(@Nullable ApiCallback<ArticleBean> callback) {
        super(callback);
    }

    @Override
    public String getApi() {
        return APIManager.endpoint.SUBJECT_GROUPS;
    }

    /**
     * Parameters are positional: id (the subject's article id). A null entry is not sent.
     */
    @Override
    public void onSetupParams(@Nullable Object... params) {
        if (params == null) {
            return;
        }
        String[] names = {"id"};
        for (int i = 0; i < params.length && i < names.length; i++) {
            if (params[i] != null) {
                put(names[i], params[i]);
            }
        }
    }
}
