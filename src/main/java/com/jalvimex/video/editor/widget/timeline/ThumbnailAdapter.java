/*
 * Feeds a RecyclerView timeline with one thumbnail row per bitmap, framed by a transparent spacer
 * row at each end. Positions are shifted by one: position 0 is the header spacer, position
 * bitmapCount + 1 is the footer spacer, and position p shows bitmaps.get(p - 1). The bitmap count
 * is read once in the constructor, so later changes to the list do not change the item count.
 */
package com.jalvimex.video.editor.widget.timeline;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalvimex.video.R;

import java.util.ArrayList;
import java.util.List;

public class ThumbnailAdapter extends RecyclerView.Adapter<ThumbnailAdapter.ThumbnailViewHolder> {
    private int itemWidth;
    private List<Bitmap> bitmaps;
    private int bitmapCount;
    private final static int TYPE_HEADER = 1;
    private final static int TYPE_FOOTER = 2;
    private final static int TYPE_ITEM = 3;

    public ThumbnailAdapter(int itemWidth, List<Bitmap> bitmaps) {
        this.itemWidth = itemWidth;
        // A null list becomes an empty one, so getItemCount returns 0 and not even the spacers are
        // shown.
        if(bitmaps == null){
            bitmaps = new ArrayList<>();
        }
        this.bitmaps = bitmaps;
        bitmapCount = bitmaps.size();
    }

    @Override
    public int getItemCount() {
        if(bitmapCount == 0){
            return 0;
        }
        // The two extra rows are the spacers; for example, 5 bitmaps give 7 rows: header at 0,
        // thumbnails at 1 to 5, and the footer at 6.
        return bitmapCount + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_HEADER;
        } else if (position == bitmapCount + 1) {
            return TYPE_FOOTER;
        } else {
            return TYPE_ITEM;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ThumbnailAdapter.ThumbnailViewHolder holder, int position) {
        // Spacer rows have no image to bind, and their holders keep a null imageView.
        if (position == 0 || position == bitmapCount + 1) {
            return;
        }
        Bitmap bitmap = bitmaps.get(position - 1);
        holder.imageView.setImageBitmap(bitmap);
    }

    @NonNull
    @Override
    public ThumbnailAdapter.ThumbnailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER || viewType == TYPE_FOOTER) {
            View view = new View(parent.getContext());
            // Each spacer is half an item wide and fills the parent's height.
            view.setLayoutParams(new ViewGroup.LayoutParams(itemWidth / 2, ViewGroup.LayoutParams.MATCH_PARENT));
            view.setBackgroundColor(Color.TRANSPARENT);
            return new ThumbnailViewHolder(view);
        } else if (viewType == TYPE_ITEM) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.module_ugc_editor_item_video_progress_thumbnail, null);
            ThumbnailViewHolder viewHolder = new ThumbnailViewHolder(view);
            viewHolder.imageView = view.findViewById(R.id.iv_video_progress_thumbnail);
            return viewHolder;
        }
        return null;
    }

    @Override
    public void onViewRecycled(@NonNull ThumbnailAdapter.ThumbnailViewHolder holder) {
        super.onViewRecycled(holder);
        if (holder.imageView != null) {
            // Drops the bitmap so a recycled holder no longer references it; spacer holders are
            // skipped because their imageView is null.
            holder.imageView.setImageBitmap(null);
        }
    }

    class ThumbnailViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ThumbnailViewHolder(View itemView) {
            super(itemView);
        }
    }

}
