/*
 * Binds a header ManualEntity: its picture, its title, and its description with a label in front.
 * The text block is hidden when both title and description are empty. Tapping the header navigates
 * to the entry's target through RouterActivityPath.
 */
package com.nornezo.cbn.ui.adapter.decoration.provider;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.nornezo.cbn.base.router.RouterActivityPath;
import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.logger.Logger;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.ui.adapter.decoration.ListCommonAdapter;
import com.nornezo.cbn.ui.adapter.decoration.entity.base.ProviderShowType;
import com.nornezo.cbn.ui.ext.BaseQuickAdapterExtKt;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.provider.BaseItemProvider;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class HeadItemProvider extends BaseItemProvider<ManualEntity> {

    @Override
    public int getItemViewType() {
        return ProviderShowType.HeadItemProvider.getShowType();
    }

    @Override
    public int getLayoutId() {
        return R.layout.lib_ui_item_head;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
        Logger.d("HeadItemProvider  convert");
        ImageView imageView = helper.getView(R.id.iv_head_image);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), imageView, R.drawable.lib_ui_ic_placeholder_normal);
        // Title and description are written only when non-empty, so an empty one leaves whatever
        // the view already held.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_special_title, item.getTitle());
        }
        if (!TextUtils.isEmpty(item.getDescribe())) {
            helper.getView(R.id.tv_descript).setVisibility(View.VISIBLE);
            // The label is prepended to the description, so "abc" is shown as "简介:abc".
            helper.setText(R.id.tv_descript,"简介:"+ item.getDescribe());
        }
        // The container is hidden only when both texts are empty and is made visible otherwise, so
        // either field alone keeps it shown.
        if (TextUtils.isEmpty(item.getTitle()) && TextUtils.isEmpty(item.getDescribe())) {
            helper.getView(R.id.ll_des).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.ll_des).setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void onClick(@NotNull BaseViewHolder helper, @NotNull View view, ManualEntity item, int position) {
        // The enclosing adapter must be a ListCommonAdapter, or the cast on the next line throws
        // ClassCastException; requireNonNull throws if the provider has no adapter.
        RouterActivityPath.navigationTypeStatisitics(getContext(), item);
        ((ListCommonAdapter) Objects.requireNonNull(getAdapter())).getProviderMultiEntity();
        BaseQuickAdapterExtKt.getPageInfoEntity(Objects.requireNonNull(getAdapter()));
    }
}
