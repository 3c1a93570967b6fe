/*
 * Reports analytics events for user actions on an article, reading most event fields from an
 * ArticleBean. The two shorter analy overloads pass nulls into the five-argument one, which fills
 * in defaults, maps the event code to an event name, optionally builds an ext payload, then builds
 * and reports the event in one pass. analyA0032 and analyClickTopicLabel skip that mapping and
 * each report one fixed event code. No state is kept between calls; each call builds and reports
 * its own event.
 */
package cn.com.jalvimex.biz.core.utils;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

/**
 * 统计埋点
 */
public class PlayerAnalyUtils {

    /**
     * Leaves action, page name and object type null, so the defaults in the five-argument overload
     * apply.
     */
    public static void analy(String eventCode, ArticleBean bean) {
        analy(eventCode, bean, null, null, null);
    }

    public static void analy(String eventCode, ArticleBean bean, String eventAction) {
        analy(eventCode, bean, eventAction, null, null);
    }

    public static void analy(String eventCode, ArticleBean bean, String eventAction, String pageName, String eventObjectType) {
        // A null bean ends the call without reporting anything and without any error to the
        // caller.
        if (bean == null)
            return;
        if (TextUtils.isEmpty(pageName)) {
            // Page name is defaulted only when the caller passed null or empty: doc_type 12 picks
            // the full-screen short image-text detail page, and any other type picks the news
            // detail page.
            pageName = bean.getDoc_type() == 12 ? "全屏短图文详情页" : "新闻详情页";
        }
        if (TextUtils.isEmpty(eventObjectType)) {
            eventObjectType = EventObjectType.C21.getCode();
        }
        String title = bean.getDoc_title();
        // An empty doc title falls back to the list title, which may itself be empty.
        if (TextUtils.isEmpty(title)) {
            title = bean.getList_title();
        }

        // Codes that the switch does not match are still reported, with an empty event name and no
        // ext.
        String eventName = "";

        String ext = "";
        Analytics.AnalyticsExtBuilder builder = new Analytics.AnalyticsExtBuilder();
        // eventCode must not be null, because a switch on a null String throws
        // NullPointerException before anything is reported.
        switch (eventCode){
            case "A0123" : {
                eventName = "删除评论";
            } break;
            case "800007":{
                eventName = "点击帮助反馈";
            }break;
            case "800001" :{
                eventName = "点击关闭评论列表";
            }break;
            case "800002" :{
                eventName = "点击评论输入框";
            }break;
            case "A0021":
                // Codes A0021, A0014, A0024, A0023 and A0124 attach an ext built from the request
                // id. An empty id gives data source "TM" and a non-empty id gives the other label.
                // The id itself is passed as requestId either way.
                ext = builder.dataSource(TextUtils.isEmpty(bean.getHuoshan_request_id()) ? "TM":"bytedance")
                        .requestId(bean.getHuoshan_request_id())
                        .build();
                eventName = "点击点赞";
                break;
            case "A0014":
                ext = builder.dataSource(TextUtils.isEmpty(bean.getHuoshan_request_id()) ? "TM":"bytedance")
                        .requestId(bean.getHuoshan_request_id())
                        .build();
                eventName = "点击关注";
                break;
            case "A0024":
                ext = builder.dataSource(TextUtils.isEmpty(bean.getHuoshan_request_id()) ? "TM":"bytedance")
                        .requestId(bean.getHuoshan_request_id())
                        .build();
                eventName = "点击收藏";
                break;
            case "A0090":
                eventName = "点击不再推荐";
                break;
            case "200007":
                eventName = "点击查看详情";
                break;
            case "A0030":
                eventName = "点击复制链接";
                break;
            case "A0042":
                eventName = "点击视频播放框上暂停按钮";
                break;
            case "A0041":
                eventName = "点击视频播放框上播放按钮";
                break;
            case "A0056":
                eventName = "拖动播放进度条";
                break;
            case "A0054":
                eventName = "点击播放失败按钮";
                break;
            case "A0150":
                eventName = "点击撤销清屏";
                break;
            case "400013":
                eventName = "视频播放器分享按钮点击";
                break;
            case "400014":
                eventName = "视频播放器评论按钮点击";
                break;
            case "A0023":
            {
                ext = builder.dataSource(TextUtils.isEmpty(bean.getHuoshan_request_id()) ? "TM":"bytedance")
                        .requestId(bean.getHuoshan_request_id())
                        .build();
                eventName = "发表评论成功";
            }
            break;
            case "A0124" :{
                eventName = "取消收藏";
                ext = builder.dataSource(TextUtils.isEmpty(bean.getHuoshan_request_id()) ? "TM":"bytedance")
                        .requestId(bean.getHuoshan_request_id())
                        .build();
            }break;
        }

        // Every field except name, action, object type and ext is read straight from the bean,
        // with no null handling here.
        Analytics.AnalyticsBuilder analyticsBuilder = Analytics.createBuilderWithPageAndTrack(eventCode, pageName, false)
                .eventName(eventName) //事件名称
                .eventAction(eventAction)//事件动作行为
                .eventObjectId(bean.getMlf_id()) //事件标识id
                .selfObjectId(bean.getId()) //内容发布id
                .eventObjectName(title) //事件标题
                .eventLinkUrl(bean.getUrl()) //关联的链接url
                .eventChannelClassId(bean.getChannel_id()) //事件模块id
                .eventChannelClassName(bean.getChannel_name()) // 事件模块名称
                .eventObjectClassId(bean.getAccount_id()) // 事件发布者id
                .eventObjectClassName(bean.getAccount_nick_name()) //事件发布者名称
                .eventObjectType(eventObjectType);
            // ext is set only when a case above built one; other codes leave the builder's ext
            // untouched.
            if (!TextUtils.isEmpty(ext)){
                analyticsBuilder.ext(ext);
            }
        analyticsBuilder.build().report();
    }

    /**
     * Reports code A0032 for deleting a work, and bean must be non-null. The title comes from the
     * doc title only and the link from the video url. Page name and object type follow the same
     * defaults as analy.
     */
    public static void analyA0032(ArticleBean bean) {
        String eventName = "删除作品";
        String pageName = bean.getDoc_type() == 12 ? "全屏短图文详情页" : "新闻详情页";
        String eventObjectType = EventObjectType.C21.getCode();
        String title = bean.getDoc_title();
        Analytics.createBuilderWithPageAndTrack("A0032", pageName, false)
                .eventName(eventName) //事件名称
                .eventObjectId(bean.getMlf_id())//事件标识id
                .selfObjectId(bean.getId()) //内容发布id
                .eventObjectName(title) //事件标题
                .eventLinkUrl(bean.getVideo_url()) //关联的链接url
                .eventChannelClassId(bean.getChannel_id()) //事件模块id
                .eventChannelClassName(bean.getChannel_name()) // 事件模块名称
                .eventObjectClassId(bean.getAccount_id()) // 事件发布者id
                .eventObjectClassName(bean.getAccount_nick_name()) //事件发布者名称
                .eventObjectType(eventObjectType)
                .build()
                .report();
    }


    /**
     * Reports code 200024 with the caller's topic name and id added, and bean must be non-null. It
     * uses the one-argument builder, so no page name is passed.
     */
    public static void analyClickTopicLabel(ArticleBean bean, String topicName, String topicId) {
        // 点击话题标签进入话题主页
        Analytics.createBuilderWithPageAndTrack("200024").eventName("点击话题标签进入话题主页")
                .selfObjectId(bean.getId()).eventObjectId(bean.getMlf_id())
                .eventObjectName(bean.getDoc_title()).eventLinkUrl(bean.getUrl()).eventChannelClassId(bean.getChannel_id())
                .eventChannelClassName(bean.getChannel_name())
                .eventObjectClassName(bean.getAccount_nick_name())// 用户名称
                .eventObjectClassId(bean.getAccount_id()).topicName(topicName).topicID(topicId)
                .build().report();

    }
}
