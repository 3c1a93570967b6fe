/*
 * Binds a group row in the message list. It shows the formatted creation time, clears the type
 * text, and shows the content only when it is non-empty. The click listener is removed on each
 * bind, so the row does not respond to taps.
 */
package cn.com.jalvimex.me.holder;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.com.jalvimex.me.R;
import cn.com.jalvimex.me.bean.PushMessageBean;
import cn.com.jalvimex.me.util.TimeUtils;

import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * Description : 消息中心列表的 组 ViewHolder
 */

public class GroupViewHolder extends BaseRecyclerViewHolder<PushMessageBean> {
    private TextView typeView;
    private TextView titleView;
    private TextView timeView;

    public GroupViewHolder(ViewGroup parent) {
        super(parent, R.layout.user_item_message_group);
        initView();
    }


    private void initView() {
        timeView = (TextView) itemView.findViewById(R.id.tv_time);
        typeView = (TextView) itemView.findViewById(R.id.tv_type);
        titleView = (TextView) itemView.findViewById(R.id.tv_title);
    }

    @Override
    public void bindView() {
        itemView.setOnClickListener(null);
        timeView.setText(TimeUtils.formatTime(mData.getCreated_at()));
        // Type text is always blanked, so nothing from an earlier binding stays visible.
        typeView.setText("");
        // The title view is collapsed with GONE rather than left empty, so it takes no space when
        // there is no content.
        if (TextUtils.isEmpty(mData.getContent())) {
            titleView.setVisibility(View.GONE);
        } else {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(mData.getContent());
        }
    }


}
