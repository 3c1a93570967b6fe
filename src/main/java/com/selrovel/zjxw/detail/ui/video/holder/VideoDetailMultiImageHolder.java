/*
 * Binds a live entry that has several pictures. It uses the same time, dot, line, pin and
 * expandable-text logic as the text rows, plus a nested two-column grid of thumbnails built from
 * getPics(). The grid cannot scroll and has nested scrolling off, so it shows all cells inside the
 * outer list. Each bind creates a new VideoDetailPicAdapter; a tap on a cell comes back through
 * onItemClick, which opens the image preview route with the whole list and the tapped index.
 */
package com.selrovel.zjxw.detail.ui.video.holder;

import android.graphics.Outline;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.BigDataWrapper;
import cn.com.jalvimex.biz.core.nav.Nav;
import cn.com.jalvimex.biz.core.ui.widget.readmore.ReadMoreTextView;
import cn.com.jalvimex.biz.core.utils.HtmlUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.DecorAdapter;
import com.obribex.adapter.click.OnItemClickListener;
import com.obribex.adapter.divider.GridSpaceDivider;
import com.selrovel.core.utils.ClickTracker;
import com.selrovel.core.utils.UIUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NativeLiveBean;
import com.selrovel.zjxw.detail.ui.video.adapter.VideoDetailPicAdapter;
import com.selrovel.zjxw.detail.utils.LiveHolderExtKt;

public class VideoDetailMultiImageHolder extends BaseRecyclerViewHolder<NativeLiveBean.ListBean> implements OnItemClickListener, View.OnAttachStateChangeListener {

    public TextView timeView;
    public ReadMoreTextView titleView;
    public RecyclerView picsRecyclerView;
    public int contentWidth;
    public ImageView dotView;
    public View lineView;

    public VideoDetailMultiImageHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_video_multi_image_holder);
        initViews(parent);
    }

    private void initViews(ViewGroup parent) {
        timeView = itemView.findViewById(R.id.tv_time);
        titleView = itemView.findViewById(R.id.tv_title);
        picsRecyclerView = itemView.findViewById(R.id.rv_imgs);
        lineView = itemView.findViewById(R.id.line);
        dotView = itemView.findViewById(R.id.ivDot);
        // Text width: parent width less horizontal padding and a 23dp indent, measured at
        // construction.
        contentWidth = parent.getWidth() - parent.getPaddingStart() - parent.getPaddingEnd() - UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_23);
        picsRecyclerView.setNestedScrollingEnabled(false);
        // Two columns, so for example five pictures take three rows, the last one half filled.
        picsRecyclerView.setLayoutManager(new GridLayoutManager(itemView.getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                //禁止滚动
                return false;
            }
        });
        // Adds 3dp spacing between grid cells.
        picsRecyclerView.addItemDecoration(new GridSpaceDivider.Builder()
                .setSpacing(UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_3))
                .build());
        // Rounds the grid as a whole with a 2dp radius; with clipping on, only the outer corners
        // of the block are rounded, not each picture.
        picsRecyclerView.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Built from the view's current width and height, so the rounded rectangle matches
                // whatever size the grid has when the outline is read.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), UIUtils.getDimensionPixelSize(parent.getContext(), R.dimen.dp_2));
            }
        });
        picsRecyclerView.setClipToOutline(true);
        itemView.addOnAttachStateChangeListener(this);
    }

    private void setItemExpand(boolean isExpand) {
        mData.setExpand(isExpand);
    }

    @Override
    public void bindView() {
        timeView.setText(mData.getCreated_at_general());
        LiveHolderExtKt.bindLine(this, lineView);
        // The "new" icon needs the first entry and a gap to System.currentTimeMillis() below
        // 1,800,000.
        dotView.setImageResource(mData.isFirst() && (System.currentTimeMillis() - mData.getCreated_at()) < (1000 * 60 * 30) ? R.mipmap.module_detail_ic_video_live_new : R.drawable.module_detail_video_live_holder);
        timeView.setCompoundDrawablesWithIntrinsicBounds(0, 0, mData.isStick_top() ? R.mipmap.module_detail_video_live_top : 0, 0);
        if (!TextUtils.isEmpty(mData.getContent())) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setExpanded(mData.isExpand());
            titleView.setContent(HtmlUtils.parseLink(itemView.getContext(), mData.getContent()), contentWidth);
            titleView.setOnStateChangeListener(this::setItemExpand);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // A fresh adapter per bind replaces the previous entry's pictures on a reused row.
        DecorAdapter<String> decorAdapter = new VideoDetailPicAdapter(mData.getPics());
        decorAdapter.setOnItemClickListener(this);
        picsRecyclerView.setAdapter(decorAdapter);
    }

    @Override
    public void onItemClick(@NonNull View view, int position) {
        // Taps that ClickTracker flags as too fast are ignored.
        if (ClickTracker.isFastClick()) {
            return;
        }
        Bundle bundle = new Bundle();
        // The wrapper is stored with putBinder, so the list travels as a binder object rather than
        // being written into the bundle element by element.
        bundle.putBinder("data", new BigDataWrapper<>(mData.getPics()));
        // The index lets the preview open on the picture that was tapped.
        bundle.putInt("position", position);
        Nav.with(view.getContext())
                .setExtras(bundle)
                .to(view.getContext().getString(R.string.router_path_native_detail_image_preview))
        ;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        if (titleView != null) {
            titleView.setEnabled(false);
            titleView.setEnabled(true);
        }
    }

    @Override
    public void onViewDetachedFromWindow(View v) {

    }
}
