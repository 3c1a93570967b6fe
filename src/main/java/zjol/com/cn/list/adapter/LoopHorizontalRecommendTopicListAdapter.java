/*
 * Creates a HorizontalTopicItemHolder for every view type; item count and position handling come
 * from LoopAdapter, and the data list is raw-typed.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.HorizontalTopicItemHolder;

public class LoopHorizontalRecommendTopicListAdapter extends LoopAdapter {

    public LoopHorizontalRecommendTopicListAdapter(List mData) {
        super(mData);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int absViewType) {

        return new HorizontalTopicItemHolder(parent);
    }
}
