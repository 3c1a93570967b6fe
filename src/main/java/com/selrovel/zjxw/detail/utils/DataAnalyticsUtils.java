/*
 * Builds and sends analytics events for article and photo-album detail screens. Each reporting
 * method starts a builder from Analytics.createBuilderWithPageAndTrack with an event code and page
 * name. It copies ids, title, link, channel and account fields from an ArticleBean, or from a
 * RelatedNewsBean, and then calls build().report(). createAnalyticsBuilder instead hands its
 * unfinished builder back to the caller. Several methods leave the title out for doc type 12, and
 * several fall back to the page name 新闻详情页 when the bean's page type is empty. Apart from the
 * singleton, no state is kept between calls.
 */
package com.selrovel.zjxw.detail.utils;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.RelatedNewsBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.zjxw.detail.callback.DetailWMHelperInterFace;

/**
 * 日志上传工具类
 */

public final class DataAnalyticsUtils implements DetailWMHelperInterFace.NewsDetailWM, DetailWMHelperInterFace.AtlasDetailWM {
    /**
     * Lazily created shared instance, declared volatile so the double-checked locking in
     * getInstance hands other threads a fully built object.
     */
    public volatile static DataAnalyticsUtils instance;

    /**
     * The unlocked null check skips the monitor once the instance exists. The second check inside
     * the lock stops two threads that both saw null from each creating an instance.
     */
    public static DataAnalyticsUtils getInstance() {
        if (instance == null) {
            synchronized (DataAnalyticsUtils.class) {
                if (instance == null) {
                    instance = new DataAnalyticsUtils();
                }
            }
        }
        return instance;
    }

    /**
     * Reports event A0021, named 点击点赞, only when the article is not yet liked; an already liked
     * article sends nothing. The page name is the bean's page type, or 新闻详情页 when that is empty. A
     * null bean throws NullPointerException at the isLiked check.
     */
    @Override
    public void onArticleShown(ArticleBean articleBean) {
        if (!articleBean.isLiked()) {
            Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack("A0021", TextUtils.isEmpty(articleBean.getPageType()) ? "新闻详情页" : articleBean.getPageType(), false)
                    .eventName("点击点赞")
                    .eventObjectId(articleBean.getMlf_id())
                    .selfObjectId(articleBean.getId())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventChannelClassId(articleBean.getChannel_id())
                    .eventChannelClassName(articleBean.getChannel_name())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventObjectType(EventObjectType.C01.getCode());

            // Doc type 12 is sent without an object name; every other doc type carries the title.
            if (articleBean.getDoc_type() != 12)
                analyticsBuilder.eventObjectName(articleBean.getDoc_title());

            analyticsBuilder
                    .build()
                    .report();
        }
    }


    /**
     * 点击返回统计
     *
     * @param article 文章信息
     */
    @Override
    public void onArticleCollected(ArticleBean article) {
        // Event 800001 (点击返回) uses the two-argument builder factory, while most other methods here
        // pass an explicit third argument. A null article sends nothing.
        if (article == null) return;
        Analytics.createBuilderWithPageAndTrack("800001", "新闻详情页")
                .eventName("点击返回")
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .selfObjectId(article.getId())
                .build()
                .report();
    }


    /**
     * 更多图集点击统计
     *
     * @param relatedNewsInfo 相关图集
     * @param article         当前图集
     */
    @Override
    public void onRelatedNewsClicked(RelatedNewsBean relatedNewsInfo, ArticleBean article) {
        // Object id, name, link and self id come from the related item, but channel id and name
        // come from the current album, so both beans are required; if either is null nothing is
        // reported.
        if (relatedNewsInfo == null || article == null) return;
        Analytics.createBuilderWithPageAndTrack("800011", "更多图集页", false)
                .eventObjectId(relatedNewsInfo.getMlf_id())
                .eventObjectName(relatedNewsInfo.getDoc_title())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventName("更多图集页面，点击单个图集稿件")
                .eventLinkUrl(relatedNewsInfo.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .selfObjectId(relatedNewsInfo.getId())
                .build()
                .report();
    }

    /**
     * 分享点击统计
     *
     * @param article 文章信息
     */
    @Override
    public void onArticleCommented(ArticleBean article) {
        // Only an event name is sent, and the article is never read, so a null argument still
        // reports.
        Analytics.createBuilderWithPageAndTrack("800018", "新闻详情页")
                .eventName("点击分享")
                .build()
                .report();
    }

    /**
     * 点击稿件标题下频道名称统计
     *
     * @param article 文章信息
     */
    @Override
    public void onArticleLiked(ArticleBean article) {
        // The ext block with source channel id, source channel name and show channel id is always
        // attached, even when those fields are empty. This differs from createAnalyticsBuilder,
        // which adds ext parts only when they have values.
        Analytics.createBuilderWithPageAndTrack("800012", "新闻详情页", false)
                .eventName("点击稿件标题下频道名称")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .ext(
                        new Analytics.AnalyticsExtBuilder()
                                .setSourceChannelId(article.getSource_channel_id())
                                .setSourceChannelName(article.getSource_channel_name())
                                .setShowChannelId(article.getShow_channel_id())
                                .build()
                )
                .build()
                .report();
    }

    /**
     * 图集详情页面：点击下载某一张图片
     *
     * @param article 图集信息
     */
    @Override
    public void onArticleShared(ArticleBean article) {
        // Uses page 图集详情页 and object type C11, the only method here with C11. The title is sent
        // whatever the doc type.
        Analytics.createBuilderWithPageAndTrack("A0025", "图集详情页")
                .eventName("点击下载按钮")
                .selfObjectId(article.getId())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectName(article.getDoc_title())
                .eventChannelClassId(article.getChannel_id())
                .eventLinkUrl(article.getUrl())
                .eventObjectType(EventObjectType.C11.getCode())
                .eventObjectId(article.getMlf_id())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .build()
                .report();
    }

    @Override
    public void onArticleShared2(ArticleBean article) {
        // Like onArticleCommented, only the code and event name are sent and the article is
        // ignored.
        Analytics.createBuilderWithPageAndTrack("800004", "新闻详情页", false)
                .eventName("点击进入评论列表")
                .build()
                .report();
    }

    /**
     * 创建新闻详情埋点构造器
     *
     * @param article 文章
     * @param type    类型
     * @return 页面停留时长埋点构造器
     */
    @Override
    public Analytics.AnalyticsBuilder createAnalyticsBuilder(ArticleBean article, String type) {
        // The only builder here created with true as the third argument. It is returned unbuilt so
        // the caller can add fields and report it later.
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack("APS0010", TextUtils.isEmpty(article.getPageType()) ? "新闻详情页" : article.getPageType(), true)
                .eventName("页面停留时长")
                .eventObjectId(article.getMlf_id())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .selfObjectId(article.getId())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectType(EventObjectType.C01.getCode());

        // One ext builder collects up to four optional parts, and isBuild records which of them
        // were filled. Ext is attached only if at least one part is present.
        Analytics.AnalyticsExtBuilder analyticsExtBuilder = new Analytics.AnalyticsExtBuilder();
        boolean[] isBuild = {false, false, false, false};


        // Exposure ids take the form id:strategy. For example, id 123 with strategy s1 gives
        // 123:s1, tagged with data source cbdn.
        if (!TextUtils.isEmpty(article.getStrategy())) {
            analyticsExtBuilder.exposureIds(article.getId() + ":" + article.getStrategy())
                    .dataSource("cbdn");
            isBuild[0] = true;
        }

        if (!TextUtils.isEmpty(type)) {
            analyticsExtBuilder.type(type);
            isBuild[1] = true;
        }

        // The source channel name is copied only together with a non-empty source channel id, so a
        // name without an id is dropped.
        if (!TextUtils.isEmpty(article.getSource_channel_id())) {
            analyticsExtBuilder.setSourceChannelId(article.getSource_channel_id());
            analyticsExtBuilder.setSourceChannelName(article.getSource_channel_name());
            isBuild[2] = true;
        }

        if (!TextUtils.isEmpty(article.getShow_channel_id())) {
            analyticsExtBuilder.setShowChannelId(article.getShow_channel_id());
            isBuild[3] = true;
        }

        // Stops at the first true flag so ext is built and attached once. When all four flags are
        // false the builder carries no ext at all.
        for (int i = 0; i < isBuild.length; i++) {
            if (isBuild[i]) {
                analyticsBuilder.ext(analyticsExtBuilder.build());
                break;
            }
        }

        if (article.getDoc_type() != 12)
            analyticsBuilder.eventObjectName(article.getDoc_title());

        return analyticsBuilder;
    }

    /**
     * 新闻详情入口统计
     *
     * @param article 文章信息
     */
    public void trackPageEntry(ArticleBean article) {
        // Event 700021 carries no event name. The object type is chosen below from the doc type.
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack("700021", "新闻详情页", false)
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name());

        // Doc type 12 is reported as C61 without a title, and any other doc type as C01 with the
        // title.
        if (article.getDoc_type() == 12) {
            analyticsBuilder.eventObjectType(EventObjectType.C61.getCode());
        } else {
            analyticsBuilder.eventObjectName(article.getDoc_title())
                    .eventObjectType(EventObjectType.C01.getCode());
        }
        analyticsBuilder.build().report();
    }

    /**
     * 复制链接
     * A0030 > 复制链接统计
     *
     * @param article 文章信息
     */
    public void copyLink(ArticleBean article) {
        // These defaults describe the plain news page. A non-empty page type replaces the page
        // name and switches the object type to C61, so here the type follows the page type rather
        // than the doc type.
        String pageName = "新闻详情页";
        String eventObjectType = EventObjectType.C01.getCode();
        if (!TextUtils.isEmpty(article.getPageType())) {
            pageName = article.getPageType();
            eventObjectType = EventObjectType.C61.getCode();
        }
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack("A0030", pageName, false)
                .eventName("复制链接")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectType(eventObjectType);

        // As elsewhere, doc type 12 is sent without the title.
        if (article.getDoc_type() != 12)
            analyticsBuilder.eventObjectName(article.getDoc_title());

        analyticsBuilder
                .build()
                .report();
    }

    /**
     * 收藏 or 取消收藏
     *
     * @param article 文章信息
     */
    public void toggleFollow(ArticleBean article) {
        String pageName = TextUtils.isEmpty(article.getPageType()) ? "新闻详情页" : article.getPageType();
        // The code and name follow the bean's isFollowed value at call time: true gives A0024
        // 点击收藏, and false gives A0124 取消收藏. Setting account and channel fields twice just
        // overwrites them with the same values.
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack(article.isFollowed() ? "A0024" : "A0124", pageName, false)
                .eventName(article.isFollowed() ? "点击收藏" : "取消收藏")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectType(EventObjectType.C01.getCode());

        // The title is omitted for doc type 12.
        if (article.getDoc_type() != 12)
            analyticsBuilder.eventObjectName(article.getDoc_title());

        analyticsBuilder
                .build()
                .report();
    }

    /**
     * 点击帮助反馈
     * 800007 > 帮助反馈统计
     *
     * @param article 文章信息
     */
    public void clickFeedback(ArticleBean article) {
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack("800007", "新闻详情页", false)
                .eventName("点击帮助反馈")
                .eventObjectId(article.getMlf_id())
                .selfObjectId(article.getId())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectClassName(article.getAccount_nick_name())
                .eventObjectClassId(article.getAccount_id());

        // Same doc type split as trackPageEntry: type 12 gets C61 with no title, and other types
        // get the title with C01.
        if (article.getDoc_type() == 12) {
            analyticsBuilder.eventObjectType(EventObjectType.C61.getCode());
        } else {
            analyticsBuilder.eventObjectName(article.getDoc_title())
                    .eventObjectType(EventObjectType.C01.getCode());
        }
        analyticsBuilder.build()
                .report();
    }

}
