/*
 * Binds a list of ArticleBean items to a RecyclerView with one row type, creating an
 * EncourageArticleItemHolder for each row the base adapter asks for; the list goes to the base
 * class as given.
 */
package cn.com.jalvimex.biz.core.ui.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.ui.holder.EncourageArticleItemHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class EncourageArticleListAdapter extends BaseRecyclerAdapter<ArticleBean> {

    public EncourageArticleListAdapter(List<ArticleBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new EncourageArticleItemHolder(parent);
    }
}
