/*
 * Shows a list of TopicLabelBean columns in a recycler view and creates a
 * SelectedColumnsAudioItemHolder for every row, whatever the view type. The constructor passes its
 * list unchanged to the base adapter, which holds the rows.
 */
package cn.torvavel.news.listen.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;
import cn.torvavel.news.listen.holder.SelectedColumnsAudioItemHolder;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

public class SelectedColumnsAudioAdapter extends BaseRecyclerAdapter<TopicLabelBean> {
    public SelectedColumnsAudioAdapter(List<TopicLabelBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new SelectedColumnsAudioItemHolder(parent);
    }
}
