/*
 * Shows the author or source block of a short-news item. It passes the bound article to a
 * CommunityUserInfoWidget, which is found once in the constructor. Binding does nothing when the
 * bean or its article is missing.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsSourceBean;

import zjol.com.cn.list.widget.CommunityUserInfoWidget;

public class ShortNewsUserHolder extends BaseRecyclerViewHolder<NewsSourceBean> {

    private CommunityUserInfoWidget userInfoWidget;

    public ShortNewsUserHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_short_news_user, parent, false));
        userInfoWidget = itemView.findViewById(R.id.module_detail_user_info);
    }

    @Override
    public void bindView() {
        // Skipping a null bean or article keeps the widget from ever receiving a null article.
        if (mData == null || mData.getArticle() == null) {
            return;
        }

        userInfoWidget.setData(mData.getArticle());


    }
}
