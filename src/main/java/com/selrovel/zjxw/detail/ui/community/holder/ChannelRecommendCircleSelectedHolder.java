/*
 * Binds a row that cycles through up to three entries in a flipper: a channel recommendation, a
 * selected circle and a topic label. Each entry opens its own target on click and sends an
 * analytics event. Flipping runs only while more than one entry exists and the row is visible to
 * the user, attached to a window and in a resumed lifecycle. Three flags track the last three
 * conditions. bindView sets all three flags to true and rebuilds the flipper's children, and each
 * later callback updates one flag and re-evaluates canFlip.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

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

public class ChannelRecommendCircleSelectedHolder extends BaseRecyclerViewHolder<ChannelRecommendCircleSelectedBean>
        implements DefaultLifecycleObserver, View.OnAttachStateChangeListener {

    /**
     * The ViewGroup passed to the constructor; the lifecycle looked up from it through UIExtKt
     * delivers the pause and resume callbacks.
     */
    private final View parentView;
    private CustomViewFlipper flipper;
    private LayoutInflater inflater;
    /**
     * These flags start false and bindView sets all three to true; after that, each callback below
     * sets or clears only its own flag.
     */
    private boolean resumed = false;
    private boolean attached = false;
    private boolean userVisible = false;

    public ChannelRecommendCircleSelectedHolder(ViewGroup itemView) {
        super(itemView, R.layout.module_detail_item_channel_recommend_circle_selected);
        parentView = itemView;
        flipper = this.itemView.findViewById(R.id.module_detail_view_flipper);
        inflater = LayoutInflater.from(this.itemView.getContext());

        // Attach and detach callbacks keep the attached flag in step with the window, so flipping
        // stops while the row is detached.
        this.itemView.addOnAttachStateChangeListener(this);
    }

    /**
     * Removes any earlier registration first, so repeated binds leave the holder observing the
     * lifecycle once; nothing is registered when no lifecycle is found.
     */
    private void registerLifecycle() {
        unregisterLifecycle();
        Lifecycle lifecycle = UIExtKt.getLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.addObserver(this);
        }
    }

    private void unregisterLifecycle() {
        Lifecycle lifecycle = UIExtKt.getLifecycle(parentView);
        if (lifecycle != null) {
            lifecycle.removeObserver(this);
        }
    }

    /**
     * Counts the non-null entries. With a recommendation and a circle but no topic, the count is 2
     * and flipping is allowed. A single entry gives 1 and the flipper stays still, as there is
     * nothing to cycle to.
     */
    private boolean canFlip() {
        if (mData == null) {
            return false;
        }
        int showCount = 0;
        showCount += (mData.getRecommendData() != null ? 1 : 0);
        showCount += (mData.getCircle() != null ? 1 : 0);
        showCount += (mData.getTopicLabelBean() != null ? 1 : 0);

        return mData != null && showCount > 1 && userVisible && attached && resumed;
    }

    private void setFlipping(boolean isFlipping) {
        if (isFlipping) {
            flipper.startFlipping();
        } else {
            flipper.stopFlipping();
        }
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        // Treats a freshly bound row as resumed, attached and visible, so canFlip at the end can
        // start flipping straight away; later callbacks correct any flag that does not hold.
        resumed = true;
        attached = true;
        userVisible = true;
        View view;
        // Clears children from a previous bind before adding entries again, so a recycled holder
        // does not accumulate views.
        flipper.removeAllViews();
        ChannelRecommendData recommendData = mData.getRecommendData();
        if (recommendData != null) {
            // Inflated with no parent, so the layout root's own layout parameters are not applied;
            // the flipper supplies default parameters when the child is added.
            view = inflater.inflate(R.layout.module_detail_flipper_item_channel_recommend, null);
            TextView tvRecommend = view.findViewById(R.id.module_detail_tv_channel_recommend);
            tvRecommend.setText(recommendData.getUgc_retrieved_to_article_text());
            flipper.addView(view);
            view.setOnClickListener(v -> onRecommendClick(recommendData, v));
        }

        CircleData circle = mData.getCircle();
        if (circle != null) {
            view = inflater.inflate(R.layout.module_detail_flipper_item_short_news_circle_selected, null);
            TextView tvCircleSelected = view.findViewById(R.id.module_detail_tv_circle_selected);
            // The string resource serves as a format pattern, with the circle name as its only
            // argument.
            tvCircleSelected.setText(String.format(itemView.getContext().getString(R.string.module_biz_circle_selected), circle.getName()));
            flipper.addView(view);
            view.setOnClickListener(v -> onCircleClick(circle, v));
        }

        TopicLabelBean topicLabelBean = mData.getTopicLabelBean();
        if (topicLabelBean != null) {
            view = inflater.inflate(R.layout.module_detail_flipper_item_short_news_recommend_topic, null);
            TextView tvTopicName = view.findViewById(R.id.tv_topic_name);
            tvTopicName.setText(topicLabelBean.getName());
            flipper.addView(view);
            view.setOnClickListener(v -> onTopicClick(topicLabelBean, v));
        }

        // Registers for pause and resume only when flipping is possible. Otherwise flipping is
        // stopped and the observer removed, so lifecycle events no longer reach this holder.
        if (canFlip()) {
            setFlipping(true);
            registerLifecycle();
        } else {
            setFlipping(false);
            unregisterLifecycle();
        }
    }

    private void onCircleClick(CircleData circleData, View view) {
        // Each click handler ignores a click that ClickTracker reports as a double click.
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        // Navigation and the event need both a non-empty URL and a non-null id. board_id=-1 is
        // appended as a query parameter to the parsed URL before navigating.
        if (!TextUtils.isEmpty(circleData.getUrl()) && circleData.getId() != null) {
            Nav.with(itemView.getContext())
                    .to(Uri.parse(circleData.getUrl()).buildUpon().appendQueryParameter("board_id", "-1").build().toString());
            // All three handlers send the same event id and name; only the click type tells the
            // entries apart.
            Analytics.create("570005","",false)
                    .name("点击精选标识")
                    .clickType("精选")
                    .build()
                    .send();
        }
    }

    private void onRecommendClick(ChannelRecommendData channelRecommendData, View v) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        // Unlike the other two handlers, this one passes the recommendation URL on without an
        // emptiness check.
        Nav.with(itemView.getContext())
                .to(channelRecommendData.getUgc_retrieved_to_article_url());
        Analytics.create("570005","",false)
                .name("点击精选标识")
                .clickType("推荐")
                .build()
                .send();
    }

    private void onTopicClick(TopicLabelBean topicLabelBean, View view) {
        if (ClickTracker.isDoubleClick()) {
            return;
        }
        // A topic with no URL does nothing: no navigation and no event.
        if (TextUtils.isEmpty(topicLabelBean.getUrl())) {
            return;
        }

        Nav.with(itemView.getContext())
                .to(topicLabelBean.getUrl());
        Analytics.create("570005","",false)
                .name("点击精选标识")
                .clickType("话题")
                .build()
                .send();
    }


    @Override
    public void onPause(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
        // Clears resumed and stops the flipper directly, since flipping needs a resumed lifecycle.
        this.resumed = false;
        setFlipping(false);
    }

    @Override
    public void onResume(@NonNull LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
        this.resumed = true;
        // Re-evaluates every condition, because a resumed row may still be detached or hidden.
        setFlipping(canFlip());
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.attached = true;
        setFlipping(canFlip());
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Detaching alone is enough to stop flipping, so no other flag needs checking here.
        this.attached = false;
        setFlipping(false);
    }

    @Override
    public void setUserVisibleHint(boolean visible) {
        super.setUserVisibleHint(visible);
        // Records the hint and re-evaluates, so hiding stops flipping and showing restarts it when
        // the other conditions hold.
        this.userVisible = visible;
        setFlipping(canFlip());
    }
}
