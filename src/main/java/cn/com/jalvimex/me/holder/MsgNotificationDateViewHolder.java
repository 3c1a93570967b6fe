/*
 * Binds a date header in the message-notification list. It shows the bound string as the date text
 * and removes the row's click listener.
 */
package cn.com.jalvimex.me.holder;

import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import cn.com.jalvimex.me.R;

import com.obribex.adapter.BaseRecyclerViewHolder;

/**
 * Description : 我的消息通知列表 的日期
 */
public class MsgNotificationDateViewHolder extends BaseRecyclerViewHolder<String> {
    private TextView dateView;


    public MsgNotificationDateViewHolder(@NonNull ViewGroup parent) {
        super(parent, R.layout.user_item_msg_notification_date);
        initView();
    }


    private void initView() {
        dateView = (TextView) itemView.findViewById(R.id.tv_time);
    }

    @Override
    public void bindView() {
        // With the listener cleared, the header does not react to taps.
        itemView.setOnClickListener(null);
        dateView.setText(mData);
    }
}
