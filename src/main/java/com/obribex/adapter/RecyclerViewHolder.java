/*
 * Base ViewHolder that inflates its item layout and holds the item it shows. setData stores the
 * item and then calls bindData. bindData forwards to onBindData, the hook subclasses override to
 * fill the views.
 */
package com.obribex.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public abstract class RecyclerViewHolder<T> extends RecyclerView.ViewHolder {

    public T data;

    public RecyclerViewHolder(@NonNull ViewGroup parent, @LayoutRes int layout) {
        // Passes attachToRoot as false because RecyclerView attaches item views itself.
        this(inflate(layout, parent, false));
    }

    public RecyclerViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    protected static View inflate(@LayoutRes int layout, ViewGroup container, boolean attachToRoot) {
        return LayoutInflater.from(container.getContext()).inflate(layout, container, attachToRoot);
    }

    public void bindData(T data) {
        onBindData(data);
    }

    @Deprecated
    public void onBindData(T data) {

    }

    public T getData() {
        return data;
    }

    /**
     * The data field is assigned before binding runs, so getData already returns the new item
     * during onBindData.
     */
    public void setData(T data) {
        this.data = data;
        bindData(data);
    }
}
