/*
 * Shows one manual entry as a single large horizontal image and opens the entry on tap. A view
 * binding is attached to each holder when it is created and fetched back in convert, so the image
 * view is reached through the binding. Taps expect the hosting adapter to be a ListCommonAdapter.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;
import android.view.ViewGroup;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.base.viewbinding.brvah.BindingHolderUtil;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.ui.adapter.decoration.ListCommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderShowType;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.LibUiItemWrapBigHorizontalImageBinding;
import com.nornezo.library.adapter.base.BaseProviderMultiAdapter;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

/**
 * 大图
 */
public class WrapBigHorizontalImageItemProvider extends BaseItemProvider<ManualEntity> {
    @Override
    public int getItemViewType() {
        return ProviderShowType.WrapBigHorizontalImageItemProvider.getShowType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_wrap_big_horizontal_image;
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The superclass holder already carries the inflated layout. The binding is attached here
        // so convert can read it back with getBinding, which relies on holders made by this
        // method.
        BaseViewHolder viewHolder=super.onCreateViewHolder(parent, viewType);
        return BindingHolderUtil.bind(viewHolder, LibUiItemWrapBigHorizontalImageBinding::bind);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, ManualEntity item) {
        Logger.d("WrapBigHorizontalImageItemProvider  convert");
        LibUiItemWrapBigHorizontalImageBinding binding= BindingHolderUtil.getBinding(baseViewHolder);
        // Only getHPic is used; no text from the entry is shown.
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), binding.ivBigHorizontalImage, R.drawable.lib_ui_ic_placeholder_normal);
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity data, int position) {
        RouterActivityPath.navigationTypeStatisitics(getContext(), data);
        BaseProviderMultiAdapter<ManualEntity> adapter = getAdapter();
        // requireNonNull fails if the provider is detached; the cast that follows throws unless
        // the adapter is a ListCommonAdapter.
        Objects.requireNonNull(adapter);
        ((ListCommonAdapter) adapter).getProviderMultiEntity();
        BaseProviderMultiAdapter<ManualEntity> pageAdapter = getAdapter();
        Objects.requireNonNull(pageAdapter);
        // Runs after navigation, on the same adapter fetched again.
        BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) pageAdapter);
    }
}
