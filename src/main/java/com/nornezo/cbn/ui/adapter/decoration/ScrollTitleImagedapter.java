/*
 * Binds each ManualEntity to an image card with a title and a line of source and date, and adds a
 * play icon and a duration label for some show types.
 */
package com.nornezo.cbn.ui.adapter.decoration;

import android.view.View;
import android.widget.ImageView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.TimeUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

public class ScrollTitleImagedapter extends BaseQuickAdapter<ManualEntity, BaseViewHolder> {

    public ScrollTitleImagedapter(List<ManualEntity> data) {
        super(R.layout.wasu_lib_ui_item_scroll_wrap_point_title_image, data);
    }

    @Override
    public void convert(BaseViewHolder holder, ManualEntity item) {
        ImageView imageView = holder.getView(R.id.iv_image);
        CommonImageLoader.getInstance().displayImage(getContext(), item.getHPic(), imageView, R.drawable.lib_ui_ic_placeholder_normal);
        // Show types 2 and 5 get the play icon and an empty duration label, and every other type
        // hides both. Both branches set visibility, so a recycled row never keeps the previous
        // item's state.
        if (item.getShowType() == 2 || item.getShowType() == 5) {
            holder.getView(R.id.iv_video_play).setVisibility(View.VISIBLE);
            holder.getView(R.id.tv_video_time).setVisibility(View.VISIBLE);
            holder.setText(R.id.tv_video_time, "");
        } else {
            holder.getView(R.id.iv_video_play).setVisibility(View.GONE);
            holder.getView(R.id.tv_video_time).setVisibility(View.GONE);
        }
        holder.getView(R.id.tv_title).setVisibility(View.VISIBLE);
        holder.setText(R.id.tv_title, item.getTitle());
        holder.getView(R.id.tv_source).setVisibility(View.VISIBLE);
        // The source and the creation date are joined by a single space, and the date is formatted
        // by TimeUtils with a year-month-day pattern.
        holder.setText(R.id.tv_source, item.getSource() + " " + TimeUtils.formatShowTime1(item.getCreateDate(), "yyyy-MM-dd"));
    }

}
