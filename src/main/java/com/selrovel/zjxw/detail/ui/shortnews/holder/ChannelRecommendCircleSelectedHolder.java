/*
 * Shows up to three optional entries from the bound bean (a channel recommendation, a circle and a
 * topic label) as pages of a view flipper, one inflated page per non-null entry. Tapping a page
 * opens its URL through Nav and reports an analytics event. Pages rotate only when there are at
 * least two entries and three flags (resumed, attached, userVisible) are all true. Each flag is
 * changed by its own callback (host lifecycle pause and resume, item-view attach and detach,
 * user-visible hint), and each callback then starts or stops the flipper. The holder observes the
 * host lifecycle only while rotation is wanted at bind time.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import cn.com.jalvimex.biz.core.model.ChannelRecommendCircleSelectedBean;
import cn.com.jalvimex.biz.core.model.ChannelRecommendData;
import cn.com.jalvimex.biz.core.model.CircleData;
import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.torvavel.news.analytics.Analytics;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.ui.widget.CustomViewFlipper;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIExtKt;
import com.selrovel.zjxw.detail.R;

/**
 * 推荐频表与圈子精选
 */
public class ChannelRecommendCircleSelectedHolder extends BaseRecyclerViewHolder<ChannelRecommendCircleSelectedBean> implements DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    public CustomViewFlipper viewFlipper;
    public LayoutInflater inflater;
    /**
     * resumed, attached and userVisible are the three gates checked by shouldFlip; pausing,
     * detaching or hiding clears one of them.
     */
    public boolean resumed = false;
    public boolean attached = false;
    public boolean userVisible = false;
    /**
     * The parent ViewGroup passed to the constructor; it is used only to look up the Lifecycle to
     * observe.
     */
    public final View container;

    public ChannelRecommendCircleSelectedHolder(ViewGroup view) {
        super(view, R.layout.module_detail_item_channel_recommend_circle_selected);
        container = view;
        viewFlipper = itemView.findViewById(R.id.module_detail_view_flipper);
        inflater = LayoutInflater.from(itemView.getContext());
        // Registered once per holder, so the attached flag keeps tracking the item view across
        // every rebind.
        itemView.addOnAttachStateChangeListener(this);
    }

    @Override
    public void bindView() {
        if (mData == null) return;
        // Binding assumes the item is being shown, so all three gates are reset to true; later
        // callbacks lower them again.
        resumed = true;
        attached = true;
        userVisible = true;
        // Holders are reused, so pages from the previous bind are dropped here; without this,
        // pages would pile up on every bind.
        viewFlipper.removeAllViews();
        ChannelRecommendData channelRecommendData = mData.getRecommendData();
        if (channelRecommendData != null) {
            // Inflated with a null root, so layout_* attributes on the page layout's root are not
            // applied.
            View view = inflater.inflate(R.layout.module_detail_flipper_item_channel_recommend, null);
            TextView tvRecommend = view.findViewById(R.id.module_detail_tv_channel_recommend);
            tvRecommend.setText(channelRecommendData.getUgc_retrieved_to_article_text());
            viewFlipper.addView(view);
            view.setOnClickListener(v -> onRecommendClick(channelRecommendData, v));
        }
        CircleData circleData = mData.getCircle();
        if (circleData != null) {
            // The circle name is the single format argument of the circle-selected string
            // resource.
            View view = inflater.inflate(R.layout.module_detail_flipper_item_short_news_circle_selected, null);
            ((TextView) view.findViewById(R.id.module_detail_tv_circle_selected))
                    .setText(
                            String.format(itemView.getContext().getString(R.string.module_biz_circle_selected), circleData.getName())
                    );
            viewFlipper.addView(view);
            view.setOnClickListener(v -> onCircleClick(circleData, v));
        }
        TopicLabelBean topicLabelBean = mData.getTopicLabelBean();
        if (topicLabelBean != null) {
            View view = inflater.inflate(R.layout.module_detail_flipper_item_short_news_recommend_topic, null);
            ((TextView) view.findViewById(R.id.tv_topic_name))
                    .setText(topicLabelBean.getName());
            viewFlipper.addView(view);
            view.setOnClickListener(v -> onTopicClick(topicLabelBean, v));
        }
        // Example: circle and topic present, recommend null gives a count of 2, so rotation starts
        // and the observer is added. With one entry, rotation stops and the observer is removed.
        if (shouldFlip()) {
            setFlipping(true);
            addLifecycleObserver();
        } else {
            setFlipping(false);
            removeLifecycleObserver();
        }
    }

    private void addLifecycleObserver() {
        // Removing first keeps a single registration when the same holder is bound many times.
        removeLifecycleObserver();
        // If no Lifecycle is found, nothing is observed and pause or resume will not affect
        // rotation.
        Lifecycle lifecycle = UIExtKt.findLifecycle(container);
        if (lifecycle != null) {
            // LifecycleRegistry replays events up to the current state, so a host that is already
            // resumed calls onResume at once.
            lifecycle.addObserver(this);
        }
    }

    private void removeLifecycleObserver() {
        Lifecycle lifecycle = UIExtKt.findLifecycle(container);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    public final void onRecommendClick(ChannelRecommendData channelRecommendData, View view) {
        // Ignores rapid repeat taps. The same guard is used by the other two click handlers.
        if (ClickTracker.isFastClick()) return;
        Nav.with(itemView.getContext()).to(channelRecommendData.getUgc_retrieved_to_article_url());
        // All three handlers report page id 570005 with the same event name. Only eventAction
        // differs: 推荐, 精选 or 话题.
        Analytics.createBuilderWithPageAndTrack("570005", "", false)
                .eventName("点击精选标识")
                .eventAction("推荐")
                .build()
                .report();
    }

    public final void onCircleClick(CircleData circleDataBean, View view) {
        if (ClickTracker.isFastClick()) return;
        // A circle needs both a non-empty URL and a non-null id, otherwise the tap does nothing.
        if (TextUtils.isEmpty(circleDataBean.getUrl()) || circleDataBean.getId() == null)
            return;
        // Adds board_id=-1 to the circle URL's existing query, keeping any parameters it already
        // has.
        Nav.with(itemView.getContext()).to(
                Uri.parse(circleDataBean.getUrl())
                        .buildUpon()
                        .appendQueryParameter("board_id", "-1")
                        .build()
                        .toString()
        );
        Analytics.createBuilderWithPageAndTrack("570005", "", false)
                .eventName("点击精选标识")
                .eventAction("精选")
                .build()
                .report();
    }

    public final void onTopicClick(TopicLabelBean topicLabelBean, View view) {
        if (ClickTracker.isFastClick()) return;
        // A topic with an empty URL is not opened and not reported.
        if (TextUtils.isEmpty(topicLabelBean.getUrl())) return;
        Nav.with(itemView.getContext())
                .to(topicLabelBean.getUrl());
        Analytics.createBuilderWithPageAndTrack("570005", "", false)
                .eventName("点击精选标识")
                .eventAction("话题")
                .build()
                .report();
    }

    /**
     * Counts non-null entries in mData rather than flipper children; the two agree because
     * bindView adds one page per non-null entry.
     */
    private boolean shouldFlip() {
        if (mData == null) return false;
        int cnt = 0;
        if (mData.getCircle() != null) cnt++;
        if (mData.getRecommendData() != null) cnt++;
        if (mData.getTopicLabelBean() != null) cnt++;
        return cnt > 1 &&
                userVisible &&
                attached &&
                resumed;
    }

    private void setFlipping(boolean flip) {
        if (flip)
            viewFlipper.startFlipping();
        else
            viewFlipper.stopFlipping();
    }

    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Clearing resumed stops onViewAttachedToWindow or the visibility hint from restarting
        // rotation while the host is paused.
        resumed = false;
        setFlipping(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        resumed = true;
        // Recomputes the gates rather than forcing a start, so a detached or hidden item stays
        // still.
        setFlipping(shouldFlip());
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        attached = true;
        setFlipping(shouldFlip());
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        attached = false;
        // Stops at once on detach; reattaching restarts only if the other gates still allow it.
        setFlipping(false);
    }

    @Override
    public void setUserVisibleHint(boolean visibleToUser) {
        super.setUserVisibleHint(visibleToUser);
        // Stores the hint before recomputing, so shouldFlip sees the new value.
        userVisible = visibleToUser;
        setFlipping(shouldFlip());
    }
}
