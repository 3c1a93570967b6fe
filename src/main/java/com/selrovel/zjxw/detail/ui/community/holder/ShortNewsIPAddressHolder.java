/*
 * Binds the footer line of a short news article: an optional location name with its icon, and a
 * text line combining the edit or publish time with the IP address. Nothing is changed when the
 * bean or its article is null.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPAddressBean;

/**
 * 短资讯
 */
public class ShortNewsIPAddressHolder extends BaseRecyclerViewHolder<ShortNewsIPAddressBean> {

    private ImageView locationIcon;
    private TextView addressView;
    private TextView ipView;

    public ShortNewsIPAddressHolder(ViewGroup parent) {
        super(parent, R.layout.module_detail_item_short_news_ip_address);
        locationIcon = itemView.findViewById(R.id.module_detail_iv_location);
        addressView = itemView.findViewById(R.id.module_detail_tv_address);
        ipView = itemView.findViewById(R.id.module_detail_tv_ip);
    }

    @Override
    public void bindView() {
        if (mData == null || mData.getArticle() == null) {
            return;
        }

        ArticleBean articleBean = mData.getArticle();
        // Icon and address are shown or hidden together; a missing location or an empty name hides
        // both.
        if (articleBean.getLocation()==null || TextUtils.isEmpty(articleBean.getLocation().getName())){
            addressView.setVisibility(View.GONE);
            locationIcon.setVisibility(View.GONE);
        } else {
            addressView.setVisibility(View.VISIBLE);
            locationIcon.setVisibility(View.VISIBLE);
            addressView.setText(mData.getArticle().getLocation().getName());
        }

        // The edit time, prefixed with 编辑于, takes precedence over the timeline. With neither, the
        // line starts with two spaces before the IP address, and with nothing at all it is empty.
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(articleBean.getContent_modify_line())) {
            sb.append("编辑于 ").append(articleBean.getContent_modify_line());
        } else if (!TextUtils.isEmpty(articleBean.getTimeline())) {
            sb.append(articleBean.getTimeline());
        }

        if (!TextUtils.isEmpty(articleBean.getIp_address())){
            sb.append("  ").append(articleBean.getIp_address());
        }
        ipView.setText(sb.toString());
    }

}
