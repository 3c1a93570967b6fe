/*
 * Looks up ImageBrowseActivity's pager, indicator and total-count text under a root view and
 * writes them into the activity's fields. The download and back views are not stored on the
 * activity; their clicks go through debouncing listeners to its onClick. unbind may run only once:
 * it nulls the fields and detaches both listeners.
 */
package com.selrovel.zjxw.detail.ui.browser;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.com.jalvimex.biz.core.ui.widget.photoview.HackyViewPager;

import com.selrovel.zjxw.detail.R;

/**
 * 针对 ImageBrowseActivity 里的 View 的绑定
 */
public class ImageBrowseActivity_ViewBinding implements Unbinder {
    private ImageBrowseActivity target;

    private View viewIvDownload;
    private View viewIvBack;

    @UiThread
    public ImageBrowseActivity_ViewBinding(ImageBrowseActivity target) {
        // Searches from the window's decor view, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ImageBrowseActivity_ViewBinding(final ImageBrowseActivity target, View source) {
        this.target = target;

        View view;
        target.mPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mPager'", HackyViewPager.class);
        target.indicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'indicator'", TextView.class);
        target.tottleNum = Utils.findRequiredViewAsType(source, R.id.tv_tottle_num, "field 'tottleNum'", TextView.class);
        // Only a click handler is bound here, with no field. Both this view and iv_back call the
        // same onClick, so the activity must tell them apart by the view it receives.
        view = Utils.findRequiredView(source, R.id.iv_download, "method 'onClick'");
        viewIvDownload = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ImageBrowseActivity target = this.target;
        // A second unbind throws instead of repeating the cleanup.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mPager = null;
        target.indicator = null;
        target.tottleNum = null;

        // The stored view references are used because the activity holds no fields for these two
        // views.
        viewIvDownload.setOnClickListener(null);
        viewIvDownload = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
