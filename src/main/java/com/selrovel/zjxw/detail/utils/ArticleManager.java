package com.selrovel.zjxw.detail.utils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.AnalyticsTracker;

/**
 * The statistics of the detail pages (page stay, back, comment, share and the share panel's items)
 * and the article a detail page hands on to the pages it opens (comments).
 */
public class ArticleManager {

    private static volatile ArticleManager instance;

    /** The article saved by the detail page that opened a page of it (comment list ...). */
    private ArticleBean currentArticle;

    private ArticleManager() {
    }

    public static ArticleManager getInstance() {
        if (instance == null) {
            synchronized (ArticleManager.class) {
                if (instance == null) {
                    instance = new ArticleManager();
                }
            }
        }
        return instance;
    }

    /**
     * The article's properties on an event of the detail page.
     */
    private AnalyticsTracker.Builder event(String eventCode, ArticleBean article, boolean isTrackTime) {
        AnalyticsTracker.Builder builder = AnalyticsTracker.create(eventCode, "", isTrackTime);
        if (article != null) {
            builder.articleId(article.getId())
                    .mlfId(article.getMlf_id())
                    .articleTitle(article.getList_title())
                    .url(article.getUrl())
                    .channelId(article.getChannel_id())
                    .channelName(article.getChannel_name())
                    .accountId(article.getAccount_id())
                    .accountName(article.getAccount_nick_name());
        }
        return builder;
    }

    private void send(String eventCode, ArticleBean article, String actionName) {
        event(eventCode, article, false).actionName(actionName).build().send();
    }

    /**
     * The timed stay event of a detail page: built when the page shows, sent when it leaves.
     */
    public AnalyticsTracker.Builder createPageEvent(ArticleBean article, String pageType) {
        return event("", article, true).pageType(pageType);
    }

    public void onBackClick(ArticleBean article) {
        send("", article, "");
    }

    public void onCommentClick(ArticleBean article) {
        send("", article, "");
    }

    public void onComment(ArticleBean article) {
        send("", article, "");
    }

    public void onPraise(ArticleBean article) {
        send("", article, "");
    }

    public void onFavorite(ArticleBean article) {
        send("", article, "");
    }

    public void onCollect(ArticleBean article) {
        send("", article, "");
    }

    public void onShare(ArticleBean article) {
        send("", article, "");
    }

    public void onCopyLink(ArticleBean article) {
        send("", article, "");
    }

    public void onHelpFeedback(ArticleBean article) {
        send("", article, "");
    }

    public void onTextSize(ArticleBean article) {
        send("", article, "");
    }

    public void saveArticle(ArticleBean article) {
        currentArticle = article;
    }

    /** Replaces the saved article by the page's newer copy of it. */
    public void updateArticle(ArticleBean article) {
        currentArticle = article;
    }

    /** Forgets the saved article when it is this one (its page is closing). */
    public void removeArticle(ArticleBean article) {
        if (currentArticle == article) {
            currentArticle = null;
        }
    }
}
