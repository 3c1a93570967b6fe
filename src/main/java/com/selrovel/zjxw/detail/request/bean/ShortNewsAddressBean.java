/*
 * Adapts an ArticleBean into a DraftDetailBean by passing it to the inherited setArticle.
 */
package com.selrovel.zjxw.detail.request.bean;

import cn.com.jalvimex.biz.core.model.ArticleBean;

public class ShortNewsAddressBean extends DraftDetailBean {
    public ShortNewsAddressBean(ArticleBean article){
        setArticle(article);
    }
}
