/*
 * Wires a NewsDetailTitleHolder to its header layout. The constructor finds seven views in the
 * source view, stores each one in the holder and sends clicks on the channel name to the holder's
 * onClick. unbind nulls those fields, removes that listener and clears target, so it can run only
 * once per binding.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.obribex.uimode.widget.MaskImageView;
import com.selrovel.zjxw.detail.R;

public class NewsDetailTitleHolder_ViewBinding implements Unbinder {
    private NewsDetailTitleHolder target;

    private View channelNameView;

    @UiThread
    public NewsDetailTitleHolder_ViewBinding(NewsDetailTitleHolder target, View source) {
        this.target = target;

        target.mIvTopBg = Utils.findRequiredViewAsType(source, R.id.iv_top_bg, "field 'mIvTopBg'", MaskImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSubtitle = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubtitle'", TextView.class);
        target.mTvReporter = Utils.findRequiredViewAsType(source, R.id.tv_reporter, "field 'mTvReporter'", TextView.class);
        View view;
        // The channel-name view is both a field and a click target, so it is kept in
        // channelNameView for unbind to detach.
        view = Utils.findRequiredView(source, R.id.tv_channel_name, "field 'mTvChannelName' and method 'onClick'");
        target.mTvChannelName = Utils.castView(view, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
        channelNameView = view;
        // DebouncingOnClickListener ignores a click that comes too soon after the previous one.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // findRequiredViewAsType throws if the layout lacks the id or the view has a different
        // type, so the layout and the field types must match.
        target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
        target.mTvReadNum = Utils.findRequiredViewAsType(source, R.id.tv_read_num, "field 'mTvReadNum'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailTitleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvTopBg = null;
        target.mTvTitle = null;
        target.mSubtitle = null;
        target.mTvReporter = null;
        target.mTvChannelName = null;
        target.mTvTime = null;
        target.mTvReadNum = null;

        channelNameView.setOnClickListener(null);
        channelNameView = null;
    }
}
