/*
 * Builds and reports analytics events for article list items. Both methods act only when the
 * object is an ArticleBean and share event code "200007". The exposure event uses an empty page
 * name and the article's own channel. The click event takes its page name and event name from the
 * fragment's type or its host activity. It takes the channel from the fragment's arguments, falls
 * back to the article's channel, and adds an optional ext string.
 */
package zjol.com.cn.list.utils;

import android.content.Context;
import android.os.BaseBundle;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.jalvimex.biz.core.callbacks.MyCollectNewsFragmentInterface;
import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import zjol.com.cn.list.listeners.ChannelListActivityInterface;
import zjol.com.cn.list.listeners.CommunityFragmentInterface;
import zjol.com.cn.list.listeners.NewsFragmentInterface;

public class NewsItemAnalyUtils {

    /**
     * Non-article objects, null included, are ignored without reporting anything.
     */
    public static void trackArticleExposure(Context context, Object obj) {
        if (obj instanceof ArticleBean) {
            ArticleBean bean = ((ArticleBean) obj);
            Analytics.createBuilderWithPageAndTrack("200007", "", false)
                    .selfObjectId(bean.getId())
                    .eventObjectId(bean.getMlf_id())
                    .eventChannelClassId(bean.getChannel_id())
                    .eventChannelClassName(bean.getChannel_name())
                    .eventObjectClassId(bean.getAccount_id())
                    .eventObjectClassName(bean.getAccount_nick_name())
                    .eventObjectName(bean.getDoc_title())
                    .eventLinkUrl(bean.getUrl())
                    .eventObjectType(EventObjectType.C01.getCode())
                    .build()
                    .report();
        }
    }

    public static void trackListClick(@Nullable Fragment fragment, Object obj) {
        if (obj instanceof ArticleBean) {
            ArticleBean bean = ((ArticleBean) obj);

            // eventName 事件名称
            String eventName = "列表点击";

            // eventChannelClassId 频道标识
            String channelId = null;

            // eventChannelClassName 频道名称
            String channelName = null;

            // This default page name is kept when the fragment is null or matches none of the
            // checks below.
            String pageName = "首页";

            if (fragment != null) {
                // 获取频道 id 以及频道名称
                if (fragment.getArguments() != null) {
                    // Channel values from the fragment arguments take priority. The article's
                    // values are used only when these are empty.
                    BaseBundle extras = fragment.getArguments();
                    channelName = extras.getString("channel_name");
                    channelId = extras.getString("channel_id");
                }

                // The host activity is checked first, so a fragment that is also
                // NewsFragmentInterface still gets the channel sub-page name inside a
                // ChannelListActivityInterface activity. Only the collect-list branch changes the
                // event name.
                if (fragment.getActivity() instanceof ChannelListActivityInterface) {
                    pageName = "频道二级页面";
                } else if (fragment instanceof NewsFragmentInterface) {
                    pageName = "首页";
                }else if(fragment instanceof MyCollectNewsFragmentInterface){
                    pageName = "收藏列表页";
                    eventName = "收藏新闻列表点击";
                }else if (fragment instanceof CommunityFragmentInterface){
                    pageName = "潮圈推荐页";
                    eventName = "列表点击";
                }
            }

            if (TextUtils.isEmpty(channelId)) channelId = bean.getChannel_id();
            if (TextUtils.isEmpty(channelName)) channelName = bean.getChannel_name();

            String exposureIds = null;

            // Three cases for the ext value. Doc type 5 with list style 51 gives a subject style
            // of 6 and no exposure ids. Otherwise, a strategy such as "abc" on id "123" gives
            // exposure ids "123:abc" plus the data source. Otherwise the id alone is used.
            if (bean.getDoc_type() == 5 && bean.getList_style() == 51) {
                exposureIds = new Analytics.AnalyticsExtBuilder()
                        .subjectStyle(6)
                        .build();
            } else if (!TextUtils.isEmpty(bean.getStrategy())) {
                exposureIds = new Analytics.AnalyticsExtBuilder()
                        .exposureIds(bean.getId() + ":" + bean.getStrategy())
                        .dataSource("cbdn")
                        .build();
            } else {
                exposureIds =  new Analytics.AnalyticsExtBuilder()
                        .exposureIds(bean.getId())
                        .build();
            }

            // The list title is used when the document title is empty.
            String eventObjectName = bean.getDoc_title();
            if (TextUtils.isEmpty(eventObjectName)) {
                eventObjectName = bean.getList_title();
            }

            Analytics.AnalyticsBuilder analyticsBuilder =
                    Analytics.createBuilderWithPageAndTrack("200007", pageName, false)
                            .eventName(eventName)
                            .selfObjectId(bean.getId())
                            .eventObjectId(bean.getMlf_id())
                            .eventObjectName(eventObjectName)
                            .eventLinkUrl(bean.getUrl())
                            .eventChannelClassId(channelId)
                            .eventChannelClassName(channelName)
                            .eventObjectType(EventObjectType.C01.getCode())
                            .eventObjectClassName(bean.getAccount_nick_name())
                            .eventObjectClassId(bean.getAccount_id());

            // The ext value is attached only when the ext builder returned a non-empty string.
            if (!TextUtils.isEmpty(exposureIds)) {
                analyticsBuilder.ext(exposureIds);
            }

            analyticsBuilder.build().report();
        }
    }
}
