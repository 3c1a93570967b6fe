/*
 * Base view holder for one item in a live timeline. It binds the cover image, time, status dot,
 * sticky-top marker, divider line and an expandable HTML text from a NativeLiveBean.ListBean. Two
 * view stubs, video and live, are kept; subclasses inflate one of them, and the inflate listeners
 * record which in liveInflated. The text's expanded state is written back to the data item, so it
 * survives view recycling.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.utils.LiveHolderExtKt;

public abstract class SuperDetailVideoHolder extends BaseRecyclerViewHolder<NativeLiveBean.ListBean> implements View.OnAttachStateChangeListener {


    public ImageView dotView;
    public TextView timeView;
    public ReadMoreTextView titleView;
    public ImageView coverView;
    public View lineView;

    public ViewStub videoStub;
    public FrameLayout videoContainer;

    public ViewStub liveStub;

    /**
     * Width given to the expandable text: the parent's width when the holder is built, minus
     * horizontal padding and the dp_23 dimension, e.g. 1080 - 48 - 48 - 69 = 915 px.
     */
    public int contentWidth;

    /**
     * True after the live stub is inflated and false after the video stub is.
     */
    public boolean liveInflated;


    public SuperDetailVideoHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_live_video);
        initViews(parent);
        initListeners();
    }

    private void initViews(ViewGroup parent) {
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
        coverView = itemView.findViewById(R.id.iv_picture);

        videoStub = itemView.findViewById(R.id.view_stub_video);
        liveStub = itemView.findViewById(R.id.view_stub_live);
        videoContainer = itemView.findViewById(R.id.video_container);

        dotView = itemView.findViewById(R.id.ivDot);

        lineView = itemView.findViewById(R.id.line);

        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_23);
    }

    @CallSuper
    @Override
    public void bindView() {
        // Nothing is bound until data is set.
        if (mData == null) return;

        if (!TextUtils.isEmpty(mData.getVideo_cover())) {
            coverView.setVisibility(View.VISIBLE);
            GlideApp.with(coverView).load(mData.getVideo_cover()).apply(AppGlideOptions.centerCropPlaceholders()).into(coverView);
        } else {
            coverView.setVisibility(View.GONE);
        }
        timeView.setText(mData.getCreated_at_general());

        // The "new" icon appears only on the item marked first within 1,800,000 ms (30 minutes) of
        // its creation; for example an item 10 minutes old gives 600,000 < 1,800,000, so it gets
        // the new icon.
        dotView.setImageResource(mData.isFirst() && System.currentTimeMillis() - mData.getCreated_at() < 1800000 ? R.mipmap.module_detail_ic_video_live_new : R.drawable.module_detail_video_live_holder);

        LiveHolderExtKt.bindLine(this, lineView);


        // Shows the top marker as a right drawable only for stuck items; 0 clears it.
        timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                mData.isStick_top() ? R.mipmap.module_detail_video_live_top : 0, 0);


        if (!TextUtils.isEmpty(mData.getContent())) {
            titleView.setVisibility(View.VISIBLE);
            // The saved expand state is applied before the content, and the listener keeps mData
            // in step when the user toggles it.
            titleView.setExpanded(mData.isExpand());
            titleView.setContent(HtmlUtils.parseLink(itemView.getContext(), mData.getContent()), contentWidth);
            titleView.setOnStateChangeListener((hasMore) -> onExpandChanged(hasMore));
        } else {
            titleView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the flag the text view reports, so a recycled holder restores it in bindView.
     */
    public final void onExpandChanged(boolean expanded) {
        mData.setExpand(expanded);
    }

    public final void initListeners() {
        // Whichever stub is inflated sets liveInflated.
        videoStub.setOnInflateListener((stub, inflated) -> onVideoInflated(stub, inflated));

        liveStub.setOnInflateListener((stub, inflated) -> onLiveInflated(stub, inflated));

        itemView.addOnAttachStateChangeListener(this);
    }

    public final void onVideoInflated(ViewStub stub, View inflated) {
        liveInflated = false;
    }

    public final void onLiveInflated(ViewStub stub, View inflated) {
        liveInflated = true;
    }


    @Override
    public void onViewAttachedToWindow(View v) {
        // Each time the row is attached, the title is disabled and then enabled again, so it ends
        // up enabled.
        if (titleView != null) {
            titleView.setEnabled(false);
            titleView.setEnabled(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
