/*
 * Connects a CommonDetailActivity to its layout. Each constructor looks up the container, web view
 * and empty-state container under a root view and stores them in the activity's fields. It then
 * routes clicks on the top bar back icon to onBack. unbind reverses this by nulling the fields and
 * detaching the listener, and it may run only once per binding.
 */
package com.selrovel.zjxw.detail.ui.link;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;

public class CommonDetailActivity_ViewBinding implements Unbinder {
    private CommonDetailActivity target;

    /**
     * Kept only so unbind can detach the click listener it installed.
     */
    private View backView;

    @UiThread
    public CommonDetailActivity_ViewBinding(CommonDetailActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or the
        // required lookups fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CommonDetailActivity_ViewBinding(final CommonDetailActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'mContainer'", RelativeLayout.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CommonWebView.class);
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", FrameLayout.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CommonDetailActivity target = this.target;
        // A null target means unbind already ran, so a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mWebView = null;
        target.mEmptyContainer = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
