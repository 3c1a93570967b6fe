/*
 * Shows one entry of a country or region picker, with its name and its dialling code prefixed by a
 * plus sign, and marks the entry that is currently chosen.
 */
package cn.com.jalvimex.me.holder;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.CountryBean;

import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * 功能描述：选择国家区域ViewHolder
 */
public class SelectCountryViewHolder extends BaseRecyclerViewHolder<CountryBean> {
    // 背景
    public final RelativeLayout countryBgView = itemView.findViewById(R.id.module_me_rl_country_bg);
    // 国家
    public final TextView countryNameText = itemView.findViewById(R.id.module_me_tv_country_name);
    // 选中图标
    public final ImageView selectedIcon = itemView.findViewById(R.id.module_me_iv_selected_country);
    // 国家编号
    public final TextView countryCodeText = itemView.findViewById(R.id.module_me_tv_country_code);

    public SelectCountryViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.module_me_country_item);
    }

    @Override
    public void bindView() {
        countryNameText.setText(mData.getCountryName());
        // For example, a country code of 86 is shown as +86.
        countryCodeText.setText("+" + mData.getCountryCode());

        // Both branches set every selected flag and the icon visibility, because a reused row may
        // still carry the other state. setSelected on the background and both text views lets any
        // selector in the layout change their look, and the check icon shows only for the chosen
        // item.
        if (mData.isSelected()) {
            countryBgView.setSelected(true);
            countryNameText.setSelected(true);
            countryCodeText.setSelected(true);
            selectedIcon.setVisibility(View.VISIBLE);
        } else {
            countryBgView.setSelected(false);
            countryNameText.setSelected(false);
            countryCodeText.setSelected(false);
            selectedIcon.setVisibility(View.GONE);
        }
    }
}
