/*
 * Shows a fixed layout for a withdrawn fashion-channel article; the holder only inflates that
 * layout and binds nothing per item, so bindView is empty.
 */
package zjol.com.cn.news.collection.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.news.R;

/**
 * 时尚频道下架文章holder
 */
public class FashionWithDrawHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public FashionWithDrawHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_collect_item_withdraw_fashion_holder);
    }

    @Override
    public void bindView() {

    }

}
