/*
 * Sends analytics events for user actions on a topic label through the GsAnalytics builder, with
 * one static method per action. Each method starts an event with a fixed code, sets the caller's
 * page type and a fixed event name, copies fields from the given TopicLabelBean, and ends the
 * chain with onEvent(). The favorite and cancel-favorite events also carry link URL, account name
 * and ID, and a data-source ext, while copy-link and help-feedback send only topic name and ID.
 */
package zjol.com.cn.topic.other;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.torvavel.news.analytics.AnalyticsExtBean;
import cn.torvavel.news.analytics.GsAnalytics;

public class TopicAnalyticsUtils {

    /**
     * 收藏按钮点击事件
     *
     * @param bean
     * @param pageType
     */
    public static void clickFavorite(@NonNull TopicLabelBean bean, @Nullable String pageType) {

        // The bean's getters are called directly, so it must be non-null; pageType may be null and
        // is passed on as given.
        GsAnalytics.event("A0024")
                .pageType(pageType)
                .eventName("\u70b9\u51fb\u6536\u85cf")
                .eventLinkUrl(bean.getUrl())
                .eventObjectClassName(bean.getAccount_name())
                .eventObjectClassId(bean.getAccount_id())
                .topicName(bean.getName())
                .topicID(bean.getId())
                .ext(new AnalyticsExtBean().dataSource("TM"))
                .onEvent();
    }

    /**
     * 取消收藏
     *
     * @param bean
     * @param pageType
     */
    public static void cancelFavorite(@NonNull TopicLabelBean bean, @Nullable String pageType) {
        GsAnalytics.event("A0124")
                .pageType(pageType)
                .eventName("\u53d6\u6d88\u6536\u85cf")
                .eventLinkUrl(bean.getUrl())
                .eventObjectClassName(bean.getAccount_name())
                .eventObjectClassId(bean.getAccount_id())
                .topicName(bean.getName())
                .topicID(bean.getId())
                .ext(new AnalyticsExtBean().dataSource("TM"))
                .onEvent();
    }

    /**
     * 点击复制链接
     *
     * @param bean
     * @param pageType
     */
    public static void copyLink(@NonNull TopicLabelBean bean, @Nullable String pageType) {
        // Unlike the favorite events, no link URL, account fields or ext are attached here.
        GsAnalytics.event("A0030")
                .pageType(pageType)
                .eventName("\u70b9\u51fb\u590d\u5236\u94fe\u63a5")
                .topicName(bean.getName())
                .topicID(bean.getId())
                .onEvent();
    }

    public static void clickHelpFeedback(@NonNull TopicLabelBean bean, @Nullable String pageType) {
        // Carries the same topic name and ID fields as copyLink under its own event code.
        GsAnalytics.event("800007")
                .pageType(pageType)
                .eventName("\u70b9\u51fb\u5e2e\u52a9\u53cd\u9988")
                .topicName(bean.getName())
                .topicID(bean.getId())
                .onEvent();
    }
}
