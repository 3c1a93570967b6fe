/*
 * Binds ManualEntity items to rows with an icon and a title through view binding.
 * createBaseViewHolder attaches a LibUiItemMineFunctionBinding to every new holder and convert
 * reads it back. Each holder therefore has to be created through that method before it is bound.
 */
package com.nornezo.cbn.ui.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.nornezo.cbn.base.viewbinding.brvah.BindingHolderUtil;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.LibUiItemMineFunctionBinding;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class MineFunctionAdapter extends BaseQuickAdapter<ManualEntity, BaseViewHolder> {
    public MineFunctionAdapter(@Nullable List<ManualEntity> data) {
        super(R.layout.lib_ui_item_mine_function, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
        // The cast holds because createBaseViewHolder stored exactly this binding type on the
        // holder.
        LibUiItemMineFunctionBinding binding = (LibUiItemMineFunctionBinding) BindingHolderUtil.getBinding(helper);
        // The icon view is given the getHPic URL and a logo placeholder.
        binding.ivIcon.setData(item.getHPic(), R.drawable.ic_placeholder_logo);
        binding.tvTitle.setText(item.getTitle());
    }

    @NotNull
    @Override
    public BaseViewHolder createBaseViewHolder(@NotNull View view) {
        return BindingHolderUtil.bind(super.createBaseViewHolder(view), LibUiItemMineFunctionBinding::bind);
    }
}
