/*
 * Shows a station list of ManualEntity items in which one position is selected.
 * setSelectedPosition stores the new index and redraws both the new and the old row. convert
 * compares each item's index with selectedPosition: the selected row gets the getPPic image and
 * the name's original colors, and every other row gets the getHPic image with 4dp rounded top
 * corners and a grey name.
 */
package com.nornezo.cbn.ui.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.widget.ImageView;
import android.widget.TextView;

import com.nornezo.cbn.common.glide.CommonImageLoader;
import com.nornezo.cbn.common.utilcode.util.ConvertUtils;
import com.nornezo.cbn.network.base.entity.ManualEntity;
import com.nornezo.cshd.R;
import com.nornezo.library.adapter.base.BaseQuickAdapter;
import com.nornezo.library.adapter.base.viewholder.BaseViewHolder;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 电台选择列表适配器
 */
public class TvChoicenessTvAdapter extends BaseQuickAdapter<ManualEntity, BaseViewHolder> {
    public TvChoicenessTvAdapter(@Nullable List<ManualEntity> data) {
        super(R.layout.wasu_lib_ui_item_choiceness_station_list, data);
    }

    /**
     * Starts at 0, so the first item counts as selected before any call to setSelectedPosition.
     * Writing to this public field directly skips the row refresh.
     */
    public int selectedPosition = 0;

    /**
     * Captured once, on the first bind and before any row is recolored, so it holds the name
     * view's colors from the layout and can restore them on reused rows.
     */
    private ColorStateList defaultNameColors;

    @Override
    public void convert(@NotNull BaseViewHolder helper, ManualEntity item) {
        helper.setText(R.id.name, item.getTitle());
        TextView name = (TextView) helper.getView(R.id.name);
        if (defaultNameColors == null) {
            defaultNameColors = name.getTextColors();
        }
        // indexOf returns the first equal item, so equal items all take that first index. With 0
        // selected and three distinct items, only index 0 takes the selected branch.
        if (getData().indexOf(item) != selectedPosition) {
            CommonImageLoader.getInstance().displayFilletImage(getContext(), item.getHPic(), (ImageView) helper.getView(R.id.image),
                    ConvertUtils.dp2px(getContext(), 4.0F), CommonImageLoader.ImageFilletDirection.Top, R.drawable.lib_ui_ic_placeholder_normal);
            helper.setTextColor(R.id.name, getContext().getResources().getColor(R.color.lib_ui_color_5a5a5a));
        } else {
            CommonImageLoader.getInstance().displayFilletImage(getContext(), item.getPPic(), (ImageView) helper.getView(R.id.image),
                    ConvertUtils.dp2px(getContext(), 4.0F), CommonImageLoader.ImageFilletDirection.Top, R.drawable.lib_ui_ic_placeholder_normal);
            CommonImageLoader.getInstance().displayImage(getContext(), item.getPPic(), (ImageView) helper.getView(R.id.image), R.drawable.lib_ui_ic_placeholder_normal);
            name.setTextColor(defaultNameColors);
        }

    }

    public ManualEntity getSelectedItem() {
        return getItem(selectedPosition);
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        int previousSelectedPosition = selectedPosition;
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
        // Both rows are refreshed so the old one loses its selected look. If the position is
        // unchanged, the same row is simply notified twice.
        notifyItemChanged(previousSelectedPosition);
    }
}
