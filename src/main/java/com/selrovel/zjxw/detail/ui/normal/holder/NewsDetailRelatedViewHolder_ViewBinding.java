/*
 * Wires a NewsDetailRelatedViewHolder to its layout. The constructor fills the picture, title,
 * share-icon and other-info fields from the source view and sends clicks on the share icon to
 * onViewClicked. unbind nulls those fields, detaches the click listener and marks the binding as
 * cleared.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

import zjol.com.cn.list.widget.OtherTextView;

public class NewsDetailRelatedViewHolder_ViewBinding implements Unbinder {
    private NewsDetailRelatedViewHolder target;

    private View shareView;

    @UiThread
    public NewsDetailRelatedViewHolder_ViewBinding(NewsDetailRelatedViewHolder target, View source) {
        this.target = target;

        target.mIvPicture = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvPicture'", ImageView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // The share icon is looked up once and serves as both the field and the click target;
        // castView fails if the view with that id is not an ImageView.
        view = Utils.findRequiredView(source, R.id.iv_share, "field 'mIvShare' and method 'onViewClicked'");
        target.mIvShare = Utils.castView(view, R.id.iv_share, "field 'mIvShare'", ImageView.class);
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTvOther = Utils.findRequiredViewAsType(source, R.id.tv_other, "field 'mTvOther'", OtherTextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailRelatedViewHolder target = this.target;
        // Calling unbind twice throws, because target is null after the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mIvPicture = null;
        target.mTvTitle = null;
        target.mIvShare = null;
        target.mTvOther = null;

        shareView.setOnClickListener(null);
        shareView = null;
    }
}
