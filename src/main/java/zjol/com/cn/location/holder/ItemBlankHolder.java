/*
 * Row shown for a null entry in the location list. Its check icon is visible only when the string
 * passed in as keyword is null or empty. LocationAdapter passes its selected title there, so the
 * icon shows when no place is selected.
 */
package zjol.com.cn.location.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.obribex.adapter.BaseRecyclerViewHolder;

import zjol.com.cn.location.R;

public class ItemBlankHolder extends BaseRecyclerViewHolder {
    ImageView checkIcon;
    String keyword;
    public ItemBlankHolder(ViewGroup parent, String keyword) {
        super(parent, R.layout.module_location_item_blank_show);
        this.keyword = keyword;
        checkIcon = itemView.findViewById(R.id.iv_selected);
    }

    @Override
    public void bindView() {
        //未选中任何地点时，显示该项选中
        if (TextUtils.isEmpty(keyword)) checkIcon.setVisibility(View.VISIBLE);
        else checkIcon.setVisibility(View.GONE);
    }
}
