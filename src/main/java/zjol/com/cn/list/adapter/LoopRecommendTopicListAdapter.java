/*
 * Looping topic carousel whose holder layout is fixed by the topicStyle given at construction, not
 * by each item.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.HorizontalTopicItemHolder;
import zjol.com.cn.list.holder.ImageTextTopicItemHolder;
import zjol.com.cn.list.holder.TextTopicItemHolder;

/**
 * TopicLabelBean here is a type parameter, so any element type is accepted.
 */
public class LoopRecommendTopicListAdapter<TopicLabelBean> extends LoopAdapter<TopicLabelBean> {

    private int topicStyle;

    public LoopRecommendTopicListAdapter(List<TopicLabelBean> datas, int topicStyle) {
        super(datas);
        this.topicStyle = topicStyle;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Style 32 selects the image-and-text holder, 33 the horizontal one, and any other value
        // the text-only holder.
        if (topicStyle == 32) {
            return new ImageTextTopicItemHolder(parent);
        } else if (topicStyle == 33) {
            return new HorizontalTopicItemHolder(parent);
        }
        return new TextTopicItemHolder(parent);
    }
}
