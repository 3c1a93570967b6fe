/*
 * Shows a selectable list of text styles. Each row loads the style's icon from a resolved file
 * path and uses its background to mark the selected style. A click moves the single selection by
 * rebinding the old and new rows. The adapter's selectedPosition is shared by every holder and
 * records which item is selected.
 */
package com.jalvimex.video.editor.widget;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.biz.core.glide.AppGlideOptions;

import com.obribex.adapter.BaseRecyclerAdapter;
import com.obribex.adapter.BaseRecyclerViewHolder;
import com.jalvimex.video.R;
import com.jalvimex.video.AssetPathHelper;
import com.jalvimex.video.base.UgcTextStyle;
import com.selrovel.core.glide.GlideApp;
import com.selrovel.core.utils.click.ClickUtils;

import java.io.File;
import java.util.List;

public class TextListAdapter extends BaseRecyclerAdapter<UgcTextStyle> {

    /**
     * Starts at 0, so the first click clears the isSelected flag of item 0 whatever that flag was.
     */
    private int selectedPosition;

    public TextListAdapter(List<UgcTextStyle> datas) {
        super(datas);
    }

    @Override
    public BaseRecyclerViewHolder onAbsCreateViewHolder(ViewGroup parent, int viewType) {
        return new TextStyleViewHolder(parent);
    }

    class TextStyleViewHolder extends BaseRecyclerViewHolder<UgcTextStyle> implements com.obribex.adapter.e.a {
        ImageView iconView;

        public TextStyleViewHolder(@NonNull ViewGroup parent) {
            super(parent, R.layout.module_ugc_editor_layout_item_text_style_holder);
            iconView = itemView.findViewById(R.id.iv_icon);
        }

        @Override
        public void bindView() {
            String path = AssetPathHelper.getPath(iconView.getContext(), "/Text/" + mData.icon);
            // Resource 0 removes the background, so a recycled row does not keep an earlier
            // highlight.
            itemView.setBackgroundResource(mData.isSelected ? R.drawable.module_ugc_editor_bg_item_selected : 0);
            // The icon is loaded as a file Uri with an 8f rounding value, and the same logo
            // drawable is passed for both drawable arguments.
            GlideApp.with(itemView.getContext()).load(Uri.fromFile(new File(path)))
                    .apply(AppGlideOptions.roundOptions(8f,R.drawable.module_music_item_logo,R.drawable.module_music_item_logo)).into(iconView);
        }


        @Override
        public void onItemClick(View view, int position) {
            if (ClickUtils.isFastClick())return;
            // Example: with 0 selected, clicking 3 clears and rebinds row 0, marks and rebinds row
            // 3, then stores 3; clicking 3 again returns here.
            if (position == selectedPosition)return;
            datas.get(selectedPosition).isSelected = false;
            notifyItemChanged(selectedPosition);

            datas.get(position).isSelected = true;
            notifyItemChanged(position);
            selectedPosition= position;
        }

    }
}
