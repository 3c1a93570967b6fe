/*
 * Shows local videos in a RecyclerView of MediaEntity items. Each item loads a thumbnail from the
 * entity's path with Glide, prints its duration as minutes and seconds, and sets a mask view's
 * selected state from the entity.
 */
package cn.com.jalvimex.biz.core.media;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.glide.GlideApp;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

/**
 * 本地视频媒体数据Adapter
 */
public class LocalVideoMediaAdapter extends BaseRecyclerAdapter<MediaEntity> {

    /**
     * One formatter is shared by all holders; it treats the millisecond duration as a time since
     * the epoch and prints only its minutes and seconds.
     */
    private static final SimpleDateFormat sDateFormat = new SimpleDateFormat("mm:ss");

    static {
        // UTC keeps the local zone offset out of the result: under a +5:30 zone, a 125000 ms
        // duration would read 32:05 instead of 02:05.
        sDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
    }

    public LocalVideoMediaAdapter(List<MediaEntity> data) {
        super(data);
    }

    @Override
    public LocalMediaViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new LocalMediaViewHolder(parent);
    }


    static class LocalMediaViewHolder extends BaseRecyclerViewHolder<MediaEntity> {
        ImageView mThumbnailView;
        TextView mDurationView;
        View mMaskView;


        LocalMediaViewHolder(ViewGroup parent) {
            super(inflate(R.layout.module_biz_local_video_select, parent, false));

            this.mThumbnailView = itemView.findViewById(R.id.biz_core_video_thumbnail);
            this.mDurationView = itemView.findViewById(R.id.biz_core_video_duration);
            this.mMaskView =  itemView.findViewById(R.id.biz_core_video_mask);

        }

        @Override
        public void bindView() {
            GlideApp.with(mThumbnailView).load(mData.getPath()).into(mThumbnailView);
            mDurationView.setText(sDateFormat.format(new Date(mData.getDuration())));
            // The mask's selected state is refreshed on each bind, so a recycled item does not
            // keep an earlier selection.
            mMaskView.setSelected(mData.isSelected());
        }
    }
}
