/*
 * Finite list of topics whose holder class is chosen once, by the topicStyle passed at
 * construction. It is the non-looping counterpart of LoopRecommendTopicListAdapter.
 */
package zjol.com.cn.list.adapter;

import android.view.ViewGroup;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;

import java.util.List;

import zjol.com.cn.list.holder.HorizontalTopicItemHolder;
import zjol.com.cn.list.holder.ImageTextTopicItemHolder;
import zjol.com.cn.list.holder.TextTopicItemHolder;

public class RecommendTopicListAdapter<TopicLabelBean> extends BaseRecyclerAdapter<TopicLabelBean> {

    private int topicStyle;

    public RecommendTopicListAdapter(List<TopicLabelBean> datas, int topicStyle) {
        super(datas);
        this.topicStyle = topicStyle;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        // Style 32 gives the image-and-text holder, 33 the horizontal holder, and any other style
        // the text-only holder; every row uses the same one.
        if (topicStyle == 32) {
            return new ImageTextTopicItemHolder(parent);
        } else if (topicStyle == 33) {
            return new HorizontalTopicItemHolder(parent);
        }
        return new TextTopicItemHolder(parent);
    }
}
