/*
 * Connects a NewsDetailActivity to its layout. The constructors resolve the container, the detail
 * RecyclerView, the empty-state container and the bottom bar under a root view and assign them to
 * the activity's fields. Back-icon clicks call onBack, and taps on the comment-count area call
 * onEnterCommentList. unbind nulls all four fields and detaches both listeners, and throws if it
 * is called again.
 */
package com.selrovel.zjxw.detail.ui.normal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.widget.DetailBottomView;

public class NewsDetailActivity_ViewBinding implements Unbinder {
    private NewsDetailActivity target;

    /**
     * Both views are kept only so unbind can detach the listeners set on them.
     */
    private View commentView;
    private View backView;

    @UiThread
    public NewsDetailActivity_ViewBinding(NewsDetailActivity target) {
        // Uses the window's decor view as the root, so the content view has to be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public NewsDetailActivity_ViewBinding(final NewsDetailActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredViewAsType(source, R.id.detail_container, "field 'mContainer'", RelativeLayout.class);
        // A RecyclerView from detail_recycler_view takes the place of the web view bound by the
        // link screens.
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.detail_recycler_view, "field 'mRecyclerView'", RecyclerView.class);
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
        // Reassigning view is harmless because backView already holds the back icon.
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
        NewsDetailActivity target = this.target;
        // A null target signals an earlier unbind, so a repeat call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mContainer = null;
        target.mRecyclerView = null;
        target.mEmptyContainer = null;
        target.mDetailBottomView = null;

        backView.setOnClickListener(null);
        backView = null;
        commentView.setOnClickListener(null);
        commentView = null;
    }
}
