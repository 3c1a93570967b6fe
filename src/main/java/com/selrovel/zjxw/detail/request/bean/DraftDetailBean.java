package com.selrovel.zjxw.detail.request.bean;

import java.io.Serializable;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/**
 * 稿件详情: the answer of the article detail request (/api/article/detail), {article}.
 */
public class DraftDetailBean implements Serializable {

    private static final long serialVersionUID = 1L;

    private ArticleBean article;

    public ArticleBean getArticle() {
        return article;
    }

    public void setArticle(ArticleBean article) {
        this.article = article;
    }
}
