/*
 * DraftDetailBean whose article is stored through setArticle when the bean is constructed.
 */
package com.selrovel.zjxw.detail.request.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

public class NewsVideoTitleBean extends DraftDetailBean {
    public NewsVideoTitleBean(ArticleBean article) {
        setArticle(article);
    }
}
