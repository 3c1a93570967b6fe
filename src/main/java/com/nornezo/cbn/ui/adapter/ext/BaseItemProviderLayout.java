/*
 * A base item provider that keeps layout settings for its subclasses and returns empty defaults
 * for binding, layout id and view type.
 */
package com.nornezo.cbn.ui.adapter.ext;

import androidx.annotation.NonNull;

import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

public class BaseItemProviderLayout<T> extends BaseItemProvider<T> {

    protected ProLayoutEntity mLayoutEntity;
    public BaseItemProviderLayout() {
    }

    public BaseItemProviderLayout(ProLayoutEntity proLayoutEntity){
        if (proLayoutEntity != null){
            // A null entity leaves mLayoutEntity null, as the no-argument constructor also does.
            // Subclasses must handle a null value.
            mLayoutEntity=proLayoutEntity.copy();
        }
    }
    @Override
    public void convert(@NonNull BaseViewHolder helper, T data) {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public int getItemViewType() {
        return 0;
    }


}
