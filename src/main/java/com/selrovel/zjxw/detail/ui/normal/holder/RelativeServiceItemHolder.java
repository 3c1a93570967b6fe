/*
 * Binds one related service entry, loading its picture into the icon with Glide's center-crop
 * defaults and showing its name. When the bound data is null, bindView returns early, so the views
 * keep whatever they showed before.
 */
package com.selrovel.zjxw.detail.ui.normal.holder;

import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.RelatedServicesBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.AppGlideOptions;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.zjxw.detail.R;

public class RelativeServiceItemHolder extends BaseRecyclerViewHolder<RelatedServicesBean> {
    public ImageView icon;
    public TextView nameView;


    public RelativeServiceItemHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_detail_relative_service_item);
        icon = itemView.findViewById(R.id.module_detail_service_icon);
        nameView = itemView.findViewById(R.id.module_detail_service_name);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }
        GlideApp.with(icon)
                .load(mData.getPic_url())
                .apply(AppGlideOptions.centerCropDefaults())
                .into(icon);
        nameView.setText(mData.getName());
    }
}
