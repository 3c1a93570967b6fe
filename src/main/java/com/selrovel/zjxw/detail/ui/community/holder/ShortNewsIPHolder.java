/*
 * Shows a single text row made of a fixed literal prefix followed by the bean's IP value.
 */
package com.selrovel.zjxw.detail.ui.community.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.utils.DisplayUtils;
import com.selrovel.zjxw.detail.R;
import com.selrovel.zjxw.detail.request.bean.ShortNewsIPBean;

public class ShortNewsIPHolder extends BaseRecyclerViewHolder<ShortNewsIPBean> {

    private TextView ipView;

    public ShortNewsIPHolder(ViewGroup parent) {
        super(DisplayUtils.inflate(R.layout.module_detail_item_short_news_ip, parent, false));

        ipView = itemView.findViewById(R.id.module_detail_tv_ip);
    }

    @Override
    public void bindView() {
        if (mData == null) {
            return;
        }

        // The value is joined to the literal prefix as it is, so string concatenation prints a
        // null IP as the text null.
        ipView.setText("发布于" + mData.getIp());
    }
}
