/*
 * Shows a list of articles in which doc_type 8 entries are videos. Each video row gets a
 * LiveVideoHolder, set up for vertical or horizontal playback based on its URL, and every other
 * row gets a FashionShortVideoHolder. When a recycled holder is a BaseShortVideoHolder, its player
 * is destroyed.
 */
package zjol.com.cn.fashion.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.ArticleBean;
import cn.com.jalvimex.biz.core.utils.NewsUtils;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.player.ui.holder.BaseShortVideoHolder;
import zjol.com.cn.player.ui.holder.FashionShortVideoHolder;
import zjol.com.cn.player.ui.holder.LiveVideoHolder;

public class FashionSelectAdapter extends BaseRecyclerAdapter<ArticleBean> {

    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_HORIZONTAL_VIDEO = 2;
    public static final int TYPE_VERTICAL_VIDEO = 3;

    public FashionSelectAdapter(List<ArticleBean> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Assumes a non-null item at every position.
        ArticleBean data = getData(position);
        int itemViewType = TYPE_NORMAL;
        if (data.getDoc_type() == 8) {
            // The view type picks the holder below; e.g. a doc_type 8 entry whose URL NewsUtils
            // judges vertical gets TYPE_VERTICAL_VIDEO.
            itemViewType = NewsUtils.isVerticalVideo(data.getUrl()) ? TYPE_VERTICAL_VIDEO : TYPE_HORIZONTAL_VIDEO;
        }
        return itemViewType;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder viewHolder;
        if (viewType == TYPE_HORIZONTAL_VIDEO) {
            // The boolean matches the view type: false for horizontal and true for vertical.
            viewHolder = new LiveVideoHolder(parent,false);
        } else if (viewType == TYPE_VERTICAL_VIDEO) {
            viewHolder = new LiveVideoHolder(parent, true);
        } else {
            viewHolder = new FashionShortVideoHolder(parent);
        }
        return viewHolder;
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);
        // Destroys the player when the holder is recycled, before it can be bound to another row.
        if (holder instanceof BaseShortVideoHolder) {
            ((BaseShortVideoHolder) holder).destroyPlayer();
        }
    }
}
