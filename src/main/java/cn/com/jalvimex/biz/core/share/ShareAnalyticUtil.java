/*
 * Static helpers that turn a ShareAnalytic into analytics events sent through AnalyticsTracker.
 * Each one returns without sending anything when given null. cardAnalytic and shareCardAnalytic
 * send only the page type and share tab. saveCardAnalytic adds the object, class and account
 * fields. singleAnalytic adds the share type plus every field of the bean.
 */
package cn.com.jalvimex.biz.core.share;

import cn.torvavel.news.analytics.AnalyticsTracker;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class ShareAnalyticUtil {

    /**
     * 卡片分享埋点
     */
    public static void cardAnalytic(ShareAnalytic builder) {
        if (builder != null) {
            AnalyticsTracker.create("", builder.pageType, false)
                    .shareTab("")
                    .build().send();
        }
    }

    /**
     * 保存卡片埋点
     */
    public static void saveCardAnalytic(ShareAnalytic builder) {
        if (builder == null) {
            return;
        }
        // objectType is sent as an empty string even when the bean has one, and the topic, column
        // and ext fields are not sent.
        AnalyticsTracker.create("", builder.pageType, false)
                .shareTab("")
                .objectID(builder.objectID)
                .selfObjectID(builder.selfObjectID)
                .objectShortName(builder.objectShortName)
                .ilurl(builder.ilurl)
                .classID(builder.classID)
                .accountID(builder.accountId)
                .nickName(builder.nickName)
                .classShortName(builder.classShortName)
                .objectType("")
                .build().send();
    }

    /**
     * 分享卡片埋点
     */
    public static void shareCardAnalytic(ShareAnalytic builder) {
        if (builder == null) {
            return;
        }
        AnalyticsTracker.create("", builder.pageType, false)
                .shareTab("")
                .build().send();
    }

    /**
     * 最终分享应用平台埋点
     *
     * @param platform 分享平台
     */
    public static void singleAnalytic(ShareAnalytic builder, SHARE_MEDIA platform) {
        if (builder == null) {
            return;
        }

        // A Tumblr share produces no event at all.
        if (platform == SHARE_MEDIA.TUMBLR) {
            return;
        }
        // Platforms not listed in the switch keep this empty default.
        String ptype = "";
        // platform must be non-null, because switching on a null enum throws NullPointerException.
        switch (platform) {
            case WEIXIN:
                ptype = "";
                break;
            case WEIXIN_CIRCLE:
                ptype = "";
                break;
            case QZONE:
                ptype = "";
                break;
            case SINA:
                ptype = "";
                break;
            case DINGTALK:
                ptype = "";
                break;
        }

        // Unlike saveCardAnalytic, this passes the bean's own objectType along with its topic,
        // column and ext values.
        AnalyticsTracker.create("", builder.pageType, false)
                .shareType(ptype)
                .shareTab("")
                .objectID(builder.objectID)
                .selfObjectID(builder.selfObjectID)
                .objectShortName(builder.objectShortName)
                .ilurl(builder.ilurl)
                .classID(builder.classID)
                .classShortName(builder.classShortName)
                .accountID(builder.accountId)
                .nickName(builder.nickName)
                .topicID(builder.topicID)
                .topicName(builder.topicName)
                .columnId(builder.column_id)
                .columnName(builder.column_name)
                .objectType(builder.objectType)
                .ext(builder.ext)
                .build()
                .send();

    }
}
