/*
 * Row holder for the blank entry of a location list, which shows its selection mark only when no
 * location is currently selected.
 */
package cn.com.jalvimex.biz.core.location.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.com.jalvimex.biz.core.R;

import com.obribex.adapter.BaseRecyclerViewHolder;

public class ItemBlankHolder extends BaseRecyclerViewHolder {
    /**
     * Captured once at construction, so a holder built with an older selection keeps using it
     * until it is recreated.
     */
    private String mSelectedLocation;
    private ImageView mIvSelected;

    public ItemBlankHolder(ViewGroup parent, String selectedLocation) {
        super(parent, R.layout.module_biz_location_item_blank_show);

        mSelectedLocation = selectedLocation;
        mIvSelected = itemView.findViewById(R.id.iv_selected);
    }

    @Override
    public void bindView() {
        // Both null and "" count as no selection, and either one makes this row the marked one.
        if (TextUtils.isEmpty(mSelectedLocation)) {
            mIvSelected.setVisibility(View.VISIBLE);
        } else {
            mIvSelected.setVisibility(View.GONE);
        }
    }

}
