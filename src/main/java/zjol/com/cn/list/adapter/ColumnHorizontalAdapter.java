/*
 * Picks a holder for each article in a horizontal column list: getAbsItemViewType turns the bean's
 * doc type into a live or video type, and onAbsCreateViewHolder builds ColumnLiveHolder,
 * ColumnVideoHolder or ColumnGeneralHolder from it.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.list.holder.ColumnGeneralHolder;
import zjol.com.cn.list.holder.ColumnLiveHolder;
import zjol.com.cn.list.holder.ColumnVideoHolder;

public class ColumnHorizontalAdapter extends BaseRecyclerAdapter<ArticleBean> {
    private static final int TYPE_VIDEO = 1;
    private static final int TYPE_LIVE = 2;

    public ColumnHorizontalAdapter(List<ArticleBean> mDatas) {
        super(mDatas);
    }

    @Override
    public int getAbsItemViewType(int position) {
        ArticleBean articleBean = getData(position);
        if (articleBean != null) {
            int type = articleBean.getDoc_type();
            // 文档类型 8 为直播, 9 为视频
            if (type == 8) {
                return TYPE_LIVE;
            } else if (type == 9) {
                return TYPE_VIDEO;
            }
        }
        // Null beans and other doc types use the base class's type, which the switch maps to
        // ColumnGeneralHolder unless it equals TYPE_VIDEO or TYPE_LIVE.
        return super.getAbsItemViewType(position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int absViewType) {
        switch (absViewType) {
            case TYPE_VIDEO:
                return new ColumnVideoHolder(parent);
            case TYPE_LIVE:
                return new ColumnLiveHolder(parent);
            default:
                return new ColumnGeneralHolder(parent);
        }
    }
}
