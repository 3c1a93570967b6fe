/*
 * Endless video carousel. Positions wrap modulo the article count for type lookup and binding, and
 * getItemCount is always Integer.MAX_VALUE. Two construction flags choose the holder class and
 * whether it plays automatically. It duplicates the LoopAdapter arithmetic instead of extending
 * that class.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RecommendVideoHorizontalRectItemHolder;
import zjol.com.cn.list.holder.RecommendVideoItemHolder;

public class LoopRecommendVideoAdapter extends BaseRecyclerAdapter<ArticleBean> {

    /**
     * Passed unchanged to each holder this adapter creates.
     */
    private boolean autoPlay;
    /**
     * When true, every holder is a RecommendVideoHorizontalRectItemHolder; otherwise each is a
     * RecommendVideoItemHolder.
     */
    private boolean horizontalRect;

    public LoopRecommendVideoAdapter(List datas, boolean autoPlay, boolean horizontalRect) {
        super(datas);
        this.autoPlay = autoPlay;
        this.horizontalRect = horizontalRect;
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Example: with 4 videos, position 9 maps to 1.
        if (position >= datas.size()) {
            position = position % datas.size();
        }
        return super.getAbsItemViewType(position);
    }

    @Override
    public int getItemCount() {
        // Ignores the base count so the carousel never reaches an end.
        super.getItemCount();
        return Integer.MAX_VALUE;
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position >= datas.size()) {
            position = position % datas.size();
        }
        BaseRecyclerViewHolder itemHolder = (BaseRecyclerViewHolder) holder;
        itemHolder.setData(getData(cleanPosition(position)));
        return true;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        if (horizontalRect) {
            return new RecommendVideoHorizontalRectItemHolder(parent, autoPlay);
        }
        return new RecommendVideoItemHolder(parent, autoPlay);
    }


    /**
     * Callback that receives the article that was clicked.
     */
    public interface OnArticleClickListener {
        void onArticleClick(ArticleBean articleBean);
    }

}
