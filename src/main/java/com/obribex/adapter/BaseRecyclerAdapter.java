package com.obribex.adapter;

import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Adapter of {@link BaseRecyclerViewHolder}s over a list: subclasses create the holder of a view
 * type, and each bound holder receives its item through setData.
 *
 * @param <T> item type
 */
public abstract class BaseRecyclerAdapter<T> extends DecorAdapter<T> {

    public BaseRecyclerAdapter(List<T> data) {
        super(data);
    }

    /**
     * Creates the holder of a data row; the view type comes from {@link #getAbsItemViewType}.
     */
    public abstract BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType);

    /**
     * Binds a data row by hand.
     *
     * @return true when the row was bound here, false to let the holder take its item
     */
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateDataViewHolder(@NonNull ViewGroup parent, int viewType) {
        return onAbsCreateViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    protected void onBindDataViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (onAbsBindViewHolder(holder, position)) {
            return;
        }
        if (holder instanceof RecyclerViewHolder) {
            ((RecyclerViewHolder<T>) holder).setData(getData(position));
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        if (holder instanceof BaseRecyclerViewHolder) {
            ((BaseRecyclerViewHolder<?>) holder).onViewAttachedToWindow();
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull RecyclerView.ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        if (holder instanceof BaseRecyclerViewHolder) {
            ((BaseRecyclerViewHolder<?>) holder).onViewDetachedFromWindow();
        }
    }

    /**
     * Holder of a row that only shows a fixed layout and binds no item.
     */
    public static class StaticViewHolder extends BaseRecyclerViewHolder<Object> {

        public StaticViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
            super(parent, layout);
        }

        @Override
        public void bindView() {
        }
    }
}
