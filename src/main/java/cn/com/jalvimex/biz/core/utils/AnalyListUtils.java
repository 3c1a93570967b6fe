/*
 * Reports analytics events for list items. Each method builds one event from an ArticleBean
 * through the Analytics builder and sends it with report(). The methods differ in which builder
 * fields they fill and in whether the caller supplies the page name or an action code. Every
 * method dereferences bean, so a null bean throws.
 */
package cn.com.jalvimex.biz.core.utils;

import android.content.Context;
import android.view.View;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

/**
 * 封装列表点击事件
 */

public class AnalyListUtils {

    /**
     * Sends the article's own id, its mlf id, document title, URL, channel id and name, and the
     * C01 object type under an event name.
     */
    public static void analy200005(View v, ArticleBean bean) {
        Analytics.createBuilderWithPageAndTrack("", "", false)
                .eventName("")
                .selfObjectId(bean.getId())
                .eventObjectId(bean.getMlf_id())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
    }

    /**
     * Identifies the article as recommended content, uses the list title instead of the document
     * title, and sends no object type.
     */
    public static void analy300003(View v, ArticleBean bean) {
        Analytics.createBuilderWithPageAndTrack("", "", false)
                .eventName("")
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .recommendContentId(bean.getId())
                .recommendContentName(bean.getList_title())
                .build()
                .report();
    }

    /**
     * Sets an event action instead of an event name and adds the account nick name and id as the
     * object class fields.
     */
    public static void analyA0064(Context context, ArticleBean bean) {
        Analytics.createBuilderWithPageAndTrack("", "", false)
                .eventAction("")
                .selfObjectId(bean.getId())
                .eventObjectId(bean.getMlf_id())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventObjectClassName(bean.getAccount_nick_name())
                .eventObjectClassId(bean.getAccount_id())
                .build()
                .report();
    }

    /**
     * Builds the same field set as analyA0064, including the account nick name and id as object
     * class.
     */
    public static void analyA0164(Context context, ArticleBean bean) {
        Analytics.createBuilderWithPageAndTrack("", "", false)
                .eventAction("")
                .selfObjectId(bean.getId())
                .eventObjectId(bean.getMlf_id())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventObjectClassName(bean.getAccount_nick_name())
                .eventObjectClassId(bean.getAccount_id())
                .build()
                .report();
    }

    /**
     * Takes the page name from the caller and sets neither an event name nor an event action.
     */
    public static void analyCopyLink(Context context, ArticleBean bean, String pageName) {
        Analytics.createBuilderWithPageAndTrack("", pageName, false)
                .eventObjectId(bean.getMlf_id())
                .selfObjectId(bean.getId())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
    }

    /**
     * Builds exactly the same field set as analyCopyLink, using the caller's page name.
     */
    public static void analyHelpFeedback(Context context, ArticleBean bean, String pageName) {
        Analytics.createBuilderWithPageAndTrack("", pageName, false)
                .eventObjectId(bean.getMlf_id())
                .selfObjectId(bean.getId())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .build()
                .report();
    }

    /**
     * Sends the caller's trackCode as the event action, alongside an event name and the usual
     * article fields.
     */
    public static void analyItemCancelCollect(Context context, ArticleBean bean, String pageName, String trackCode) {
        Analytics.createBuilderWithPageAndTrack("", pageName, false)
                .eventName("")
                .eventObjectId(bean.getMlf_id())
                .selfObjectId(bean.getId())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventAction(trackCode)
                .build()
                .report();
    }

    /**
     * Builds the same fields as analyItemCancelCollect, again with trackCode as the event action.
     */
    public static void analyItemCollect(Context context, ArticleBean bean, String pageName, String trackCode) {
        Analytics.createBuilderWithPageAndTrack("", pageName, false)
                .eventName("")
                .eventObjectId(bean.getMlf_id())
                .selfObjectId(bean.getId())
                .eventObjectName(bean.getDoc_title())
                .eventLinkUrl(bean.getUrl())
                .eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventAction(trackCode)
                .build()
                .report();
    }
}
