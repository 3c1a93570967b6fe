/*
 * Shows TopicLabelBean items in one layout, creating a RecommendTopicItemHolder for every position
 * and leaving data binding to the base adapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.RecommendTopicItemHolder;

/**
 * @describe 话题列表Adapter
 */
public class RecommendTopicAdapter extends BaseRecyclerAdapter<TopicLabelBean> {

    public RecommendTopicAdapter(List<TopicLabelBean> data) {
        super(data);
    }


    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RecommendTopicItemHolder(parent);
    }
}
