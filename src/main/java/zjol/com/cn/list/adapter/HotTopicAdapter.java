/*
 * Lists topic labels as clickable rows showing the name, optional hot and new tags and an optional
 * rank logo, with a "more" row for non-topic entries. Each bind attaches a click listener that
 * routes through handleItemClick to the single registered OnHotTopicItemClickListener. That method
 * picks onTopicClick or onMoreClick by the holder's class.
 */
package zjol.com.cn.list.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.jalvimex.biz.core.model.TopicLabelBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

import zjol.com.cn.list.R;

public class HotTopicAdapter extends BaseRecyclerAdapter<TopicLabelBean> {

    public static final int TYPE_HOT_TOPIC = 1;
    public static final int TYPE_MORE_TOPIC = 2;

    public OnHotTopicItemClickListener itemClickListener;

    public HotTopicAdapter(List<TopicLabelBean> data) {
        super(data);
    }

    @Override
    public int getAbsItemViewType(int position) {
        // Because the element type is TopicLabelBean, this check fails only for a null entry, so a
        // null entry is what yields TYPE_MORE_TOPIC.
        if (getData(position) instanceof TopicLabelBean) {
            return TYPE_HOT_TOPIC;
        } else {
            return TYPE_MORE_TOPIC;
        }
    }

    @Override
    public boolean onAbsBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The lambda captures the position passed to this bind, and the row's listener is replaced
        // on every rebind of a recycled row; the base bind still runs afterward.
        holder.itemView.setOnClickListener(v -> handleItemClick(holder, position, v));
        return super.onAbsBindViewHolder(holder, position);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_MORE_TOPIC) {
            return new MoreTopicViewHolder(parent);
        }
        return new HotTopicViewHolder(parent);
    }

    public void setOnHotTopicItemClickListener(OnHotTopicItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * Dispatch depends on the holder's class, not the view type. With no listener set a click does
     * nothing, and holders of any other class are ignored.
     */
    public final void handleItemClick(RecyclerView.ViewHolder holder, int position, View v) {
        if (holder instanceof HotTopicViewHolder) {

            if (itemClickListener != null) {
                itemClickListener.onTopicClick(getData(position));
            }
        } else if (holder instanceof MoreTopicViewHolder) {
            if (itemClickListener != null) {
                itemClickListener.onMoreClick();
            }
        }
    }

    public static class HotTopicViewHolder extends BaseRecyclerViewHolder<TopicLabelBean> {
        public TextView nameText;
        public ImageView hotTag;
        public ImageView newTag;
        public ImageView rankTag;

        public HotTopicViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_list_item_hot_topic);
            nameText = itemView.findViewById(R.id.search_hot_topic_name);
            hotTag = itemView.findViewById(R.id.iv_tag_hot);
            newTag = itemView.findViewById(R.id.iv_tag_new);
            rankTag = itemView.findViewById(R.id.iv_tag_rank);
        }

        @Override
        public void bindView() {
            if (mData == null) {
                return;
            }
            nameText.setText(mData.getName());
            hotTag.setVisibility(mData.isShow_hot() ? View.VISIBLE : View.GONE);
            newTag.setVisibility(mData.isShow_new() ? View.VISIBLE : View.GONE);

            // A null or empty rank logo hides the image; otherwise it is shown and Glide fits the
            // logo inside the view.
            if (!TextUtils.isEmpty(mData.getRank_logo())) {
                rankTag.setVisibility(View.VISIBLE);
                GlideApp.with(rankTag)
                        .load(mData.getRank_logo())
                        .fitCenter()
                        .into(rankTag);
            } else {
                rankTag.setVisibility(View.GONE);
            }
        }
    }

    public static class MoreTopicViewHolder extends BaseRecyclerViewHolder {

        public MoreTopicViewHolder(ViewGroup parent) {
            super(parent, R.layout.module_list_item_more);
        }

        /**
         * The more row's layout is static, so there is nothing to bind.
         */
        @Override
        public void bindView() {

        }
    }

    /**
     * Receives row clicks: onTopicClick gets the clicked topic bean and onMoreClick is called for
     * the more row.
     */
    public interface OnHotTopicItemClickListener {
        void onTopicClick(TopicLabelBean bean);
        void onMoreClick();
    }
}
