/*
 * Inflates a fixed row for the comment category. Its content comes entirely from the layout, and
 * binding changes nothing, so none of the bean's data appears.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.view.ViewGroup;

import cn.com.jalvimex.comment.model.NewsCommentCategoryBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;

public class ShortNewsCommentCategoryHolder extends BaseRecyclerViewHolder<NewsCommentCategoryBean> {

    public ShortNewsCommentCategoryHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_short_news_comment_category, parent, false));
    }

    @Override
    public void bindView() {

    }
}
