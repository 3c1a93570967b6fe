/*
 * Shows one topic label: its name, hot and new badges switched by the label's flags, and a rank
 * logo loaded with Glide when a logo URL is present. Each badge's visibility is set on every bind,
 * so a reused row never keeps badges from an earlier label.
 */
package zjol.com.cn.list.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import zjol.com.cn.list.R;

public class RecommendTopicItemHolder extends BaseRecyclerViewHolder<TopicLabelBean> {

    public TextView nameView;
    public ImageView hotTag;
    public ImageView newTag;
    public ImageView rankTag;

    public RecommendTopicItemHolder(ViewGroup parent) {
        super(parent, R.layout.module_list_item_recommend_topic);
        nameView = itemView.findViewById(R.id.search_hot_topic_name);
        hotTag = itemView.findViewById(R.id.iv_tag_hot);
        newTag = itemView.findViewById(R.id.iv_tag_new);
        rankTag = itemView.findViewById(R.id.iv_tag_rank);
    }

    @Override
    public void bindView() {
        // A null label returns early and leaves the earlier bind's content in place.
        if (mData == null) {
            return;
        }
        nameView.setText(mData.getName());
        hotTag.setVisibility(mData.isShow_hot() ? View.VISIBLE : View.GONE);
        newTag.setVisibility(mData.isShow_new() ? View.VISIBLE : View.GONE);
        // An empty logo URL hides the rank view instead of leaving an old image; otherwise Glide
        // loads it scaled with fitCenter.
        if (!TextUtils.isEmpty(mData.getRank_logo())) {
            rankTag.setVisibility(View.VISIBLE);
            GlideApp.with(rankTag).load(mData.getRank_logo()).fitCenter().into(rankTag);
        }else {
            rankTag.setVisibility(View.GONE);
        }
    }
}
