/*
 * Wraps a short-news post as a DraftDetailBean and adds a picture display style, which stays 0
 * until setStyle is called.
 */
package com.selrovel.zjxw.detail.request.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

public class ShortNewsMultiImageBean extends DraftDetailBean {
    /**
     * 图片展示样式，0 为宫格
     */
    private int style;

    public ShortNewsMultiImageBean(ArticleBean article) {
        setArticle(article);
    }

    public int getStyle() {
        return style;
    }

    public void setStyle(int style) {
        this.style = style;
    }
}
