/*
 * Lists text bubble styles. Each row shows the style's icon from a local asset path under
 * /Text/bubble/, or a default image when it has none, and uses a background to mark the selected
 * style. Selection is single: a tap clears isSelected on the entry at selectedPosition, sets it on
 * the tapped entry, and refreshes both rows, so bindView only reads each entry's flag.
 */
package com.jalvimex.video.editor.widget.subtitle.adapter;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.R;
import com.jalvimex.video.base.UgcTextStyle;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.File;
import java.util.List;

public class TextBubbleAdapter extends BaseRecyclerAdapter<UgcTextStyle> {

    /**
     * Index of the style treated as selected; it starts at 0 regardless of which entry has
     * isSelected set in the supplied list.
     */
    private int selectedPosition;

    public TextBubbleAdapter(List<UgcTextStyle> bubbles) {
        super(bubbles);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new BubbleViewHolder(parent);
    }

    class BubbleViewHolder extends BaseRecyclerViewHolder<UgcTextStyle> implements com.obribex.adapter.e.a {
        ImageView iconView;

        public BubbleViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.svideo_record_font_bubble);
            iconView = itemView.findViewById(R.id.iv_icon);
        }

        @Override
        public void onItemClick(View view, int position) {
            if (ClickUtils.isFastClick()) return;
            // Tapping the already selected row changes nothing.
            if (position == selectedPosition) return;
            // Requires selectedPosition to still index into datas; get throws if the list has
            // shrunk below it.
            datas.get(selectedPosition).isSelected = false;
            notifyItemChanged(selectedPosition);
            datas.get(position).isSelected = true;
            notifyItemChanged(position);
            selectedPosition = position;
        }

        @Override
        public void bindView() {
            // A null or empty icon name falls back to the bundled default image.
            if (TextUtils.isEmpty(mData.icon)) {
                GlideApp.with(itemView.getContext())
                        .load(R.mipmap.module_ugc_editor_ic_bubble_default)
                        .apply(AppGlideOptions.roundOptions(6, R.drawable.module_music_item_logo, R.drawable.module_music_item_logo))
                        .into(iconView);
            } else {
                // The icon name is resolved by AssetPathHelper to a file on disk and loaded as a
                // file Uri, with the same rounded placeholder as the default.
                GlideApp.with(itemView.getContext())
                        .load(Uri.fromFile(new File(AssetPathHelper.getPath(iconView.getContext(), "/Text/bubble/" + mData.icon))))
                        .apply(AppGlideOptions.roundOptions(6, R.drawable.module_music_item_logo, R.drawable.module_music_item_logo))
                        .into(iconView);
            }
            // A resource id of 0 removes any background from unselected rows.
            itemView.setBackgroundResource(mData.isSelected ? R.drawable.module_ugc_editor_bg_item_selected : 0);
        }

    }
}
