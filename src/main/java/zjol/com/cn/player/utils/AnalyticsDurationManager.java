/*
 * Reports playback and page-stay duration analytics for an article through the process-wide
 * singleton. reportPlayDuration always asks for both events. reportDuration first sends the
 * play-duration event and then, if requested, the stay-duration event. The ext payload of each
 * event is chosen from the article's strategy, request id and channel fields.
 */
package zjol.com.cn.player.utils;

import android.text.TextUtils;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

public class AnalyticsDurationManager {
    public volatile static AnalyticsDurationManager instance;

    public static AnalyticsDurationManager getInstance(){
        // Double-checked locking on the volatile field builds one instance across threads without
        // taking the lock once it exists.
        if(instance == null){
            synchronized (AnalyticsDurationManager.class){
                if(instance == null){
                    instance = new AnalyticsDurationManager();
                }
            }
        }
        return instance;
    }

    public void reportPlayDuration(final ArticleBean articleBean, long duration){
        reportDuration(articleBean, duration, true);
    }

    public void reportDuration(final ArticleBean articleBean, long duration, boolean reportStayDuration){
        if(articleBean == null){
            return;
        }
        // With no strategy, the data source is "TM" when the request id is empty and "bytedance"
        // otherwise.
        String requestId = articleBean.getHuoshan_request_id();
        String ext;
        if (!TextUtils.isEmpty(articleBean.getStrategy())) {
            // A non-empty strategy wins: the exposure id is "id:strategy" and the data source is
            // fixed to "cbdn", and the request id is not sent.
            ext = new Analytics.AnalyticsExtBuilder()
                    .exposureIds(articleBean.getId() + ":" + articleBean.getStrategy())
                    .dataSource("cbdn")
                    .setSourceChannelId(articleBean.getSource_channel_id())
                    .setSourceChannelName(articleBean.getSource_channel_name())
                    .setShowChannelId(articleBean.getShow_channel_id())
                    .build();
        } else {
            ext = new Analytics.AnalyticsExtBuilder()
                    .requestId(requestId)
                    .dataSource(TextUtils.isEmpty(requestId) ? "TM" : "bytedance")
                    .setSourceChannelId(articleBean.getSource_channel_id())
                    .setSourceChannelName(articleBean.getSource_channel_name())
                    .setShowChannelId(articleBean.getShow_channel_id())
                    .build();
        }

        Analytics.createBuilderWithPageAndTrack("APT0010", "新闻详情页", Boolean.FALSE)
                .eventName("播放时长")
                .selfObjectId(articleBean.getId())
                .eventObjectId(articleBean.getMlf_id())
                .eventObjectName(articleBean.getDoc_title())
                .eventLinkUrl(articleBean.getUrl())
                .eventChannelClassId(articleBean.getChannel_id())
                .eventChannelClassName(articleBean.getChannel_name())
                .eventObjectClassId(articleBean.getAccount_id())
                .eventObjectClassName(articleBean.getAccount_nick_name())
                .eventObjectType(EventObjectType.C21.getCode())
                .playDuration(duration / 1000)
                .ext(ext)
                .build().report();

        if(reportStayDuration){
            Analytics.AnalyticsBuilder builder = Analytics.createBuilderWithPageAndTrack("APS0010", "新闻详情页", Boolean.TRUE)
                    .eventName("页面停留时长")
                    .eventObjectId(articleBean.getMlf_id())
                    .eventObjectName(articleBean.getDoc_title())
                    .eventLinkUrl(articleBean.getUrl())
                    .eventChannelClassId(articleBean.getChannel_id())
                    .eventChannelClassName(articleBean.getChannel_name())
                    .selfObjectId(articleBean.getId())
                    .eventObjectClassId(articleBean.getAccount_id())
                    .eventObjectClassName(articleBean.getAccount_nick_name())
                    .playDuration(duration / 1000)
                    .eventObjectType(EventObjectType.C21.getCode());

            // Set when any of strategy, source channel id or show channel id is non-empty; with
            // none of them, the stay event is sent without an ext.
            boolean recommand = false;
            Analytics.AnalyticsExtBuilder extBuilder = new Analytics.AnalyticsExtBuilder();
            if (!TextUtils.isEmpty(articleBean.getStrategy())) {
                extBuilder.exposureIds(articleBean.getId() + ":" + articleBean.getStrategy()).dataSource("cbdn").build();
                recommand = true;
            }
            if (!TextUtils.isEmpty(articleBean.getSource_channel_id())) {
                extBuilder.setSourceChannelId(articleBean.getSource_channel_id());
                extBuilder.setSourceChannelName(articleBean.getSource_channel_name());
                recommand = true;
            }
            if (!TextUtils.isEmpty(articleBean.getShow_channel_id())) {
                extBuilder.setShowChannelId(articleBean.getShow_channel_id());
                recommand = true;
            }

            if (recommand) {
                builder.ext(extBuilder.build());
            }

            builder.build().report();
        }
    }
}
