/*
 * Binds one ManualEntity into a list row with a large picture, a title and a footer made of
 * source, date and tag, and sends a tap on the row to navigation. onCreateViewHolder attaches a
 * view binding to the holder, and convert reads that binding back through BindingHolderUtil, so
 * the two must stay paired. getItemViewType and getLayoutId tell the multi-type adapter which rows
 * this provider draws and with which layout.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.view.View;
import android.view.ViewGroup;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.base.viewbinding.brvah.BindingHolderUtil;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.common.utilcode.util.ObjectUtils;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.ui.adapter.decoration.ListCommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderShowType;
import com.nornezo.cbn.ui.antui.util.TextAndPictureUtil;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.cshd.databinding.LibUiItemWrapTitleBigImageBinding;
import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import org.jetbrains.annotations.NotNull;

public class WrapTitleBigImageItemProvider extends BaseItemProvider<ManualEntity> {
    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity baseEntity) {
        Logger.d("WrapTitleBigImageItemProvider  convert");
        LibUiItemWrapTitleBigImageBinding binding = (LibUiItemWrapTitleBigImageBinding) BindingHolderUtil.getBinding(helper);
        // An isTop value of 1 puts a pinned icon in front of the title through a span. Any other
        // value shows the title as plain text.
        if (baseEntity.isTop() == 1) {
            binding.tvImageTextTitle.setText(TextAndPictureUtil.getInstance().getText(getContext(), baseEntity.getTitle()));
        } else {
            binding.tvImageTextTitle.setText(baseEntity.getTitle());
        }
        CommonImageLoader.getInstance().displayImage(getContext(), baseEntity.getHPic(), binding.ivImageTextBigPic, R.drawable.lib_ui_ic_placeholder_normal);
        // The source is left out, together with its two trailing spaces, when it is empty. For
        // example, source "News" with a null tag gives "News  " + date + " ", which ends in a
        // trailing space.
        String source = "";
        if (!ObjectUtils.isEmpty(baseEntity.getSource())) {
            source = baseEntity.getSource()+"  ";
        }
        // The date is formatted as yyyy-MM-dd. A null tag becomes an empty string rather than the
        // text "null".
        helper.setText(R.id.tv_public_bottom_source, source +
                TimeUtils.formatShowTime1(baseEntity.getCreateDate(), "yyyy-MM-dd") + " " + (baseEntity.getTag()==null?"":baseEntity.getTag()));
    }


    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_wrap_title_big_image;
    }

    @Override
    public int getItemViewType() {
        return ProviderShowType.WrapTitleBigImageItemProvider.getShowType();
    }

    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity baseEntity, int position) {
        RouterActivityPath.navigationTypeStatisitics(getContext(), baseEntity);
        ((ListCommonAdapter)getAdapter()).getProviderMultiEntity();
        BaseQuickAdapterExtKt.getPageInfoEntity(getAdapter());
    }

    @NotNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NotNull ViewGroup parent, int viewType) {
        // Wraps the holder with a LibUiItemWrapTitleBigImageBinding so that convert can fetch it
        // with BindingHolderUtil.getBinding.
        return BindingHolderUtil.bind(super.onCreateViewHolder(parent, viewType), LibUiItemWrapTitleBigImageBinding::bind);
    }
}
