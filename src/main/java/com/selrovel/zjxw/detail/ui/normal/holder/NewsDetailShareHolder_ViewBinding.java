/*
 * Fills a NewsDetailShareHolder's RecyclerView field from the view with id gridlist, and unbind
 * sets that field back to null.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.selrovel.zjxw.detail.R;

public class NewsDetailShareHolder_ViewBinding implements Unbinder {
    private NewsDetailShareHolder target;

    @UiThread
    public NewsDetailShareHolder_ViewBinding(NewsDetailShareHolder target, View source) {
        this.target = target;

        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gridlist, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        NewsDetailShareHolder target = this.target;
        // A second unbind throws here because the first call already nulled target, so each
        // binding is released only once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRecyclerView = null;
    }
}
