/*
 * Binds a text-only live entry: a time label, a status dot chosen by age, a connector line, an
 * optional pin icon and expandable HTML text. The expanded state is kept on the bean so it
 * survives recycling. Nothing is played or loaded, so detaching needs no cleanup.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.utils.LiveHolderExtKt;

public class VideoDetailLiveTextHolder extends BaseRecyclerViewHolder<NativeLiveBean.ListBean> implements View.OnAttachStateChangeListener {

    public TextView timeView;
    public ReadMoreTextView titleView;
    public int contentWidth;
    public ImageView dotView;
    public View lineView;

    public VideoDetailLiveTextHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_video_text_holder);
        initViews(parent);
    }

    private void initViews(ViewGroup parent) {
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
        dotView = itemView.findViewById(R.id.ivDot);
        lineView = itemView.findViewById(R.id.line);
        // Parent width minus horizontal padding and a 23dp indent, read once at construction; this
        // is the width ReadMoreTextView lays the text out against.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_23);
        itemView.addOnAttachStateChangeListener(this);
    }

    private void setItemExpand(boolean isExpand) {
        mData.setExpand(isExpand);
    }

    @Override
    public void bindView() {
        timeView.setText(mData.getCreated_at_general());
        // Uses the "new" icon only when the entry is first and the gap to
        // System.currentTimeMillis() is under 1,800,000. For example, 600,000 qualifies and
        // 2,400,000 does not.
        dotView.setImageResource(mData.isFirst() && (System.currentTimeMillis() - mData.getCreated_at()) < (1000 * 60 * 30) ? R.mipmap.module_detail_ic_video_live_new : R.drawable.module_detail_video_live_holder);
        LiveHolderExtKt.bindLine(this, lineView);
        // Resource 0 removes a pin icon left over from a previously bound entry.
        timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mData.isStick_top() ? R.mipmap.module_detail_video_live_top : 0, 0);
        if (!TextUtils.isEmpty(mData.getContent())) {
            titleView.setVisibility(View.VISIBLE);
            // Restores the saved expand state before setting content; the listener added below
            // records later toggles on the bean.
            titleView.setExpanded(mData.isExpand());
            titleView.setContent(HtmlUtils.parseLink(itemView.getContext(), mData.getContent()), contentWidth);
            titleView.setOnStateChangeListener(this::setItemExpand);
        } else {
            // Empty content hides the text view entirely instead of showing an empty line.
            titleView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull View v) {
        // Toggles the enabled state off and back on whenever the row reattaches, ending enabled.
        if (titleView != null) {
            titleView.setEnabled(false);
            titleView.setEnabled(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull View v) {

    }
}
