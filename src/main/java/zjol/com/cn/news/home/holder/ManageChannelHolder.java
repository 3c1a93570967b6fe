/*
 * Binds one TabBean into a cell of the channel-management list. Colors and the location icon
 * follow the selected and collapsed flags, a flag icon and a label show the default-channel state,
 * and the name text is auto-sized to fit.
 */
package zjol.com.cn.news.home.holder;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import cn.com.jalvimex.biz.core.utils.AutoSizeTextUtil;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;
import com.selrovel.core.utils.UIExtKt;

import zjol.com.cn.news.R;

public class ManageChannelHolder extends BaseRecyclerViewHolder<TabBean> {

    public TextView tvName;
    public ImageView ivDefaultChannel, ivLocation;
    public TextView tvDefaultChannel;

    public ManageChannelHolder(ViewGroup parent) {
        super(parent, R.layout.module_news_item_channel);
        initView();
    }

    private void initView() {
        tvName = itemView.findViewById(R.id.tv_text);
        ivDefaultChannel = itemView.findViewById(R.id.iv_default_channel);
        tvDefaultChannel = itemView.findViewById(R.id.module_news_tv_default_channel);
        ivLocation = itemView.findViewById(R.id.iv_location);
    }

    @Override
    public void bindView() {
        // The item's selected state mirrors isCollapsed, not isSelected, so the layout's
        // selected-state styling applies to collapsed channels.
        itemView.setSelected(mData.isCollapsed());
        // Only channels whose nav type is "area" show the location icon. Selected takes priority
        // over collapsed: a selected channel gets the main icon, otherwise a collapsed one gets
        // gray and the rest get black.
        if (TextUtils.equals(mData.getNav_type(), "area")) {
            ivLocation.setVisibility(View.VISIBLE);
            if (mData.isSelected()) {
                ivLocation.setImageResource(R.mipmap.module_news_ic_location);
            } else {
                if (mData.isCollapsed()) {
                    ivLocation.setImageResource(R.mipmap.module_news_ic_location_gray);
                } else {
                    ivLocation.setImageResource(R.mipmap.module_news_ic_location_black);
                }
            }
        } else {
            ivLocation.setVisibility(View.GONE);
        }
        // Text color follows the same priority as the icon: color_main when selected, color_999999
        // when collapsed, and black otherwise.
        if (mData.isSelected()) {
            tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.color_main));
        } else {
            if (mData.isCollapsed()) {
                tvName.setTextColor(ContextCompat.getColor(tvName.getContext(), R.color.color_999999));
            } else {
                tvName.setTextColor(Color.BLACK);
            }
        }
        // 是否展示小旗子
        if (mData.getAccount_set_default_status() == 1) {
            ivDefaultChannel.setVisibility(View.VISIBLE);
        } else {
            ivDefaultChannel.setVisibility(View.GONE);
        }
        ivDefaultChannel.setSelected(mData.isDefaultable());
        // The label appears only when the status is 1 and the channel is defaultable. For example,
        // status 1 with defaultable false shows an unselected flag and no label.
        tvDefaultChannel.setVisibility(mData.getAccount_set_default_status() == 1 && mData.isDefaultable() ? View.VISIBLE : View.GONE);
        // The name's text size is fitted between the sp_6 and sp_16 dimensions, both converted to
        // pixels.
        AutoSizeTextUtil.setAutoTextSize(tvName, mData.getName(), UIExtKt.getDimenPixelSize(R.dimen.sp_6, itemView.getContext()), UIExtKt.getDimenPixelSize(R.dimen.sp_16, itemView.getContext()));
    }
}
