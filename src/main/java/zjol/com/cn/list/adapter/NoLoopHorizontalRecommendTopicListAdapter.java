/*
 * Creates a HorizontalTopicItemHolder for every view type on plain BaseRecyclerAdapter, whereas
 * LoopHorizontalRecommendTopicListAdapter extends LoopAdapter; the data list is raw-typed.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.obribex.adapter.BaseRecyclerAdapter;

import java.util.List;

import zjol.com.cn.list.holder.HorizontalTopicItemHolder;

public class NoLoopHorizontalRecommendTopicListAdapter extends BaseRecyclerAdapter {

    public NoLoopHorizontalRecommendTopicListAdapter(List mData) {
        super(mData);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int absViewType) {

        return new HorizontalTopicItemHolder(parent);
    }
}
