/*
 * Shows UgcFilter.Filter items in a RecyclerView and tracks one selected position. Both
 * setSelectedPosition and item clicks change selectedPosition and then call notifyDataSetChanged.
 * Each holder's bindView then marks its row selected when its adapter position matches. A
 * NonFilter row shows a local drawable, while other rows load their icon from assets through Glide
 * with rounded corners.
 */
package com.jalvimex.video.base;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.R;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.core.utils.click.ClickUtils;

import java.util.List;

public class VideoFilterAdapter extends BaseRecyclerAdapter<UgcFilter.Filter> {

    private static final String selectChangedAction = "select_changed";

    /**
     * Index of the highlighted row. With the one-argument constructor it defaults to 0, the first
     * item.
     */
    private int selectedPosition;
    public VideoFilterAdapter(List<UgcFilter.Filter> data) {
        super(data);
    }

    public VideoFilterAdapter(List<UgcFilter.Filter> data, int selectedPosition) {
        super(data);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new FilterViewHolder(parent);
    }

    public void setSelectedPosition(int selectedPosition) {
        // Skips the full rebind when the position has not changed.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    class FilterViewHolder extends BaseRecyclerViewHolder<UgcFilter.Filter> implements com.obribex.adapter.click.ItemClickCallback {

        ImageView imageView;
        View foregroundView;
        TextView nameView;

        public FilterViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_item_select_filter);
            imageView = (ImageView) itemView.findViewById(R.id.image);
            foregroundView = itemView.findViewById(R.id.foreground);
            nameView = (TextView) itemView.findViewById(R.id.text);
        }

        @Override
        public void bindView() {
            // Compares against the live adapter position, so the selection follows the index
            // rather than the filter object.
            itemView.setSelected(selectedPosition == getAdapterPosition());
            nameView.setText(mData.name);
            if (mData instanceof UgcFilter.NonFilter) {
                @SuppressWarnings("deprecation")
                Drawable nothing = imageView.getContext().getResources().getDrawable(R.drawable.svideo_icon_filter_effect_nothing);
                imageView.setImageDrawable(nothing);
            } else {
                // The icon path is resolved through AssetPathHelper and drawn with 6dp corners
                // converted to pixels.
                GlideApp.with(imageView)
                        .load(AssetPathHelper.getAssetPath(imageView.getContext(), mData.getIconPath()))
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(DisplayUtils.dp(6.0F))))
                        .into(imageView);
            }
        }

        @Override
        public void onItemClick(View v, int adapterPosition) {
            // Clicks that ClickUtils.isFastClick flags are dropped before any state changes.
            if (ClickUtils.isFastClick()) return;
            if (selectedPosition != adapterPosition) {
                ViewGroup listView = (ViewGroup) v.getParent();
                // Clears the selected state on every child at once, so the old row stops showing
                // as selected before notifyDataSetChanged rebinds the rows and marks the new one.
                listView.dispatchSetSelected(false);
                selectedPosition = adapterPosition;
                // Rebinds every row so bindView re-applies the selection; for example, clicking
                // row 3 while row 0 was selected leaves only row 3 selected.
                notifyDataSetChanged();
            }
        }
    }

}
