/*
 * Binds one channel tab to a list row. A location icon shows only for the "area" nav type, and the
 * title color depends on the collapsed flag. A default-channel icon and label appear according to
 * the account status and the defaultable flag. The name is fitted into the title by auto-sizing.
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

import zjol.com.cn.news.R;

public class ChannelHolder extends BaseRecyclerViewHolder<TabBean> {

    private TextView titleView;
    private ImageView defaultChannelIcon;
    private ImageView locationIcon;
    private TextView defaultChannelLabel;

    public ChannelHolder(ViewGroup parent) {
        super(inflate(R.layout.module_news_item_channel, parent, false));
        initView();
    }

    private void initView() {
        titleView = (TextView) itemView.findViewById(R.id.tv_text);
        defaultChannelIcon = itemView.findViewById(R.id.iv_default_channel);
        defaultChannelLabel = itemView.findViewById(R.id.module_news_tv_default_channel);
        locationIcon = itemView.findViewById(R.id.iv_location);
    }

    @Override
    public void bindView() {
        // TextUtils.equals accepts a null nav type, which then simply hides the icon.
        locationIcon.setVisibility(TextUtils.equals(mData.getNav_type(), "area") ? View.VISIBLE : View.GONE);
        if (mData.isCollapsed()) {
            titleView.setTextColor(ContextCompat.getColor(titleView.getContext(), R.color.color_main));
        } else {
            titleView.setTextColor(Color.BLACK);
        }
        // Only a status of exactly 1 shows the icon, and any other value hides it.
        if (mData.getAccount_set_default_status() == 1) {
            defaultChannelIcon.setVisibility(View.VISIBLE);
        } else {
            defaultChannelIcon.setVisibility(View.GONE);
        }
        // The selected state follows isDefaultable even while the icon is hidden.
        defaultChannelIcon.setSelected(mData.isDefaultable());
        // The label needs both conditions. For example, status 1 with defaultable false shows an
        // unselected icon and no label.
        defaultChannelLabel.setVisibility(mData.getAccount_set_default_status() == 1 && mData.isDefaultable() ? View.VISIBLE : View.GONE);
        AutoSizeTextUtil.setAutoTextSize(titleView, mData.getName()
                , 6, 16);
    }
}
