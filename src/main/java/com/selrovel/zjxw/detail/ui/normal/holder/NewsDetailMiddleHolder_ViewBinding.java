/*
 * Wires a NewsDetailMiddleHolder to its layout. The constructor fills the holder's channel-name
 * and channel-row fields from the source view and routes clicks on the subscribe view to the
 * holder's onClick. It keeps that view so that unbind can detach the listener and clear every
 * reference it set.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsDetailMiddleHolder_ViewBinding implements Unbinder {
    private NewsDetailMiddleHolder target;

    private View subscribeView;

    @UiThread
    public NewsDetailMiddleHolder_ViewBinding(NewsDetailMiddleHolder target, View source) {
        this.target = target;

        target.mTvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'mTvChannelName'", TextView.class);
        target.mRyChannel = Utils.findRequiredViewAsType(source, R.id.ry_channel, "field 'mRyChannel'", RelativeLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_channel_subscribe, "method 'onClick'");
        subscribeView = view;
        // DebouncingOnClickListener drops a click that follows another too closely; this runs
        // before the holder's own double-click check.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailMiddleHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvChannelName = null;
        target.mRyChannel = null;

        // The listener is removed so the subscribe view no longer calls into a released holder.
        subscribeView.setOnClickListener(null);
        subscribeView = null;
    }
}
