/*
 * Gives custom holders a two-step template: createView calls the subclass's onCreateView and keeps
 * the returned view as the root, and bindData passes each component to onBindData. getRootView
 * returns null until createView has run, so creation must come before any root lookup.
 */
package com.alibaba.android.tesseract.container.vfw.viewholder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.tesseract.container.vfw.core.ViewEngine;
import com.alibaba.android.tesseract.sdk.common.model.IDMComponent;

/**
 * 描述: ViewHolder 基类，用于自定义 ViewHolder
 */
public abstract class AbsViewHolder {

    protected ViewEngine mEngine;
    protected View mRootView;
    protected IDMComponent mComponent;

    public AbsViewHolder(ViewEngine engine) {
        this.mEngine = engine;
    }

    /**
     * 创建 View
     */
    public abstract View onCreateView(@Nullable ViewGroup parent);

    /**
     * 绑定数据到 View
     */
    public abstract void onBindData(@NonNull IDMComponent component);

    public final View createView(@Nullable ViewGroup parent) {
        // The root is stored here so a wrapping RecyclerViewHolder can later read it through
        // getRootView.
        this.mRootView = onCreateView(parent);
        return this.mRootView;
    }


    public final void bindData(IDMComponent component) {
        onBindData(component);
    }

    public final View getRootView() {
        return this.mRootView;
    }
}
