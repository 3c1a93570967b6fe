/*
 * Looping carousel of articles, each shown in a RecommendNewsHorizontalItemHolder. The divider
 * flag set at construction is passed to every holder it creates.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RecommendNewsHorizontalItemHolder;

public class LoopRecommendNewsAdapter extends LoopAdapter<ArticleBean> {
    private boolean showDivider; //显示分割线

    public LoopRecommendNewsAdapter(List<ArticleBean> datas, boolean showDivider) {
        super(datas);
        this.showDivider = showDivider;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Every view type gets the same holder class.
        return new RecommendNewsHorizontalItemHolder(parent, showDivider);
    }
}
