/*
 * Binds the title bar FrameLayout into EmptyStateFragment.viewGroup and forwards back-icon clicks,
 * with the clicked view, to onClick. unbind clears both and works only once.
 */
package com.selrovel.zjxw.detail.ui.normal;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class EmptyStateFragment_ViewBinding implements Unbinder {
    private EmptyStateFragment target;

    private View backView;

    @UiThread
    public EmptyStateFragment_ViewBinding(final EmptyStateFragment target, View source) {
        this.target = target;

        target.viewGroup = Utils.findRequiredViewAsType(source, R.id.layout_title_bar, "field 'viewGroup'", FrameLayout.class);

        View view;
        view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed through because the fragment's onClick branches on
                // its id.
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EmptyStateFragment target = this.target;
        // A cleared target means unbind already ran, so the call fails.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewGroup = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
