/*
 * Grid adapter for service links that shows either only the first maxCount links or all of them.
 * getItemCount caps the count while collapsed. toggleExpanded compares the counts before and after
 * the flag changes and reports the difference as a ranged insert or removal. Each holder loads the
 * icon with Glide, sets the name, and shows a hot tag in preference to a new tag.
 */
package cn.torvavel.news.service.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;
import cn.torvavel.news.service.R;
import cn.torvavel.news.service.model.WebLinkBean;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.Glide;

import java.util.List;

public class ServiceGridAdapter extends BaseRecyclerAdapter<WebLinkBean> {

    /**
     * The cap applies only while expanded is false.
     */
    private int maxCount;
    private boolean expanded;

    public ServiceGridAdapter(List<WebLinkBean> datas, int maxCount, boolean expanded) {
        super(datas);
        this.maxCount = maxCount;
        this.expanded = expanded;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        if (expanded) {
            return count;
        }
        // With 11 links and maxCount 8, a collapsed grid reports 8.
        return Math.min(count, maxCount);
    }

    /**
     * Expanding 11 links with a cap of 8 goes from 8 to 11 and notifies 3 inserted at position 8.
     * Collapsing notifies 3 removed at position 8. Equal counts fall into the else branch as an
     * empty removal.
     */
    public void toggleExpanded(boolean expanded) {
        int count = getItemCount();

        setExpanded(expanded);

        final int newCount = getItemCount();

        if (newCount > count) {
            // 如果新的比旧的多
            notifyItemRangeInserted(count, newCount - count);
        } else {
            notifyItemRangeRemoved(newCount, count - newCount);
        }

    }

    /**
     * Changes the flag without notifying, so the caller must refresh the list. ServiceListAdapter
     * does so with setData right after.
     */
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new ServiceGridViewHolder(parent);
    }

    static class ServiceGridViewHolder extends BaseRecyclerViewHolder<WebLinkBean> {
        ImageView tagView;
        ImageView iconView;
        TextView nameView;

        public ServiceGridViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.service_item_service_grid);
            tagView = itemView.findViewById(R.id.iv_tag);
            iconView = itemView.findViewById(R.id.iv_icon);
            nameView = itemView.findViewById(R.id.tv_name);
        }

        @Override
        public void bindView() {
            Glide.with(iconView).load(mData.pic_url).apply(AppGlideOptions.smallOptions()).into(iconView);
            nameView.setText(mData.name);
            // Hot outranks new. With neither, the tag is hidden so a reused holder drops an
            // earlier tag.
            if (mData.show_hot) {
                tagView.setImageResource(R.mipmap.ic_tag_hot);
                tagView.setVisibility(View.VISIBLE);
            } else if (mData.show_new) {
                tagView.setImageResource(R.mipmap.ic_tag_new);
                tagView.setVisibility(View.VISIBLE);
            } else {
                tagView.setVisibility(View.GONE);
            }
        }
    }
}
