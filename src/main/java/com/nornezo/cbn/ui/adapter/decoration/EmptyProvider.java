package com.nornezo.cbn.ui.adapter.decoration;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

/**
 * The provider of view type 0: items of a type no other provider shows take no room.
 */
public class EmptyProvider<T> extends BaseItemProvider<T> {

    @Override
    public int getItemViewType() {
        return 0;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = new View(parent.getContext());
        view.setLayoutParams(new RecyclerView.LayoutParams(0, 0));
        return new BaseViewHolder(view);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, T item) {
        // nothing to show: the item's view has no size
    }
}
