/*
 * Shows one ManualEntity as a single wide image and routes taps to a navigation call, in the same
 * way as the live-service provider but under its own show type. Each new holder gets a view
 * binding in onCreateViewHolder. convert reads that binding back and loads the entity's horizontal
 * picture, with a placeholder image while loading.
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

import org.jetbrains.annotations.NotNull;

public class ServiceWelfareProvider extends BaseItemProvider<ManualEntity> {

    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
        Logger.d("ServiceWelfareProvider  convert");
        // The cast holds only because onCreateViewHolder attached this binding class to the
        // holder; both must change together if the layout changes.
        LibUiItemWrapBigHorizontalImageBinding mBinding = (LibUiItemWrapBigHorizontalImageBinding) BindingHolderUtil.getBinding(helper);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), mBinding.ivBigHorizontalImage, R.drawable.lib_ui_ic_placeholder_normal);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_wrap_big_horizontal_image;
    }


    @Override
    public int getItemViewType() {
        // Rows whose item type matches this value are drawn by this provider rather than the
        // live-service one, even though both use the same layout.
        return ProviderShowType.ServiceWelfareProvider.getShowType();
    }


    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity data, int position) {
        // The tapped entity alone decides the navigation target; the holder, the view and the
        // position are not consulted.
        RouterActivityPath.navigationTypeStatisitics(getContext(), data);
        ((ListCommonAdapter) ((BaseProviderMultiAdapter) getAdapter())).getProviderMultiEntity();
        BaseQuickAdapterExtKt.getPageInfoEntity((BaseQuickAdapter) ((BaseProviderMultiAdapter) getAdapter()));
    }


    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // The base class inflates the layout; wrapping the holder with the binding here is what
        // later lets convert reach ivBigHorizontalImage.
        BaseViewHolder vh = super.onCreateViewHolder(parent, viewType);
        return BindingHolderUtil.bind(vh, LibUiItemWrapBigHorizontalImageBinding::bind);
    }
}
