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
     * The page holding the list became visible to the user or hidden; holders that animate or play
     * override it.
     */
    public void setUserVisibleHint(boolean isVisibleToUser) {
    }
}
