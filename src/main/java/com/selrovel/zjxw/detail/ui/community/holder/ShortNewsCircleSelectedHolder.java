/*
 * Binds a list row whose only text is a string resource filled in with the name of the bean's
 * circle.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsCircleSelectedBean;

public class ShortNewsCircleSelectedHolder extends BaseRecyclerViewHolder<ShortNewsCircleSelectedBean> {

    private TextView circleSelectedView;

    public ShortNewsCircleSelectedHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_short_news_circle_selected, parent, false));
        circleSelectedView = itemView.findViewById(R.id.module_detail_tv_circle_selected);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // The resource string is the String.format pattern, and the circle name is its first
        // argument.
        circleSelectedView.setText(String.format(DisplayUtils.getString(R.string.module_biz_circle_selected), mData.getCircle().getName()));
    }
}
