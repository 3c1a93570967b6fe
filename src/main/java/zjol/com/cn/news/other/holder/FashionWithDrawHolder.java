/*
 * Row holder with a fixed layout that binds no item data: bindView is empty, so binding an
 * ArticleBean leaves the inflated layout exactly as it is.
 */
package zjol.com.cn.news.other.holder;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.news.R;

public class FashionWithDrawHolder extends BaseRecyclerViewHolder<ArticleBean> {
    public FashionWithDrawHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_news_collect_item_withdraw_fashion_holder);
    }

    @Override
    public void bindView() {

    }
}
