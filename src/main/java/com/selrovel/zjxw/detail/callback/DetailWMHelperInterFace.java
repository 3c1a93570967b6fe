/*
 * Declares two callback contracts for detail screens. The article one can also build an analytics
 * builder from an article and an action page id. The atlas one reports clicks on related items
 * together with the article they were listed under.
 */
package com.selrovel.zjxw.detail.callback;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.torvavel.news.analytics.Analytics;

public interface DetailWMHelperInterFace {

    public interface NewsDetailWM {
        Analytics.AnalyticsBuilder createAnalyticsBuilder(ArticleBean bean, String actionPageId);

        void onArticleShown(ArticleBean article);

        void onArticleLiked(ArticleBean article);

        void onArticleCommented(ArticleBean article);

        void onArticleShared2(ArticleBean article);

        void onArticleCollected(ArticleBean article);
    }


    public interface AtlasDetailWM {
        void onArticleShown(ArticleBean article);

        void onArticleShared(ArticleBean article);

        /**
         * Gets both the clicked related item and the article it came from, so a handler can link
         * the two.
         */
        void onRelatedNewsClicked(RelatedNewsBean relatedNews, ArticleBean baseArticle);

        void onArticleCollected(ArticleBean article);

    }


}
