/*
 * Shows local images in a RecyclerView of MediaEntity items. Each item loads its image from the
 * entity's path and marks its check box view as selected or not.
 */
package cn.com.jalvimex.biz.core.media;

import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import java.util.List;

/**
 * 本地图片媒体数据Adapter
 */
public class LocalMediaAdapter extends BaseRecyclerAdapter<MediaEntity> {

    public LocalMediaAdapter(List<MediaEntity> data) {
        super(data);
    }

    @Override
    public LocalMediaViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalMediaViewHolder(parent);
    }


    static class LocalMediaViewHolder extends BaseRecyclerViewHolder<MediaEntity> {
        ImageView ivPicture;
        ImageView mIvSelector;


        LocalMediaViewHolder(ViewGroup parent) {
            // Inflates the item layout into the parent without attaching it, because the
            // RecyclerView attaches item views itself.
            super(inflate(R.layout.module_biz_local_media_select, parent, false));

            this.ivPicture = itemView.findViewById(R.id.iv_picture);
            this.mIvSelector = itemView.findViewById(R.id.check_box);

        }

        @Override
        public void bindView() {
            GlideApp.with(ivPicture).load(mData.getPath()).into(ivPicture);
            // Sets the selected state from the entity on every bind, so a recycled view does not
            // keep the previous item's state.
            mIvSelector.setSelected(mData.isSelected());

        }
    }
}
