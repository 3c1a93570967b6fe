/*
 * Shows an article's topic labels as tappable chips in a FlexboxLayout. bindView sets the row's
 * top padding from the wrapper, rebuilds all chips and skips labels that are null or have an empty
 * name. Tapping a chip opens the label's URL. When the wrapper holds an article, the tap also
 * reports an analytics event that combines the article's fields with the topic's name and id.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;
import cn.torvavel.news.analytics.EventObjectType;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.TopicLabelListWrapper;

import java.util.List;

/**
 * 类描述：相关话题
 */
public class RelativeTopicHolder extends BaseRecyclerViewHolder<TopicLabelListWrapper> {

    public FlexboxLayout flexLayout;

    public RelativeTopicHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_detail_relative_topic_holder);
        flexLayout = itemView.findViewById(R.id.flex_layout);
    }

    /**
     * Removes at most one leading and one trailing copy of symbol; e.g. ("#news#", "#") gives
     * "news" and ("##a", "#") gives "#a". A null or empty src is returned as it is.
     */
    public static String trimPrefixSuffix(String src, String symbol) {
        if (TextUtils.isEmpty(src)) {
            return src;
        }
        String temp = src;
        int symbolLength = symbol.length();
        if (temp.startsWith(symbol)) {
            temp = temp.substring(symbolLength);
        }
        if (temp.endsWith(symbol)) {
            temp = temp.substring(0, temp.length() - symbolLength);
        }
        return temp;
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Only the top padding comes from the wrapper; start, end and bottom padding stay as they
        // were.
        itemView.setPadding(itemView.getPaddingStart(), mData.getPaddingTop(), itemView.getPaddingEnd(), itemView.getPaddingBottom());
        // Clearing first keeps a rebind from adding a second set of chips.
        flexLayout.removeAllViews();
        List<TopicLabelBean> topicLabels = mData.getTopic_labels();

        for (int i = 0; i < topicLabels.size(); i++) {
            TopicLabelBean topicLabelBean = topicLabels.get(i);
            if (topicLabelBean == null || TextUtils.isEmpty(topicLabelBean.getName())) {
                continue;
            }
            View labelView = createTopicView(topicLabels.get(i), flexLayout);
            flexLayout.addView(labelView);
        }
        // SHOW_DIVIDER_MIDDLE draws the divider drawables only between chips, not at the edges.
        flexLayout.setDividerDrawableVertical(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_list_topic_divider_vertical));
        flexLayout.setDividerDrawableHorizontal(ContextCompat.getDrawable(itemView.getContext(), R.drawable.module_list_topic_divider_horizontal));
        flexLayout.setShowDivider(FlexboxLayout.SHOW_DIVIDER_MIDDLE);
    }

    public View createTopicView(TopicLabelBean labelBean, ViewGroup parent) {
        View view;
        view = LayoutInflater.from(itemView.getContext()).inflate(
                R.layout.module_list_item_topic,
                parent,
                false);
        TextView tvContent = view.findViewById(R.id.tv_content);
        // Only the text view reacts to taps; the rest of the inflated chip does not.
        tvContent.setOnClickListener(v -> onTopicClick(labelBean, v));
        tvContent.setText(trimPrefixSuffix(labelBean.getName(), ""));
        return view;
    }

    public final void onTopicClick(TopicLabelBean name, View v) {
        if (ClickTracker.isFastClick()) {
            return;
        }

        // Navigation happens even when the wrapper has no article; only the analytics report
        // depends on one.
        Nav.with(v.getContext()).to(name.getUrl());

        // The article is read from the data bound at tap time, not at the time the chip was
        // created.
        ArticleBean article = mData.getArticleBean();
        if (article == null) {
            return;
        }

        Analytics.createBuilderWithPageAndTrack("", "")
                .eventName("")
                .selfObjectId(article.getId())
                .eventObjectId(article.getMlf_id())
                .eventObjectName(article.getDoc_title())
                .eventLinkUrl(article.getUrl())
                .eventChannelClassId(article.getChannel_id())
                .eventChannelClassName(article.getChannel_name())
                .eventObjectType(EventObjectType.C01.getCode())
                .eventObjectClassId(article.getAccount_id())
                .eventObjectClassName(article.getAccount_nick_name())
                .topicName(name.getName())
                .topicID(name.getId())
                .build().report();
    }
}
