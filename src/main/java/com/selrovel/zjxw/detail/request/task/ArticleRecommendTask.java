/*
 * GET task for the article info-ext endpoint: getApi supplies the path, onSetupParams turns the
 * caller's varargs into request parameters, and the reply goes to an ApiCallback typed to
 * ArticleRecommendBean.
 */
package com.selrovel.zjxw.detail.request.task;

import cn.com.jalvimex.biz.core.network.compatible.APIGetTask;

import com.core.network.callback.ApiCallback;
import com.selrovel.zjxw.detail.request.bean.ArticleRecommendBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 推荐文章列表
 */
public final class ArticleRecommendTask extends APIGetTask {
    public ArticleRecommendTask(@Nullable ApiCallback<ArticleRecommendBean> callback) {
        super(callback);
    }

    @NotNull
    @Override
    public String getApi() {
        return "/api/article/article_info_ext";
    }

    @Override
    public void onSetupParams(@Nullable Object... args) {
        // A null or empty array sends no article_id. Only index 0 is read, and any further
        // arguments are ignored.
        if (args == null || args.length == 0) return;
        // A null first argument also leaves article_id out instead of sending it as null.
        if (args[0] != null) put("article_id", args[0]);
    }
}
