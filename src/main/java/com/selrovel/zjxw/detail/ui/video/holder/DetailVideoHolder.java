/*
 * Plays a timeline item's video inline when its inflated video stub is tapped. playVideo makes a
 * JSON copy of the page article, removes the isVertical query parameter from its URL and fills in
 * the item's video, cover and duration. It then stops every other player, attaches a new
 * ShortVideoBuilder bound to this holder's container to LiveListPlayerManager, and reports a click
 * event to Analytics.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.JsonUtils;
import com.selrovel.zjxw.detail.ui.video.activity.LiveNativeActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import zjol.com.cn.player.manager.normal.LiveListPlayerManager;
import zjol.com.cn.player.manager.volcplayer.ShortVideoBuilder;

public class DetailVideoHolder extends SuperDetailVideoHolder {
    public DetailVideoHolder(ViewGroup parent, ArticleBean article) {
        super(parent);
        // Inflating the video stub here triggers onVideoInflated, which leaves liveInflated false
        // for this holder.
        videoStub.inflate().setOnClickListener((v) -> playVideo(article,parent,v));
    }

    public final void playVideo(ArticleBean bean,ViewGroup parent,View v) {
        // Repeated fast taps are ignored before any work is done.
        if (ClickTracker.isFastClick()) return;
        if(bean != null){
            ArticleBean article = null;
            try {
                // 通过 JSON 复制一份
                article = JsonUtils.parseObject(JsonUtils.toJson(bean), ArticleBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }

            if (article == null) return;

            article.setVideo_duration(mData.getVideo_duration());
            // 去掉链接中的 isVertical 参数
            if (NewsUtils.isVerticalVideo(article.getUrl())) {
                Uri uri = Uri.parse(article.getUrl());
                Uri.Builder newUri = uri.buildUpon();
                // The parameter names go into a LinkedHashSet so their order is kept; for example
                // "?a=1&isVertical=1&b=2" is rebuilt as "?a=1&b=2". getQueryParameter gives only
                // the first value, so a repeated key keeps one value.
                Set<String> paramsSet = uri.getQueryParameterNames();
                Set<String> newParamsSet = new LinkedHashSet<>(paramsSet);
                newParamsSet.remove("isVertical");
                newUri.clearQuery();
                if (!newParamsSet.isEmpty()) {
                    for (String key : newParamsSet) {
                        newUri.appendQueryParameter(key, uri.getQueryParameter(key));
                    }
                }
                article.setUrl(newUri.build().toString());
            }

            List<String> covers = new ArrayList<>();
            covers.add(mData.getVideo_cover());
            article.setList_pics(covers);
            article.setFirst_cover(mData.getVideo_cover());
            article.setVideo_url(mData.getVideo_url());
            article.setVideo_duration(mData.getVideo_duration());
            article.setDoc_type(9);
            // An existing custom cover list is kept; only a missing one is filled with this item's
            // cover.
            if (article.getCustom_list_pics() == null) {
                List<String> pics = new ArrayList<>();
                pics.add(mData.getVideo_cover());
                article.setCustom_list_pics(pics.toArray(new String[0]));
            }


            ShortVideoBuilder builder = new ShortVideoBuilder(itemView.getContext())
                    .setVideoUrl(mData.getVideo_url())
                    .setArticle(article)
                    .setLoopEnabled(false)
                    .setContainer(videoContainer);


            // Releases the host activity's own player before this one starts.
            if (parent.getContext() instanceof LiveNativeActivity) {
                ((LiveNativeActivity) parent.getContext()).releasePlayer();
            }

            // Destroying before attaching means only one list item plays at a time.
            LiveListPlayerManager.getInstance().onDestroy();

            LiveListPlayerManager.getInstance().attach(builder);

            Analytics.createBuilderWithPageAndTrack("A0041", "新闻详情页", false)
                    .eventName("点击视频播放框上播放按钮")
                    .eventObjectId(article.getMlf_id())
                    .selfObjectId(article.getId())
                    .eventObjectName(article.getDoc_title())
                    .eventLinkUrl(article.getUrl())
                    .eventChannelClassId(article.getChannel_id())
                    .eventChannelClassName(article.getChannel_name())
                    .eventObjectClassId(article.getAccount_id())
                    .eventObjectClassName(article.getAccount_nick_name())
                    .eventObjectType(EventObjectType.C21.getCode())
                    .build().report();
        }


    }
}
