/*
 * Endless carousel in which each page is a list of articles, shown by a
 * RecommendNewsText2ItemHolder. It repeats the LoopAdapter position arithmetic itself rather than
 * extending that class. It reports Integer.MAX_VALUE items even when the page list is empty.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RecommendNewsText2ItemHolder;

public class LoopRecommendNewsTextAdapter extends BaseRecyclerAdapter<List<ArticleBean>> {

    public LoopRecommendNewsTextAdapter(List<List<ArticleBean>> datas) {
        super(datas);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Position 7 over 3 pages maps to page 1, so the pages cycle in order.
        if (position >= datas.size()) {
            position = position % datas.size();
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // The base count is computed and then discarded, so the result is always
        // Integer.MAX_VALUE.
        super.getItemCount();
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= datas.size()) {
            // Uses the same reduction as getAbsItemViewType, so binding and type lookup resolve a
            // position to the same page.
            position = position % datas.size();
        }
        BaseRecyclerViewHolder itemHolder = (BaseRecyclerViewHolder) holder;
        itemHolder.setData(getData(cleanPosition(position)));
        return true;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecommendNewsText2ItemHolder(parent);
    }
}
