/*
 * Adapts a list of ArticleBean for the horizontal recommended-video row. Every viewType builds the
 * same SearchRecommendShortVideoItemHolder, so each item uses one layout.
 */
package zjol.com.cn.list.search.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.search.holder.SearchRecommendShortVideoItemHolder;

public class SearchRecommendShortVideoAdapter extends BaseRecyclerAdapter<ArticleBean> {


    public SearchRecommendShortVideoAdapter(List<ArticleBean> list) {
        super(list);
    }

    @NonNull
    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType is ignored.
        return new SearchRecommendShortVideoItemHolder(parent);
    }

}
