/*
 * Sets the title from NewsUtils.highlightTitle, passing the main theme color and the title view's
 * text size in pixels, truncated to int. When that returns null, the plain list_title is used
 * instead.
 */
package com.selrovel.zjxw.detail.ui.shortnews.holder;

import android.text.SpannableStringBuilder;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.text.method.LinkMovementMethodCompat;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.NewsTitleBean;

public class ShortNewsTitleHolder extends BaseRecyclerViewHolder<NewsTitleBean> {

    public TextView titleView;

    public ShortNewsTitleHolder(ViewGroup v) {
        super(v, R.layout.module_detail_item_short_news_title);
        titleView = itemView.findViewById(R.id.module_detail_tv_title);
    }

    @Override
    public void bindView() {
        // Without a bean or article, the title keeps whatever it showed before.
        if (mData != null &&
                mData.getArticle() != null) {
            ArticleBean articleBean = mData.getArticle();
            SpannableStringBuilder sb = NewsUtils.highlightTitle(itemView.getContext(), articleBean, ContextCompat.getColor(itemView.getContext(), R.color.color_main), false, (int) titleView.getTextSize());
            if (sb != null) {
                // LinkMovementMethod lets any clickable spans in the highlighted text respond to
                // taps. It is set only on this path.
                titleView.setMovementMethod(LinkMovementMethodCompat.getInstance());
                titleView.setText(sb);
            } else {
                titleView.setText(articleBean.getList_title());
            }
        }
    }

}
