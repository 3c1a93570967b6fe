/*
 * Connects a LiveLinkActivity to its layout. The constructors look up the container, web view,
 * empty-state container and bottom bar under a root view and assign them to the activity's fields.
 * Back icon clicks go to onBack, and clicks on the comment-count area go to onEnterCommentList.
 * unbind nulls every field and removes both listeners, and it throws if called a second time.
 */
package com.selrovel.zjxw.detail.ui.link;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.common.bridge.widget.CommonWebView;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

public class LiveLinkActivity_ViewBinding implements Unbinder {
    private LiveLinkActivity target;

    /**
     * Held only so unbind can remove the comment-count click listener.
     */
    private View commentView;
    private View backView;

    @UiThread
    public LiveLinkActivity_ViewBinding(LiveLinkActivity target) {
        // Resolves views from the window's decor view, so the activity's content view must be set
        // first.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LiveLinkActivity_ViewBinding(final LiveLinkActivity target, View source) {
        this.target = target;

        // Typed as a plain ViewGroup, so any layout class under detail_container satisfies the
        // cast.
        target.mContainer = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'mContainer'", ViewGroup.class);
        target.mWebView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'mWebView'", CommonWebView.class);
        target.mEmptyContainer = Utils.findRequiredViewAsType(source, R.id.empty_container, "field 'mEmptyContainer'", FrameLayout.class);
        target.mDetailBottomView = Utils.findRequiredViewAsType(source, R.id.detail_bottom_container, "field 'mDetailBottomView'", DetailBottomView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_top_bar_back, "method 'onBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onBack();
            }
        });
        // The shared local view is reused here, but the back icon was already saved to backView,
        // so both listeners stay removable.
        view = Utils.findRequiredView(source, R.id.ly_comment_num, "method 'onEnterCommentList'");
        commentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onEnterCommentList();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LiveLinkActivity target = this.target;
        // Guards against a double unbind, since target is nulled on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mWebView = null;
        target.mEmptyContainer = null;
        target.mDetailBottomView = null;

        backView.setOnClickListener(null);
        backView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
