/*
 * Plain list adapter that renders each related-news element as a special-topic card, leaving
 * counting and binding to the base adapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import cn.com.jalvimex.biz.core.model.RelatedNewsBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.NewsSpecialTopicCardItemHolder;

public class TopicNewsItemAdapter extends BaseRecyclerAdapter<RelatedNewsBean> {

    public TopicNewsItemAdapter(List<RelatedNewsBean> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row, whatever its view type, gets a NewsSpecialTopicCardItemHolder.
        return new NewsSpecialTopicCardItemHolder(parent);
    }
}
