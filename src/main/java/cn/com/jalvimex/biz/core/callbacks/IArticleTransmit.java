/*
 * Single getter through which an implementer hands out its ArticleBean.
 */
package cn.com.jalvimex.biz.core.callbacks;

import cn.com.jalvimex.biz.core.model.ArticleBean;

/***
 * 传递文章数据
 *
 */
public interface IArticleTransmit {

    ArticleBean getArticle();

}
