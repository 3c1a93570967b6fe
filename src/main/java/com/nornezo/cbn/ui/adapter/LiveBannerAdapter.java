/*
 * Shows ManualEntity items as live banner pages, each loading the getHPic image into the holder's
 * image view through CommonImageLoader with a logo placeholder. The holder is an inner class, so
 * each holder keeps a reference to its adapter.
 */
package com.nornezo.cbn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cbn.ui.widget.banner.adapter.BannerAdapter;
import com.nornezo.cshd.R;

import java.util.List;

public class LiveBannerAdapter extends BannerAdapter<ManualEntity, LiveBannerAdapter.LiveBannerViewHolder> {
    /**
     * Must not be null, because it is used both to inflate pages and as the image loader's
     * context.
     */
    private Context mContext;

    public class LiveBannerViewHolder extends RecyclerView.ViewHolder{
        ImageView image;

        public LiveBannerViewHolder(@NonNull View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

    public LiveBannerAdapter(Context context, List<ManualEntity> mDatas) {
        super(mDatas);
        this.mContext = context;
    }

    @Override
    public void onBindView(LiveBannerViewHolder holder, ManualEntity data, int position, int size) {
        CommonImageLoader.getInstance().displayImageCache(mContext, data.getHPic(), holder.image, R.drawable.ic_placeholder_logo);
    }

    @Override
    public LiveBannerViewHolder onCreateHolder(ViewGroup parent, int viewType) {
        // Inflates with the stored context rather than the parent's, but still passes parent for
        // layout params and leaves attaching the page to the RecyclerView.
        View view = LayoutInflater.from(mContext).inflate(R.layout.wasu_lib_ui_item_banner, parent, false);
        return new LiveBannerViewHolder(view);
    }
}
