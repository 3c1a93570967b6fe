package com.selrovel.zjxw.detail.request.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * The row of a short-news detail list that shows the post's pictures; it holds the post.
 */
public class ShortNewsImageBean {
    private ArticleBean article;

    public ShortNewsImageBean(ArticleBean article) {
        this.article = article;
    }

    public ArticleBean getArticle() {
        return article;
    }
}
