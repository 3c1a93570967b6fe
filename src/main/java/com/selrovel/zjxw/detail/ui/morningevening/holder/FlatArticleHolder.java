/*
 * Binds an article into a card row that shows its title, its summary and an optional rounded
 * picture, and opens the article's URL when the row is tapped. The constructor caches the views
 * and installs the click listener. bindView fills the views from mData, which the base holder
 * supplies. A tap first drops fast repeat clicks, then navigates and sends an analytics report,
 * but only when the article has a non-empty URL.
 */
package com.selrovel.zjxw.detail.ui.morningevening.holder;

import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.zjxw.detail.R;

public class FlatArticleHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public CardView contentCard;
    public TextView titleView;
    public TextView subtitleView;
    public ImageView picView;

    public FlatArticleHolder(@NonNull ViewGroup group) {
        super(group, R.layout.module_detail_item_news_paper_flat_article_holder);
        contentCard = (CardView) itemView.findViewById(R.id.module_detail_zwb_cv_content);
        titleView = (TextView) itemView.findViewById(R.id.module_detail_zwb_title);
        subtitleView = (TextView) itemView.findViewById(R.id.module_detail_zwb_subtitle);
        picView = (ImageView) itemView.findViewById(R.id.module_detail_zwb_pic);
        // The outline spot shadow color can only be set from API 28 (P) upward, so older devices
        // keep the default card shadow.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            contentCard.setOutlineSpotShadowColor(ContextCompat.getColor(group.getContext(), R.color.color_p4000000));
        }
        // The whole row is clickable. onItemClick reads mData at click time, so it always acts on
        // the item most recently bound to this recycled holder.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onItemClick(v);
            }
        });
    }

    private void onItemClick(View v) {
        // Taps inside ClickTracker's fast-click window are ignored, so one article is not opened
        // twice.
        if (ClickTracker.isFastClick()) return;
        // With a null or empty URL the tap does nothing: there is no navigation and no report.
        if (!TextUtils.isEmpty(mData.getUrl())) {
            Nav.with(itemView.getContext()).to(mData.getUrl());
            // The report is built after navigation starts and carries the article's ids, title,
            // URL, channel and account fields.
            Analytics.createBuilderWithPageAndTrack("", "", Boolean.FALSE)
                    .eventName("")
                    .eventObjectId(mData.getMlf_id())
                    .selfObjectId(mData.getId())
                    .eventObjectName(mData.getDoc_title())
                    .eventLinkUrl(mData.getUrl())
                    .eventChannelClassId(mData.getChannel_id())
                    .eventChannelClassName(mData.getChannel_name())
                    .eventObjectClassId(mData.getAccount_id())
                    .eventObjectClassName(mData.getAccount_nick_name())
                    .build().report();
        }
    }

    @Override
    public void bindView() {
        if (null == mData) return;
        titleView.setText(mData.getList_title());
        subtitleView.setText(mData.getSummary());
        // Visibility is set in both branches because holders are recycled. A picture hidden for an
        // earlier item must be shown again, and a shown one must be hidden.
        if (!TextUtils.isEmpty(mData.getFirstListPicUrl())) {
            picView.setVisibility(View.VISIBLE);
            // The load is tied to picView, and the corners come from the shared rounded-corner
            // options.
            GlideApp.with(picView)
                    .load(mData.getFirstListPicUrl())
                    .apply(AppGlideOptions.roundedDpCorners(itemView.getContext()))
                    .into(picView);
        } else {
            // GONE rather than INVISIBLE, so the text reclaims the picture's space.
            picView.setVisibility(View.GONE);
        }
    }
}
