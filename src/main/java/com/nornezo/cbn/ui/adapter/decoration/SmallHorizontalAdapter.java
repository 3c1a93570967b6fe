/*
 * Binds a list of ManualEntity items to a small horizontal image layout. It loads each item's
 * horizontal picture into one ImageView with the normal placeholder and binds no text.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class SmallHorizontalAdapter extends BaseQuickAdapter<ManualEntity, BaseViewHolder> {
  public SmallHorizontalAdapter(@Nullable List<ManualEntity> data) {
    super(R.layout.wasu_lib_ui_item_two_wrap_small_horizontal_image, data);
  }
  @Override
  public void convert(@Nullable BaseViewHolder helper, ManualEntity item) {
    // The image view is looked up on every bind rather than cached, so a recycled holder always
    // loads into its own view.
    ImageView imageView = helper.getView(R.id.iv_small_horizontal);
    CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), imageView, R.drawable.lib_ui_ic_placeholder_normal);
  }
}
