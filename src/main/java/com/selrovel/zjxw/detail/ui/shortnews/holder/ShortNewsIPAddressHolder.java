/*
 * Fills a row under a short-news item with the article's location name, plus one text line that
 * joins a time with the IP address. The location icon and text are shown or hidden together. The
 * time line prefers the edit time, marked 编辑于, over the plain timeline.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPAddressBean;

public class ShortNewsIPAddressHolder extends BaseRecyclerViewHolder<ShortNewsIPAddressBean> {

    public ImageView locationIcon;
    public TextView addressView;
    public TextView ipView;

    public ShortNewsIPAddressHolder(ViewGroup v) {
        super(v, R.layout.module_detail_item_short_news_ip_address);
        locationIcon = itemView.findViewById(R.id.module_detail_iv_location);
        addressView = itemView.findViewById(R.id.module_detail_tv_address);
        ipView = itemView.findViewById(R.id.module_detail_tv_ip);
    }

    @Override
    public void bindView() {
        // With no bean or no article, nothing is touched, so a reused holder keeps its previous
        // texts and visibility.
        if (mData != null && mData.getArticle() != null) {
            ArticleBean articleBean = mData.getArticle();
            // A missing location and one with an empty name are handled alike: the icon and the
            // address are both hidden.
            if (articleBean.getLocation() != null && !TextUtils.isEmpty(articleBean.getLocation().getName())) {
                addressView.setVisibility(View.VISIBLE);
                locationIcon.setVisibility(View.VISIBLE);
                addressView.setText(mData.getArticle().getLocation().getName());
            } else {
                addressView.setVisibility(View.GONE);
                locationIcon.setVisibility(View.GONE);
            }
            StringBuilder builder = new StringBuilder();
            // The edit time wins over the timeline. Example: modify line X and IP Y give 编辑于 X  Y.
            // If both times are empty and only the IP is set, the text starts with two spaces.
            if (!TextUtils.isEmpty(articleBean.getContent_modify_line())) {
                builder.append("编辑于 ");
                builder.append(articleBean.getContent_modify_line());
            } else if (!TextUtils.isEmpty(articleBean.getTimeline())) {
                builder.append(articleBean.getTimeline());
            }
            if (!TextUtils.isEmpty(articleBean.getIp_address())) {
                builder.append("  ");
                builder.append(articleBean.getIp_address());
            }
            // When all three values are empty, the IP text is set to an empty string.
            ipView.setText(builder.toString());
        }
    }
}
