/*
 * Fills the subtitle block under an article title: subtitle, a source and reporter line, a time, a
 * channel name and a read or spread count. The content depends on doc_type: type 8 uses the native
 * live reporter and the live start time, type 13 adds no author and does not touch the time view,
 * and other types use the author and the published time. The article cached in bindView is shared
 * by the update methods and the click handler. Tapping the channel name calls an analytics hook
 * and opens the channel list for that channel.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.network.compatible.APIManager;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.ContextUtils;
import com.selrovel.core.utils.DateUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsSubTitleBean;
import com.selrovel.zjxw.detail.utils.DataAnalyticsUtils;

import java.util.Locale;

public class NewsDetailSubTitleHolder extends BaseRecyclerViewHolder<NewsSubTitleBean> implements View.OnClickListener {
    public ConstraintLayout timeContainer;
    public TextView subtitleView;
    public TextView reporterView;
    public TextView channelNameView;
    public TextView timeView;
    public TextView readNumView;
    public ConstraintLayout topContainer;

    /**
     * Set on every bind that has data; the update methods and onClick read it instead of mData.
     */
    public ArticleBean article;

    public NewsDetailSubTitleHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_layout_item_sub_title);
        initView();
    }

    private void initView() {
        subtitleView = itemView.findViewById(R.id.tv_subtitle);
        reporterView = itemView.findViewById(R.id.tv_reporter);
        channelNameView = itemView.findViewById(R.id.tv_channel_name);
        timeView = itemView.findViewById(R.id.tv_time);
        readNumView = itemView.findViewById(R.id.tv_read_num);
        timeContainer = (ConstraintLayout) itemView.findViewById(R.id.module_detail_cl_time);
        topContainer = (ConstraintLayout) itemView.findViewById(R.id.top_container);
        // The channel name is the only view given this click listener.
        channelNameView.setOnClickListener(this);
    }


    @Override
    public void bindView() {
        // The row itself is made non-clickable so that only the channel name reacts to taps.
        itemView.setOnClickListener(null);
        itemView.setClickable(false);
        // Returns before the views are updated, so they keep whatever an earlier bind put there.
        if (mData == null || mData.getArticle() == null) return;
        article = mData.getArticle();
        if (!TextUtils.isEmpty(article.getDoc_subtitle())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(article.getDoc_subtitle());
        } else {
            subtitleView.setVisibility(View.GONE);
        }

        updateReporter();
        updateTime();
        updateChannelName();

        // NewsUtils builds the count text; an empty result hides the view.
        String str = NewsUtils.getSpreadOrReadCount(itemView.getContext(), article);
        if (!TextUtils.isEmpty(str)) {
            readNumView.setText(str);
            readNumView.setVisibility(View.VISIBLE);
        } else {
            readNumView.setVisibility(View.GONE);
        }

        // hide the whole row when none of its children is shown
        boolean setTimeContainerGone = true;
        // Only these three views decide the row; the subtitle and reporter views are not checked.
        if (timeView.getVisibility() == View.VISIBLE || readNumView.getVisibility() == View.VISIBLE || channelNameView.getVisibility() == View.VISIBLE) {
            setTimeContainerGone = false;
        }
        timeContainer.setVisibility(setTimeContainerGone ? View.GONE : View.VISIBLE);

    }

    public void updateChannelName() {
        if (!TextUtils.isEmpty(article.getSource_channel_name())) {
            channelNameView.setVisibility(View.VISIBLE);
            channelNameView.setText(article.getSource_channel_name());
        } else {
            channelNameView.setVisibility(View.GONE);
        }
    }

    public void updateReporter() {
        // Builds the line from the source followed by one extra name joined with a space. For
        // example, source "S" with doc_type 8 and live reporter "R" gives "S R"; doc_type 13 with
        // source "S" gives "S"; no source and no name hides the view.
        StringBuilder builder = null;
        if (!TextUtils.isEmpty(article.getSource())) {
            builder = new StringBuilder(article.getSource());
        }
        // For type 8 the live reporter is used; if it is missing, the author is used instead
        // unless the type is 13.
        if (article.getDoc_type() == 8 && article.getNative_live_info() != null && !TextUtils.isEmpty(article.getNative_live_info().getReporter())) {
            if (builder != null) {
                builder.append(" ");
                builder.append(article.getNative_live_info().getReporter());
            } else {
                builder = new StringBuilder(article.getNative_live_info().getReporter());
            }
        } else if (article.getDoc_type() != 13 && !TextUtils.isEmpty(article.getAuthor())) {
            if (builder != null) {
                builder.append(" ");
                builder.append(article.getAuthor());
            } else {
                builder = new StringBuilder(article.getAuthor());
            }
        }

        if (builder != null) {
            reporterView.setVisibility(View.VISIBLE);
            reporterView.setText(builder.toString());
        } else {
            reporterView.setVisibility(View.GONE);
        }
    }

    public void updateTime() {
        // Type 8 shows the start-time label plus the live start date, other types except 13 show
        // the publish date, and both use English formatting for an English context and Chinese
        // otherwise.
        if (article.getDoc_type() == 8) {
            // A zero or negative timestamp hides the time view.
            if (article.getLive_start() > 0) {
                String date = DateUtils.formatDateWithLocale(article.getLive_start(),
                        itemView.getContext().getString(R.string.module_biz_date_format),
                        ContextUtils.isContextEnglish(itemView.getContext()) ? Locale.ENGLISH : Locale.CHINA);
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(timeView.getContext().getString(R.string.module_detail_start_time) + date);
            } else {
                timeView.setVisibility(View.GONE);
            }
        } else if (article.getDoc_type() != 13) {
            if (article.getPublished_at() > 0) {
                timeView.setVisibility(View.VISIBLE);
                timeView.setText(DateUtils.formatDateWithLocale(article.getPublished_at(),
                        itemView.getContext().getString(R.string.module_biz_date_format),
                        ContextUtils.isContextEnglish(itemView.getContext()) ? Locale.ENGLISH : Locale.CHINA));
            } else {
                timeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (ClickTracker.isFastClick()) return;
        // The id check keeps any other view that reaches this handler from navigating.
        if (v.getId() == R.id.tv_channel_name) {
            if (article != null) {
                DataAnalyticsUtils.getInstance().onArticleLiked(article);
            }
            // A null article stops here, after the analytics call was already skipped.
            if (article == null) return;
            // Opens the channel list route with the source channel id and name as query
            // parameters, resolving the activity from the item's context.
            Nav.with(ContextUtils.getActivity(itemView.getContext()))
                    .to(APIManager.uriBuilder(itemView.getContext(), R.string.router_path_news_channel_list_activity)
                            .appendQueryParameter("channel_id", article.getSource_channel_id())
                            .appendQueryParameter("channel_name", article.getSource_channel_name())
                            .toString());
        }
    }
}
