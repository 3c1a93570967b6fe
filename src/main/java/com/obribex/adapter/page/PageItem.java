/*
 * Base holder that keeps one inflated view and lets subclasses look up its children by id.
 */
package com.obribex.adapter.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * 分页
 */
public abstract class PageItem {


    public View itemView;

    public PageItem(ViewGroup parent, @LayoutRes int layoutResId) {
        // Inflates with the parent to get layout params but does not attach, so the view can be
        // added elsewhere later.
        this(inflate(layoutResId, parent, false));
    }

    public PageItem(View itemView) {
        this.itemView = itemView;
    }

    public static View inflate(@LayoutRes int layoutResId, ViewGroup parent, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, attachToRoot);
    }

    public <T extends View> T findViewById(@IdRes int resId) {
        return itemView.findViewById(resId);
    }

    /**
     * 获取view 用于外部需要时处理
     */
    public View getItemView() {
        return itemView;
    }
}
