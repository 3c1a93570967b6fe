/*
 * Displays one related article as an image card and lets the reader share it. bindView fills the
 * picture, title and extra-info line from the bound article. The share icon's click handler builds
 * analytics details and share content from that same article, starts sharing and then sends an
 * analytics event. Both paths return early when no article is bound.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.com.jalvimex.biz.core.share.ShareAnalytic;
import cn.com.jalvimex.biz.core.share.UmengShareBean;
import cn.com.jalvimex.biz.core.share.UmengShareUtils;
import cn.torvavel.news.analytics.Analytics;

import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;
import com.selrovel.zjxw.detail.R;

import zjol.com.cn.list.holder.SuperNewsHolder;
import zjol.com.cn.list.widget.OtherTextView;

public class NewsDetailRelatedViewHolder extends SuperNewsHolder {
    boolean shareEnabled;


    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_share)
    ImageView mIvShare;
    @BindView(R.id.tv_other)
    OtherTextView mTvOther;

    public NewsDetailRelatedViewHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_news_related_image);
        ButterKnife.bind(this, itemView);
    }

    @CallSuper
    @Override
    public void bindView() {
        if (mData == null)
            return;
        // Index 0 is the article's first image URL, loaded with the big-image Glide options.
        GlideApp.with(mIvPicture).load(mData.urlByIndex(0)).apply(AppGlideOptions.bigOptions()).into(mIvPicture);
        // The title and extra-info line are filled by helpers inherited from SuperNewsHolder.
        showTitle(mTvTitle, null);
        showOtherInfo(mTvOther);
    }

    @OnClick(R.id.iv_share)
    public void onViewClicked(View view) {
        // The click is ignored when no article is bound or when ClickUtils reports a repeat tap.
        if (mData == null || ClickUtils.isDoubleClick())
            return;
        int i = view.getId();
        if (i == R.id.iv_share) {
            // The analytic carries the article's mlf id, its own id, title, URL and channel, and
            // is attached to the share bean below.
            ShareAnalytic analytic = ShareAnalytic.create("列表页", "新闻卡片详情页")
                    .objectID(String.valueOf(mData.getMlf_id())).selfObjectID(String.valueOf(mData.getId())).objectShortName(mData.getDoc_title())
                    .ilurl(mData.getUrl()).classID(mData.getChannel_id()).classShortName(mData.getChannel_name()).objectType("C11").build();

            // The share image is the same first image URL that bindView loads, so the card and the
            // share content use one picture.
            UmengShareUtils.getInstance().startShare(UmengShareBean.getInstance()
                    .setSingle(false)
                    .setShareType("视频")
                    .setCardUrl(mData.getCard_url())
                    .setEventName("NewsShare")
                    .setArticleId((mData.getId()) + "")
                    .setImgUri(mData.urlByIndex(0))
                    .setTitle(mData.getDoc_title())
                    .setTextContent(mData.getSummary())
                    .setAnalytic(analytic)
                    .setTargetUrl(mData.getUrl()));
            Analytics.create(itemView.getContext(), "400011", "列表页", false).build().send();
        }
    }
}
