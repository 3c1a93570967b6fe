/*
 * Binds one row of the short-news detail list. The row shows the article's location name and its
 * publish timeline text, and hides each part whose value is missing.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsAddressBean;

public class ShortNewsAddressHolder extends BaseRecyclerViewHolder<ShortNewsAddressBean> {

    private LinearLayout addressLayout;
    private TextView addressView;
    private TextView publishTimeView;

    public ShortNewsAddressHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_short_news_address, parent, false));
        addressLayout = itemView.findViewById(R.id.module_detail_ll_address);
        addressView = itemView.findViewById(R.id.module_detail_tv_address);
        publishTimeView = itemView.findViewById(R.id.module_detail_tv_publish_time);
    }

    @Override
    public void bindView() {
        if (mData == null || mData.getArticle() == null) {
            return;
        }

        ArticleBean article = mData.getArticle();

        // The address layout is visible only when a location object exists and its name is
        // non-empty. Otherwise the whole layout, not just the text, is set to GONE. The explicit
        // GONE matters because holders are reused, and a row once bound with an address would keep
        // showing it.
        if (article.getLocation() != null && !TextUtils.isEmpty(article.getLocation().getName())) {
            addressLayout.setVisibility(View.VISIBLE);
            addressView.setText(article.getLocation().getName());
        } else {
            addressLayout.setVisibility(View.GONE);
        }

        // The publish time follows the same rule: a null or empty timeline hides the view.
        if (!TextUtils.isEmpty(article.getTimeline())) {
            publishTimeView.setVisibility(View.VISIBLE);
            publishTimeView.setText(article.getTimeline());
        } else {
            publishTimeView.setVisibility(View.GONE);
        }
    }
}
