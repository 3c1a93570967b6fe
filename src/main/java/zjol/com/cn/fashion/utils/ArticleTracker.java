/*
 * Builds one analytics event for a tapped article of a community list and reports it. The
 * article's id, title, link, account and list position are copied into the event's builder chain,
 * which ends in report(); trackClick and track send the same event.
 */
package zjol.com.cn.fashion.utils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

/**
 * The "news list click" statistics event of the community lists: the tapped article, its account
 * and its one-based place in the list.
 */
public final class ArticleTracker {

    private ArticleTracker() {
    }

    public static void track(ArticleBean article, String pageType, int position) {
        // A null article sends no event at all.
        if (article == null) {
            return;
        }
        // Position comes in zero-based and goes out one-based: the first row, position 0, is
        // reported as 1. The article id also rides in the ext as its exposure id.
        String ext = new Analytics.AnalyticsExtBuilder().articlePosition(position + 1)
                .exposureIds(article.getId()).build();
        Analytics.createBuilderWithPageAndTrack("200007", pageType, false).eventName("新闻列表点击")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id()).eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventObjectClassId(article.getAccount_id()).eventObjectClassName(article.getAccount_nick_name())
                .ext(ext).build().report();
    }

    /**
     * Only forwards to track with the same arguments, so both entry points report identically.
     */
    public static void trackClick(ArticleBean article, String pageType, int position) {
        track(article, pageType, position);
    }
}
