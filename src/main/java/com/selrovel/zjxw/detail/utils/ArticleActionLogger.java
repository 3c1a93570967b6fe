/*
 * Holds one lazily created instance and reports detail page actions as analytics events, filling
 * each event from the given ArticleBean.
 */
package com.selrovel.zjxw.detail.utils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

/**
 * 详情页操作埋点
 */
public final class ArticleActionLogger {

    private static volatile ArticleActionLogger instance;

    public static ArticleActionLogger getInstance() {
        // This is double-checked locking. The volatile field lets the unlocked read see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (ArticleActionLogger.class) {
                if (instance == null) {
                    instance = new ArticleActionLogger();
                }
            }
        }
        return instance;
    }

    /**
     * 打开稿件来源频道列表，与列表卡片点击来源标签的埋点相同
     */
    public void logChannelClick(ArticleBean article) {
        // The event's channel fields take the article's source channel, while the shown channel
        // goes only into the ext block. The article must not be null, since its getters are called
        // directly.
        Analytics.createBuilderWithPageAndTrack("800012", "稿件列表", false)
                .eventName("点击标签")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventChannelClassId(article.getSource_channel_id())
                .eventChannelClassName(article.getSource_channel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .ext(new Analytics.AnalyticsExtBuilder()
                        .setSourceChannelId(article.getSource_channel_id())
                        .setSourceChannelName(article.getSource_channel_name())
                        .setShowChannelId(article.getShow_channel_id())
                        .build()).build().report();
    }
}
