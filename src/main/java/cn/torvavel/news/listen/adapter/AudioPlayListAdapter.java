/*
 * Binds a list of ArticleBean items to a recycler view and creates an AudioPlayItemHolder for
 * every row, whatever the view type. The constructor passes its list unchanged to the base
 * adapter.
 */
package cn.torvavel.news.listen.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.torvavel.news.listen.holder.AudioPlayItemHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class AudioPlayListAdapter extends BaseRecyclerAdapter<ArticleBean> {
    public AudioPlayListAdapter(List<ArticleBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new AudioPlayItemHolder(parent);
    }
}
