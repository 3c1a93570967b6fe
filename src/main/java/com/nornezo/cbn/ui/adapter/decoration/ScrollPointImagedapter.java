/*
 * Binds each ManualEntity to a card that shows its horizontal picture with a gradient and its
 * title laid over it. It uses the same item layout as ScrollTitleImagedapter.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.view.View;
import android.widget.ImageView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ScrollPointImagedapter extends BaseQuickAdapter<ManualEntity, BaseViewHolder> {

    public ScrollPointImagedapter(List<ManualEntity> data) {
        super(R.layout.wasu_lib_ui_item_scroll_wrap_point_title_image, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ManualEntity item) {
        ImageView imageView = holder.getView(R.id.iv_image);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), imageView, R.drawable.lib_ui_ic_placeholder_normal);
        // Both overlay views are made visible on every bind, so each row shows the title over the
        // picture whatever the layout's default visibility is.
        holder.getView(R.id.iv_gradient_bg).setVisibility(View.VISIBLE);
        holder.getView(R.id.tv_point).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_point, item.getTitle());
    }

}
