/*
 * Connects a NewsDetailCategoryHolder to its inflated layout: the constructor finds the
 * related-text view under the source view and stores it in the holder, and unbind later nulls that
 * field so the holder no longer references the view.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsDetailCategoryHolder_ViewBinding implements Unbinder {
    private NewsDetailCategoryHolder target;

    @UiThread
    public NewsDetailCategoryHolder_ViewBinding(NewsDetailCategoryHolder target, View source) {
        this.target = target;

        target.mTvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'mTvRelated'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailCategoryHolder target = this.target;
        // A second unbind call fails here, because the first call already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRelated = null;
    }
}
