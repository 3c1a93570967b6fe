/*
 * Binds a channel row: the name, optional information with its parentheses view, and a selector
 * whose selected state mirrors isDefaultable.
 */
package cn.com.jalvimex.me.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;
import com.selrovel.core.model.TabBean;

public class DefaultChannelHolder extends BaseRecyclerViewHolder<TabBean> {

    public final TextView nameView;
    public final TextView infoView;
    public final TextView parenthesesView;
    public final ImageView selectorView;

    public DefaultChannelHolder(ViewGroup parent) {
        super(parent, R.layout.module_me_layout_item_channel);

        nameView = itemView.findViewById(R.id.module_me_tv_channel_name);
        infoView = itemView.findViewById(R.id.module_me_tv_channel_information);
        parenthesesView = itemView.findViewById(R.id.module_me_tv_channel_parentheses);
        selectorView = itemView.findViewById(R.id.module_me_iv_channel_selector);
    }

    @Override
    public void bindView() {
        nameView.setText(mData.getName());
        // Empty or null information hides both the info view and the parentheses view. Both are
        // set visible again in the other branch, because holders are recycled.
        if (TextUtils.isEmpty(mData.getInformation())) {
            infoView.setVisibility(View.GONE);
            parenthesesView.setVisibility(View.GONE);
        } else {
            infoView.setVisibility(View.VISIBLE);
            parenthesesView.setVisibility(View.VISIBLE);
            // Only the full-width opening bracket is prefixed, so "X" is shown as "（X".
            infoView.setText("（" + mData.getInformation());
        }
        selectorView.setSelected(mData.isDefaultable());
    }
}
