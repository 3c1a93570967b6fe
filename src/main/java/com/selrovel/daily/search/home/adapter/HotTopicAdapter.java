/*
 * Shows hot topics in a RecyclerView, where each row is either a topic or a "more" entry, and
 * forwards taps to one TopicClickListener. The adapter picks the row type from the item and
 * creates the matching holder. On each bind it installs a click listener that calls onTopicClick
 * with the row's item or calls onMoreClick. A topic row shows its name with a strip of badges on
 * the right side. The strip holds new, hot and bonus icons chosen from the item's flags, followed
 * by a rank logo that Glide fetches when the item has one.
 */
package com.selrovel.daily.search.home.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.com.jalvimex.biz.core.ui.drawable.LinearDrawable;
import cn.com.jalvimex.biz.core.ui.drawable.ScaleDrawable;

import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.selrovel.core.glide.GlideApp;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;
import com.selrovel.core.utils.AppUtils;
import com.selrovel.daily.search.R;

import java.util.List;

public class HotTopicAdapter extends BaseRecyclerAdapter<TopicLabelBean> {
    private static final int TYPE_TOPIC = 0x01;
    private static final int TYPE_MORE = 0x02;
    /**
     * May be null, in which case taps are ignored; it is read when a tap happens, not at bind
     * time.
     */
    private TopicClickListener listener;

    public HotTopicAdapter(List<TopicLabelBean> data) {
        super(data);
    }

    public void setListener(TopicClickListener listener) {
        this.listener = listener;
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Any entry that is not a TopicLabelBean, including null, becomes a "more" row.
        if (getData(position) instanceof TopicLabelBean) {
            return TYPE_TOPIC;
        } else {
            return TYPE_MORE;
        }
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        // Each bind of a recycled view replaces its previous listener; the listener keeps this
        // call's position and reads getData(position) only when the tap happens.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewHolder instanceof HotTopicViewHolder) {
                    if (listener != null) {
                        listener.onTopicClick(getData(position));
                    }
                } else if (viewHolder instanceof MoreViewHolder) {
                    if (listener != null) {
                        listener.onMoreClick();
                    }
                }
            }
        });
        return super.onAbsBindViewHolder(viewHolder, position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE) {
            return new MoreViewHolder(parent);
        } else {
            return new HotTopicViewHolder(parent);
        }
    }

    public interface TopicClickListener {
        void onTopicClick(TopicLabelBean bean);

        void onMoreClick();
    }

    static class MoreViewHolder extends BaseRecyclerViewHolder {

        public MoreViewHolder(ViewGroup container) {
            super(container, R.layout.module_search_item_more);
        }

        @Override
        public void bindView() {

        }
    }

    static class HotTopicViewHolder extends BaseRecyclerViewHolder<TopicLabelBean> {
        @BindView(2131494701)
        TextView mTopicView;

        public HotTopicViewHolder(ViewGroup container) {
            super(container, R.layout.module_search_item_hot_topic);
            ButterKnife.bind(this, itemView);
        }

        private Drawable loadDrawable(int resId) {
            return ContextCompat.getDrawable(itemView.getContext(), resId);
        }

        @Override
        public void bindView() {
            mTopicView.setText(getData().getName());

            // TextView returns its drawables in left, top, right, bottom order, so index 2 is the
            // right-side badge strip.
            Drawable[] compoundDrawables = mTopicView.getCompoundDrawables();
            LinearDrawable drawable;
            // Reusing and clearing the existing strip keeps badges from an earlier item off a
            // recycled row.
            if (compoundDrawables[2] instanceof LinearDrawable) {
                drawable = (LinearDrawable) compoundDrawables[2];
                drawable.clearDrawables();
            } else {
                drawable = new LinearDrawable(AppUtils.dp2px(5.0F), false);
            }

            if (mData.isShow_new()) {
                Drawable newDrawable = loadDrawable(R.drawable.search_new);
                // Scales the icon to a height of 14dp: if dp2px(14) gives 42 px and the icon's
                // minimum height is 28 px, the factor is 1.5.
                drawable.addDrawable(new ScaleDrawable(newDrawable, ((float) AppUtils.dp2px(14.0F)) / newDrawable.getMinimumHeight()));
            }
            if (mData.isShow_hot()) {
                Drawable hotDrawable = loadDrawable(R.drawable.search_hot);
                drawable.addDrawable(new ScaleDrawable(hotDrawable, ((float) AppUtils.dp2px(14.0F)) / hotDrawable.getMinimumHeight()));
            }
            if (mData.isHas_bonus()) {
                Drawable bagDrawable = loadDrawable(R.mipmap.zjov__topic_redbag_small_icon_topic);
                // The bonus icon is sized to 15dp, unlike the 14dp used for the other badges.
                drawable.addDrawable(new ScaleDrawable(bagDrawable, ((float) AppUtils.dp2px(15.0F)) / bagDrawable.getMinimumHeight()));
            }
            // setCompoundDrawables draws with each drawable's current bounds, so the bounds must
            // be set before the strip is attached.
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            mTopicView.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);

            if (!TextUtils.isEmpty(mData.getRank_logo())) {
                GlideApp.with(mTopicView)
                        .load(mData.getRank_logo())
                        .into(new ViewTarget<TextView, Drawable>(mTopicView) {
                            @Override
                            public void getSize(SizeReadyCallback cb) {
                                // Reporting SIZE_ORIGINAL makes Glide load the logo at its own
                                // size instead of waiting for the TextView to be measured.
                                cb.onSizeReady(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                            }

                            @Override
                            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                                Drawable[] compoundDrawables = view.getCompoundDrawables();
                                // The logo is appended only if the right slot still holds a strip,
                                // so it always comes after any new, hot and bonus badges.
                                if (compoundDrawables[2] instanceof LinearDrawable) {
                                    LinearDrawable drawable = (LinearDrawable) compoundDrawables[2];
                                    int height = resource.getMinimumHeight();
                                    // A zero height would divide by zero, so such a logo is added
                                    // unscaled.
                                    if (height > 0) {
                                        drawable.addDrawable(new ScaleDrawable(
                                                resource, ((float) AppUtils.dp2px(14.0F)) / height));
                                    } else {
                                        drawable.addDrawable(resource);
                                    }
                                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                                    view.setCompoundDrawables(compoundDrawables[0], compoundDrawables[1], drawable, compoundDrawables[3]);
                                }
                            }
                        });
            } else {
                // Clearing the request tied to this view stops a logo still loading for an earlier
                // item from landing on this row.
                GlideApp.with(mTopicView).clear(mTopicView);
            }

        }
    }
}
