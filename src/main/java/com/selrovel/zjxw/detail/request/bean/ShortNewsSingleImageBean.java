/*
 * Wraps a short-news post as a DraftDetailBean through setArticle, adding nothing.
 */
package com.selrovel.zjxw.detail.request.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

public class ShortNewsSingleImageBean extends DraftDetailBean {
    public ShortNewsSingleImageBean(ArticleBean article) {
        setArticle(article);
    }
}
