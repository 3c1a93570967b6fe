package com.obribex.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;

/**
 * Holder of {@link BaseRecyclerAdapter}: the bound item is kept in {@link #mData} and the subclass
 * shows it in {@link #bindView()}.
 *
 * @param <T> item type
 */
public abstract class BaseRecyclerViewHolder<T> extends RecyclerViewHolder<T> {

    public T mData;

    public BaseRecyclerViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
        super(parent, layout);
    }

    public BaseRecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    @Override
    public void bindData(T data) {
        mData = data;
        bindView();
    }

    /**
     * Shows {@link #mData} in the item view.
     */
    public abstract void bindView();

    /**
     * The adapter calls this when the holder's view is attached to the window.
     */
    public void onViewAttachedToWindow() {
    }

    /**
     * The adapter calls this when the holder's view is detached from the window.
     */
    public void onViewDetachedFromWindow() {
    }

    /**
     * The page that shows this row became visible to the user, or stopped being visible.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
