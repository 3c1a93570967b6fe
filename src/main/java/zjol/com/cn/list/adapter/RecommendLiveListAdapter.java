/*
 * Shows live articles in one layout, handing each RecommendLiveItemHolder the showLiveStatus flag
 * and the container given at construction.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.ArticleBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RecommendLiveItemHolder;

/**
 * @describe 直播列表Adapter
 */
public class RecommendLiveListAdapter extends BaseRecyclerAdapter<ArticleBean> {
    public boolean showLiveStatus;
    public ViewGroup container;

    public RecommendLiveListAdapter(List<ArticleBean> data, boolean showLiveStatus, ViewGroup container) {
        super(data);
        this.container = container;
        this.showLiveStatus = showLiveStatus;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both fields are read when a holder is created, so later changes affect only holders
        // created afterwards.
        return new RecommendLiveItemHolder(parent, showLiveStatus, this.container);
    }
}
